/*
 * Connects HomeFragment's four annotated view fields to views found by id in the given root and
 * routes clicks on the more label to onViewClicked. Each lookup throws if the id is missing or the
 * view has the wrong type, and unbind undoes the fields and the listener.
 */
package com.seltetix.leyou.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;
import com.seltetix.leyou.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View tvFragMoreView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.frag_home_banner, "field 'banner'", Banner.class);
    target.fragClassifyRecycler = Utils.findRequiredViewAsType(source, R.id.frag_home_classify_recycler, "field 'fragClassifyRecycler'", RecyclerView.class);
    // Looked up as a plain View first so the same instance can be cast into the field and also
    // given the click listener.
    view = Utils.findRequiredView(source, R.id.tv_frag_home_more, "field 'tvFragMore' and method 'onViewClicked'");
    target.tvFragMore = Utils.castView(view, R.id.tv_frag_home_more, "field 'tvFragMore'", TextView.class);
    tvFragMoreView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fragListRecycler = Utils.findRequiredViewAsType(source, R.id.frag_home_list_recycler, "field 'fragListRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.fragClassifyRecycler = null;
    target.tvFragMore = null;
    target.fragListRecycler = null;

    tvFragMoreView.setOnClickListener(null);
    tvFragMoreView = null;
  }
}
