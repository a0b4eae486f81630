/*
 * An event carrying a single int type in a public, mutable field.
 */
package anda.travel.passenger.event;

public class UserEvent {
    public int type;

    public UserEvent(int type) {
        this.type = type;
    }
}
