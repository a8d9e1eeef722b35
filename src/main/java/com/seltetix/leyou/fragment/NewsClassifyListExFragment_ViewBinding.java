/*
 * Binds the list and swipe-refresh fields of NewsClassifyListExFragment to views found by id under
 * the given root, and releases them on unbind. Each lookup casts the view to the field's type and
 * fails if the view is absent; unbind clears the same two fields and works only once per binding.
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

public class NewsClassifyListExFragment_ViewBinding implements Unbinder {
    private NewsClassifyListExFragment target;

    @UiThread
    public NewsClassifyListExFragment_ViewBinding(NewsClassifyListExFragment target, View source) {
        this.target = target;

        target.mListView = Utils.findRequiredViewAsType(source, R.id.recyclerview_news_activity_video_list, "field 'mListView'", LoadMoreListView.class);

        target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe_activity_classify_video_list, "field 'swipe'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsClassifyListExFragment target = this.target;
        // A second unbind finds the target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListView = null;
        target.swipe = null;
    }
}
