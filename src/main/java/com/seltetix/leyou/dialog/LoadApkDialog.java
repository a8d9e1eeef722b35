/*
 * Downloads an APK in a progress dialog and hands the saved file to StartActivity for
 * installation. showDialog starts the download and then shows the dialog. Progress callbacks
 * update the bar and percentage text. On success, the file path is recorded and installApk is
 * called. On failure, the dialog closes, and if user info is cached, MainActivity opens and a
 * finish broadcast is sent. The quit button closes the dialog and exits the app through
 * AppManager. The context must be a StartActivity, because installApk casts it.
 */
package com.seltetix.leyou.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.seltetix.leyou.R;
import com.seltetix.leyou.activity.MainActivity;
import com.seltetix.leyou.activity.StartActivity;
import com.seltetix.leyou.base.AppConfig;
import com.seltetix.leyou.base.AppManager;
import com.seltetix.leyou.http.HttpDownLoadFileCallback;
import com.seltetix.leyou.http.HttpModel;
import com.seltetix.leyou.utils.ACache;

import java.io.File;

public class LoadApkDialog implements AppConfig {
    private Dialog dialog;
    private Context context;
    private TextView mText;
    private TextView mQuit;
    private final ProgressBar mPar;
    private final TextView mLoading;
    private Window window;

    /**
     * Starts as the intended target path and is replaced by the downloaded file's actual path on
     * success.
     */
    private String saveFileName=S_APP_DOWNLOAD_PATH+"leyou.apk";

    public LoadApkDialog(final Context context) {
        this.context = context;
        dialog = new Dialog(context, R.style.progress_Dialog);

        window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes(); // 获取对话框当前的参数值


        lp.gravity = Gravity.CENTER;

        window.setAttributes(lp);
        window.setWindowAnimations(R.style.listDialogAnim);

        LinearLayout.LayoutParams params;
        View view = View.inflate(context, R.layout.load_apk_dialog_layout, null);
        mText = view.findViewById(R.id.load_apk_dialog_layout_content_title);
        mQuit = view.findViewById(R.id.load_apk_dialog_layout_quit_tv);
        mPar = view.findViewById(R.id.load_apk_dialog_layout_download_progress);
        mLoading = view.findViewById(R.id.load_apk_dialog_layout_update_percentage);
        params=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.addContentView(view, params);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        mQuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both branches run the same steps, so if the first attempt throws, the
                // dismiss-and-exit sequence is tried once more.
                try {
                    dismiss();
                    AppManager.getAppManager().finishAllActivity();
                    AppManager.getAppManager().AppExit(context);
                } catch (Exception e) {
                    dismiss();
                    AppManager.getAppManager().finishAllActivity();
                    AppManager.getAppManager().AppExit(context);
                }
            }
        });

    }

    /**
     * 显示dialog
     */
    public void showDialog(String url) {
        if (dialog != null) {
            doUpdate(url);
            dialog.setCancelable(true);
            // Back can close the dialog while a touch outside cannot, overriding the constructor's
            // outside-touch setting.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * @return 返回该dialog
     */
    public Dialog getDialog() {
        return dialog;
    }

    public void doUpdate(final String url) {
        HttpModel.postDownLoadFileHttp(88, url, saveFileName, null, null, new HttpDownLoadFileCallback() {
            @Override
            public void onDownLoadFileSuccess(int requestCode, File file) {
                Log.e("aaa_地址s",saveFileName);
                // installApk reads saveFileName, so this assignment must come before the call
                // below.
                saveFileName=file.getPath();
                installApk();
            }

            @Override
            public void onDownLoadProgress(long current, long total) {
                // Float division keeps the fraction; for example, current 512 and total 2048 give
                // 0.25, then 25. Integer division would give 0 until the download completes.
                int percent = (int) (((float) current / total) * 100);
                mPar.setProgress(percent);
                mLoading.setText(percent + "%");
            }

            @Override
            public void onDownLoadFileFail(Throwable e) {
                dismiss();
                handleLogin();
            }

            @Override
            public void onDownLoadFinish() {
            }
        });

    }

    private void installApk() {
        File file = new File(saveFileName);
        // If the file is absent, nothing happens and the dialog stays open.
        if (!file.exists()) {
            return;
        }
        ((StartActivity)context).inApk(saveFileName);
    }


    private void handleLogin(){
        Intent intent = new Intent(context, MainActivity.class);

        // The key matches CACHE_USERINFO; with no cached user, nothing follows the failure except
        // the dismissal.
        if (ACache.get(context).getAsObject(CACHE_USERINFO) != null) {
            context.startActivity(intent);
            Intent broadcast = new Intent();
            // Sent to any receiver registered for this action, with a FINISH extra.
            broadcast.setAction("com.seltetix.leyou");
            broadcast.putExtra("FINISH", "FINISH");
            context.sendBroadcast(broadcast);
        }

    }

}
