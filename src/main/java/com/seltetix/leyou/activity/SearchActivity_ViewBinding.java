/*
 * Ties SearchActivity to its layout. The back, delete and search images are bound, and their
 * clicks are debounced and forwarded to onViewClicked; the text box and recycler are bound as
 * fields only. unbind clears the fields and detaches the three listeners, and a second call
 * throws.
 */
package com.seltetix.leyou.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltetix.leyou.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * The three view fields hold the clickable images only so that unbind can remove their
   * listeners.
   */
  private View view7f080107;

  private View view7f08012c;

  private View view7f08012b;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Searches the whole window through the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back_activity_home_search, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back_activity_home_search, "field 'ivBack'", ImageView.class);
    view7f080107 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Fields without a click handler are found and cast in one step.
    target.editSearchContent = Utils.findRequiredViewAsType(source, R.id.edit_search_content_activity_home_search, "field 'editSearchContent'", EditText.class);
    // findRequiredView throws, naming the quoted field and method, if the id is absent.
    view = Utils.findRequiredView(source, R.id.iv_search_delete_activity_home_search, "field 'ivSearchDelete' and method 'onViewClicked'");
    target.ivSearchDelete = Utils.castView(view, R.id.iv_search_delete_activity_home_search, "field 'ivSearchDelete'", ImageView.class);
    view7f08012c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search_activity_home_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search_activity_home_search, "field 'ivSearch'", ImageView.class);
    view7f08012b = view;
    // Each listener routes to the same onViewClicked, which decides by view id among back, search
    // and delete.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler_activity_search, "field 'recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes the null check above reject a second unbind.
    this.target = null;

    target.ivBack = null;
    target.editSearchContent = null;
    target.ivSearchDelete = null;
    target.ivSearch = null;
    target.recycler = null;

    // Listeners are detached last, after the activity's fields are nulled, so the images no longer
    // hold a path back to the activity.
    view7f080107.setOnClickListener(null);
    view7f080107 = null;
    view7f08012c.setOnClickListener(null);
    view7f08012c = null;
    view7f08012b.setOnClickListener(null);
    view7f08012b = null;
  }
}
