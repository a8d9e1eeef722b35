/*
 * Binds the activity's title, back icon, right text and list fields to views found by id under a
 * root view, and routes clicks on the back icon and the right text to onViewClicked. Each required
 * lookup fails with an error naming the field if the view is missing or has another type. unbind
 * clears those fields and both listeners, and a second call throws.
 */
package com.seltetix.leyou.invite;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltetix.leyou.R;

public class ProduceListActivity_ViewBinding implements Unbinder {
  private ProduceListActivity target;

  private View ivBackView;
  private View tvRightView;

  @UiThread
  public ProduceListActivity_ViewBinding(ProduceListActivity target) {
    // With only the activity given, views are searched from its window's decor view, so this must
    // run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProduceListActivity_ViewBinding(final ProduceListActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_activity_produce_list, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back_activity_produce_list, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back_activity_produce_list, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // A debouncing listener ignores a repeat click that arrives before the previous one has been
    // handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right_activity_produce_list, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right_activity_produce_list, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler_activity_produce_list, "field 'recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProduceListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind hit the check above and throw.
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.tvRight = null;
    target.recycler = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
