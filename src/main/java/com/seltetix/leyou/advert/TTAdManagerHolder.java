/*
 * Hands back TTAdSdk's shared ad manager on each call, keeping no state itself.
 */
package com.seltetix.leyou.advert;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * 广告 SDK 管理类的统一入口
 */
public class TTAdManagerHolder {

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }
}
