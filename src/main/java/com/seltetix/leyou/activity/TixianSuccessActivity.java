/*
 * Confirmation screen whose binding reveals the back arrow. Clicks on the two bound ids reach
 * onViewClicked, where the back arrow and the submit button close the screen.
 */
package com.seltetix.leyou.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltetix.leyou.R;
import com.seltetix.leyou.base.BaseActivity;

public class TixianSuccessActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.btn_activity_register_success_submit)
    Button btnSubmit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tixian_success;
    }

    @Override
    protected void initView() {
        // bind must run before ivBack is touched, or ivBack is still null.
        ButterKnife.bind(this);

        ivBack.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.iv_back, R.id.btn_activity_register_success_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            // Submit only finishes; unlike RegisterSuccessActivity, nothing new is started.
            case R.id.btn_activity_register_success_submit:
                finish();
                break;
        }
    }
}
