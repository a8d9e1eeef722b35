/*
 * Builds a tabbed video screen whose tabs are the video categories fetched from the server, plus
 * an extra first tab with id 0. When the base class triggers the lazy load, getClassify fetches
 * the categories, creates one VideoListFragment per category and hands both lists to a pager
 * adapter that is linked to the tab bar. Page changes mark the chosen category as selected and
 * post its id as a sticky event. classifyList and fragments are filled in the same loop and must
 * keep equal length and order, because the adapter indexes both by position.
 */
package com.seltetix.leyou.fragment;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.google.android.material.tabs.TabLayout;
import com.umeng.analytics.MobclickAgent;
import com.seltetix.leyou.R;
import com.seltetix.leyou.base.BaseLazyFragment;
import com.seltetix.leyou.bean.MessageEvent;
import com.seltetix.leyou.bean.MoreClassifyBean;
import com.seltetix.leyou.http.HttpCallback;
import com.seltetix.leyou.http.HttpModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VideoFragment extends BaseLazyFragment implements ViewPager.OnPageChangeListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tab_activity_news_more)
    TabLayout tab;
    @BindView(R.id.search_activity_news_more)
    TextView tvSearch;
    @BindView(R.id.viewPage_activity_news_more)
    ViewPager viewPage;

    private List<MoreClassifyBean.DataBean> classifyList = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected int initLayout() {
        return R.layout.activity_news_more_tab;
    }

    @Override
    protected void initView() {
        // Hides the search entry, which this screen does not use.
        tvSearch.setVisibility(View.GONE);
        // Registering this fragment routes page changes to onPageSelected below.
        viewPage.addOnPageChangeListener(this);
    }

    @Override
    protected void initLazyData() {
        getClassify();
    }

    private void getClassify() {
        HttpModel.postHttp(1111, "http://media.example/api/videos/category", null, VideoFragment.this, new HttpCallback() {

            @Override
            public void onHttpSuccess(int requestCode, String body) {
                try {
                    MoreClassifyBean moreClassifyBean = JSON.parseObject(body, MoreClassifyBean.class);
                    if (moreClassifyBean.getCode() == 1) {
                        //添加到第0位
                        MoreClassifyBean.DataBean dataBean = new MoreClassifyBean.DataBean();
                        // Id 0 becomes the type passed to this tab's VideoListFragment.
                        dataBean.setId(0);
                        dataBean.setType_name("推荐");
                        moreClassifyBean.getData().add(0, dataBean);
                        classifyList.addAll(moreClassifyBean.getData()); //创建视频分类列表
                        // Example: with 3 server categories the list has 4 entries, entry 0 is
                        // selected, and 4 fragments are created at indexes 0 to 3.
                        for (int i = 0; i < classifyList.size(); i++) {
                            if (i == 0) {
                                classifyList.get(i).setSelected(true);
                            } else {
                                classifyList.get(i).setSelected(false);
                            }
                            fragments.add(VideoListFragment.newInstance(classifyList.get(i).getId())); //创建视频Fragment
                        }
                        // The child fragment manager is used because the pages live inside this
                        // fragment.
                        viewPage.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
                            @Override
                            public @NonNull
                            Fragment getItem(int position) {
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
                        tab.setupWithViewPager(viewPage);
                        // Keeps every page loaded: with 4 tabs the limit is 3, so no category list
                        // is destroyed when the user swipes away from it.
                        viewPage.setOffscreenPageLimit(fragments.size() - 1);
                        viewPage.setCurrentItem(0);
                    } else {
                        // When the code is not 1, no tabs are built and the server's message is
                        // shown.
                        Toast.makeText(mContext, moreClassifyBean.getMes(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // A parse failure or a missing data list ends here, and the pager gets no
                    // adapter.
                    e.printStackTrace();
                }
            }

            @Override
            public void onHttpFail(Throwable e) {
                Log.e("aaa_视频列表分类", String.valueOf(e.getMessage()));
                Toast.makeText(mContext, R.string.app_http_fail, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onHttpFinish() {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("VideoFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("VideoFragment");
    }


    /**
     * Required by the listener interface; there is nothing to do while scrolling.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Exactly one entry ends up selected: the one at the new page's position.
        for (int i = 0; i < classifyList.size(); i++) {
            classifyList.get(i).setSelected(false);
        }
        classifyList.get(position).setSelected(true);
        // The event is sticky, so a subscriber that registers later still receives the most recent
        // category id.
        EventBus.getDefault().postSticky(new MessageEvent("videoplayer", classifyList.get(position).getId()));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
