// Plain stand-in for ShareSDK (Mob; not served here): one share target such as WeChat or QQ.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

/**
 * One share target. share() records the parameters in ShareSDK and reports onComplete on the
 * main thread, as the platform's app does after the user confirms.
 */
public class Platform {
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;
    /** The action code reported to the listener for a share. */
    public static final int ACTION_SHARE = 9;

    private final String name;
    private PlatformActionListener listener;
    private boolean authValid;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * true: share through the platform's own app (single sign-on); false: through its web login.
     * No platform app or login page exists here, so both ways share the same.
     */
    public void SSOSetting(boolean enabled) {
    }

    /** Whether the user's authorization for this platform is held. */
    public boolean isAuthValid() {
        return authValid;
    }

    /** Forgets the user's authorization. */
    public void removeAccount(boolean removeCookie) {
        authValid = false;
    }

    public void share(final ShareParams params) {
        params.platform = name;
        ShareSDK.record(params);
        authValid = true;
        final PlatformActionListener l = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (l != null) {
                    l.onComplete(Platform.this, ACTION_SHARE, new HashMap<String, Object>());
                }
            }
        });
    }

    /**
     * What to share.
     */
    public static class ShareParams {
        private String platform;
        private String title;
        private String text;
        private String url;
        private String titleUrl;
        private String imageUrl;
        private String imagePath;
        private String site;
        private String siteUrl;
        private int shareType;
        private String wxUserName;
        private String wxPath;
        private int wxMiniProgramType;
        private boolean wxWithShareTicket;

        /** The name of the platform it was shared to (set by share). */
        public String getPlatform() { return platform; }
        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public String getText() { return text; }
        public void setText(String text) { this.text = text; }
        public String getUrl() { return url; }
        public void setUrl(String url) { this.url = url; }
        public String getTitleUrl() { return titleUrl; }
        public void setTitleUrl(String titleUrl) { this.titleUrl = titleUrl; }
        public String getImageUrl() { return imageUrl; }
        public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
        public String getImagePath() { return imagePath; }
        public void setImagePath(String imagePath) { this.imagePath = imagePath; }
        public String getSite() { return site; }
        public void setSite(String site) { this.site = site; }
        public String getSiteUrl() { return siteUrl; }
        public void setSiteUrl(String siteUrl) { this.siteUrl = siteUrl; }
        public int getShareType() { return shareType; }
        public void setShareType(int shareType) { this.shareType = shareType; }
        public String getWxUserName() { return wxUserName; }
        public void setWxUserName(String wxUserName) { this.wxUserName = wxUserName; }
        public String getWxPath() { return wxPath; }
        public void setWxPath(String wxPath) { this.wxPath = wxPath; }
        public int getWxMiniProgramType() { return wxMiniProgramType; }
        public void setWxMiniProgramType(int wxMiniProgramType) { this.wxMiniProgramType = wxMiniProgramType; }
        public boolean isWxWithShareTicket() { return wxWithShareTicket; }
        public void setWxWithShareTicket(boolean wxWithShareTicket) { this.wxWithShareTicket = wxWithShareTicket; }
    }
}
