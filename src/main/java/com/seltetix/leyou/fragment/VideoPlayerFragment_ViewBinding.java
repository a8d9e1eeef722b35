/*
 * Connects the fragment's list and finish button to the inflated view and sends taps on the finish
 * button, through a debouncing listener, to onViewClicked. unbind nulls these fields and removes
 * the listener, and it can be called only once.
 */
package com.seltetix.leyou.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltetix.leyou.R;

public class VideoPlayerFragment_ViewBinding implements Unbinder {
  private VideoPlayerFragment target;

  /**
   * Keeps the finish button so unbind can remove its click listener.
   */
  private View view7f08010b;

  @UiThread
  public VideoPlayerFragment_ViewBinding(final VideoPlayerFragment target, View source) {
    this.target = target;

    View view;
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler_activity_video_palyer, "field 'recycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_finish_activity_video_player, "field 'ivFinish' and method 'onViewClicked'");
    target.ivFinish = Utils.castView(view, R.id.iv_finish_activity_video_player, "field 'ivFinish'", ImageView.class);
    view7f08010b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPlayerFragment target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.ivFinish = null;

    view7f08010b.setOnClickListener(null);
    view7f08010b = null;
  }
}
