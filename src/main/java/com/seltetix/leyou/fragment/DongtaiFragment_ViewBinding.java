/*
 * Connects DongtaiFragment's three view fields to the views in its inflated layout, and clears
 * them again on unbind.
 */
package com.seltetix.leyou.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.seltetix.leyou.R;

public class DongtaiFragment_ViewBinding implements Unbinder {
    private DongtaiFragment target;

    @UiThread
    public DongtaiFragment_ViewBinding(DongtaiFragment target, View source) {
        this.target = target;

        // Each lookup fails if the id is missing or the view is of another type, and names the
        // field in the error.
        target.tab = Utils.findRequiredViewAsType(source, R.id.tab_activity_news_more, "field 'tab'", TabLayout.class);
        target.tvSearch = Utils.findRequiredViewAsType(source, R.id.search_activity_news_more, "field 'tvSearch'", TextView.class);
        target.viewPage = Utils.findRequiredViewAsType(source, R.id.viewPage_activity_news_more, "field 'viewPage'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DongtaiFragment target = this.target;
        // target is set to null on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tab = null;
        target.tvSearch = null;
        // Nulling the fields lets the fragment release its views once the layout is gone.
        target.viewPage = null;
    }
}
