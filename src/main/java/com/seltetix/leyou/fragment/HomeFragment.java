/*
 * Builds the home screen: an image carousel, a four-column category grid and a vertical news list,
 * each filled from its own POST request. onCreateView inflates the layout once and reuses the
 * cached root on later calls, and every call runs initView, which rebinds views, recreates both
 * adapters and reloads all three data sets through updata. Each request shows the progress dialog
 * when it starts and dismisses it in onHttpFinish. A reply with code 1 replaces the matching list,
 * and any other code shows the server message. Taps on a news item, category, carousel image or
 * the more label open other activities with the tapped entry's id, name or link.
 */
package com.seltetix.leyou.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.seltetix.leyou.R;
import com.seltetix.leyou.activity.AgentWebActivity;
import com.seltetix.leyou.activity.ClassifyMoreActivity;
import com.seltetix.leyou.activity.HomeClassfiyListActivity;
import com.seltetix.leyou.activity.HomeNewsDetailsActivity;
import com.seltetix.leyou.adapter.HomeClassifyAdapter;
import com.seltetix.leyou.adapter.HomeListAdapter;
import com.seltetix.leyou.bean.BannerBean;
import com.seltetix.leyou.bean.HomeClassifyBeean;
import com.seltetix.leyou.bean.HomeListBean;
import com.seltetix.leyou.http.HttpCallback;
import com.seltetix.leyou.http.HttpModel;
import com.seltetix.leyou.utils.MyLoader;
import com.seltetix.leyou.utils.ScrollViewUpRefreshLayout;
import com.seltetix.leyou.utils.UtilBox;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered as the carousel's click listener in getBanner, so OnBannerClick receives the index of
 * the tapped image.
 */
public class HomeFragment extends Fragment implements OnBannerListener {
    /**
     * Root view kept across onCreateView calls so the layout is inflated only once per fragment
     * instance.
     */
    private View view;

