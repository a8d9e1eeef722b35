// Stand-in for the toast library's ToastUtils: the members this app calls (init once with the Application).
package com.hjq.toast;

import android.app.Application;
import android.widget.Toast;

public final class ToastUtils {
    private static Application application;
    private static Toast toast;

    private ToastUtils() {
    }

    public static void init(Application app) {
        application = app;
    }

    /** Shows text in a short toast, replacing the one still showing. */
    public static void show(CharSequence text) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(app(), text, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void show(int resId) {
        show(app().getText(resId));
    }

    private static Application app() {
        if (application == null) {
            throw new IllegalStateException("ToastUtils.init(Application) was not called");
        }
        return application;
    }
}
