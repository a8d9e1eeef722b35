/*
 * Connects the main screen's views to fields of MainActivity and sends clicks on its four tappable
 * views to the activity's single onViewClicked method. The two-argument constructor looks up every
 * view by id under a root view and stores it on the activity. It also keeps each clickable view in
 * a field of its own so that unbind can remove the listener later. unbind may run once after
 * construction: it nulls the activity's view fields and detaches the listeners, and a second call
 * throws.
 */
package com.seltetix.leyou.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltetix.leyou.R;
import com.seltetix.leyou.utils.NoScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled in. unbind sets it to null, and that null is how a
     * repeated unbind is detected.
     */
    private MainActivity target;

    /**
     * Clickable views are held here only so that unbind can remove their listeners after the
     * activity's own fields have been cleared.
     */
    private View layoutMainHomeClickView;
    private View layoutMainBookClickView;
    private View ivBackClickView;
    private View layoutActivityMainCenterClickView;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        // Uses the window's decor view as the root, so every id is searched across the whole
        // activity window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(final MainActivity target,
            View source) {
        this.target = target;

        View view;
        // Throws, naming the quoted field, if the id is missing from the layout or the view has
        // another type. A layout change therefore fails at bind time instead of as a null later
        // on.
        target.ivMainHome = Utils.findRequiredViewAsType(source, R.id.iv_activity_main_home, "field 'ivMainHome'", ImageView.class);
        target.tvMainHome = Utils.findRequiredViewAsType(source, R.id.tv_activity_main_home, "field 'tvMainHome'", TextView.class);
        // Fetched as a plain View first because it is used twice: it is cast into the field, and
        // it gets the click listener.
        view = Utils.findRequiredView(source, R.id.layout_activity_main_home, "field 'layoutMainHome' and method 'onViewClicked'");
        target.layoutMainHome = Utils.castView(view, R.id.layout_activity_main_home, "field 'layoutMainHome'", LinearLayout.class);
        layoutMainHomeClickView = view;
        // The debouncing listener drops a click that arrives while an earlier one is still being
        // handled, so a fast double tap reaches onViewClicked once. The clicked view is passed
        // along so the activity can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivMainBook = Utils.findRequiredViewAsType(source, R.id.iv_activity_main_book, "field 'ivMainBook'", ImageView.class);
        target.tvMainBook = Utils.findRequiredViewAsType(source, R.id.tv_activity_main_book, "field 'tvMainBook'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_activity_main_book, "field 'layoutMainBook' and method 'onViewClicked'");
        target.layoutMainBook = Utils.castView(view, R.id.layout_activity_main_book, "field 'layoutMainBook'", LinearLayout.class);
        layoutMainBookClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The bottom bar, view pager and title are bound without listeners, so clicks on them
        // never reach the activity.
        target.layoutMainBottom = Utils.findRequiredViewAsType(source, R.id.layout_activity_main_bottom, "field 'layoutMainBottom'", LinearLayout.class);
        target.viewpage = Utils.findRequiredViewAsType(source, R.id.viewpage_activity_main, "field 'viewpage'", NoScrollViewPager.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // The back arrow belongs to the shared title bar, yet it goes to the same onViewClicked as
        // the tab layouts.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivMainCenter = Utils.findRequiredViewAsType(source, R.id.iv_activity_main_center, "field 'ivMainCenter'", ImageView.class);
        target.tvMainCenter = Utils.findRequiredViewAsType(source, R.id.tv_activity_main_center, "field 'tvMainCenter'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_activity_main_center, "field 'layoutActivityMainCenter' and method 'onViewClicked'");
        target.layoutActivityMainCenter = Utils.castView(view, R.id.layout_activity_main_center, "field 'layoutActivityMainCenter'", LinearLayout.class);
        layoutActivityMainCenterClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // target is read and cleared before anything else, so this exception is the only guard
        // against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivMainHome = null;
        target.tvMainHome = null;
        target.layoutMainHome = null;
        target.ivMainBook = null;
        target.tvMainBook = null;
        target.layoutMainBook = null;
        target.layoutMainBottom = null;
        target.viewpage = null;
        target.tvTitle = null;
        target.ivBack = null;
        target.ivMainCenter = null;
        target.tvMainCenter = null;
        target.layoutActivityMainCenter = null;

        // Each listener is removed through the kept reference, because the activity's fields were
        // nulled just above and can no longer reach the views.
        layoutMainHomeClickView.setOnClickListener(null);
        layoutMainHomeClickView = null;
        layoutMainBookClickView.setOnClickListener(null);
        layoutMainBookClickView = null;
        ivBackClickView.setOnClickListener(null);
        ivBackClickView = null;
        layoutActivityMainCenterClickView.setOnClickListener(null);
        layoutActivityMainCenterClickView = null;
    }
}
