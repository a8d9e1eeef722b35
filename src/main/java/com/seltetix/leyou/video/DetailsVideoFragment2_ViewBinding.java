/*
 * Connects the fragment's annotated view fields to views found by id in the inflated layout, and
 * sends clicks on six of them to onViewClicked. Those six clickable views are kept in fields so
 * unbind can detach their listeners. The other three views are only looked up and get no listener.
 * The constructor needs the fragment's root view as source, and unbind can run once per binding.
 */
package com.seltetix.leyou.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.seltetix.leyou.R;

/**
 * @desc : 视频播放界面的视图绑定
 */

public class DetailsVideoFragment2_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind call throws.
   */
  private DetailsVideoFragment2 target;

  /**
   * Each field holds a view that got a click listener, kept so unbind can remove the listener
   * later.
   */
  private View view7f0802c2;
  private View view7f080473;
  private View view7f08047b;
  private View view7f0802c6;
  private View view7f0803f4;
  private View view7f0802d6;

  @UiThread
  public DetailsVideoFragment2_ViewBinding(final DetailsVideoFragment2 target, View source) {
    this.target = target;

    View view;
    // The lookup fails with an error naming the field and method if the id is missing from the
    // layout. castView then checks the type. Assigning view inside the expression keeps the raw
    // View so the listener can be attached next.
    target.txvVideo =
        Utils.castView(view = Utils.findRequiredView(source, R.id.video_view_activity_video_player_scoll,
                "field 'txvVideo' and method 'onViewClicked'"),
            R.id.video_view_activity_video_player_scoll, "field 'txvVideo'",
            TXCloudVideoView.class);
    view7f0802c2 = view;
    // A debouncing listener, so a burst of rapid taps reaches onViewClicked only once. The clicked
    // view is passed on so onViewClicked can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });

    // Only displayed and animated by the fragment, so no listener is attached and no field keeps
    // it here.
    target.ivTub =
        Utils.findRequiredViewAsType(source, R.id.iv_tub_activity_video_player_scoll,
                "field 'ivTub'",
            ImageView.class);

    target.tvTitle =
        Utils.findRequiredViewAsType(source, R.id.tv_title_activity_video_player_scoll,
                "field 'tvTitle'",
            TextView.class);

    target.ivPlay =
        Utils.findRequiredViewAsType(source, R.id.iv_play_activity_video_player_scoll,
                "field 'ivPlay'",
            ImageView.class);

    target.ivShare =
        Utils.castView(view = Utils.findRequiredView(source, R.id.iv_share_activity_video_palyer_scoll,
                "field 'ivShare' and method 'onViewClicked'"),
            R.id.iv_share_activity_video_palyer_scoll, "field 'ivShare'", ImageView.class);
    view7f080473 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });

    target.tvPinglun =
        Utils.castView(view = Utils.findRequiredView(source, R.id.tv_pinglun_activity_video_palyer_scoll,
                "field 'tvPinglun' and method 'onViewClicked'"),
            R.id.tv_pinglun_activity_video_palyer_scoll, "field 'tvPinglun'", TextView.class);
    view7f08047b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });

    target.ivPinglun =
        Utils.castView(view = Utils.findRequiredView(source, R.id.iv_pinglun_activity_video_palyer_scoll,
                "field 'ivPinglun' and method 'onViewClicked'"),
            R.id.iv_pinglun_activity_video_palyer_scoll, "field 'ivPinglun'", ImageView.class);
    view7f0802c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });

    target.tvZan =
        Utils.castView(view = Utils.findRequiredView(source, R.id.tv_zan_activity_video_palyer_scoll,
                "field 'tvZan' and method 'onViewClicked'"),
            R.id.tv_zan_activity_video_palyer_scoll, "field 'tvZan'", TextView.class);
    view7f0803f4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });

    target.ivZan =
        Utils.castView(view = Utils.findRequiredView(source, R.id.iv_zan_activity_video_palyer_scoll,
                "field 'ivZan' and method 'onViewClicked'"),
            R.id.iv_zan_activity_video_palyer_scoll, "field 'ivZan'", ImageView.class);
    view7f0802d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailsVideoFragment2 target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The binding's target is cleared first, so a repeated unbind hits the exception above.
    this.target = null;

    // From here on the fragment's view fields are null. onDestroy checks txvVideo and onPlayEvent
    // checks ivTub for this reason.
    target.txvVideo = null;
    target.ivTub = null;
    target.tvTitle = null;
    target.ivPlay = null;
    target.ivShare = null;
    target.tvPinglun = null;
    target.ivPinglun = null;
    target.tvZan = null;
    target.ivZan = null;

    // Removing each listener stops the view from holding a path back to the fragment through
    // onViewClicked.
    view7f0802c2.setOnClickListener(null);
    view7f0802c2 = null;
    view7f080473.setOnClickListener(null);
    view7f080473 = null;
    view7f08047b.setOnClickListener(null);
    view7f08047b = null;
    view7f0802c6.setOnClickListener(null);
    view7f0802c6 = null;
    view7f0803f4.setOnClickListener(null);
    view7f0803f4 = null;
    view7f0802d6.setOnClickListener(null);
    view7f0802d6 = null;
  }
}
