package com.seltetix.leyou.interfaces;

/**
 * 整页滑动的回调
 */
public interface OnViewPagerListener {
    /*初始化完成*/
    void onInitComplete();

    /*离开的页：isNext 为 true 时向下翻页*/
    void onPageRelease(boolean isNext, int position);

    /*停下的页：isBottom 为 true 时是最后一页*/
    void onPageSelected(int position, boolean isBottom);
}
