/*
 * Lets the user change their nickname. The button validates the text field and posts it along with
 * the cached user id. On a success code, the new name is written into the cached "userinfo"
 * object, saved back to ACache, and returned to the caller as the "name" extra with result code
 * 1111 before the screen closes. The server's message is shown as a toast whatever the code.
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
import com.seltetix.leyou.base.BaseActivity;
import com.seltetix.leyou.bean.LoginOutBean;
import com.seltetix.leyou.bean.UserInfo;
import com.seltetix.leyou.http.HttpCallback;
import com.seltetix.leyou.http.HttpModel;
import com.seltetix.leyou.utils.ACache;

import java.util.HashMap;
import java.util.Map;

public class ModifyNameActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.edit_name_activity_modify_name)
    EditText editName;
    @BindView(R.id.btn_activity_modify_name)
    Button btnActivityModifyName;

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        tvTitle.setText("修改昵称");
        ivBack.setVisibility(View.VISIBLE);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_name;
    }



    @OnClick({R.id.iv_back, R.id.btn_activity_modify_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_activity_modify_name:
                httpModifyName();
                break;
        }
    }

    private void httpModifyName() {
        String name = editName.getText().toString().trim();
        // Because trim runs first, blank or whitespace-only input stops here.
        if (TextUtils.isEmpty(name)) {
            showToast("请输入新的昵称");
            return;
        }
        UserInfo userInfo = (UserInfo) ACache.get(this).getAsObject("userinfo");
        Map<String, Object> map = new HashMap<>();
        // Without a cached user, the request is still sent, just without the id key.
        if(userInfo!=null){
            map.put("id", userInfo.getUserId());
        }
        map.put("nicheng", name);
        // No dialog is opened here, so onHttpFinish is left empty.
        HttpModel.postHttp(33, "http://app.example/api/user/exnicheng", map, this, new HttpCallback() {

            @Override
            public void onHttpSuccess(int requestCode, String response) {
                LoginOutBean bean = JSON.parseObject(response, LoginOutBean.class);
                // The toast comes before the code check, so both success and failure show the
                // server's mes text.
                showToast(bean.getMes());
                if (bean.getCode() == 1) {
                    // userInfo and name are captured from the enclosing method by this callback,
                    // which needs them to stay unassigned after their declaration.
                    if(userInfo!=null){
                        userInfo.setNicheng(name);
                    }
                    // Saving the object back lets other screens that read "userinfo" see the new
                    // nickname.
                    ACache.get(ModifyNameActivity.this).put("userinfo",userInfo);
                    // The launching Intent is reused as the result data, so any extras it already
                    // carried go back along with "name".
                    Intent intent = getIntent();
                    intent.putExtra("name",name);
                    // A caller that started this screen for a result receives result code 1111
                    // together with the Intent above.
                    setResult(1111,intent);
                    finish();
                }
            }

            @Override
            public void onHttpFail(Throwable e) {
                Log.e("aaa_onHttpFail", String.valueOf(e.getMessage()));
                showToast(R.string.app_http_fail);
            }

            @Override
            public void onHttpFinish() {
            }
        });

    }

}
