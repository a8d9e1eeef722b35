// Stand-in for the ad SDK's TTAdDislike (not rebuilt: no ad is ever served): the callback this app implements.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {

    interface DislikeInteractionCallback {
        void onSelected(int position, String value);

        void onCancel();

        void onRefuse();
    }
}
