/*
 * Keeps one static Toast. Each show cancels the previous toast and builds a new one on the
 * application context, so the held reference never points at an Activity.
 */
package com.seltetix.leyou.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 复用同一个 Toast,新消息替换正在显示的消息
 */
public class TToast {
    private static Toast sToast;

    public static void show(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, String msg, int duration) {
        if (sToast != null) {
            sToast.cancel();
        }
        sToast = Toast.makeText(context.getApplicationContext(), msg, duration);
        sToast.show();
    }
}
