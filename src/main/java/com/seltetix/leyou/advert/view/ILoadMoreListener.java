/*
 * Called once when a list reaches its last row, asking for more.
 */
package com.seltetix.leyou.advert.view;

/**
 * 列表滑到底部时的加载更多回调
 */
public interface ILoadMoreListener {
    void onLoadMore();
}
