/*
 * Looks up the recycler and the finish button under a source view, by default the window's decor
 * view, and routes finish-button clicks through a debouncing listener to onViewClicked. unbind
 * undoes this: it nulls both fields and removes the listener, and a second call throws
 * IllegalStateException.
 */
package com.seltetix.leyou.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltetix.leyou.R;

public class VideoPlayer2Activity_ViewBinding implements Unbinder {
  private VideoPlayer2Activity target;

  /**
   * Kept so that unbind can remove the click listener.
   */
  private View view7f08010b;

  @UiThread
  public VideoPlayer2Activity_ViewBinding(VideoPlayer2Activity target) {
    // The decor view is the root of the activity window, so every view of the content layout is
    // searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoPlayer2Activity_ViewBinding(final VideoPlayer2Activity target, View source) {
    this.target = target;

    View view;
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler_activity_video_palyer, "field 'recycler'", RecyclerView.class);
    // One lookup serves both the field and the click binding; if the view is missing, the call
    // throws with the quoted description.
    view = Utils.findRequiredView(source, R.id.iv_finish_activity_video_player, "field 'ivFinish' and method 'onViewClicked'");
    target.ivFinish = Utils.castView(view, R.id.iv_finish_activity_video_player, "field 'ivFinish'", ImageView.class);
    view7f08010b = view;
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
    VideoPlayer2Activity target = this.target;
    // Clearing target marks the bindings as released, so a repeated unbind is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.ivFinish = null;

    view7f08010b.setOnClickListener(null);
    view7f08010b = null;
  }
}
