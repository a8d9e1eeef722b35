/*
 * Binds one prize record per row: the cover, date, product name, price, recipient, phone, address,
 * courier, and a tracking number or redemption code. The record's status then picks the status
 * label and which views show. For statuses 2 and 5 it also attaches a row action. Status 2 opens
 * AddressActivity with the record id to complete the address. Status 5 hands the number view to a
 * copy helper. Only statuses 0, 2, 3, 4 and 5 have a branch.
 */
package com.seltetix.leyou.invite;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.toast.ToastUtils;
import com.seltetix.leyou.R;
import com.seltetix.leyou.utils.Glide.GlideUtil;

public class ProduceSucessAdapter extends BaseQuickAdapter<ProduceSucessBean.DataBean, BaseViewHolder> {
    public ProduceSucessAdapter() {
        super(R.layout.item_produce_success);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProduceSucessBean.DataBean item) {
        // The cover is a relative path on the app host, drawn with a corner radius of 10.
        GlideUtil.ShowRoundCornerImg(mContext, "http://app.example/" + item.getCover(), helper.getView(R.id.iv_item_produce_success), 10);
        // For the number line, really == 1 labels it as a tracking number. Any other value labels
        // it as a redemption code.
        helper.setText(R.id.tv_time_item_produce_sucess, "日期："+item.getKan_time())
                .setText(R.id.tv_name_item_produce_success, item.getName())
                .setText(R.id.tv_price_item_produce_success, "￥" + item.getPrice())
                .setText(R.id.tv_nickname_item_produce_success, "收件人：" + item.getKdname())
                .setText(R.id.tv_phone_item_produce_success, "手机号码：" + item.getKdphone())
                .setText(R.id.tv_address_item_produce_success, "收货地址：" + item.getKdaddress())
                .setText(R.id.tv_kd_item_produce_success, "快递公司：" + item.getKdcompany());
        //快递 虚拟
        helper.setText(R.id.tv2_item_produce_success, item.getReally() == 1 ? "快递单号：" : "兑换码:")
                .setText(R.id.tv_kddh_item_produce_success, item.getKdorderid());

        // setVisible switches between VISIBLE and INVISIBLE, so the space stays. setGone switches
        // between VISIBLE and GONE. In both, true means shown. Status 0 marks the record expired
        // and hides both the date and the address button.
        if (item.getStatus()==0){
            helper.setText(R.id.tv_status_item_produce_success,"已过期");
            helper.setVisible(R.id.tv_address_item_produce_sucess, false);
            helper.setGone(R.id.tv_time_item_produce_sucess, false);
            helper.setGone(R.id.layout_address_item_produce_success, false);
            helper.setGone(R.id.layout_kd_item_produce_success, false);
        }else {
            if (item.getStatus() == 2) {
                // Status 2 waits for an address, so the button is shown. Its listener is replaced
                // on every bind, so it always opens AddressActivity with the current item's id.
                helper.setText(R.id.tv_status_item_produce_success, "待完善");
                helper.setVisible(R.id.tv_address_item_produce_sucess, true);
                helper.setGone(R.id.tv_time_item_produce_sucess, true);
                helper.setGone(R.id.layout_address_item_produce_success, false);
                helper.setGone(R.id.layout_kd_item_produce_success, false);
                helper.getView(R.id.tv_address_item_produce_sucess).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mContext.startActivity(new Intent(mContext, AddressActivity.class).putExtra("id", item.getId()));
                    }
                });
            } else if (item.getStatus() == 3) {
                helper.setText(R.id.tv_status_item_produce_success, "待审核");
                helper.setVisible(R.id.tv_address_item_produce_sucess, false);
                // Example: status 3 with really=1 shows the address block. With really=0 the block
                // is hidden.
                helper.setGone(R.id.layout_address_item_produce_success, item.getReally() == 1 ? true : false);
                helper.setGone(R.id.tv_time_item_produce_sucess, true);
                helper.setGone(R.id.layout_kd_item_produce_success, false);
            } else if (item.getStatus() == 4) {
                helper.setText(R.id.tv_status_item_produce_success, "未通过");
                helper.setVisible(R.id.tv_address_item_produce_sucess, false);
                // Rejected records always hide the address block, whatever really is.
                helper.setGone(R.id.layout_address_item_produce_success, false);
                helper.setGone(R.id.tv_time_item_produce_sucess, true);
                helper.setGone(R.id.layout_kd_item_produce_success, false);
            } else if (item.getStatus() == 5) {
                // Approved records show the courier block. The courier-company line shows only
                // when really is 1.
                helper.setText(R.id.tv_status_item_produce_success, "已审核");
                helper.setVisible(R.id.tv_address_item_produce_sucess, false);
                helper.setGone(R.id.layout_address_item_produce_success, item.getReally() == 1 ? true : false);
                helper.setVisible(R.id.layout_kd_item_produce_success, true);
                helper.setGone(R.id.tv_time_item_produce_sucess, true);
                helper.setGone(R.id.tv_kd_item_produce_success, item.getReally() == 1 ? true : false);
                helper.getView(R.id.tv_copy_item_produce_success).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each tap builds a new CopyButtonLibrary over the number view and calls
                        // init, then shows the copied toast.
                        new CopyButtonLibrary(mContext, helper.getView(R.id.tv_kddh_item_produce_success)).init();
                        ToastUtils.show("已复制");
                    }
                });
            }
        }
    }
}
