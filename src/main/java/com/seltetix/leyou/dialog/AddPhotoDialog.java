/*
 * Builds a bottom-anchored dialog with four text options, whose clicks all go to the one
 * caller-supplied listener, so that listener must tell them apart by view id. The constructor
 * inflates the layout and sets up the window once. showDialog then chooses whether the delete row
 * is visible and shows the same dialog again, and dismiss hides it.
 */
package com.seltetix.leyou.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltetix.leyou.R;

public class AddPhotoDialog {
    private Dialog dialog;
    private Window window;
    private LinearLayout mDeleteLay;

    public AddPhotoDialog(Context context, View.OnClickListener onClickListener) {
        dialog = new Dialog(context, R.style.progress_Dialog);
        window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Bottom gravity plus the sheet animation makes the dialog rise from the screen edge
        // instead of appearing centred.
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        window.setWindowAnimations(R.style.ActionSheetDialogAnimation);

        View layout = View.inflate(context, R.layout.add_photo_popwindows_layout, null);
        TextView tvCapture = layout.findViewById(R.id.add_photo_dialog_take_photo_tv);
        TextView tvSelectImg = layout.findViewById(R.id.add_photo_dialog_phone_photo_tv);
        TextView tvQuit = layout.findViewById(R.id.add_photo_dialog_quit_tv);
        TextView tvDelete = layout.findViewById(R.id.add_photo_dialog_delete_tv);
        // Kept as a field because showDialog toggles this row on every show.
        mDeleteLay = layout.findViewById(R.id.add_photo_dialog_delete_lay);
        tvCapture.setOnClickListener(onClickListener);
        tvSelectImg.setOnClickListener(onClickListener);
        tvQuit.setOnClickListener(onClickListener);
        tvDelete.setOnClickListener(onClickListener);
        dialog.addContentView(layout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
    }

    /**
     * 显示自定义对话框
     */
    public void showDialog(int position) {

        if (dialog != null) {
            // A position of -1 hides the delete row; any other value, e.g. 0, shows it, and the
            // choice is made fresh on every call.
            if(position == -1){
                mDeleteLay.setVisibility(View.GONE);
            }else {
                mDeleteLay.setVisibility(View.VISIBLE);
            }
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();

        }
    }

    /**
     * 取消自定义对话框方法
     */
    public void dismiss() {
        // The isShowing check makes dismiss do nothing when the dialog is already hidden.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
