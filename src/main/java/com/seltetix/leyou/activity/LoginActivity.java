/*
 * Logs a user in with a phone number and password. Input is checked locally first: both fields
 * present, password length 6 to 18 after removing spaces, then phone format. Only then is it
 * posted to the login endpoint. On code 1 the returned profile is cached under "userinfo", and the
 * screen moves on to HelpSaleActivity when an invite is present, to MainActivity when nothing lies
 * below it, or simply closes. Views come from ButterKnife, so bind must run in initView before any
 * field is used.
 */
package com.seltetix.leyou.activity;

import android.content.Intent;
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
import com.alibaba.fastjson.JSONObject;
import com.seltetix.leyou.R;
import com.seltetix.leyou.base.BaseActivity;
import com.seltetix.leyou.bean.UserInfo;
import com.seltetix.leyou.http.HttpCallback;
import com.seltetix.leyou.http.HttpModel;
import com.seltetix.leyou.invite.HelpSaleActivity;
import com.seltetix.leyou.utils.ACache;
import com.seltetix.leyou.utils.UtilBox;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.edit_phone_activity_login)
    EditText editPhone;
    @BindView(R.id.edit_pwd_activity_login)
    EditText editPwd;
    @BindView(R.id.btn_login_activity_login)
    Button btnLogin;
    @BindView(R.id.tv_register_activity_login)
    TextView tvRegister;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        // Fills the @BindView fields and hooks up onViewClicked through LoginActivity_ViewBinding.
        ButterKnife.bind(this);
        tvTitle.setText("登录");
        ivBack.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.iv_back, R.id.btn_login_activity_login, R.id.tv_register_activity_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_login_activity_login:
                httpLogin();
                break;
            case R.id.tv_register_activity_login:
                startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
                break;
        }
    }

    private void httpLogin() {
        // The phone is only trimmed at the ends, while the password loses every space, including
        // inner ones.
        String phone = editPhone.getText().toString().trim();
        final String pwd = editPwd.getText().toString().replaceAll(" ", "");

        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(pwd)) {
            showToast(R.string.null_login_info);
            return;
        }

        // Length is counted after space removal: "12 345" becomes "12345", five characters, and is
        // rejected.
        if (pwd.length() < 6 || pwd.length() > 18) {
            showToast("密码长度为6-18");
            return;
        }

        // The format check runs last, so an entry with an empty field or a bad password length
        // never reaches it.
        if (!UtilBox.isMobileNO(phone)) {
            showToast(R.string.error_tel);
            return;
        }

        UtilBox.showPD(this);
        Map<String, Object> map = new HashMap<>();
        map.put("username", phone);
        map.put("password", pwd);

        // Request code 11 tags this call; the progress dialog opened above is closed in
        // onHttpFinish.
        HttpModel.postHttp(11, "http://203.0.113.10/api/login/login", map, this, new HttpCallback() {
            @Override
            public void onHttpSuccess(int requestCode, String result) {
                JSONObject json = JSON.parseObject(result);
                // The server message is shown whether the login succeeded or not.
                showToast(json.getString("mes"));
                if (json.getIntValue("code") == 1) {
                    JSONObject data = json.getJSONObject("data");
                    UserInfo userInfo = new UserInfo();
                    userInfo.setUserId(data.getIntValue("id"));
                    userInfo.setUserName(data.getString("username"));
                    userInfo.setUserPwd(pwd);
                    // Status 1 is set locally on every successful login; the server reply is not
                    // consulted for it.
                    userInfo.setStatus(1);
                    userInfo.setNicheng(data.getString("nicheng"));
                    userInfo.setUserPhoto(data.getString("photo"));
                    // Written before any navigation, so the user is cached even when only finish
                    // runs.
                    ACache.get(LoginActivity.this).put("userinfo", userInfo);
                    //从邀请链接来时登录后去帮好友砍价; 登录页之下没有页面时(如修改密码后)进入首页
                    String invite = getIntent().getStringExtra("invite");
                    if (!TextUtils.isEmpty(invite)) {
                        startActivity(new Intent(LoginActivity.this, HelpSaleActivity.class).putExtra("invite", invite));
                    } else if (isTaskRoot()) {
                        startActivity(new Intent(LoginActivity.this, MainActivity.class));
                    }
                    finish();
                }
            }

            @Override
            public void onHttpFail(Throwable error) {
                showToast(R.string.app_http_fail);
                // String.valueOf turns a null message into the text "null" for the log.
                Log.e("aaa_login", String.valueOf(error.getMessage()));
            }

            @Override
            public void onHttpFinish() {
                UtilBox.dismissPD();
            }
        });
    }
}
