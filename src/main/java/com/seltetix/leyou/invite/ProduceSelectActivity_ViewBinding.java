/*
 * Connects ProduceSelectActivity's annotated fields and click handler to views in its layout. The
 * constructor looks up each id under a source view and stores the result in the activity field. It
 * routes clicks on the back image and the submit button to onViewClicked through debouncing
 * listeners. The two clickable views are also kept here, so unbind can detach their listeners and
 * clear every reference.
 */
package com.seltetix.leyou.invite;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltetix.leyou.R;

public class ProduceSelectActivity_ViewBinding implements Unbinder {
  private ProduceSelectActivity target;

  private View view2131230986;

  private View view2131230843;

  @UiThread
  public ProduceSelectActivity_ViewBinding(ProduceSelectActivity target) {
    // With no source given, the activity's decor view is searched, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProduceSelectActivity_ViewBinding(final ProduceSelectActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw an exception naming the field when the id is absent or the view has
    // the wrong type.
    view = Utils.findRequiredView(source, R.id.iv_back_activity_produce_select, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back_activity_produce_select, "field 'ivBack'", ImageView.class);
    view2131230986 = view;
    // Debouncing drops a second click that arrives before the first is handled, so a quick double
    // tap cannot call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivProduceActivitySelect = Utils.findRequiredViewAsType(source, R.id.iv_produce_activity_produce_select, "field 'ivProduceActivitySelect'", ImageView.class);
    target.tvNameActivitySelect = Utils.findRequiredViewAsType(source, R.id.tv_name_activity_select, "field 'tvNameActivitySelect'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit_activity_select, "field 'btnSubmitActivitySelect' and method 'onViewClicked'");
    target.btnSubmitActivitySelect = Utils.castView(view, R.id.btn_submit_activity_select, "field 'btnSubmitActivitySelect'", Button.class);
    view2131230843 = view;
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
    ProduceSelectActivity target = this.target;
    // A second unbind call throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivProduceActivitySelect = null;
    target.tvNameActivitySelect = null;
    target.btnSubmitActivitySelect = null;

    // Detaching the listeners drops the anonymous classes' references to the activity.
    view2131230986.setOnClickListener(null);
    view2131230986 = null;
    view2131230843.setOnClickListener(null);
    view2131230843 = null;
  }
}
