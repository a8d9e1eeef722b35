/*
 * Base class for the app's screens. onCreate sets the layout when getLayoutId is positive,
 * registers the activity with AppManager, sets up the immersive status bar, and then calls the
 * initView hook that subclasses override. Pause and resume are reported to the analytics agent.
 * onDestroy releases the status bar and calls AppManager's finishActivity. showToast keeps one
 * static Toast shared by every subclass, so rapid calls reuse it instead of queueing new ones.
 */
package com.seltetix.leyou.base;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.gyf.barlibrary.ImmersionBar;
import com.umeng.analytics.MobclickAgent;
import com.seltetix.leyou.R;

public abstract class BaseActivity extends FragmentActivity {
    public Context mContext;

    public int width;
    public int height;
    public float density;

    /**
     * Static, so one Toast and its timing state are shared across all activities derived from this
     * class.
     */
    protected static Toast toast;
    private static String oldMsg;
    private static long oneTime;
    private static long twoTime;


    //沉浸式状态栏
    protected ImmersionBar immersionBar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getLayoutId is called twice here; a result of 0 or less skips setContentView, so no
        // content is set by this class.
        if (getLayoutId() > 0)
            setContentView(getLayoutId());

        AppManager.getAppManager().addActivity(this);

        mContext=this;

        //沉浸式状态栏
        immersionBar=ImmersionBar.with(this);
        immersionBar.fitsSystemWindows(true) //解决状态栏和布局重叠问题，任选其一
                .barColor(R.color.colorPrimary).init();//指定导航栏背景颜色

        initView();
    }

    //设置布局
    protected abstract int getLayoutId();

    protected void initView() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //沉浸式状态栏
        if (immersionBar != null)
            immersionBar.destroy();

        AppManager.getAppManager().finishActivity();
    }

    //解决虚拟导航栏和平面重叠问题
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-applies the status bar settings after a configuration change such as rotation;
        // immersionBar is always assigned in onCreate, which runs first.
        immersionBar.init();
    }

    //Toast提示，保证'短暂显示'方式在多次快速触发时只会最后一次显示
    public void showToast(String newMsg) {
        if (toast == null) {
            // The application context is used so the shared static Toast does not keep a reference
            // to this activity after it is destroyed.
            toast = Toast.makeText(getApplicationContext(), newMsg, Toast.LENGTH_SHORT);
            toast.show();
            oneTime = System.currentTimeMillis();
        } else {
            twoTime = System.currentTimeMillis();
            // oldMsg is only assigned in the else branch, so the text of the very first toast is
            // not yet recorded; a repeat of it takes the setText path once before it counts as a
            // repeat.
            if (newMsg.equals(oldMsg)) {
                if (twoTime - oneTime > 0) {
                    toast.show();
                }
            } else {
                oldMsg = newMsg;
                toast.setText(newMsg);
                toast.show();
            }
        }
        oneTime = twoTime;
    }

    //Toast提示，保证'短暂显示'方式在多次快速触发时只会最后一次显示
    public void showToast(int resId) {
        showToast(getString(resId));
    }

    /**
     * 隐藏输入键盘
     *
     * @param token 传递token
     */
    public void hideSoftInput(IBinder token) {
        // A null token does nothing. HIDE_NOT_ALWAYS hides the keyboard unless it was shown in
        // forced mode.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
