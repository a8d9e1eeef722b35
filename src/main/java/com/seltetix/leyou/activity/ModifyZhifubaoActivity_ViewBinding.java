/*
 * Connects ModifyZhifubaoActivity to its layout. It looks up each view by id, stores it in the
 * activity's field, and forwards clicks on the back image and the submit button to onViewClicked.
 * unbind reverses all of this and may be called only once.
 */
package com.seltetix.leyou.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltetix.leyou.R;

public class ModifyZhifubaoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private ModifyZhifubaoActivity target;

  private View view7f080104;

  private View view7f08007a;

  @UiThread
  public ModifyZhifubaoActivity_ViewBinding(ModifyZhifubaoActivity target) {
    // With no root given, lookups search the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyZhifubaoActivity_ViewBinding(final ModifyZhifubaoActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The view is fetched once and used twice, as the field value and as the click source. A
    // missing id makes the lookup throw with the quoted description.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Kept only so unbind can detach the listener later.
    view7f080104 = view;
    // The debouncing listener filters rapid repeat clicks before doClick forwards the tapped view
    // to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name_activity_modify_zhifubao, "field 'etName'", EditText.class);
    target.etZfbId = Utils.findRequiredViewAsType(source, R.id.et_zfb_id_activity_modify_zhifubao, "field 'etZfbId'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit_activity_modify_zhifubao, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit_activity_modify_zhifubao, "field 'btnSubmit'", Button.class);
    view7f08007a = view;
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
    ModifyZhifubaoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.etName = null;
    target.etZfbId = null;
    target.btnSubmit = null;

    // Removing the listeners after nulling the fields stops the views from calling back into a
    // released activity.
    view7f080104.setOnClickListener(null);
    view7f080104 = null;
    view7f08007a.setOnClickListener(null);
    view7f08007a = null;
  }
}
