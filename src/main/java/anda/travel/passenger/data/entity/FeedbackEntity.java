/*
 * Element of the feedback/list reply, with one title property set through setTitle.
 */
package anda.travel.passenger.data.entity;

public class FeedbackEntity {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
