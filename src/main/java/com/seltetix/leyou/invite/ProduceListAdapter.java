/*
 * Fills each grid cell from a gift type: the cover loaded with rounded corners, the type name, and
 * a count text built from its fakecount.
 */
package com.seltetix.leyou.invite;


import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seltetix.leyou.R;
import com.seltetix.leyou.utils.Glide.GlideUtil;

public class ProduceListAdapter extends BaseQuickAdapter<ProduceListBean.DataBean.TypesBean , BaseViewHolder> {

    public ProduceListAdapter() {
        super(R.layout.item_produce_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProduceListBean.DataBean.TypesBean item) {
        // The cover path is appended to the server base address; 5 is the corner value passed to
        // GlideUtil.
        GlideUtil.ShowRoundCornerImg(mContext,"http://app-server.example/"+item.getCover(),helper.getView(R.id.iv_item_produce_list),5);
        helper.setText(R.id.tv_title_item_produce_list,item.getType_name()).setText(R.id.tv_num_item_produce_list,"已送出"+item.getFakecount()+"件");
    }
}
