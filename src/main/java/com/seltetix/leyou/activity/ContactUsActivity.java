/*
 * Shows the "contact us" web page inside an AgentWeb view placed in the bound layout, under a
 * fixed title. The views are bound before the web view is built, because AgentWeb needs layoutWeb
 * as its parent. The back arrow closes the screen.
 */
package com.seltetix.leyou.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.just.agentweb.AgentWeb;
import com.seltetix.leyou.R;
import com.seltetix.leyou.base.BaseActivity;

/*联系我们*/
public class ContactUsActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.layout_web_activity_contact_us)
    LinearLayout layoutWeb;//web布局

    private AgentWeb mAgentWeb;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact_us;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("联系我们");

        //联系我们网页
        mAgentWeb = AgentWeb.with(this)//传入Activity
                .setAgentWebParent(layoutWeb, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))//传入AgentWeb 的父控件 ，如果父控件为 RelativeLayout ， 那么第二参数需要传入 RelativeLayout.LayoutParams ,第一个参数和第二个参数应该对应。
                .useDefaultIndicator()//使用默认进度条
                .createAgentWeb()
                .ready()
                .go("http://web.example/index/lianxi");
    }

    /**
     * Linked to the back arrow through ButterKnife; closing this screen is all it does.
     */
    @OnClick({R.id.iv_back})
    public void onViewClicked() {
        finish();
    }
}
