/*
 * Hint dialog with a message and confirm and cancel buttons. The constructor builds a separate
 * inner Dialog with a custom style, centred gravity and an enter/exit animation, and showDialog
 * and dismiss act on that inner dialog. The outer Dialog instance is never shown. Both buttons
 * share the caller's listener, which tells them apart by view id.
 */
package com.seltetix.leyou.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltetix.leyou.R;

public class CenterHintDialog extends Dialog {
    private TextView tvSure,tvCancel;
    private TextView tvHint;
    private Dialog mDialog;
    private Window window;
    private LinearLayout.LayoutParams params;
    private Context mContext;
    private View view;

    public CenterHintDialog(Context context, View.OnClickListener onClickListener) {
        super(context);
        mDialog = new Dialog(context, R.style.progress_Dialog);
        window = mDialog.getWindow();
        Display display = window.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams lp = window.getAttributes(); // 获取对话框当前的参数值

        lp.gravity = Gravity.CENTER;

        window.setAttributes(lp);
        window.setWindowAnimations(R.style.dialog_style);

        view = LayoutInflater.from(context).inflate(R.layout.dialog_login_hint, null);
        tvHint = view.findViewById(R.id.tv_hint_dialog);
        tvSure = view.findViewById(R.id.tv_sure_dialog);
        tvCancel = view.findViewById(R.id.tv_cancel_dialog);
        // Width is the display width in pixels minus 200; for example, a 1080-pixel screen gives
        // an 880-pixel dialog. Height wraps the content.
        params=new LinearLayout.LayoutParams(display.getWidth() - 200, ViewGroup.LayoutParams.WRAP_CONTENT);
        mDialog.addContentView(view, params);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);

        tvSure.setOnClickListener(onClickListener);
        tvCancel.setOnClickListener(onClickListener);
    }

    /**
     * 显示dialog
     */
    public void showDialog(String hint) {
        if (mDialog != null) {
            tvHint.setText(hint);
            // Cancel behaviour is set again before every show, so both back and outside touches
            // can close it.
            mDialog.setCancelable(true);
            mDialog.setCanceledOnTouchOutside(true);
            mDialog.show();
        }
    }

    @Override
    public void dismiss() {
        // Only dismisses while showing, so a call before showDialog or a second call does nothing.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
