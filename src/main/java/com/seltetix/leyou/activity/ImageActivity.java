/*
 * Shows one image, loaded with GlideUtil.ShowImage from the "url" extra, under a fixed title with
 * a back icon that closes the screen.
 */
package com.seltetix.leyou.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltetix.leyou.R;
import com.seltetix.leyou.base.BaseActivity;
import com.seltetix.leyou.utils.Glide.GlideUtil;

public class ImageActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.iv_activity_image)
    ImageView ivActivityImage;

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("通知");

        // If the extra is missing, imgUrl is null and is handed to GlideUtil as it is.
        String imgUrl = getIntent().getStringExtra("url");
        GlideUtil.ShowImage(this,imgUrl,ivActivityImage);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image;
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        // Only the back icon is routed to this handler.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

        }
    }


}
