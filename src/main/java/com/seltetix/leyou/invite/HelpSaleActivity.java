/*
 * Sends a help request for the task named by the invite extra. initView stores the extra and
 * routes the back arrow and the button to onClick. A click checks the cached user first: if there
 * is none or its status is not 1, LoginActivity opens carrying the same invite. Otherwise uid,
 * username and invite are posted, and the screen closes when the reply's code is 1.
 */
package com.seltetix.leyou.invite;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.hjq.toast.ToastUtils;
import com.seltetix.leyou.R;
import com.seltetix.leyou.activity.LoginActivity;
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
 * 帮好友砍价: extra "invite" 是好友的任务id
 */
public class HelpSaleActivity extends BaseActivity implements View.OnClickListener {
    private String invite;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help_sale;
    }

    @Override
    protected void initView() {
        // invite is null when the extra is absent, and it is passed on unchanged to both
        // LoginActivity and the post.
        invite = getIntent().getStringExtra("invite");
        ((TextView) findViewById(R.id.tv_title)).setText("帮好友砍价");
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.btn_activity_help_sale).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
            return;
        }
        UserInfo userInfo = (UserInfo) ACache.get(this).getAsObject("userinfo");
        // The cached user is read again on each click, so a change to the cached record between
        // clicks is seen.
        if (userInfo == null || userInfo.getStatus() != 1) {
            startActivity(new Intent(this, LoginActivity.class).putExtra("invite", invite));
            return;
        }
        // The dialog is shown only after the login check, so the login branch never opens it.
        UtilBox.showPD(this);
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userInfo.getUserId());
        map.put("username", userInfo.getUserName());
        map.put("invite", invite);
        // 1123 is this request's code; the callback ignores it.
        HttpModel.postHttp(1123, "http://app.example/api/task/helpsale", map, this, new HttpCallback() {
            @Override
            public void onHttpSuccess(int requestCode, String result) {
                try {
                    CommonBean bean = JSON.parseObject(result, CommonBean.class);
                    ToastUtils.show(bean.getMes());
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
