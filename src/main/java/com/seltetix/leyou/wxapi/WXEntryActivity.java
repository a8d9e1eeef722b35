/*
 * Empty subclass whose behavior is entirely inherited from Umeng's WXCallbackActivity.
 */
package com.seltetix.leyou.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
