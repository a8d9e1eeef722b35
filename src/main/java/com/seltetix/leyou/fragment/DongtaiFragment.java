/*
 * Shows news categories as swipeable tabs. When the lazy load runs, it requests the category list,
 * builds one NewsClassifyListFragment per category, and hands them to a ViewPager whose tab titles
 * are the category names. The search label opens SearchActivity. classifyList and fragments are
 * read by the same position, so they must grow together.
 */
package com.seltetix.leyou.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.google.android.material.tabs.TabLayout;
import com.hjq.toast.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.seltetix.leyou.R;
import com.seltetix.leyou.activity.SearchActivity;
import com.seltetix.leyou.base.BaseLazyFragment;
import com.seltetix.leyou.bean.MoreClassifyBean;
import com.seltetix.leyou.http.HttpCallback;
import com.seltetix.leyou.http.HttpModel;

import java.util.ArrayList;
import java.util.List;

public class DongtaiFragment extends BaseLazyFragment {


    @BindView(R.id.tab_activity_news_more)
    TabLayout tab;
    @BindView(R.id.search_activity_news_more)
    TextView tvSearch;
    @BindView(R.id.viewPage_activity_news_more)
    ViewPager viewPage;

    /**
     * Categories in tab order; entry i supplies the title of page i in fragments.
     */
    private List<MoreClassifyBean.DataBean> classifyList = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected int initLayout() {
        return R.layout.activity_news_more_tab;
    }

    @Override
    protected void initLazyData() {
        getClassify();
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, SearchActivity.class));
            }
        });
    }

    private void getClassify() {
        // Request code 1 with no parameters; the pager is built only when the parsed response code
        // is 1, otherwise the server's message is shown.
        HttpModel.postHttp(1, "http://api.example/api/news/category", null, this, new HttpCallback() {
            @Override
            public void onHttpSuccess(int requestCode, String json) {
                MoreClassifyBean bean = JSON.parseObject(json, MoreClassifyBean.class);
                if (bean.getCode() == 1) {
                    // Both lists are appended to, not cleared, and only here, which keeps their
                    // lengths and order matched.
                    classifyList.addAll(bean.getData());

                    for (int i = 0; i < classifyList.size(); i++) {
                        // Each page gets its category id and position, e.g. the third category
                        // gets index 2.
                        fragments.add(NewsClassifyListFragment.newInstance(classifyList.get(i).getId(), i));
                    }
                    viewPage.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
                        @NonNull
                        @Override
                        public Fragment getItem(int position) {
                            return fragments.get(position);
                        }

                        @Override
                        public int getCount() {
                            return fragments.size();
                        }

                        @Nullable
                        @Override
                        public CharSequence getPageTitle(int position) {
                            return classifyList.get(position).getType_name();
                        }
                    });
                    // Runs after setAdapter so the tabs are built from getPageTitle.
                    tab.setupWithViewPager(viewPage);
                    // Keeps every page alive: 5 categories give a limit of 4; with 0 or 1
                    // categories the value is below 1 and ViewPager uses its minimum of 1.
                    viewPage.setOffscreenPageLimit(fragments.size() - 1);
                    viewPage.setCurrentItem(0);
                } else {
                    ToastUtils.show(bean.getMes());
                }
            }

            @Override
            public void onHttpFail(Throwable e) {
                // String.valueOf turns a null message into the text null instead of failing.
                Log.e("aaa_新闻列表分类", String.valueOf(e.getMessage()));
                ToastUtils.show(R.string.app_http_fail);
            }

            @Override
            public void onHttpFinish() {

            }
        });
    }
    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same name so the time on this page is
        // measured.
        MobclickAgent.onPageStart("DongtaiFragment");
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("DongtaiFragment");
    }
}
