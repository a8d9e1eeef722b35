/*
 * Renders one helper row: a masked phone number, the amount from getAddprice, and a circular
 * avatar loaded from the app host.
 */
package com.seltetix.leyou.invite;


import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seltetix.leyou.R;
import com.seltetix.leyou.utils.Glide.GlideUtil;

public class SaleAdapter extends BaseQuickAdapter<SaleBean.DataBean, BaseViewHolder> {
    public SaleAdapter() {
        super(R.layout.item_sale);
    }

    @Override
    protected void convert(BaseViewHolder holder, SaleBean.DataBean item) {
        // Only the first run of 11 digits is masked, keeping its first 3 and last 4. Example:
        // 12345678901 becomes 123****8901. Strings without 11 consecutive digits stay unchanged.
        holder.setText(R.id.tv_name_item_sale,item.getPhone().replaceAll("(\\d{3})\\d{4}(\\d{4})","$1****$2"));
        holder.setText(R.id.tv_price_item_sale,"帮砍"+item.getAddprice()+"元");
        GlideUtil.ShowCircleImg(mContext,"http://app.example/"+item.getUphoto(), holder.getView(R.id.iv_head_item_sale));

    }
}
