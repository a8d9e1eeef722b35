/*
 * Fills one withdrawal-record row: account, amount, time and a coloured status label. The
 * timestamp string from the bean is parsed and scaled to milliseconds before UtilBox.getDataStr
 * formats it.
 */
package com.seltetix.leyou.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seltetix.leyou.R;
import com.seltetix.leyou.bean.CashOutDetailsBean;
import com.seltetix.leyou.utils.UtilBox;

/**
 * 提现记录:账号、金额、时间、状态
 */
public class CashOutDetailsAdapter extends BaseQuickAdapter<CashOutDetailsBean.DataBean, BaseViewHolder> {

    public CashOutDetailsAdapter() {
        super(R.layout.adapter_cash_out_details);
    }

    @Override
    protected void convert(BaseViewHolder holder, CashOutDetailsBean.DataBean item) {
        holder.setText(R.id.tv_account_adapter_cash_out_details, item.getUsername());
        holder.setText(R.id.tv_money_adapter_cash_out_details, item.getAmount());
        holder.setText(R.id.tv_time_adapter_cash_out_details,
                UtilBox.getDataStr(Long.valueOf(item.getUpdate_time()) * 1000L));

        // TextUtils.equals handles a null status, which falls through to the in-progress branch.
        String status = item.getStatus();
        if (TextUtils.equals(status, "1")) {
            holder.setText(R.id.tv_status_adapter_cash_out_details, "已到账");
            holder.setTextColor(R.id.tv_status_adapter_cash_out_details, mContext.getResources().getColor(R.color.colorBack3));
        } else if (TextUtils.equals(status, "3")) {
            holder.setText(R.id.tv_status_adapter_cash_out_details, "提现失败");
            holder.setTextColor(R.id.tv_status_adapter_cash_out_details, mContext.getResources().getColor(R.color.colorFail));
        } else {
            holder.setText(R.id.tv_status_adapter_cash_out_details, "提现中");
            holder.setTextColor(R.id.tv_status_adapter_cash_out_details, mContext.getResources().getColor(R.color.colorIng));
        }
    }
}
