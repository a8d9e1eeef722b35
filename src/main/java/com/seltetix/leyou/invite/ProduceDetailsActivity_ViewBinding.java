/*
 * Connects ProduceDetailsActivity to its layout. The constructor looks up fourteen views under a
 * root view, stores them in the activity's fields, and gives five of them click listeners that all
 * forward to onViewClicked. unbind undoes this by clearing the fields and the listeners, and it
 * may be called only once per binding.
 */
package com.seltetix.leyou.invite;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltetix.leyou.R;

public class ProduceDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private ProduceDetailsActivity target;

  /**
   * Each of these five fields keeps a view that received a click listener, so unbind can remove
   * that listener later.
   */
  private View view7f080108;

  private View view7f080075;

  private View view7f0802d0;

  private View view7f0802d3;

  private View view7f0802dd;

  /**
   * Uses the window's decor view as the root, so each id is searched for in the whole activity
   * window.
   */
  @UiThread
  public ProduceDetailsActivity_ViewBinding(ProduceDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProduceDetailsActivity_ViewBinding(final ProduceDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming the field and method when the id is missing,
    // rather than leaving the field null; the description string is used only in that message.
    view = Utils.findRequiredView(source, R.id.iv_back_activity_produce_details, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back_activity_produce_details, "field 'ivBack'", ImageView.class);
    view7f080108 = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a fast double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share_activity_produce_details, "field 'btnShare' and method 'onViewClicked'");
    target.btnShare = Utils.castView(view, R.id.btn_share_activity_produce_details, "field 'btnShare'", Button.class);
    view7f080075 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are looked up and cast in one step.
    target.ivProduce = Utils.findRequiredViewAsType(source, R.id.iv_produce_activity_produce_details, "field 'ivProduce'", ImageView.class);
    target.tvProduceProcess = Utils.findRequiredViewAsType(source, R.id.tv_produce_process_activity_produce_details, "field 'tvProduceProcess'", TextView.class);
    target.process = Utils.findRequiredViewAsType(source, R.id.process_activity_produce_details, "field 'process'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.tv_detail_activity_produce_details, "field 'tvDetail' and method 'onViewClicked'");
    target.tvDetail = Utils.castView(view, R.id.tv_detail_activity_produce_details, "field 'tvDetail'", TextView.class);
    view7f0802d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gule_activity_produce_details, "field 'tvGule' and method 'onViewClicked'");
    target.tvGule = Utils.castView(view, R.id.tv_gule_activity_produce_details, "field 'tvGule'", TextView.class);
    view7f0802d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_list_activity_produce_details, "field 'tvList' and method 'onViewClicked'");
    target.tvList = Utils.castView(view, R.id.tv_list_activity_produce_details, "field 'tvList'", TextView.class);
    view7f0802dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGuledetails = Utils.findRequiredViewAsType(source, R.id.tv_guledetails_activity_produce_details, "field 'tvGuledetails'", TextView.class);
    target.mDetailLayout = Utils.findRequiredViewAsType(source, R.id.detail_root_layout, "field 'mDetailLayout'", LinearLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler_activity_produce_details, "field 'recycler'", RecyclerView.class);
    target.tvSongchu = Utils.findRequiredViewAsType(source, R.id.tv_songchu_activity_produce_details, "field 'tvSongchu'", TextView.class);
    target.tvDaojishi = Utils.findRequiredViewAsType(source, R.id.tv_daojishi_activity_produce_details, "field 'tvDaojishi'", TextView.class);
    target.tvPriceinfo = Utils.findRequiredViewAsType(source, R.id.tv_priceinfo_activity_produce_details, "field 'tvPriceinfo'", TextView.class);
  }

  /**
   * target is nulled before the fields are cleared, so a second call throws at once instead of
   * clearing anything twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    ProduceDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.btnShare = null;
    target.ivProduce = null;
    target.tvProduceProcess = null;
    target.process = null;
    target.tvDetail = null;
    target.tvGule = null;
    target.tvList = null;
    target.tvGuledetails = null;
    target.mDetailLayout = null;
    target.recycler = null;
    target.tvSongchu = null;
    target.tvDaojishi = null;
    target.tvPriceinfo = null;

    // Removing the listeners drops the anonymous objects that reference target, so these views no
    // longer keep the activity reachable.
    view7f080108.setOnClickListener(null);
    view7f080108 = null;
    view7f080075.setOnClickListener(null);
    view7f080075 = null;
    view7f0802d0.setOnClickListener(null);
    view7f0802d0 = null;
    view7f0802d3.setOnClickListener(null);
    view7f0802d3 = null;
    view7f0802dd.setOnClickListener(null);
    view7f0802dd = null;
  }
}
