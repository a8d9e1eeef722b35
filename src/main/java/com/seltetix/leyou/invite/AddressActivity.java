/*
 * Collects a name, phone and address and posts them with the cached user's id. initView binds the
 * three inputs and sends both the back arrow and the submit button to onClick, which either closes
 * the screen or checks the inputs and sends them. A progress dialog is shown before the post and
 * dismissed in onHttpFinish, and the screen closes only when the reply's code is 1.
 */
package com.seltetix.leyou.invite;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.hjq.toast.ToastUtils;
import com.seltetix.leyou.R;
import com.seltetix.leyou.base.BaseActivity;
import com.seltetix.leyou.bean.CommonBean;
import com.seltetix.leyou.bean.UserInfo;
import com.seltetix.leyou.http.HttpCallback;
import com.seltetix.leyou.http.HttpModel;
import com.seltetix.leyou.utils.ACache;
import com.seltetix.leyou.utils.UtilBox;

import java.util.HashMap;
import java.util.Map;

/**
 * 完善收货地址: extra "id" 是领奖记录的id
 */
public class AddressActivity extends BaseActivity implements View.OnClickListener {
    private EditText editName, editPhone, editAddress;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("完善收货地址");
        editName = findViewById(R.id.edit_name_activity_address);
        editPhone = findViewById(R.id.edit_phone_activity_address);
        editAddress = findViewById(R.id.edit_address_activity_address);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.btn_activity_address).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only two views have this listener, so any click other than back is the submit button.
        if (v.getId() == R.id.iv_back) {
            finish();
            return;
        }
        // Input is trimmed first, so a field holding only spaces counts as empty and is rejected
        // below.
        String name = editName.getText().toString().trim();
        String phone = editPhone.getText().toString().trim();
        String address = editAddress.getText().toString().trim();
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(address)) {
            showToast("请填写完整的收货信息");
            return;
        }
        UserInfo userInfo = (UserInfo) ACache.get(this).getAsObject("userinfo");
        UtilBox.showPD(this);
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userInfo.getUserId());
        // A missing "id" extra is sent as 0 rather than refused.
        map.put("id", getIntent().getIntExtra("id", 0));
        map.put("kdname", name);
        map.put("kdphone", phone);
        map.put("kdaddress", address);
        // 1124 is the request code handed back to onHttpSuccess; this callback does not check it.
        HttpModel.postHttp(1124, "http://app.example/api/task/address", map, this, new HttpCallback() {
            @Override
            public void onHttpSuccess(int requestCode, String result) {
                try {
                    CommonBean bean = JSON.parseObject(result, CommonBean.class);
                    ToastUtils.show(bean.getMes());
                    // Only code 1 closes the screen; any other code shows mes and leaves the
                    // screen and its entries as they are.
                    if (bean.getCode() == 1) {
                        finish();
                    }
                } catch (Exception e) {
                    ToastUtils.show("数据解析错误,请稍后再试");
                }
            }

            @Override
            public void onHttpFail(Throwable exception) {
                ToastUtils.show(R.string.app_http_fail);
            }

            @Override
            public void onHttpFinish() {
                UtilBox.dismissPD();
            }
        });
    }
}
