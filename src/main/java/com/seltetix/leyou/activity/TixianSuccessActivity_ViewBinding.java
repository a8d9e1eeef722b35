/*
 * Binds the back icon and submit button of TixianSuccessActivity and sends clicks on either to the
 * activity's onViewClicked, which receives the clicked view. Each view gets its own debouncing
 * listener and is remembered in a field, so unbind can detach it and clear the activity's
 * references.
 */
package com.seltetix.leyou.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltetix.leyou.R;

public class TixianSuccessActivity_ViewBinding implements Unbinder {
  private TixianSuccessActivity target;

  /**
   * Holds the back icon for unbind.
   */
  private View view7f080104;

  /**
   * Holds the submit button for unbind.
   */
  private View view7f08006b;

  @UiThread
  public TixianSuccessActivity_ViewBinding(TixianSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TixianSuccessActivity_ViewBinding(final TixianSuccessActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f080104 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The submit button is looked up by an id whose name belongs to a register success layout, so
    // the activity's layout must contain that id.
    view = Utils.findRequiredView(source, R.id.btn_activity_register_success_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_activity_register_success_submit, "field 'btnSubmit'", Button.class);
    view7f08006b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TixianSuccessActivity target = this.target;
    // Fails on a second unbind because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.btnSubmit = null;

    view7f080104.setOnClickListener(null);
    view7f080104 = null;
    view7f08006b.setOnClickListener(null);
    view7f08006b = null;
  }
}
