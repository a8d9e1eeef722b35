/*
 * Static helpers: one shared progress dialog, date formatting, turning a count of seconds into
 * hours, minutes and seconds text, mobile number checks, and reading the package's version and
 * manifest meta-data. The dialog lives in a static field, so showPD closes any dialog already
 * showing before making a new one, and dismissPD releases it.
 */
package com.seltetix.leyou.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class UtilBox {
    private static ProgressDialog progressDialog;

    //显示加载框
    public static void showPD(Context context) {
        // Closing first keeps at most one dialog on screen and drops the old reference.
        dismissPD();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("加载中...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    //关闭加载框
    public static void dismissPD() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Cleared even when the dialog is not showing, so a dialog that has already closed is not
        // kept.
        progressDialog = null;
    }

    public static String getDataStr(long millis) {
        return getDataStr(millis, "yyyy-MM-dd HH:mm");
    }

    public static String getDataStr(long millis, String pattern) {
        // Builds a new formatter on each call; millis is epoch milliseconds.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    //时长(秒)转为可读的文字
    public static String changeTime(String time) {
        long seconds;
        try {
            seconds = Long.parseLong(time.trim());
        } catch (Exception e) {
            // Non-numeric text comes back unchanged. A null input also lands here, because trim
            // throws, and null is returned.
            return time;
        }
        StringBuilder sb = new StringBuilder();
        // Hours and minutes appear only once they are reached: 3661 gives 1小时1分钟1秒, 7200 gives
        // 2小时0分钟0秒, and 45 gives 45秒.
        if (seconds >= 3600) {
            sb.append(seconds / 3600).append("小时");
        }
        if (seconds >= 60) {
            sb.append(seconds % 3600 / 60).append("分钟");
        }
        return sb.append(seconds % 60).append("秒").toString();
    }

    //手机号校验
    public static boolean isMobileNO(String mobiles) {
        // Eleven digits: 1, then a digit from 3 to 9, then nine more. 13912345678 passes;
        // 12345678901 fails on its second digit.
        return mobiles != null && mobiles.matches("^1[3-9]\\d{9}$");
    }

    public static String getMyAppVersion(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    public static int getMyAppVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // Returns 0 when the package info can't be read.
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    //读取清单中的渠道号
    public static String getChanel(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Returns null when the manifest has no meta-data or no string value under key.
            return info.metaData == null ? null : info.metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
