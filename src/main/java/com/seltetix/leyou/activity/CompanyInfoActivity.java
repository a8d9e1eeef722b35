/*
 * Shows the company's logo and description, fetched from the server when the screen opens.
 * initView binds the views and then starts the request. The reply loads the logo with Glide and
 * sets the text, and a progress dialog covers the screen until the request finishes.
 */
package com.seltetix.leyou.activity;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.seltetix.leyou.R;
import com.seltetix.leyou.base.BaseActivity;
import com.seltetix.leyou.bean.CompanyInfoBean;
import com.seltetix.leyou.http.HttpCallback;
import com.seltetix.leyou.http.HttpModel;
import com.seltetix.leyou.utils.UtilBox;

/*公司简介*/
public class CompanyInfoActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_logo_activity_companyInfo)
    ImageView ivLogo;
    @BindView(R.id.tv_content_activity_companyInfo)
    TextView tvContent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_company_info;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("公司简介");
        // Runs after binding, because the reply writes to ivLogo and tvContent.
        httpCompanyInfo();
    }

    //http 公司描述
    private void httpCompanyInfo() {
        // The dialog opened here is closed in onHttpFinish, which runs whether the request
        // succeeds or fails.
        UtilBox.showPD(this);
        // Request code 14, sent with no parameters.
        HttpModel.postHttp(14, "http://203.0.113.10/api/login/about", null, this, new HttpCallback() {
            @Override
            public void onHttpSuccess(int requestCode, String json) {
                CompanyInfoBean bean = JSON.parseObject(json, CompanyInfoBean.class);
                if (bean.getCode() == 1) {
                    // The reply gives a relative logo path, which is joined to the server root
                    // before Glide loads it into ivLogo.
                    Glide.with(CompanyInfoActivity.this).load("http://203.0.113.10/" + bean.getData().getUrl()).into(ivLogo); //logo
                    tvContent.setText(bean.getData().getVal()); //公司描述
                } else {
                    // Any code other than 1 shows the server's message and leaves the logo and the
                    // text empty.
                    showToast(bean.getMes());
                }
            }

            @Override
            public void onHttpFail(Throwable e) {
                showToast(R.string.app_http_fail);
                Log.e("aaa_company_info_http", String.valueOf(e.getMessage()));
            }

            @Override
            public void onHttpFinish() {
                UtilBox.dismissPD();
            }
        });
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked() {
        finish();
    }
}
