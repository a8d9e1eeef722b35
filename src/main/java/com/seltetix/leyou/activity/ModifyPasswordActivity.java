/*
 * Screen for changing the signed-in user's password: it checks three inputs, posts the change, and
 * on success signs the user out. The submit click runs httpModifyPassword, which validates locally
 * and then posts the old, new and repeated passwords. A reply with code 1 chains into
 * httpLoginOut. When that logout request succeeds, it wipes the cached user record, finishes all
 * activities and opens the login screen. Both requests reload userInfo from the ACache key
 * "userinfo", show a progress dialog first, and dismiss it in onHttpFinish.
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
import com.seltetix.leyou.R;
import com.seltetix.leyou.base.AppManager;
import com.seltetix.leyou.base.BaseActivity;
import com.seltetix.leyou.bean.LoginOutBean;
import com.seltetix.leyou.bean.RegistBean;
import com.seltetix.leyou.bean.UserInfo;
import com.seltetix.leyou.http.HttpCallback;
import com.seltetix.leyou.http.HttpModel;
import com.seltetix.leyou.utils.ACache;
import com.seltetix.leyou.utils.UtilBox;

import java.util.HashMap;
import java.util.Map;

public class ModifyPasswordActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.edit_old_pwd_activity_modify_password)
    EditText editOldPwd;
    @BindView(R.id.edit_pwd_activity_modify_password)
    EditText editPwd;
    @BindView(R.id.edit_pwd_again_activity_modify_password)
    EditText editPwdAgain;
    @BindView(R.id.btn_submit_activity_modify_password)
    Button btnSubmit;

    //获取编辑框的填写信息
    private String oldPwd;
    private String pwd;
    private String aginPwd;

    /**
     * The cached user record, reloaded at the start of each request. It is null when nothing is
     * cached under "userinfo".
     */
    UserInfo userInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_password;
    }

    @Override
    protected void initView() {
        // Fills the @BindView fields. The two lines after it would hit null fields if it ran
        // later.
        ButterKnife.bind(this);
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("修改密码");
    }

    @OnClick({R.id.btn_submit_activity_modify_password, R.id.iv_back})
    public void onViewClicked(View view) {
        // Only the submit button and the back arrow are routed here. Any other id falls through
        // and does nothing.
        switch (view.getId()) {
            case R.id.btn_submit_activity_modify_password:
                httpModifyPassword();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void httpModifyPassword() {
        // Every space is stripped, not just leading and trailing ones. For example, "ab c123" is
        // checked and sent as "abc123".
        oldPwd = editOldPwd.getText().toString().replaceAll(" ", "");
        pwd = editPwd.getText().toString().replaceAll(" ", "");
        aginPwd = editPwdAgain.getText().toString().replaceAll(" ", "");
        userInfo = (UserInfo) ACache.get(this).getAsObject("userinfo");

        /*输入信息的判断*/
        if (TextUtils.isEmpty(oldPwd)) {
            showToast(R.string.old_pwd);
            return;
        }

        // Both length bounds are inclusive. A 5-character new password is rejected, while 6 and 18
        // characters pass.
        if (TextUtils.isEmpty(pwd) || pwd.length() < 6 || pwd.length() > 18) {
            showToast(R.string.new_pwd);
            return;
        }

        if (TextUtils.isEmpty(aginPwd)) {
            showToast(R.string.again_new_pwd);
            return;
        }

        // The old password is compared with the copy cached locally, and only when a user is
        // cached. With no cache, this check is skipped and the server alone judges the old
        // password.
        if (userInfo != null && !TextUtils.equals(oldPwd,userInfo.getUserPwd())){
            showToast("旧密码填写错误");
            return;
        }

        // Runs after the cached-password check. For example, if old, cached and new are all
        // "abc123", the user sees the "must differ" message rather than a mismatch.
        if (TextUtils.equals(pwd,oldPwd)){
            showToast("新密码与旧密码不能相同");
            return;
        }

        if (!TextUtils.equals(pwd, aginPwd)) {
            showToast("两次密码不一致");
            return;
        }

        UtilBox.showPD(this);
        Map<String, Object> map = new HashMap<>();
        // id and username are sent only when a cached user exists. Otherwise the request carries
        // just the three passwords.
        if (userInfo!=null){
            map.put("id", userInfo.getUserId());
            map.put("username", userInfo.getUserName());
        }
        map.put("oldpassword", oldPwd);
        map.put("newpassword", pwd);
        map.put("renewpassword", aginPwd);

        HttpModel.postHttp(12, "http://203.0.113.1/api/login/expassword", map, this, new HttpCallback() {
            @Override
            public void onHttpSuccess(int requestCode, String result) {
                RegistBean registBean = JSON.parseObject(result, RegistBean.class);
                // A code of 1 means the change succeeded. Any other code shows the server's mes
                // text, and the user stays on this screen.
                if (registBean.getCode() == 1) {
                    showToast("修改成功");
                    // Changing the password forces a logout, so the user has to sign in again with
                    // the new password.
                    httpLoginOut();
                } else {
                    showToast(registBean.getMes());
                }
            }

            @Override
            public void onHttpFail(Throwable error) {
                showToast(R.string.app_http_fail);
                Log.e("aaa_modify_http", String.valueOf(error.getMessage()));
            }

            @Override
            public void onHttpFinish() {
                UtilBox.dismissPD();
            }
        });
    }
    //用户退出
    private void httpLoginOut(){
        UtilBox.showPD(this);
        // Re-read from the cache instead of reusing the field, so the logout uses whatever record
        // is stored at this moment.
        userInfo = (UserInfo) ACache.get(this).getAsObject("userinfo");
        //退出登录请求
        Map<String, Object> map = new HashMap<>();
        if (userInfo!=null){
            map.put("id", userInfo.getUserId());
            map.put("username",userInfo.getUserName());
        }

        HttpModel.postHttp(15, "http://203.0.113.1/api/login/logout", map, this, new HttpCallback() {
            @Override
            public void onHttpSuccess(int requestCode, String result) {
                LoginOutBean loginOutBean = JSON.parseObject(result, LoginOutBean.class);
                // Only on code 1 are the in-memory record blanked (id set to -1, status to 0) and
                // the cache entry removed. Those two steps happen before any activity is closed.
                if (loginOutBean.getCode() == 1) {
                    userInfo.setUserName("");
                    userInfo.setUserPwd("");
                    userInfo.setUserId(-1);
                    userInfo.setStatus(0);
                    ACache.get(ModifyPasswordActivity.this).remove("userinfo");
                    //销毁所有Activity
                    AppManager.getAppManager().finishAllActivity();
                    //退出登录并返回登录界面
                    startActivity(new Intent(ModifyPasswordActivity.this,LoginActivity.class));
                    // finishAllActivity has already run, so this finish applies to this screen
                    // only if it was not already closed there.
                    finish();
                }
                // Runs for success and failure alike, so the server's mes is always shown.
                showToast(loginOutBean.getMes());
            }

            @Override
            public void onHttpFail(Throwable error) {
                Log.e("aaa_login_out_http", String.valueOf(error.getMessage()));
                showToast(R.string.app_http_fail);
            }

            @Override
            public void onHttpFinish() {
                UtilBox.dismissPD();
            }
        });
    }

}
