/*
 * Makes a LinearLayoutManager move one item at a time by attaching a PagerSnapHelper, and turns
 * scrolling into page events for OnViewPagerListener. The first completed layout that has children
 * reports onInitComplete and selects the snapped page. Later selections are reported when
 * scrolling goes idle and the snapped view sits exactly in place. scrollVerticallyBy records the
 * last scroll delta and sets a scrolling flag, which the child-detach callback reads to report
 * pages leaving the screen.
 */
package com.seltetix.leyou.utils;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.seltetix.leyou.interfaces.OnViewPagerListener;

/**
 * 一次翻一整页的 LinearLayoutManager，翻页结果报给 OnViewPagerListener
 */
public class MyLayoutManager extends LinearLayoutManager implements RecyclerView.OnChildAttachStateChangeListener {
    private PagerSnapHelper mPagerSnapHelper = new PagerSnapHelper();
    private OnViewPagerListener mOnViewPagerListener;
    /**
     * Last dy passed to scrollVerticallyBy; its sign gives the direction reported to
     * onPageRelease.
     */
    private int mDrift;
    /**
     * True only while super.scrollVerticallyBy runs, so only detaches during that call count as
     * scrolling out.
     */
    private boolean mScrolling;
    /**
     * Position last reported by onPageSelected. It stays NO_POSITION until the first layout, which
     * lets onLayoutCompleted act only once and stops the same page from being reported twice.
     */
    private int mSelected = RecyclerView.NO_POSITION;

    public MyLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void setOnViewPagerListener(OnViewPagerListener listener) {
        mOnViewPagerListener = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // Both are attached here so they bind to the RecyclerView that this manager is set on.
        mPagerSnapHelper.attachToRecyclerView(view);
        view.addOnChildAttachStateChangeListener(this);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        // 第一次摆好子项时，当前这一页就是选中的页
        if (mSelected == RecyclerView.NO_POSITION && getChildCount() > 0 && mOnViewPagerListener != null) {
            mOnViewPagerListener.onInitComplete();
            selectSnapPage();
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == RecyclerView.SCROLL_STATE_IDLE && mOnViewPagerListener != null) {
            selectSnapPage();
        }
    }

    private void selectSnapPage() {
        View view = mPagerSnapHelper.findSnapView(this);
        // 慢慢拖过半页松手时，第一次 IDLE 早于吸附完成：等这一页摆正后那次 IDLE 再报
        if (view == null || getPosition(view) == mSelected || mPagerSnapHelper.calculateDistanceToFinalSnap(this, view)[1] != 0) {
            return;
        }
        // Reports the page and whether it is the last item: position 9 of 10 items gives true.
        mSelected = getPosition(view);
        mOnViewPagerListener.onPageSelected(mSelected, mSelected == getItemCount() - 1);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // A positive dy moves toward later items; zero or more is reported to onPageRelease as
        // moving forward.
        mDrift = dy;
        mScrolling = true;
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        mScrolling = false;
        return scrolled;
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        // 只有滑出去的页才算离开，数据刷新时重新摆放的不算
        if (mScrolling && mOnViewPagerListener != null) {
            // Passes true when the last scroll delta was zero or positive, together with the
            // adapter position of the view that is leaving.
            mOnViewPagerListener.onPageRelease(mDrift >= 0, getPosition(view));
        }
    }
}
