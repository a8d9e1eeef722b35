/*
 * ButterKnife binding that finds the start screen's image and version views by id and assigns them
 * to the activity's fields; unbind clears them again.
 */
package com.seltetix.leyou.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltetix.leyou.R;

public class StartActivity_ViewBinding implements Unbinder {
  private StartActivity target;

  @UiThread
  public StartActivity_ViewBinding(StartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StartActivity_ViewBinding(StartActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or has another type, naming the field
    // in its message.
    target.ivActivityStart = Utils.findRequiredViewAsType(source, R.id.iv_activity_start, "field 'ivActivityStart'", ImageView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version_activity_start, "field 'tvVersion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StartActivity target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivActivityStart = null;
    target.tvVersion = null;
  }
}
