/*
 * Screen with two text fields for a name and an account. The title and back arrow are set up once
 * views are bound, and clicks on submit or back arrive through onViewClicked. Submit trims both
 * fields and stops with a toast at the first empty one, checking the name first.
 */
package com.seltetix.leyou.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltetix.leyou.R;
import com.seltetix.leyou.base.BaseActivity;

public class ModifyZhifubaoActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_name_activity_modify_zhifubao)
    EditText etName;
    @BindView(R.id.et_zfb_id_activity_modify_zhifubao)
    EditText etZfbId;
    @BindView(R.id.btn_submit_activity_modify_zhifubao)
    Button btnSubmit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_zhifubao;
    }

    @Override
    protected void initView() {
        super.initView();
        // Binding must come before the next two lines, since tvTitle and ivBack stay null until it
        // runs.
        ButterKnife.bind(this);
        tvTitle.setText("修改支付宝");
        ivBack.setVisibility(View.VISIBLE);
    }


    @OnClick({R.id.btn_submit_activity_modify_zhifubao, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit_activity_modify_zhifubao:
                httpSubmit();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Trimming means input of only spaces counts as empty, so a name of two spaces shows the first
     * toast and returns.
     */
    private void httpSubmit() {
        String name = etName.getText().toString().trim();
        String zfbId = etZfbId.getText().toString().trim();

        if(TextUtils.isEmpty(name)){
            showToast("请输入支付宝认正的真实姓名");
            return;
        }

        if(TextUtils.isEmpty(zfbId)){
            showToast("请输入支付宝号");
            return;
        }
    }



}
