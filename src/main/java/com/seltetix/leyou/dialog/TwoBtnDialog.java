/*
 * Shows a centred confirm-or-cancel dialog whose two buttons both report to the one listener
 * passed to the constructor, which tells them apart by view id. Content lives in the inner mDialog
 * rather than the outer Dialog, so callers use showDialog and dismiss. The window and view are
 * built once, and each showDialog call only replaces the message text.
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

public class TwoBtnDialog  extends Dialog {

    private View view;
    private TextView tvHint,tvSure,tvCancel;
    private Dialog mDialog;
    // 上下文对象
    private Context mContext;
    private Window window;
    public TwoBtnDialog(Context context, View.OnClickListener onClickListener) {
        super(context);
        mDialog = new Dialog(context,R.style.progress_Dialog);
        window = mDialog.getWindow();
        Display display = window.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        window.setWindowAnimations(R.style.dialog_style);
        view = LayoutInflater.from(context).inflate(R.layout.dialog_btn_two,null);
        tvHint = view.findViewById(R.id.tv_hint_dialog_two_btn);
        tvSure = view.findViewById(R.id.tv_sure_dialog_dialog_two_btn);
        tvCancel = view.findViewById(R.id.tv_quick_dialog_dialog_two_btn);
        // Width is the display width minus 100 px, e.g. 1080 becomes 980, which is wider than the
        // one-button and protocol dialogs.
        mDialog.addContentView(view, new LinearLayout.LayoutParams(display.getWidth() - 100, ViewGroup.LayoutParams.WRAP_CONTENT));
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
        tvSure.setOnClickListener(onClickListener);
        tvCancel.setOnClickListener(onClickListener);
    }

    /***
     * 显示自定义对话框
     * @param contentText 内容
     */
    public void showDialog(String contentText) {
        if(mDialog!=null){
            // The message is set on every call, so one instance can be reused for different
            // prompts.
            tvHint.setText(contentText);
            mDialog.setCancelable(true);
            mDialog.setCanceledOnTouchOutside(true);
            mDialog.show();
        }
    }


    /***
     * 取消自定义对话框方法
     */
    @Override
    public void dismiss() {
        // Does nothing when the inner dialog is already hidden.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
