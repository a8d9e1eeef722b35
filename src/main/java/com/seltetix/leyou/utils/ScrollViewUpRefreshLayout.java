/*
 * SwipeRefreshLayout subclass that adds no behaviour of its own; it only provides the two-argument
 * constructor used when inflating from XML.
 */
package com.seltetix.leyou.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class ScrollViewUpRefreshLayout extends SwipeRefreshLayout {

    public ScrollViewUpRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
