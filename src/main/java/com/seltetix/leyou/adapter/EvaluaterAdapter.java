/*
 * Binds one comment row: the name and content text are set in one chained call, and the avatar URL
 * is loaded as a circular image through GlideUtil. Rows are the nested ListBean items of
 * EvaluateBean given to the adapter.
 */
package com.seltetix.leyou.adapter;


import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seltetix.leyou.R;
import com.seltetix.leyou.bean.EvaluateBean;
import com.seltetix.leyou.utils.Glide.GlideUtil;

/**
 * 视频评论：评论人的头像、昵称和评论内容
 */
public class EvaluaterAdapter extends BaseQuickAdapter<EvaluateBean.DataBean.ListBean, BaseViewHolder> {

    public EvaluaterAdapter() {
        super(R.layout.item_evaluate);
    }

    @Override
    protected void convert(BaseViewHolder holder, EvaluateBean.DataBean.ListBean item) {
        holder.setText(R.id.tv_name_item_evaluate, item.getUsernicheng())
                .setText(R.id.tv_content_item_evaluate, item.getContent());
        GlideUtil.ShowCircleImg(mContext, item.getUserphoto(), holder.getView(R.id.iv_photo_item_evaluate));
    }
}
