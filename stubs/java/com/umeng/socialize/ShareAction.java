// Stand-in for the share SDK's ShareAction (not rebuilt: open()/share() send nothing and reports a cancelled share).
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private UMWeb media;
    private SHARE_MEDIA[] platforms = new SHARE_MEDIA[0];
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMWeb media) {
        this.media = media;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        this.platforms = platforms;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platforms = new SHARE_MEDIA[]{platform};
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    /** Shares to the set platform: as open(), nothing is sent. */
    public void share() {
        open();
    }

    /** No platform is reachable: the listener hears a start and then a cancel for the first listed platform. */
    public void open() {
        SHARE_MEDIA platform = platforms.length > 0 ? platforms[0] : null;
        if (listener != null) {
            listener.onStart(platform);
            listener.onCancel(platform);
        }
    }
}
