/*
 * Splash screen that shows a server-supplied start image and the app version, then decides whether
 * to offer an update before moving on to MainActivity. initView requests the image at once and
 * runs checkVersion 3000 ms later. A newer server version code sets apkUrl and opens a confirm
 * dialog whose buttons call back into onClick. Confirming goes through requestPermission, or the
 * permission result, to downLoadNewApk, which shows the download dialog only when apkUrl is set;
 * cancelling exits the app. A failed request, or any other non-null parsed result, starts
 * MainActivity after 1000 ms, and inApk launches the installer only for an existing file that
 * isSignedAsThisApp accepts.
 */
package com.seltetix.leyou.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.seltetix.leyou.R;
import com.seltetix.leyou.base.AppManager;
import com.seltetix.leyou.base.BaseActivity;
import com.seltetix.leyou.bean.StartImgBean;
import com.seltetix.leyou.bean.VersionBean;
import com.seltetix.leyou.dialog.CenterHintDialog;
import com.seltetix.leyou.dialog.LoadApkDialog;
import com.seltetix.leyou.http.HttpCallback;
import com.seltetix.leyou.http.HttpModel;
import com.seltetix.leyou.utils.UtilBox;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;

public class StartActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Both views are assigned by ButterKnife.bind in initView through the generated binding, so
     * they are null before that call.
     */
    @BindView(R.id.iv_activity_start)
    ImageView ivActivityStart;
    @BindView(R.id.tv_version_activity_start)
    TextView tvVersion;

    /**
     * Update prompt, created with this activity as its click listener, so its cancel and confirm
     * buttons arrive in onClick.
     */
    private CenterHintDialog mDialog;
    private LoadApkDialog mLoadDialog;

    //apk下载链接地址
    private String apkUrl;
    /**
     * 下载到本地的安装包路径
     */
    private String saveFileName;

    //广播动作
    public static final String BROADCAST_ACTION = "com.seltetix.leyou";


    /**
     * Download address handed to the download dialog; checkVersion copies it into apkUrl when an
     * update is found, and apkUrl then only serves as the gate in downLoadNewApk.
     */
    private final String apkURL = "http://download.example/lewen.apk";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        immersionBar.reset().init();

        mDialog = new CenterHintDialog(this, this);
        mLoadDialog = new LoadApkDialog(StartActivity.this);
        // Returning true consumes the back key, so the back key does not close the download
        // dialog; every other key returns false and is handled as usual.
        mLoadDialog.getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false;
                }
            }
        });

        tvVersion.setText("当前版本号" + UtilBox.getMyAppVersion(StartActivity.this));

        // The version check starts 3000 ms after this call, while the image request below goes out
        // at once, so the two run side by side.
        startLoaddingAnimation();
        httpImage();
    }

    /**
     * 启动计时器
     */
    private void startLoaddingAnimation() {
        // A Handler made with no arguments posts to the current thread's Looper, so checkVersion
        // runs on the thread that ran initView.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                checkVersion();
            }
        }, 3000);
    }


    /**
     * 请求网络图片
     */
    private void httpImage() {
        // Request code 13 with no parameters; only a success with code 1 changes the picture, and
        // a failure leaves whatever the layout shows.
        HttpModel.postHttp(13, "http://203.0.113.10/api/login/startimg", null, StartActivity.this, new HttpCallback() {
            @Override
            public void onHttpSuccess(int requestCode, String response) {
                StartImgBean bean = JSON.parseObject(response, StartImgBean.class);
                if (bean.getCode() == 1) {
                    Glide.with(StartActivity.this).load("http://203.0.113.10/" + bean.getData().getUrl()).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ivActivityStart);
                } else {
                    // Any other code shows the server's message text as a toast.
                    showToast(bean.getMes());
                }
            }

            @Override
            public void onHttpFail(Throwable e) {

            }

            @Override
            public void onHttpFinish() {

            }
        });
    }

    /**
     * 安装应用
     */
    public void inApk(String fileName) {
        Log.e("11111", "12222");
        saveFileName = fileName;
        File file = new File(saveFileName);
        // A missing file ends the call with no message and no install.
        if (!file.exists()) {
            return;
        }
        // The installer is not launched for a package that fails the package-name and signature
        // check.
        if (!isSignedAsThisApp(file)) {
            return;
        }
        //7.0以上安装需要通过FileProvider封装一下
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri contentUri = FileProvider.getUriForFile(getApplicationContext(), "com.seltetix.leyou.fileprovider", file);
            intent.addCategory(Intent.CATEGORY_DEFAULT);

            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // 授予临时读取权限
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");

            //更改文件权限
            String[] commend = {"chmod", "777", contentUri.getPath()};
            ProcessBuilder builder = new ProcessBuilder(commend);
            // If the process cannot be started the error is only printed and the install intent is
            // still sent.
            try {
                builder.start();
            } catch (IOException e) {
                e.printStackTrace();
            }

            startActivity(intent);
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            startActivity(intent);
            // Only this pre-API-24 branch exits the whole app right after starting the installer.
            AppManager.getAppManager().AppExit(StartActivity.this);
        }
    }

    /**
     * 安装包必须与当前应用同包名且签名一致
     */
    private boolean isSignedAsThisApp(File file) {
        // Reads the package name and signatures from the APK file without installing it; a null
        // result means the archive could not be parsed.
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        // Refuses an unreadable archive, one with no signatures, or one whose package name differs
        // from this app's.
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            // Signatures of the installed copy of this app; if it reports none the package is
            // refused.
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null || installed.signatures.length == 0) {
                return false;
            }
            // Compared as sets, so order does not matter: archive [A, B] against installed [B, A]
            // passes, while [A] against [A, B] fails.
            return new HashSet<Signature>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 申请读写权限
     */
    private void requestPermission() {
        // With write access already granted the download starts at once; any exception from it
        // falls back to MainActivity.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            try {
                //有权限进行下载
                downLoadNewApk();
            } catch (Exception e) {
                startActivity(new Intent(StartActivity.this, MainActivity.class));
            }
        } else {
            //申请权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Code 203 is the value onRequestPermissionsResult checks; below API 23 nothing is
                // requested here, so no result callback follows.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 203);
            }
        }
    }


    /**
     * 调用下载进程进行下载
     */
    private void downLoadNewApk() {
        // A fresh download dialog is created on each call, replacing the one built in initView.
        mLoadDialog = new LoadApkDialog(StartActivity.this);
        // apkUrl stays null until checkVersion finds a newer version; TextUtils.isEmpty treats
        // null and an empty string alike, and either sends the user to MainActivity.
        if (TextUtils.isEmpty(apkUrl)) {
            startActivity(new Intent(StartActivity.this, MainActivity.class));
        } else {
            try {
                // The dialog is given the apkURL constant, not the apkUrl field; a failure to show
                // it falls back to MainActivity.
                mLoadDialog.showDialog(apkURL);
            } catch (Exception e) {
                startActivity(new Intent(StartActivity.this, MainActivity.class));
            }
        }
    }


    /**
     * 检查版本号是否有更新
     */
    private void checkVersion() {
        // Request code 18 with no parameters; the toast appears before the request goes out.
        showToast(R.string.app_version_check);
        HttpModel.postHttp(18, "http://203.0.113.10/api/version/data", null, StartActivity.this, new HttpCallback() {
            @Override
            public void onHttpSuccess(int requestCode, String response) {
                VersionBean bean = JSON.parseObject(response, VersionBean.class);
                // A null parse result ends the callback with nothing shown and no navigation.
                if (bean != null) {
                    //版本号对比
                    if (bean.getCode() == 1 && UtilBox.getMyAppVersionCode(StartActivity.this) < bean.getData().getCode()) {
                        //需要更新
                        apkUrl = apkURL;
                        // Reached when the server returns code 1 and the installed version code is
                        // lower than data.code, e.g. installed 5 against server 7; equal codes
                        // such as 7 and 7 take the else branch.
                        mDialog.showDialog(getString(R.string.app_new_version_hint));
                    } else {
                        // Any other result opens MainActivity after 1000 ms; only a failed check
                        // shows the failure toast, "already up to date" shows none.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (bean.getCode() != 1) {
                                    showToast("获取版本信息失败，请稍后再试！");
                                }
                                startActivity(new Intent(StartActivity.this, MainActivity.class));
                            }
                        }, 1000);
                    }
                }
            }

            @Override
            public void onHttpFail(Throwable e) {
                // String.valueOf turns a null message into the text "null" so Log.e still gets a
                // string.
                Log.e("aaa_version_error", String.valueOf(e.getMessage()));
                // A network failure waits the same 1000 ms as a failed check and always shows the
                // failure toast.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showToast("获取版本信息失败，请稍后再试！");
                        startActivity(new Intent(StartActivity.this, MainActivity.class));
                    }
                }, 1000);
            }

            @Override
            public void onHttpFinish() {

            }
        });
    }


    @Override
    public void onClick(View v) {
        // The ids are the cancel and confirm buttons of the CenterHintDialog built in initView
        // with this activity as its listener.
        switch (v.getId()) {
            case R.id.tv_cancel_dialog://取消
                mDialog.dismiss();
                // Cancel closes the prompt and exits the app through AppManager instead of
                // continuing to MainActivity.
                AppManager.getAppManager().AppExit(StartActivity.this);
                break;

            case R.id.tv_sure_dialog://确定
                // Confirm closes the prompt before the permission check, which may bring up the
                // system permission dialog.
                mDialog.dismiss();
                //下载最新的版本号
                requestPermission();
                break;
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the request made with code 203 is handled here; other codes reach the superclass
        // only.
        if (requestCode == 203) {
            // If the user denies permission, startup goes on to MainActivity without the update.
            if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Granted: same path as the granted branch of requestPermission, with MainActivity
                // as the fallback if the download throws.
                try {
                    //点击允许的时候，下载apk
                    downLoadNewApk();
                } catch (Exception e) {
                    startActivity(new Intent(StartActivity.this, MainActivity.class));
                }
            } else {
                startActivity(new Intent(StartActivity.this, MainActivity.class));
            }
        }
    }
}
