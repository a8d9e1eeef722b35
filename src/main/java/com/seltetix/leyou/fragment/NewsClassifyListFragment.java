/*
 * Shows a paged news list for one category id in a pull-to-refresh list, and opens a detail screen
 * when an item is tapped. initView wires the adapter and the refresh listener, then requests page
 * 1. Pull-to-refresh resets to page 1 and the adapter's load-more callback asks for the next page,
 * both through httpRecyclerNews. The shared page counter and the newsList copy of the loaded items
 * are read by the response callback and the click handler, so they must stay in step with the
 * adapter's data.
 */
package com.seltetix.leyou.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.umeng.analytics.MobclickAgent;
import com.seltetix.leyou.R;
import com.seltetix.leyou.activity.HomeNewsDetailsActivity;
import com.seltetix.leyou.adapter.HomeListAdapter;
import com.seltetix.leyou.base.BaseFragment2;
import com.seltetix.leyou.bean.HomeListBean;
import com.seltetix.leyou.http.HttpCallback;
import com.seltetix.leyou.http.HttpModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsClassifyListFragment extends BaseFragment2 implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recyclerview_news_activity_video_list)
    RecyclerView recyclerview;
    @BindView(R.id.swipe_activity_classify_video_list)
    SwipeRefreshLayout swipe;

    private Context mContext;
    private View view;

    /**
     * Kept parallel to the adapter's items, so a tapped adapter position indexes the same article
     * here.
     */
    private List<HomeListBean.DataBean> newsList = new ArrayList<>();
    private int newId;
    private int flag;
    private HomeListAdapter mListAdapter;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    /**
     * The ids are stored as arguments so that onCreate can read them back, including after the
     * fragment is recreated.
     */
    public static NewsClassifyListFragment newInstance(int newId, int flag) {
        Bundle args = new Bundle();
        args.putInt("newId", newId);
        args.putInt("flag", flag);
        NewsClassifyListFragment fragment = new NewsClassifyListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, newId and flag keep their default of 0, and 0 is then sent as the
        // category id.
        Bundle arguments = getArguments();
        if (arguments != null) {
            newId = arguments.getInt("newId");
            flag = arguments.getInt("flag");
        }
    }

    /**
     * initRecycler must run before the first request because the response callback writes to
     * mListAdapter.
     */
    @Override
    protected void initView() {
        initRecycler();
        refresh();
        page = 1;
        httpRecyclerNews();
    }

    /**
     * Only registers the listener; each later pull restarts from page 1.
     */
    public void refresh() {
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                httpRecyclerNews();
            }
        });
    }

    private void initRecycler() {
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        mListAdapter = new HomeListAdapter();
        recyclerview.setAdapter(mListAdapter);
        mListAdapter.setOnLoadMoreListener(this, recyclerview);
        mListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), HomeNewsDetailsActivity.class);
                // The position comes from the adapter but is looked up in newsList, so both lists
                // must hold the same items in the same order.
                intent.putExtra("newId", newsList.get(position).getId());
                intent.putExtra("newTitle", newsList.get(position).getTitle());
                intent.putExtra("pic", newsList.get(position).getUrl());
                intent.putExtra("type", "news");
                startActivity(intent);
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is raised before the request and rolled back on failure, so a retry after
        // loadMoreFail asks for the same page again.
        page++;
        httpRecyclerNews();
    }

    /**
     * Sent with each request; 1 means the result replaces the list, and anything higher means it
     * is appended.
     */
    private int page = 1;

    private void httpRecyclerNews() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", newId);
        map.put("page", page);
        Log.e("aaa_more_id_http", newId + "");
        HttpModel.postHttp(2, "http://news.example/api/news/newslist", map, this, new HttpCallback() {

            @Override
            public void onHttpSuccess(int requestCode, String body) {
                HomeListBean newsDetails;
                newsDetails = JSON.parseObject(body, HomeListBean.class);
                if (newsDetails.getCode() == 1) {
                    // Page 1 clears and replaces both lists, so a refresh drops everything loaded
                    // before.
                    if (page == 1) {
                        newsList.clear();
                        newsList.addAll(newsDetails.getData());
                        mListAdapter.setNewData(newsDetails.getData());
                    } else {
                        newsList.addAll(newsDetails.getData());
                        // Appending to the adapter's own list and then notifying keeps it in step
                        // with newsList, which got the same items just above.
                        mListAdapter.getData().addAll(newsDetails.getData());
                        mListAdapter.notifyDataSetChanged();
                    }
                    mListAdapter.loadMoreComplete();
                } else {
                    // A response code other than 1 ends load-more, on page 1 as well.
                    mListAdapter.loadMoreEnd();
                }
            }

            @Override
            public void onHttpFail(Throwable ex) {
                // The counter is never lowered below 1.
                if (page != 1) {
                    page--;
                }
                mListAdapter.loadMoreFail();
            }

            @Override
            public void onHttpFinish() {
                // Stops the pull-to-refresh spinner when the request finishes.
                swipe.setRefreshing(false);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause, so the analytics page time covers the visible period.
        MobclickAgent.onPageStart("NewsClassifyListFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("NewsClassifyListFragment");
    }

    @Override
    protected int setContentView() {
        return R.layout.frag_news_classify_list;
    }
}
