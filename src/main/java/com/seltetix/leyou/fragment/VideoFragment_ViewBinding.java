/*
 * Binds VideoFragment's title, back icon, tab bar, search text and view pager to the views with
 * matching ids under the given root, and clears all five on unbind. Each lookup casts the view to
 * the field's type and fails if the id is missing from the layout. unbind runs only once: it nulls
 * its target before the fields, so a repeated call throws.
 */
package com.seltetix.leyou.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.seltetix.leyou.R;

public class VideoFragment_ViewBinding implements Unbinder {
    private VideoFragment target;

    @UiThread
    public VideoFragment_ViewBinding(VideoFragment target, View source) {
        this.target = target;

        // The description string names the field in the error message if this view is missing.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tab = Utils.findRequiredViewAsType(source, R.id.tab_activity_news_more, "field 'tab'", TabLayout.class);
        target.tvSearch = Utils.findRequiredViewAsType(source, R.id.search_activity_news_more, "field 'tvSearch'", TextView.class);
        target.viewPage = Utils.findRequiredViewAsType(source, R.id.viewPage_activity_news_more, "field 'viewPage'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.ivBack = null;
        target.tab = null;
        target.tvSearch = null;
        target.viewPage = null;
    }
}
