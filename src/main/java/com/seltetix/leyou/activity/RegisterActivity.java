/*
 * Registration screen that checks a phone number and a password entered twice, then posts them.
 * The @OnClick handler sends the register button to httpRegister and the back arrow to finish.
 * httpRegister stops at the first failed check and shows a message. Otherwise it shows a progress
 * dialog, posts the username and both passwords, and dismisses the dialog in onHttpFinish. A reply
 * with code 1 closes the screen, and any other code shows the server's message.
 */
package com.seltetix.leyou.activity;

import android.text.TextUtils;
import android.util.Log;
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
import com.seltetix.leyou.bean.RegistBean;
import com.seltetix.leyou.http.HttpCallback;
import com.seltetix.leyou.http.HttpModel;
import com.seltetix.leyou.utils.UtilBox;

import java.util.HashMap;
import java.util.Map;

public class RegisterActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.edit_activity_register_phone)
    EditText editPhone;
    @BindView(R.id.edit_activity_register_psw)
    EditText editPsw;
    @BindView(R.id.edit_activity_register_psw_again)
    EditText editPswAgain;
    @BindView(R.id.edit_verification_activity_register)
    EditText editVerification;
    @BindView(R.id.tv_verification_activity_register)
    TextView tvVerification;
    @BindView(R.id.btn_register_activity_register)
    Button btnRegister;

    //用户输入的信息获取
    private String phone;
    private String pwd;
    private String againPsw;
    private String verification;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {
        // Fills the @BindView fields. This must happen before the title and back arrow are touched
        // on the next lines.
        ButterKnife.bind(this);
        tvTitle.setText(R.string.register);
        ivBack.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.iv_back, R.id.tv_verification_activity_register, R.id.btn_register_activity_register})
    public void onViewClicked(View view) {
        // The register button and back arrow have cases here. Any other clicked id falls through
        // without effect.
        switch (view.getId()) {
            case R.id.btn_register_activity_register:
                httpRegister();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void httpRegister() {
        // The phone number is trimmed only at its ends, while the password fields lose every
        // space. For example, " 138 " becomes "138", and "ab c123" becomes "abc123".
        phone = editPhone.getText().toString().trim();
        pwd = editPsw.getText().toString().replaceAll(" ", "");
        againPsw = editPswAgain.getText().toString().replaceAll(" ", "");
        verification = editVerification.getText().toString().replaceAll(" ", "");

        /*输入信息的判断*/
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(pwd)) {
            showToast(R.string.null_login_info);
            return;
        }

        // Both bounds are inclusive. Lengths 6 through 18 pass, and 5 or 19 are rejected.
        if (pwd.length() < 6 || pwd.length() > 18) {
            showToast("密码长度为6-18");
            return;
        }

        if (TextUtils.isEmpty(againPsw)) {
            showToast("请再次输入密码");
            return;
        }

        // The phone format is checked only after the password checks. For example, a bad phone
        // number with a 4-character password shows the length message first.
        if (!UtilBox.isMobileNO(phone)){
            showToast(R.string.error_tel);
            return;
        }

        // The repeated password must match exactly once spaces are removed, so "abc 123" and
        // "abc123" count as equal.
        if (!TextUtils.equals(pwd,againPsw)){
            showToast("两次密码不一致");
            return;
        }

        /*注册接口*/
        UtilBox.showPD(this);

        Map<String, Object> map = new HashMap<>();
        // The phone number is sent as the username.
        map.put("username", phone);
        map.put("password", pwd);
        map.put("repassword", againPsw);

        HttpModel.postHttp(10, "http://203.0.113.1/api/login/register", map, this, new HttpCallback() {
            @Override
            public void onHttpSuccess(int requestCode, String result) {
                RegistBean registBean = JSON.parseObject(result, RegistBean.class);
                // A code of 1 means the account was created. finish returns the user to the
                // previous screen, and any other code shows the server's mes.
                if (registBean.getCode() == 1) {
                    showToast("注册成功");
                    finish();
                } else {
                    showToast(registBean.getMes());
                }
            }

            @Override
            public void onHttpFail(Throwable error) {
                showToast(R.string.app_http_fail);
                Log.e("aaa_regist", String.valueOf(error.getMessage()));
            }

            @Override
            public void onHttpFinish() {
                UtilBox.dismissPD();
            }
        });


    }

}
