/*
 * Binds ImageActivity's title, back icon, right icon and image view from its layout. Back-icon
 * clicks are debounced and forwarded to onViewClicked with the clicked view, whose id the activity
 * switches on. unbind can be called once; it nulls the four fields and removes the click listener.
 */
package com.seltetix.leyou.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltetix.leyou.R;

public class ImageActivity_ViewBinding implements Unbinder {
  private ImageActivity target;

  private View ivBackClickView;

  @UiThread
  public ImageActivity_ViewBinding(ImageActivity target) {
    // Using the decor view as the search root requires the activity's content view to be in place
    // already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageActivity_ViewBinding(final ImageActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The back icon is found as a plain View first, so one reference serves the cast, the listener
    // and later the unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.ivActivityImage = Utils.findRequiredViewAsType(source, R.id.iv_activity_image, "field 'ivActivityImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageActivity target = this.target;
    // Bindings can be cleared only once; a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.ivRight = null;
    target.ivActivityImage = null;

    // Detaching the listener breaks the link from the view back to the activity held by the
    // anonymous class.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
  }
}
