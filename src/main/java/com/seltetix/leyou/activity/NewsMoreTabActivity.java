/*
 * Activity that only picks its layout and styles the status bar; no data is loaded here.
 */
package com.seltetix.leyou.activity;

import androidx.fragment.app.Fragment;

import com.seltetix.leyou.R;
import com.seltetix.leyou.base.BaseActivity;
import com.seltetix.leyou.bean.MoreClassifyBean;

import java.util.ArrayList;
import java.util.List;

public class NewsMoreTabActivity extends BaseActivity {


    private List<MoreClassifyBean.DataBean> classifyList = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void initView() {
        // reset clears earlier bar settings first, so only this light bar with dark icons and
        // window-fitting content applies.
        immersionBar.reset().fitsSystemWindows(true).statusBarColor("#fafafa").statusBarDarkFont(true).init();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_more_tab2;
    }


}
