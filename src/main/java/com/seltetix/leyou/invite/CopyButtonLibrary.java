/*
 * Keeps a context and a TextView. On init it puts the view's current text on the system clipboard
 * under the label "text", so text changed after init is copied only when init runs again.
 */
package com.seltetix.leyou.invite;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;

/**
 * 复制TextView的文字到剪贴板
 */
public class CopyButtonLibrary {
    private Context mContext;
    private TextView textView;

    public CopyButtonLibrary(Context context, TextView textView) {
        this.mContext = context;
        this.textView = textView;
    }

    public void init() {
        ClipboardManager manager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        manager.setPrimaryClip(ClipData.newPlainText("text", textView.getText()));
    }
}
