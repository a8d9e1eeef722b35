/*
 * Shows a centred hint dialog with a single confirm button, reusing a two-button layout with the
 * cancel button hidden. Although the class extends Dialog, all content lives in the inner mDialog,
 * and showDialog and dismiss act only on that. The constructor builds the window and view once,
 * and showDialog swaps in the hint text each time so one instance can be reused.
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

public class OneBtnDialog extends Dialog {

    private View view;
    private TextView tvHint,tvSure,tvCancel;
    private Dialog mDialog;
    // 上下文对象
    private Context mContext;
    private Window window;
    public OneBtnDialog(Context context, View.OnClickListener onClickListener) {
        super(context);
        mDialog = new Dialog(context,R.style.progress_Dialog);
        window = mDialog.getWindow();
        // The display is read only to derive the content width below.
        Display display = window.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        window.setWindowAnimations(R.style.dialog_style);
        view = LayoutInflater.from(context).inflate(R.layout.dialog_login_hint,null);
        tvHint = view.findViewById(R.id.tv_hint_dialog);
        tvSure = view.findViewById(R.id.tv_sure_dialog);
        tvCancel = view.findViewById(R.id.tv_cancel_dialog);
        // Hides view_dialog together with the cancel button so only the confirm button remains
        // visible.
        view.findViewById(R.id.view_dialog).setVisibility(View.GONE);

        tvCancel.setVisibility(View.GONE);
        // Width is the display width minus 200 px, e.g. 1080 becomes 880, and height wraps the
        // content.
        mDialog.addContentView(view, new LinearLayout.LayoutParams(display.getWidth() - 200, ViewGroup.LayoutParams.WRAP_CONTENT));
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
        tvSure.setOnClickListener(onClickListener);
        tvCancel.setOnClickListener(onClickListener);
    }

    /***
     * 显示自定义对话框
     */
    public void showDialog( String text){
        if(mDialog!=null){
            // The text is set on every call, so the same dialog can show different hints.
            tvHint.setText(text);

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
        // Does nothing when the inner dialog is not showing; the outer Dialog's own dismiss is not
        // called.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
