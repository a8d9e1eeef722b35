/*
 * Shows a two-column, paged video grid for one category type, loaded lazily the first time the
 * page becomes visible. The lazy load, pull-to-refresh and load-more all go through loadData,
 * which sets mPageNum and then calls httpVideoList. The response callback replaces or appends the
 * adapter data and rolls the page back on failure. isFirst decides whether the blocking progress
 * dialog is shown, and tapping an item hands the whole loaded list and the paging state to the
 * player screen.
 */
package com.seltetix.leyou.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.umeng.analytics.MobclickAgent;
import com.seltetix.leyou.R;
import com.seltetix.leyou.activity.VideoPlayScollActivity;
import com.seltetix.leyou.adapter.VideoListAdapter;
import com.seltetix.leyou.base.BaseLazyFragment;
import com.seltetix.leyou.bean.VideoListBean;
import com.seltetix.leyou.http.HttpCallback;
import com.seltetix.leyou.http.HttpModel;
import com.seltetix.leyou.utils.NetworkUtil;
import com.seltetix.leyou.utils.UtilBox;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoListFragment extends BaseLazyFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.recyclerview_news_activity_video_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_activity_classify_video_list)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private VideoListAdapter mListAdapter;

    /**
     * 1 for a refresh; raised by one for each load-more and rolled back when that request fails.
     */
    private int mPageNum;

    /**
     * Category id from the arguments; it is sent as the "type" request field and passed on to the
     * player.
     */
    private int newId;
    /**
     * True only for the lazy first load; pull-to-refresh and load-more set it to false so they do
     * not show the progress dialog.
     */
    private boolean isFirst = true;

    public static VideoListFragment newInstance(int newsId) {
        Bundle args = new Bundle();
        args.putInt("newId", newsId);
        VideoListFragment fragment = new VideoListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            newId = arguments.getInt("newId");
        }
    }

    /**
     * Total page count from the last successful response; it is forwarded to the player together
     * with mPageNum.
     */
    private int allPage;

    @Override
    protected int initLayout() {
        return R.layout.frag_news_classify_list;
    }

    @Override
    protected void initView() {
        // The load-more listener is tied to mRecyclerView, so scrolling to the end of the grid
        // triggers onLoadMoreRequested.
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mListAdapter = new VideoListAdapter();
        mListAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mListAdapter.setOnItemClickListener(this);
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        mRecyclerView.setAdapter(mListAdapter);
    }

    /***
     * 从网络加载数据
     * @param isRefresh 是否从第一页开始加载
     */
    private void loadData(boolean isRefresh) {
        //设置加载页码
        if (isRefresh) {
            mPageNum = 1;
        } else {
            mPageNum++;
        }
        //加载数据
        httpVideoList();
    }

    @Override
    protected void initLazyData() {
        Log.d("张三", String.format("开始加载数据->%s", newId));
        isFirst = true;
        loadData(true); // 刷新 从第一页开始加载数据
    }

    @Override
    public void onRefresh() { // 下拉刷新
        // When offline, the spinner is stopped and nothing is requested, so mPageNum stays as it
        // was.
        if (!NetworkUtil.getNetworkState(mContext)) {
            mSwipeRefreshLayout.setRefreshing(false);
            return;
        }
        isFirst = false;
        loadData(true);
    }

    @Override // 自动上拉加载重写此方法
    public void onLoadMoreRequested() {
        // When offline, load-more reports failure without raising mPageNum, so a retry asks for
        // the same page.
        if (!NetworkUtil.getNetworkState(mContext)) {
            mListAdapter.loadMoreFail();
            return;
        }
        isFirst = false;
        loadData(false);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<VideoListBean.DataBean.ListBean> data = mListAdapter.getData();
        // The last loaded item is given type 1 before the list is handed over.
        data.get(data.size() - 1).setType(1);
        // The cast needs the adapter's list object to implement Serializable; otherwise it throws
        // ClassCastException here.
        startActivity(new Intent(mContext, VideoPlayScollActivity.class)
                .putExtra("data", (Serializable) data)
                .putExtra("type", newId)
                .putExtra("id", data.get(position).getId())
                .putExtra("pos", position)
                .putExtra("page", mPageNum)
                .putExtra("allPage", allPage));
    }

    public void httpVideoList() {
        //加载中，显示进度框
        if (isFirst) {
            // Only the first lazy load shows the dialog; the matching dismiss in onHttpFinish
            // checks the same flag.
            UtilBox.showPD(mContext);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("type", newId);
        map.put("page", mPageNum);
        Log.e("videolist", newId + "     " + mPageNum);
        HttpModel.postHttp(200, "http://media.example/api/videos/lists", map, this, new HttpCallback() {

            @Override
            public void onHttpSuccess(int requestCode, String body) {
                Log.e("videolist", body);
                try {
                    VideoListBean videoBean = JSON.parseObject(body, VideoListBean.class);
                    if (videoBean != null && videoBean.getCode() == 1) {
                        if (videoBean.getData() != null) {
                            // Updated on every successful page, not just the first.
                            allPage = videoBean.getData().getAllpage();
                        }
                        // An empty first page shows a toast and returns without touching the
                        // adapter, so any items shown before stay on screen.
                        if (mPageNum == 1 && (videoBean.getData() == null || videoBean.getData().getList().size() == 0)) {
                            Toast.makeText(mContext, "暂无数据", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (mPageNum == 1) {
                            mListAdapter.setNewData(videoBean.getData().getList());
                        } else {
                            // An empty later page means there is nothing more to load, so the
                            // footer switches to its end state.
                            if (videoBean.getData() == null || videoBean.getData().getList().size() == 0) {
                                mListAdapter.loadMoreEnd();
                            } else {
                                mListAdapter.addData(videoBean.getData().getList());
                                mListAdapter.loadMoreComplete();
                            }
                        }
                    } else {
                        mListAdapter.loadMoreFail();
                    }
                } catch (Exception e) {
                    // Parse errors, or a null list inside non-null data, are sent to onHttpFail so
                    // the page is rolled back.
                    onHttpFail(e);
                }
            }

            @Override
            public void onHttpFail(Throwable e) {
                // Example: a failed request for page 3 sets mPageNum back to 2, while page 1 stays
                // at 1.
                if (mPageNum > 1) {
                    mPageNum--;
                }
                mListAdapter.loadMoreFail();
            }

            @Override
            public void onHttpFinish() {
                // Stops the pull-to-refresh spinner when the request finishes.
                mSwipeRefreshLayout.setRefreshing(false);
                if (isFirst) {
                    UtilBox.dismissPD();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reported under the page name given here, paired with onPageEnd in onPause.
        MobclickAgent.onPageStart("VideoList2Fragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("VideoList2Fragment");
    }

}
