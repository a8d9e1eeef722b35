/*
 * Builds a dialog with one clickable row per platform from two parallel arrays. Each row shares
 * the given url as a web link with the same title, description and thumbnail, then closes the
 * dialog. The cancel view closes it without sharing.
 */
package com.seltetix.leyou.invite;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltetix.leyou.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 分享砍价链接: 每个平台一行
 */
public class ShareDialog extends Dialog {
    /**
     * PLATFORMS and NAMES pair up by index; the loop runs to PLATFORMS.length, so NAMES must be at
     * least as long.
     */
    private static final SHARE_MEDIA[] PLATFORMS = {SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN,
            SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE, SHARE_MEDIA.SINA};
    private static final String[] NAMES = {"QQ", "QQ空间", "微信", "朋友圈", "微信收藏", "新浪微博"};

    public ShareDialog(final Context context, final String url) {
        super(context, R.style.progress_Dialog);
        setContentView(R.layout.dialog_share);
        LinearLayout layout = findViewById(R.id.layout_dialog_share);
        // Converts 12 dp to pixels: at density 2.0 this is 24, giving 48 px on the sides and 24 px
        // at top and bottom.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < PLATFORMS.length; i++) {
            // A final local so each listener keeps its own platform, and not the loop index.
            final SHARE_MEDIA platform = PLATFORMS[i];
            TextView row = new TextView(context);
            row.setText(NAMES[i]);
            row.setTextSize(16);
            row.setPadding(pad * 2, pad, pad * 2, pad);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UMWeb web = new UMWeb(url);
                    web.setTitle("免费拿好礼");
                    web.setThumb(new UMImage(context, R.drawable.icon_logo));
                    web.setDescription("快来帮我砍一刀,好礼免费拿!");
                    // The cast needs context to be an Activity; any other Context throws
                    // ClassCastException on click.
                    new ShareAction((Activity) context).withMedia(web).setPlatform(platform).share();
                    dismiss();
                }
            });
            layout.addView(row);
        }
        findViewById(R.id.tv_cancel_dialog_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
