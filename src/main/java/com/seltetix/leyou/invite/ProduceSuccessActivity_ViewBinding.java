/*
 * Wires ProduceSuccessActivity's title bar views and record list to its layout. The back and right
 * icons get debouncing listeners that both call onViewClicked. The title, the right text and the
 * recycler are only looked up and assigned. unbind undoes all of this exactly once, clearing the
 * fields and detaching both listeners.
 */
package com.seltetix.leyou.invite;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltetix.leyou.R;

public class ProduceSuccessActivity_ViewBinding implements Unbinder {
  private ProduceSuccessActivity target;

  private View view2131230980;

  private View view2131231018;

  @UiThread
  public ProduceSuccessActivity_ViewBinding(ProduceSuccessActivity target) {
    // Searches the decor view, so this must run after the content view exists.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProduceSuccessActivity_ViewBinding(final ProduceSuccessActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type. A layout
    // change therefore fails at bind time, not later as a null field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131230980 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The right icon gets a listener even though onViewClicked matches only the back id. Its
    // clicks reach the handler and fall through.
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    view2131231018 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler_activity_success, "field 'recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProduceSuccessActivity target = this.target;
    // The target is cleared before anything else, so a second unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.ivRight = null;
    target.tvRight = null;
    target.recycler = null;

    view2131230980.setOnClickListener(null);
    view2131230980 = null;
    view2131231018.setOnClickListener(null);
    view2131231018 = null;
  }
}
