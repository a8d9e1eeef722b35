/*
 * Listens to its own scrolling. The isLoading flag is set before calling out, and only
 * setLoadingFinish clears it, so the caller must call that after each load.
 */
package com.seltetix.leyou.advert.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * 滑到最后一条时回调 ILoadMoreListener,加载完成前不再重复回调
 */
public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener {
    private ILoadMoreListener mLoadMoreListener;
    private boolean isLoading;

    public LoadMoreListView(Context context) {
        this(context, null);
    }

    public LoadMoreListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public LoadMoreListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Registering here means a later setOnScrollListener from outside would replace this one
        // and stop load-more.
        setOnScrollListener(this);
    }

    public void setLoadMoreListener(ILoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    //加载完成,允许下一次加载更多
    public void setLoadingFinish() {
        isLoading = false;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Example: first 5, visible 5, total 10 gives 10 >= 10 and fires; an empty list, with
        // total 0, never fires.
        if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
                && !isLoading && mLoadMoreListener != null) {
            isLoading = true;
            mLoadMoreListener.onLoadMore();
        }
    }
}
