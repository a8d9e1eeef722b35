/*
 * Stores the application context in a static field at process start and initialises the toast
 * library once, so any class can reach both.
 */
package com.seltetix.leyou;

import android.app.Application;
import android.content.Context;

import com.hjq.toast.ToastUtils;

public class MyApplication extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        ToastUtils.init(this);
    }

    public static Context getContext() {
        return context;
    }
}
