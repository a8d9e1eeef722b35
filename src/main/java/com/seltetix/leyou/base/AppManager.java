/*
 * Keeps a static stack of activities that callers add and remove. finishActivity drops entries
 * already destroyed, and finishAllActivity finishes every one still running and empties the stack.
 * Because the stack is static, it is shared no matter which instance is used.
 */
package com.seltetix.leyou.base;

import android.app.Activity;
import android.content.Context;

import java.util.Iterator;
import java.util.Stack;

/**
 * 应用程序Activity管理类：用于Activity管理和应用程序退出
 */
public class AppManager {
    private static Stack<Activity> activityStack = new Stack<>();
    private static AppManager instance;

    private AppManager() {
    }

    /**
     * 单一实例
     */
    public static AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * 添加Activity到堆栈
     */
    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * 移除Activity
     */
    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 结束当前Activity：移除堆栈中已销毁的Activity（在onDestroy中调用）
     */
    public void finishActivity() {
        // Uses the iterator's remove, since removing through the stack while looping would throw
        // ConcurrentModificationException.
        for (Iterator<Activity> it = activityStack.iterator(); it.hasNext(); ) {
            if (it.next().isDestroyed()) {
                it.remove();
            }
        }
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivity() {
        for (Activity activity : activityStack) {
            // Activities already finishing are skipped, so finish is not called on them twice.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activityStack.clear();
    }

    /**
     * 退出应用程序
     */
    public void AppExit(Context context) {
        finishAllActivity();
    }
}
