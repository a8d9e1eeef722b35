/*
 * Shows a web page whose address comes from the "url" extra of the Intent that opened this screen,
 * loading it into an AgentWeb view placed inside the bound parent layout. initView binds the views
 * first, then reads the extra, then builds the web view, so the parent layout field is set before
 * AgentWeb uses it.
 */
package com.seltetix.leyou.activity;

import android.content.Intent;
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

/*网页*/
public class AgentWebActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.web_parent_layout)
    LinearLayout webParentLayout;
    private AgentWeb mAgentWeb;
    private String url;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agent_web;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        ivBack.setVisibility(View.VISIBLE);
        Intent intent = getIntent();
        // When there is no intent or no "url" extra, url stays null and that null is what go()
        // receives.
        if (intent != null) {
            url = intent.getStringExtra("url");
        }

        // The parent is a LinearLayout, so LinearLayout.LayoutParams are passed, filling it in
        // both directions.
        mAgentWeb = AgentWeb.with(this)//传入Activity
                .setAgentWebParent(webParentLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))//传入AgentWeb 的父控件 ，如果父控件为 RelativeLayout ， 那么第二参数需要传入 RelativeLayout.LayoutParams ,第一个参数和第二个参数应该对应。
                .useDefaultIndicator()//使用默认进度条
                .createAgentWeb()
                .ready()
                .go(url);
    }

    /**
     * Linked to the back arrow by the binding class; closing the activity is all it does.
     */
    @OnClick({R.id.iv_back})
    public void onViewClicked() {
        finish();
    }
}
