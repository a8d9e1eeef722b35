/*
 * Binds category items to a text-only row, coloring each name by the item's selected flag.
 */
package com.seltetix.leyou.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seltetix.leyou.R;
import com.seltetix.leyou.bean.MoreClassifyBean;

public class MoreClassifyAdatper extends BaseQuickAdapter<MoreClassifyBean.DataBean, BaseViewHolder> {


    public MoreClassifyAdatper() {
        super(R.layout.adapter_more_classify);
    }

    @Override
    protected void convert(BaseViewHolder holder, MoreClassifyBean.DataBean item) {

        holder.setText(R.id.tv_adapter_more_classify, item.getType_name());

        // Both branches set a color because rows are reused; a row last bound to a selected item
        // would otherwise keep colorSelect.
        if (item.isSelected()) {
            holder.setTextColor(R.id.tv_adapter_more_classify, mContext.getResources().getColor(R.color.colorSelect));
        } else {
            holder.setTextColor(R.id.tv_adapter_more_classify, mContext.getResources().getColor(R.color.colorC));
        }
    }
}
