/*
 * Connects MyCenterFragment's four views by id and sends clicks on each of them to the shared
 * onViewClicked method, which tells them apart by view id. Each lookup throws if its id is absent
 * or the view is not the expected type. unbind clears the fields and detaches all four listeners,
 * and a second call throws IllegalStateException.
 */
package com.seltetix.leyou.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltetix.leyou.R;

public class MyCenterFragment_ViewBinding implements Unbinder {
  private MyCenterFragment target;

  /**
   * One saved reference per clickable view, kept so unbind can remove its listener.
   */
  private View modifyPwdClickView;
  private View companyClickView;
  private View contactClickView;
  private View exitClickView;

  @UiThread
  public MyCenterFragment_ViewBinding(final MyCenterFragment target, View source) {
    this.target = target;

    View view;
    // Each block finds the view once, casts it into the field, saves it and attaches a debounced
    // listener that forwards to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_modify_pwd_frag_center, "field 'tvModifyPwdFragCenter' and method 'onViewClicked'");
    target.tvModifyPwdFragCenter = Utils.castView(view, R.id.tv_modify_pwd_frag_center, "field 'tvModifyPwdFragCenter'", TextView.class);
    modifyPwdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_company_frag_center, "field 'tvCompanyFragCenter' and method 'onViewClicked'");
    target.tvCompanyFragCenter = Utils.castView(view, R.id.tv_company_frag_center, "field 'tvCompanyFragCenter'", TextView.class);
    companyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contact_frag_center, "field 'tvContactFragCenter' and method 'onViewClicked'");
    target.tvContactFragCenter = Utils.castView(view, R.id.tv_contact_frag_center, "field 'tvContactFragCenter'", TextView.class);
    contactClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The exit button is cast to Button rather than TextView, matching its field type; a mismatch
    // makes castView throw.
    view = Utils.findRequiredView(source, R.id.btn_exit_frag_center, "field 'btnExitFragCenter' and method 'onViewClicked'");
    target.btnExitFragCenter = Utils.castView(view, R.id.btn_exit_frag_center, "field 'btnExitFragCenter'", Button.class);
    exitClickView = view;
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
    MyCenterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so any later unbind fails fast.
    this.target = null;

    target.tvModifyPwdFragCenter = null;
    target.tvCompanyFragCenter = null;
    target.tvContactFragCenter = null;
    target.btnExitFragCenter = null;

    // Listeners are removed from the saved views, not from the fragment fields, which were already
    // set to null above.
    modifyPwdClickView.setOnClickListener(null);
    modifyPwdClickView = null;
    companyClickView.setOnClickListener(null);
    companyClickView = null;
    contactClickView.setOnClickListener(null);
    contactClickView = null;
    exitClickView.setOnClickListener(null);
    exitClickView = null;
  }
}
