// Stand-in for the ad SDK's TTAdManager (not rebuilt: every ad load ends in onError, no permission is asked).
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TTAdManager {
    /** Code passed to onError: no ad to serve. */
    public static final int ERROR_NO_AD = -1;

    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        final Handler main = new Handler(Looper.getMainLooper());
        return new TTAdNative() {
            @Override
            public void loadNativeExpressAd(AdSlot adSlot, final NativeExpressAdListener listener) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(ERROR_NO_AD, "no ad is served");
                    }
                });
            }
        };
    }

    /** Ads are never served, so the SDK needs no permission. */
    public void requestPermissionIfNecessary(Context context) {
    }
}
