// Stand-in for the share SDK's SHARE_MEDIA (not rebuilt: nothing is shared): the platforms this app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ, QZONE, WEIXIN, WEIXIN_CIRCLE, WEIXIN_FAVORITE, SINA
}
