// Stand-in for ShareSDK's Platform (not served): a share needs a title, and a link or an image
// that exists; the listener hears the outcome.
package cn.sharesdk.framework;

import android.text.TextUtils;

import java.io.File;
import java.util.HashMap;

public class Platform {
    public static final int ACTION_SHARE = 9;

    private final String name;
    private PlatformActionListener listener;
    private ShareParams lastShare;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public ShareParams getLastShare() {
        return lastShare;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * share only checks the params and calls the listener at once on the calling thread, sending
     * nothing. ShareSDK itself hands the share to the platform and reports later.
     */
    public void share(ShareParams params) {
        lastShare = params;
        String imagePath = (String) params.get("imagePath");
        boolean hasTarget = !TextUtils.isEmpty((String) params.get("url"))
                || !TextUtils.isEmpty((String) params.get("titleUrl"))
                || (imagePath != null && new File(imagePath).exists());
        if (TextUtils.isEmpty((String) params.get("title")) || !hasTarget) {
            listener.onError(this, ACTION_SHARE, new IllegalArgumentException("nothing to share"));
        } else {
            listener.onComplete(this, ACTION_SHARE, params);
        }
    }

    public static class ShareParams extends HashMap<String, Object> {
        public void setTitle(String title) {
            put("title", title);
        }

        public void setTitleUrl(String titleUrl) {
            put("titleUrl", titleUrl);
        }

        public void setText(String text) {
            put("text", text);
        }

        public void setImageUrl(String imageUrl) {
            put("imageUrl", imageUrl);
        }

        public void setImagePath(String imagePath) {
            put("imagePath", imagePath);
        }

        public void setShareType(int shareType) {
            put("shareType", shareType);
        }

        public void setUrl(String url) {
            put("url", url);
        }
    }
}
