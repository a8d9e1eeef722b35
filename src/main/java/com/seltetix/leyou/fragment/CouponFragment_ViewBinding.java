/*
 * ButterKnife binding for CouponFragment. The constructor finds each bound id in the source view,
 * casts it, and assigns it to the fragment's fields. It also attaches a debounced click listener
 * to the search icon, which calls onViewClicked. unbind clears those fields and the listener, and
 * works only once; a second call throws IllegalStateException.
 */
package com.seltetix.leyou.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.seltetix.leyou.R;

public class CouponFragment_ViewBinding implements Unbinder {
  private CouponFragment target;

  /**
   * Holds the search icon view so unbind can remove its click listener.
   */
  private View view7f0800b7;

  @UiThread
  public CouponFragment_ViewBinding(final CouponFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the message names the field and method, to
    // point at what failed to bind.
    view = Utils.findRequiredView(source, R.id.iv_search_fragment_book, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search_fragment_book, "field 'ivSearch'", ImageView.class);
    view7f0800b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvNull = Utils.findRequiredViewAsType(source, R.id.tv_null_frag_book, "field 'tvNull'", TextView.class);
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_fragment_search, "field 'editSearch'", EditText.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout_frag_book, "field 'tablayout'", TabLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler_frag_book, "field 'recycler'", RecyclerView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe_frag_book, "field 'swipe'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind fails the check above.
    this.target = null;

    target.ivSearch = null;
    target.tvNull = null;
    target.editSearch = null;
    target.tablayout = null;
    target.recycler = null;
    target.swipe = null;

    view7f0800b7.setOnClickListener(null);
    view7f0800b7 = null;
  }
}
