package anda.travel.passenger.module.vo;

/**
 * An image picked for a feedback; the path is empty until one is picked.
 */
public class FeedbackImgVo {
    private final String path;

    public FeedbackImgVo(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
