/*
 * Binds VideoListFragment's RecyclerView and SwipeRefreshLayout fields to the views with matching
 * ids under the given root, and clears them on unbind. The ids match those used by
 * NewsClassifyListFragment, because both fragments inflate frag_news_classify_list. Each lookup
 * fails if its view is missing, and unbind works only once.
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

public class VideoListFragment_ViewBinding implements Unbinder {
    private VideoListFragment target;

    @UiThread
    public VideoListFragment_ViewBinding(VideoListFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_news_activity_video_list, "field 'mRecyclerView'", RecyclerView.class);

        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_activity_classify_video_list, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoListFragment target = this.target;
        // A repeated unbind throws because the target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
    }
}
