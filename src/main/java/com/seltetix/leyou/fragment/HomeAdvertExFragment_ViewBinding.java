/*
 * Connects HomeAdvertExFragment's list and swipe-refresh fields to views in its inflated layout,
 * and clears them on unbind.
 */
package com.seltetix.leyou.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltetix.leyou.R;
import com.seltetix.leyou.advert.view.LoadMoreListView;

public class HomeAdvertExFragment_ViewBinding implements Unbinder {
    private HomeAdvertExFragment target;

    @UiThread
    public HomeAdvertExFragment_ViewBinding(HomeAdvertExFragment target, View source) {
        this.target = target;

        // Required lookups: a missing id, or a view that is not a LoadMoreListView (a
        // SwipeRefreshLayout for mSwipe), raises an error naming the field.
        target.mListView = Utils.findRequiredViewAsType(source, R.id.frag_home_list_recycler, "field 'mListView'", LoadMoreListView.class);
        target.mSwipe = Utils.findRequiredViewAsType(source, R.id.swipe_frag_home_advert_ex, "field 'mSwipe'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeAdvertExFragment target = this.target;
        // Bindings can be cleared only once; a repeated call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListView = null;
        target.mSwipe = null;
    }
}
