/*
 * Shows a withdrawal form. The amount and a duration arrive as Intent extras, the user types an
 * Alipay account and a real name, and the submit button validates these and posts a transfer
 * request. Clicks on the back icon, the right-hand text and the submit button all go through
 * onViewClicked, which picks the action by view id. The user id comes from the ACache entry
 * "userinfo", which the other screens here also read and write.
 */
package com.seltetix.leyou.activity;

import android.content.Intent;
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
import com.seltetix.leyou.bean.CommonBean;
import com.seltetix.leyou.bean.UserInfo;
import com.seltetix.leyou.http.HttpCallback;
import com.seltetix.leyou.http.HttpModel;
import com.seltetix.leyou.utils.ACache;
import com.seltetix.leyou.utils.UtilBox;

import java.util.HashMap;
import java.util.Map;

public class CashOutActivity extends BaseActivity {


    @BindView(R.id.iv_back_activity_cash_out)
    ImageView ivBack;
    @BindView(R.id.tv_right_activity_cash_out)
    TextView tvRight;
    @BindView(R.id.tv_money_all_activity_cash_out)
    TextView tvMoneyAll;
    @BindView(R.id.tv_zhifubao_activity_cash_out)
    EditText tvZhifubao;
    @BindView(R.id.tv_name_activity_cash_out)
    EditText tvName;
    @BindView(R.id.tv7_activity_cash_out)
    TextView tvTime;
    @BindView(R.id.btn_submit_activity_cash_out)
    Button btnSubmit;

    @Override
    protected void initView() {
        super.initView();
        // Binding must happen before any bound field is touched, because the fields stay null
        // until this call fills them.
        ButterKnife.bind(this);
        ivBack.setVisibility(View.VISIBLE);
        immersionBar.reset().init();
        Intent intent = getIntent();
        String money = intent.getStringExtra("money");
        String time = intent.getStringExtra("time");
        tvMoneyAll.setText(money);
        // The "time" extra is passed through UtilBox.changeTime before it is shown. If the extra
        // is absent, getStringExtra gives null and that null is what gets passed.
        tvTime.setText("兑换时长为:" + UtilBox.changeTime(time));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cash_out;
    }


    /**
     * One handler serves three views, and the switch chooses the action from the clicked view's
     * id.
     */
    @OnClick({R.id.iv_back_activity_cash_out, R.id.tv_right_activity_cash_out, R.id.btn_submit_activity_cash_out})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_activity_cash_out:
                finish();
                break;
            case R.id.tv_right_activity_cash_out:
                //提现记录
                startActivity(new Intent(this, CashOutDetailsActivity.class));
                break;
            case R.id.btn_submit_activity_cash_out:
                httpSubmit();
                break;
        }
    }

    /**
     * The checks run in a fixed order, and the first failure shows its toast and returns, so each
     * tap shows at most one message. For example, an amount of "0.5" passes the empty check, then
     * Double.valueOf gives 0.5 < 1 and the minimum-amount toast stops the submit before the
     * account fields are checked.
     */
    private void httpSubmit() {
        String moneyText = tvMoneyAll.getText().toString().trim();
        String nameText = tvName.getText().toString().trim();
        String zhifubaoText = tvZhifubao.getText().toString().trim();
        if (TextUtils.isEmpty(moneyText)) {
            showToast("请输入提现金额");
            return;
        }
        // The literal "0" test short-circuits before parsing. Any other text is parsed as a double
        // and must be at least 1, so "1" and "1.00" pass while "0.99" fails.
        if (TextUtils.equals(moneyText, "0") || Double.valueOf(moneyText) < 1) {
            showToast("最低提现1元");
            return;
        }
        if (TextUtils.isEmpty(zhifubaoText)) {
            showToast("请输入支付宝号");
            return;
        }
        if (TextUtils.isEmpty(nameText)) {
            showToast("请输入支付宝认证的真实姓名");
            return;
        }

        // The user id is taken from the cached "userinfo" object rather than from anything on
        // screen.
        UserInfo userInfo = (UserInfo) ACache.get(this).getAsObject("userinfo");
        UtilBox.showPD(this);
        // The request body holds three keys: uid, the Alipay account under username, and the real
        // name under realname.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userInfo.getUserId());
        map.put("username", zhifubaoText);
        map.put("realname", nameText);
        // The result arrives through the callback, and onHttpFinish calls UtilBox.dismissPD to
        // pair with the showPD call above.
        HttpModel.postHttp(101, "http://app.example/api/user/transfer", map, this, new HttpCallback() {

            @Override
            public void onHttpSuccess(int requestCode, String response) {
                try {
                    CommonBean bean = JSON.parseObject(response, CommonBean.class);
                    // A code of 1 opens the success screen and leaves this one open underneath.
                    // Any other code shows the server's mes text. A parse error falls to the catch
                    // and shows a generic toast.
                    if (bean.getCode() == 1) {
                        //提现成功
                        startActivity(new Intent(CashOutActivity.this, TixianSuccessActivity.class));
                    } else {
                        showToast(bean.getMes());
                    }
                } catch (Exception e) {
                    showToast("数据解析失败,请稍后再试");
                }


            }

            @Override
            public void onHttpFail(Throwable e) {
                showToast("服务器繁忙,请稍后再试");
            }

            @Override
            public void onHttpFinish() {
                UtilBox.dismissPD();
            }
        });
    }


}
