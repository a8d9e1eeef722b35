/*
 * Generated ButterKnife binding: the constructors look up the list and the refresh layout in the
 * activity's view tree and assign them to its fields. unbind() clears them, and a second unbind
 * throws.
 */
package com.seltetix.leyou.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltetix.leyou.R;
import com.seltetix.leyou.advert.view.LoadMoreListView;

public class NewsClassifyListExFragment2_ViewBinding implements Unbinder {
  private NewsClassifyListExFragment2 target;

  @UiThread
  public NewsClassifyListExFragment2_ViewBinding(NewsClassifyListExFragment2 target) {
    // With no view given, the lookup starts from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsClassifyListExFragment2_ViewBinding(NewsClassifyListExFragment2 target, View source) {
    this.target = target;

    // Fails if the id is missing or the view has another type, naming the field in the error.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.recyclerview_news_activity_video_list, "field 'mListView'", LoadMoreListView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe_activity_classify_video_list, "field 'swipe'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsClassifyListExFragment2 target = this.target;
    // The target is cleared before the fields, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.swipe = null;
  }
}
