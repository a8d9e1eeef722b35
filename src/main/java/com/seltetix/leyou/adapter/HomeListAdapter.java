/*
 * Binds HomeListBean data items to the home-list row, using a three-image block when an item has
 * three or more cover paths and a single-image block otherwise. Cover paths are relative and get
 * the host prefixed before Glide loads them; the single-image branch also handles an item with no
 * covers.
 */
package com.seltetix.leyou.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seltetix.leyou.R;
import com.seltetix.leyou.bean.HomeListBean;
import com.seltetix.leyou.utils.UtilBox;

public  class HomeListAdapter extends BaseQuickAdapter<HomeListBean.DataBean, BaseViewHolder> {


    public HomeListAdapter() {
        super(R.layout.adapter_home_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeListBean.DataBean item) {

        // Five paths show indices 0 to 2 only; two, one or zero paths take the else branch.
        if (item.getCovermore().size() >= 3) {//三张及以上图的显示
            // The second argument means visible, so this hides the single block; both blocks are
            // set on every bind since rows are recycled.
            holder.setGone(R.id.layout_adapter_one_iv, false);
            holder.setGone(R.id.layout_adapter_three_iv, true);

            holder.setText(R.id.tv_title3_adapter_home_list, item.getTitle());
            // The 1000L factor makes the result a long, so 1600000000 becomes 1600000000000
            // without int overflow.
            holder.setText(R.id.tv_time3_adapter_home_list, UtilBox.getDataStr(item.getUpdate_time() * 1000L));

            Glide.with(mContext).load("http://203.0.113.10/" + item.getCovermore().get(0)).diskCacheStrategy(DiskCacheStrategy.SOURCE).into((ImageView) holder.getView(R.id.iv1_adapter_home_list));
            Glide.with(mContext).load("http://203.0.113.10/" + item.getCovermore().get(1)).diskCacheStrategy(DiskCacheStrategy.SOURCE).into((ImageView) holder.getView(R.id.iv2_adapter_home_list));
            Glide.with(mContext).load("http://203.0.113.10/" + item.getCovermore().get(2)).diskCacheStrategy(DiskCacheStrategy.SOURCE).into((ImageView) holder.getView(R.id.iv3_adapter_home_list));

        } else {//少于三张图的显示
            holder.setGone(R.id.layout_adapter_three_iv, false);
            holder.setGone(R.id.layout_adapter_one_iv, true);

            holder.setText(R.id.tv_time_adapter_home_list, UtilBox.getDataStr(item.getUpdate_time() * 1000L));
            holder.setText(R.id.tv_title_adapter_home_list, item.getTitle());
            // A row with no cover shows no image.
            Glide.with(mContext).load(item.getCovermore().isEmpty() ? null : "http://203.0.113.10/" + item.getCovermore().get(0)).diskCacheStrategy(DiskCacheStrategy.SOURCE).into((ImageView) holder.getView(R.id.iv_adapter_home_list));
        }
    }
}
