/*
 * Sets the annotated view fields of ClassifyMoreActivity to views found by id, including both
 * lists and the swipe layout, and sends back-arrow clicks to onViewClicked. The constructor fills
 * every field and keeps the back view. unbind clears those fields and removes the listener, and
 * only one unbind is allowed for each binding.
 */
package com.seltetix.leyou.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltetix.leyou.R;

public class ClassifyMoreActivity_ViewBinding implements Unbinder {
  private ClassifyMoreActivity target;

  private View ivBackView;

  @UiThread
  public ClassifyMoreActivity_ViewBinding(ClassifyMoreActivity target) {
    // Searches under the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassifyMoreActivity_ViewBinding(final ClassifyMoreActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The back view is found once and serves both the ivBack field and the click handler.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Each lookup here requires a view of the given type under that id and fails if there is none.
    target.recyclerviewClassify = Utils.findRequiredViewAsType(source, R.id.recyclerview_classify_activity_more, "field 'recyclerviewClassify'", RecyclerView.class);
    target.recyclerviewNews = Utils.findRequiredViewAsType(source, R.id.recyclerview_news_activity_more, "field 'recyclerviewNews'", RecyclerView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe_activity_classify_more, "field 'swipe'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassifyMoreActivity target = this.target;
    // Clearing target first makes a second unbind fail with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.recyclerviewClassify = null;
    target.recyclerviewNews = null;
    target.swipe = null;

    // Removing the listener drops the inner class's reference to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
