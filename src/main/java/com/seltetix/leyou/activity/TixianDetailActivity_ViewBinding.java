/*
 * Looks up each of TixianDetailActivity's ten text and image views by id in the given root and
 * stores it in the matching field. No click listeners are attached, since the activity wires its
 * back arrow itself. unbind nulls all ten fields and throws if called a second time.
 */
package com.seltetix.leyou.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltetix.leyou.R;

public class TixianDetailActivity_ViewBinding implements Unbinder {
  private TixianDetailActivity target;

  @UiThread
  public TixianDetailActivity_ViewBinding(TixianDetailActivity target) {
    // Without an explicit root, the activity's decor view is searched, covering its full window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TixianDetailActivity_ViewBinding(TixianDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing or the view has another
    // type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account_activity_tixian_detail, "field 'tvAccount'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name_activity_tixian_detail, "field 'tvName'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money_activity_tixian_detail, "field 'tvMoney'", TextView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname_activity_tixian_detail, "field 'tvNickname'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time_activity_tixian_detail, "field 'tvTime'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status_activity_tixian_detail, "field 'tvStatus'", TextView.class);
    target.tv7 = Utils.findRequiredViewAsType(source, R.id.tv7_activity_tixian_detail, "field 'tv7'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason_activity_tixian_detail, "field 'tvReason'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TixianDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a repeated unbind finds null and throws above.
    this.target = null;

    // Fields are cleared so the activity no longer holds its views after unbinding.
    target.tvTitle = null;
    target.ivBack = null;
    target.tvAccount = null;
    target.tvName = null;
    target.tvMoney = null;
    target.tvNickname = null;
    target.tvTime = null;
    target.tvStatus = null;
    target.tv7 = null;
    target.tvReason = null;
  }
}
