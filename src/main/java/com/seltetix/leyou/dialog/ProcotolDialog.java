/*
 * Shows a centred dialog with a title, HTML body text with tappable links, and two buttons whose
 * labels are set per call. Both buttons report to the one listener passed to the constructor,
 * which tells them apart by view id. As with the other wrappers, the content lives in the inner
 * mDialog, and showDialog and dismiss act only on that, not on the outer Dialog. The constructor
 * builds the window and view once, and each showDialog call refills the title, body and button
 * labels.
 */
package com.seltetix.leyou.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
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

public class ProcotolDialog  extends Dialog {

    private View view;
    private TextView tvTitle,tvHint,tvSure,tvCancel;
    private Dialog mDialog;
    // 上下文对象
    private Context mContext;
    private Window window;
    public ProcotolDialog(Context context, View.OnClickListener onClickListener) {
        super(context);
        this.mContext=context;
        mDialog = new Dialog(context,R.style.progress_Dialog);
        window = mDialog.getWindow();
        Display display = window.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        window.setWindowAnimations(R.style.listDialogAnim);
        view = LayoutInflater.from(context).inflate(R.layout.dialog_procotol,null);
        tvTitle = view.findViewById(R.id.tv_title_dialog_procotol);
        tvHint = view.findViewById(R.id.tv_hint_dialog_procotol);
        tvSure = view.findViewById(R.id.tv_sure_dialog_procotol);
        tvCancel = view.findViewById(R.id.tv_cancel_dialog_procotol);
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
     * @param title 标题
     * @param text 内容
     * @param cancelStr 取消字体
     * @param sureStr 确定字体
     */
    public void showDialog(String title, String text, String cancelStr, String sureStr) {
        if(mDialog!=null){
            tvTitle.setText(title);
            // Html.fromHtml turns markup in the text, including anchor tags, into styled spans
            // rather than showing the raw tags.
            tvHint.setText(Html.fromHtml(text));
            // Without LinkMovementMethod the link spans would be drawn but would not respond to
            // taps.
            tvHint.setMovementMethod(LinkMovementMethod.getInstance());//使可以点击
            // Button labels come from each call, so the same instance can show different wording
            // every time it is opened.
            tvCancel.setText(cancelStr);
            tvSure.setText(sureStr);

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
        // Only the inner dialog is dismissed, and only while it is showing.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }


}
