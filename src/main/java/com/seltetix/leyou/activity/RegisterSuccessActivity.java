/*
 * Confirmation screen after registration. Binding in initView shows the back arrow, back finishes,
 * and submit opens LoginActivity and then closes this screen.
 */
package com.seltetix.leyou.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltetix.leyou.R;
import com.seltetix.leyou.base.BaseActivity;

public class RegisterSuccessActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.btn_activity_register_success_submit)
    Button btnSubmit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_success;
    }

    @Override
    protected void initView() {
        // bind must come first, because ivBack is null until it runs.
        ButterKnife.bind(this);

        ivBack.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.iv_back, R.id.btn_activity_register_success_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_activity_register_success_submit:
                // Calling finish after starting login removes this screen from the back stack, so
                // pressing back from login skips it.
                startActivity(new Intent(RegisterSuccessActivity.this, LoginActivity.class));
                finish();
                break;
        }
    }
}
