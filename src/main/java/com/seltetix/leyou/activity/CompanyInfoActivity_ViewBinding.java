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

/**
 * Sets CompanyInfoActivity's annotated fields for the title, back arrow, logo and description to
 * the views found by id, and sends back-arrow clicks to onViewClicked. The back view is kept so
 * that unbind can remove its listener after clearing the fields. unbind works only once; a second
 * call throws.
 */
public class CompanyInfoActivity_ViewBinding implements Unbinder {
  private CompanyInfoActivity target;

  private View ivBackView;

  @UiThread
  public CompanyInfoActivity_ViewBinding(CompanyInfoActivity target) {
    // Searches under the window's decor view, so the activity's layout must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyInfoActivity_ViewBinding(final CompanyInfoActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // One lookup gives the back view, which is used for the field and for the click listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Taps reach onViewClicked through doClick, and rapid repeats are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo_activity_companyInfo, "field 'ivLogo'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content_activity_companyInfo, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyInfoActivity target = this.target;
    // target becomes null on the first unbind, so any later call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.ivLogo = null;
    target.tvContent = null;

    // Detaches the listener, which holds the activity through the target parameter.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
