/*
 * Runs the runtime permission flow. requestPermissionsResult calls the listener at once when every
 * permission is already held; otherwise it stores the request code and listener in static fields
 * and asks the system. The activity must pass its onRequestPermissionsResult on to the static
 * method of the same name, which matches the code, clears the stored state and reports granted or
 * denied once. Only one request can be pending, because a second request replaces the stored code
 * and listener. showTipsDialog is a separate helper that sends the user to this app's settings
 * page.
 */
package com.seltetix.leyou.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * 运行时权限：已有全部权限时直接回调，否则申请，结果在 onRequestPermissionsResult 里回调
 */
public class MPermissionUtils {
    /**
     * -1 means no request is pending; it is reset after each delivered result, so a late or
     * repeated callback is ignored.
     */
    private static int mRequestCode = -1;
    private static OnPermissionListener mOnPermissionListener;

    public static void requestPermissionsResult(Activity activity, int requestCode, String[] permissions, OnPermissionListener listener) {
        if (isGranted(activity, permissions)) {
            listener.onPermissionGranted();
            return;
        }
        mRequestCode = requestCode;
        mOnPermissionListener = listener;
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results for another request code, or results that arrive when nothing is pending, are
        // dropped.
        if (requestCode != mRequestCode || mOnPermissionListener == null) {
            return;
        }
        // State is cleared before the listener runs, so a listener that starts a new request does
        // not have it wiped out afterwards.
        OnPermissionListener listener = mOnPermissionListener;
        mOnPermissionListener = null;
        mRequestCode = -1;
        // An empty result array, which the system returns when the request is interrupted, counts
        // as denied. Otherwise every entry must be granted: for example, {GRANTED, DENIED} gives
        // denied.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            listener.onPermissionGranted();
        } else {
            listener.onPermissionDenied();
        }
    }

    private static boolean isGranted(Context context, String[] permissions) {
        // An empty permissions array counts as granted, so the listener fires at once and no
        // request is made.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 权限被拒绝时的提示，可去应用设置里打开
     */
    public static void showTipsDialog(final Context context) {
        new AlertDialog.Builder(context)
                .setTitle("提示信息")
                .setMessage("当前应用缺少必要权限，该功能暂时无法使用。如需使用，请点击\"设置\"-\"权限\"打开所需权限。")
                .setNegativeButton("取消", null)
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens this app's details page in system settings, where the user can
                        // turn the permission on.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.parse("package:" + context.getPackageName()));
                        context.startActivity(intent);
                    }
                }).show();
    }

    public interface OnPermissionListener {
        void onPermissionGranted();

        void onPermissionDenied();
    }
}
