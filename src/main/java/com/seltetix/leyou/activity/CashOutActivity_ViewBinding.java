/*
 * Connects CashOutActivity's annotated fields and click handler to the views of its layout. The
 * constructor looks up each view by id under a source view (the window's decor view by default),
 * casts it to the field's type and assigns it directly into the activity. Three of those views
 * also get debouncing click listeners that forward to onViewClicked. The clickable views are kept
 * in fields so unbind can detach their listeners and clear every reference, and unbind is allowed
 * only once.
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

public class CashOutActivity_ViewBinding implements Unbinder {
  private CashOutActivity target;

  private View ivBackClickView;

  private View tvRightClickView;

  private View btnSubmitClickView;

  @UiThread
  public CashOutActivity_ViewBinding(CashOutActivity target) {
    // Searching from the window's decor view means the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashOutActivity_ViewBinding(final CashOutActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the layout, and the description string
    // names the field and method for that error.
    view = Utils.findRequiredView(source, R.id.iv_back_activity_cash_out, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back_activity_cash_out, "field 'ivBack'", ImageView.class);
    // This reference is kept so unbind can remove the listener later.
    ivBackClickView = view;
    // The debouncing listener filters out rapid repeat clicks before passing the clicked view to
    // onViewClicked, which then switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right_activity_cash_out, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right_activity_cash_out, "field 'tvRight'", TextView.class);
    tvRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one step and are not stored here.
    target.tvMoneyAll = Utils.findRequiredViewAsType(source, R.id.tv_money_all_activity_cash_out, "field 'tvMoneyAll'", TextView.class);
    target.tvZhifubao = Utils.findRequiredViewAsType(source, R.id.tv_zhifubao_activity_cash_out, "field 'tvZhifubao'", EditText.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name_activity_cash_out, "field 'tvName'", EditText.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv7_activity_cash_out, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit_activity_cash_out, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit_activity_cash_out, "field 'btnSubmit'", Button.class);
    btnSubmitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * The target is cleared first, so a second call throws. Then each bound field is nulled and the
   * three listeners are removed, so the views stop holding the captured activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    CashOutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvRight = null;
    target.tvMoneyAll = null;
    target.tvZhifubao = null;
    target.tvName = null;
    target.tvTime = null;
    target.btnSubmit = null;

    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    tvRightClickView.setOnClickListener(null);
    tvRightClickView = null;
    btnSubmitClickView.setOnClickListener(null);
    btnSubmitClickView = null;
  }
}