    @BindView(R.id.tv_frag_home_more)
    TextView tvFragMore;
    @BindView(R.id.frag_home_banner)
    Banner banner;
    @BindView(R.id.frag_home_classify_recycler)
    RecyclerView fragClassifyRecycler;
    @BindView(R.id.frag_home_list_recycler)
    RecyclerView fragListRecycler;
    private HomeListAdapter mListAdapter;
    private HomeClassifyAdapter mClassifyAdapter;
    private List<String> imgs = new ArrayList<>();   //轮播图数据
    private List<String> titles = new ArrayList<>();   //轮播图文字数据
    /**
     * Same list object handed to the classify adapter, so a click position indexes the entry the
     * grid shows.
     */
    private List<HomeClassifyBeean.DataBean> classifyList = new ArrayList<>();   //网络分类列表数据
    private List<HomeListBean.DataBean> homeList = new ArrayList<>();   //首页列表数据
    /**
     * Filled only on a code-1 banner reply; OnBannerClick reads links from it by carousel
     * position, and imgs is built from it in the same order.
     */
    private List<BannerBean.DataBean> bannerList = new ArrayList<>();   //首页轮播图数据
    private List<String> imgsList = new ArrayList<>();   //首页轮播图数据
    private ScrollViewUpRefreshLayout refreshScrollview;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.frag_home, container, false);
        } else {
            //缓存的rootView需要判断是否已经被加过parent，若有则需从parent删除，要不然会发生这个rootview已经有parent的错误
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }
        // Runs on both fresh and cached roots, so every time the view is recreated the views are
        // bound again and the data is fetched again.
        initView();
        return view;
    }

    private void initView() {
        // Binding must happen before the recycler setup below, since it is what assigns
        // fragListRecycler and fragClassifyRecycler.
        ButterKnife.bind(this, view);

        fragListRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mListAdapter = new HomeListAdapter();
        // Attaches the adapter to the list recycler; the grid below uses plain setAdapter instead.
        mListAdapter.bindToRecyclerView(fragListRecycler);
        mListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), HomeNewsDetailsActivity.class);
                // The position indexes homeList directly, which works because homeList is the list
                // given to the adapter in getList.
                intent.putExtra("newId", homeList.get(position).getId());
                intent.putExtra("type", "news");
                startActivity(intent);
            }
        });

        // Four columns, so for example eight categories fill two rows.
        fragClassifyRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mClassifyAdapter = new HomeClassifyAdapter();
        fragClassifyRecycler.setAdapter(mClassifyAdapter);
        mClassifyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Log.e("aaa_home_classify_list1", position + classifyList.get(position).getType_name() + "    id==" + classifyList.get(position).getId());
                Intent intent = new Intent(getActivity(), HomeClassfiyListActivity.class);
                // The category id and its type name go to the list screen as the extras id and
                // name.
                intent.putExtra("id", classifyList.get(position).getId());
                intent.putExtra("name", classifyList.get(position).getType_name());
                startActivity(intent);
            }
        });

        // Loads data only after both adapters exist, because the success callbacks call setNewData
        // on them.
        updata();
    }

    /**
     * Issues the banner, category and news requests in that order; each callback touches only its
     * own list and adapter.
     */
    public void updata() {
        //获取banner数据
        getBanner();
        //获取网络分类列表
        getClassify();
        //获取首页列表数据
        getList();
    }

    /**
     * 获取首页列表数据
     */
    private void getList() {
        UtilBox.showPD(getActivity());
        HttpModel.postHttp(3, "http://203.0.113.10/api/news/newslists", null, getActivity(), new HttpCallback() {
            @Override
            public void onHttpSuccess(int requestCode, String response) {
                // A reply whose code is 1 replaces the whole list; anything else leaves the
                // previous items and shows the server's mes text.
                HomeListBean bean = JSON.parseObject(response, HomeListBean.class);
                if (bean.getCode() == 1) {
                    homeList.clear();
                    homeList.addAll(bean.getData());

                    // Passing homeList itself keeps the adapter data and the click handler's
                    // lookups on one list.
                    mListAdapter.setNewData(homeList);
                    mListAdapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(getActivity(), bean.getMes(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onHttpFail(Throwable e) {
                Toast.makeText(getActivity(), R.string.app_http_fail, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onHttpFinish() {
                UtilBox.dismissPD();
            }
        });
    }

    /**
     * 获取网络分类列表
     */
    private void getClassify() {
        UtilBox.showPD(getActivity());
        HttpModel.postHttp(4, "http://203.0.113.10/api/wurl/category", null, getActivity(), new HttpCallback() {
            @Override
            public void onHttpSuccess(int requestCode, String response) {
                HomeClassifyBeean beean = JSON.parseObject(response, HomeClassifyBeean.class);
                // As with the news list, only code 1 replaces the categories; setNewData is given
                // the field list so grid positions match classifyList.
                if (beean.getCode() == 1) {
                    classifyList.clear();
                    classifyList.addAll(beean.getData());

                    mClassifyAdapter.setNewData(classifyList);
                } else {
                    Toast.makeText(getActivity(), beean.getMes(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onHttpFail(Throwable e) {
                Toast.makeText(getActivity(), R.string.app_http_fail, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onHttpFinish() {
                UtilBox.dismissPD();
            }
        });
    }

    /**
     * 获取banner数据
     */
    private void getBanner() {
        UtilBox.showPD(getActivity());
        HttpModel.postHttp(6, "http://203.0.113.10/api/banner/Bannerlist", null, getActivity(), new HttpCallback() {
            @Override
            public void onHttpSuccess(int requestCode, String response) {
                BannerBean bean = JSON.parseObject(response, BannerBean.class);
                // On success only the data is stored; the carousel itself is rebuilt in
                // onHttpFinish.
                if (bean.getCode() == 1) {
                    bannerList.clear();
                    bannerList.addAll(bean.getData());
                } else {
                    Toast.makeText(getActivity(), bean.getMes(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onHttpFail(Throwable e) {
                Toast.makeText(getActivity(), R.string.app_http_fail, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onHttpFinish() {
                UtilBox.dismissPD();
                // Building the images here rather than in onHttpSuccess means the carousel is
                // restarted after a failure too, using whatever bannerList still holds, which is
                // empty if no banner reply has succeeded.
                imgs.clear();
                for (int i = 0; i < bannerList.size(); i++) {
                    // Each entry's url is a path relative to the server root, so it is prefixed
                    // with the root to get a full image address; two entries give two images in
                    // the same order.
                    imgs.add("http://203.0.113.10/" + bannerList.get(i).getUrl());
                }
                // Style and indicator gravity are passed as raw ints; images change every 2000 ms
                // with autoplay on, and this fragment receives the taps.
                banner.setBannerStyle(1)
                        .setImages(imgs)
                        .setImageLoader(new MyLoader())
                        .setBannerAnimation(Transformer.Default)
                        .setDelayTime(2000)
                        .isAutoPlay(true)
                        .setIndicatorGravity(6)
                        .setOnBannerListener(HomeFragment.this)
                        .start();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the carousel, paired with stopAutoPlay in onStop, and reports the page resume
        // to the Umeng analytics agent.
        banner.start();
        MobclickAgent.onResume(getActivity());
    }

    @Override
    public void onStop() {
        super.onStop();
        banner.stopAutoPlay();
    }

    @OnClick({R.id.tv_frag_home_more})
    public void onViewClicked(View view) {
        // Only the more label is routed here, through the ButterKnife binding.
        switch (view.getId()) {
            case R.id.tv_frag_home_more:
                startActivity(new Intent(getActivity(), ClassifyMoreActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void OnBannerClick(int position) {
        // TextUtils.isEmpty is true for a null as well as an empty link, so an entry without a
        // link ignores the tap.
        if (TextUtils.isEmpty(bannerList.get(position).getHref())) {
            return;
        }
        Intent intent = new Intent(getActivity(), AgentWebActivity.class);
        intent.putExtra("url", bannerList.get(position).getHref());
        startActivity(intent);
    }
}
