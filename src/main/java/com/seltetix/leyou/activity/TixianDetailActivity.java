/*
 * Shows one withdrawal record passed in the intent as a serializable "data" extra. After binding,
 * the back arrow is wired to finish. The status string then picks a label and color, and the other
 * fields copy the record's values. A missing extra leaves every field as laid out.
 */
package com.seltetix.leyou.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seltetix.leyou.R;
import com.seltetix.leyou.base.BaseActivity;
import com.seltetix.leyou.bean.CashOutDetailsBean;
import com.seltetix.leyou.utils.UtilBox;

public class TixianDetailActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_account_activity_tixian_detail)
    TextView tvAccount;
    @BindView(R.id.tv_name_activity_tixian_detail)
    TextView tvName;
    @BindView(R.id.tv_money_activity_tixian_detail)
    TextView tvMoney;
    @BindView(R.id.tv_nickname_activity_tixian_detail)
    TextView tvNickname;
    @BindView(R.id.tv_time_activity_tixian_detail)
    TextView tvTime;
    @BindView(R.id.tv_status_activity_tixian_detail)
    TextView tvStatus;
    @BindView(R.id.tv7_activity_tixian_detail)
    TextView tv7;
    @BindView(R.id.tv_reason_activity_tixian_detail)
    TextView tvReason;
    private CashOutDetailsBean.DataBean dataBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tixian_detail;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        tvTitle.setText("提现详情");
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Returns null when the extra is absent, which the next check handles.
        dataBean = (CashOutDetailsBean.DataBean) getIntent().getSerializableExtra("data");

        if (dataBean == null) {
            return;
        }

        // Status "0" and "2" both count as in progress, "1" as received and "3" as failed; any
        // other value keeps the layout's status text.
        if (TextUtils.equals(dataBean.getStatus(), "0") ||
                TextUtils.equals(dataBean.getStatus(), "2")) {
            //提现中
            tvStatus.setTextColor(getResources().getColor(R.color.colorIng));
            tvStatus.setText("提现中");
        } else if (TextUtils.equals(dataBean.getStatus(), "1")) {
            //已到账
            tvStatus.setTextColor(getResources().getColor(R.color.colorBack3));
            tvStatus.setText("已到账");
        } else if (TextUtils.equals(dataBean.getStatus(), "3")) {
            //提现失败
            tv7.setVisibility(View.VISIBLE);
            tvReason.setVisibility(View.VISIBLE);

            tvStatus.setTextColor(getResources().getColor(R.color.colorFail));
            tvStatus.setText("提现失败");
            tvReason.setText(dataBean.getSub_msg());
        }
        tvAccount.setText(dataBean.getUsername());
        tvName.setText(dataBean.getRealname());
        // The amount is shown as the raw string, with no formatting.
        tvMoney.setText(dataBean.getAmount());
        tvNickname.setText(UtilBox.changeTime(dataBean.getJifen()));

        // update_time is a count of seconds turned into milliseconds, so "2" becomes 2000. A null
        // or non-numeric string makes Long.valueOf throw.
        tvTime.setText(UtilBox.getDataStr(Long.valueOf(dataBean.getUpdate_time()) * 1000L, "yyyy-MM-dd"));

    }
}
