// Stand-in for MobSDK/ShareSDK (com.mob, cn.sharesdk): a plain stand-in written from this app's calls; nothing is shared.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

/** A share target. share() shares nothing and tells the listener onError. */
public class Platform {

    public static final int SHARE_WEBPAGE = 4;
    static final int ACTION_SHARE = 9;

    private final String name;
    private PlatformActionListener listener;

    protected Platform(String name) {
        this.name = name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * The params are ignored and onComplete is never called, unlike ShareSDK, which shares them.
     * The error is posted to the main looper, so the listener hears of it only after share
     * returns.
     */
    public void share(ShareParams params) {
        final PlatformActionListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(() -> l.onError(this, ACTION_SHARE,
                    new UnsupportedOperationException("ShareSDK stand-in: " + name + " is not available, nothing was shared")));
        }
    }

    /** What to share. */
    public static class ShareParams {
        private int shareType;
        private String title;
        private String text;
        private String imageUrl;
        private String url;

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
