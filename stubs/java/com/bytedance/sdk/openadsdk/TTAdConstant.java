// Stand-in for the ad SDK's TTAdConstant (not rebuilt: no ad is ever served): the constants this app reads.
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {
    int IMAGE_MODE_SMALL_IMG = 2;
    int IMAGE_MODE_LARGE_IMG = 3;
    int IMAGE_MODE_GROUP_IMG = 4;
    int IMAGE_MODE_VIDEO = 5;
    int IMAGE_MODE_VIDEO_VERTICAL = 15;
    int IMAGE_MODE_VERTICAL_IMG = 16;
    int INTERACTION_TYPE_DOWNLOAD = 4;
}
