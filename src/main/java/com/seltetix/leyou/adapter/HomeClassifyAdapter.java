/*
 * Binds each category item to a cell: the type name goes into the text view, and the relative icon
 * path, prefixed with the host, is loaded through GlideUtil with a corner value of 15.
 */
package com.seltetix.leyou.adapter;


import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seltetix.leyou.R;
import com.seltetix.leyou.bean.HomeClassifyBeean;
import com.seltetix.leyou.utils.Glide.GlideUtil;

public class HomeClassifyAdapter extends BaseQuickAdapter<HomeClassifyBeean.DataBean, BaseViewHolder> {

    public HomeClassifyAdapter() {
        super(R.layout.adapter_home_classify);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeClassifyBeean.DataBean item) {

        holder.setText(R.id.tv_adapter_home_classify, item.getType_name());
        GlideUtil.ShowRoundCornerImg(mContext, "http://203.0.113.10/" + item.getWurlcate(), holder.getView(R.id.iv_adapter_home_classify), 15);
    }
}
