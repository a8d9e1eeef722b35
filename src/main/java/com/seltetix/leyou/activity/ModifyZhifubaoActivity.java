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

import com.alibaba.fastjson.JSON;
import com.seltetix.leyou.R;
import com.seltetix.leyou.base.BaseActivity;
import com.seltetix.leyou.bean.LoginOutBean;
import com.seltetix.leyou.bean.UserInfo;
import com.seltetix.leyou.http.HttpCallback;
import com.seltetix.leyou.http.HttpModel;
import com.seltetix.leyou.utils.ACache;

import java.util.HashMap;
import java.util.Map;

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
        UserInfo userInfo = (UserInfo) ACache.get(this).getAsObject("userinfo");
        Map<String, Object> map = new HashMap<>();
        if (userInfo != null) {
            map.put("id", userInfo.getUserId());
        }
        map.put("username", zfbId);
        map.put("realname", name);
        HttpModel.postHttp(34, "http://app.example/api/user/exzhifubao", map, this, new HttpCallback() {
            @Override
            public void onHttpSuccess(int requestCode, String response) {
                LoginOutBean bean = JSON.parseObject(response, LoginOutBean.class);
                showToast(bean.getMes());
                if (bean.getCode() == 1) {
                    finish();
                }
            }

            @Override
            public void onHttpFail(Throwable e) {
                showToast(R.string.app_http_fail);
            }

            @Override
            public void onHttpFinish() {
            }
        });
    }



}
