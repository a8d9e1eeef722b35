/*
 * Connects ModifyNameActivity's title, back icon, right icon, name field and submit button to its
 * layout views. The back icon and the submit button each get a debouncing listener that forwards
 * the clicked view to onViewClicked, whose switch on the id tells them apart. Both clickable views
 * are kept in fields so unbind, which may run only once, can detach their listeners after nulling
 * every bound field.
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

public class ModifyNameActivity_ViewBinding implements Unbinder {
  private ModifyNameActivity target;

  private View ivBackClickView;

  private View btnActivityModifyNameClickView;

  @UiThread
  public ModifyNameActivity_ViewBinding(ModifyNameActivity target) {
    // Searching from the decor view means the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyNameActivity_ViewBinding(final ModifyNameActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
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
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name_activity_modify_name, "field 'editName'", EditText.class);
    // The button is found as a plain View so the same reference serves the cast, the listener and
    // unbind.
    view = Utils.findRequiredView(source, R.id.btn_activity_modify_name, "field 'btnActivityModifyName' and method 'onViewClicked'");
    target.btnActivityModifyName = Utils.castView(view, R.id.btn_activity_modify_name, "field 'btnActivityModifyName'", Button.class);
    btnActivityModifyNameClickView = view;
    // This forwards to the same onViewClicked as the back icon, and the switch there routes the
    // button's id to httpModifyName.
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
    ModifyNameActivity target = this.target;
    // A second call throws because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.ivRight = null;
    target.editName = null;
    target.btnActivityModifyName = null;

    // Removing both listeners drops the anonymous classes' captured reference to the activity.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    btnActivityModifyNameClickView.setOnClickListener(null);
    btnActivityModifyNameClickView = null;
  }
}
