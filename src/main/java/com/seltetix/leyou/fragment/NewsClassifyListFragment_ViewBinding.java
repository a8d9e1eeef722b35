/*
 * Binds the RecyclerView and SwipeRefreshLayout fields of NewsClassifyListFragment to views found
 * by id under the given root, and clears them on unbind. Each lookup casts the view to the field's
 * type and fails if the view is absent; unbind works only once, because it nulls the target first.
 */
package com.seltetix.leyou.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltetix.leyou.R;

public class NewsClassifyListFragment_ViewBinding implements Unbinder {
    private NewsClassifyListFragment target;

    @UiThread
    public NewsClassifyListFragment_ViewBinding(NewsClassifyListFragment target, View source) {
        this.target = target;

        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview_news_activity_video_list, "field 'recyclerview'", RecyclerView.class);

        target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe_activity_classify_video_list, "field 'swipe'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsClassifyListFragment target = this.target;
        // Guards against a second unbind after the target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerview = null;
        target.swipe = null;
    }
}
