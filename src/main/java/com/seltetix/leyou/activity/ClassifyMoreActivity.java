/*
 * Shows a horizontal row of news categories above a paged news list for the selected category.
 * httpClassify loads the categories, selects the first one and calls httpRecyclerNews for it.
 * Tapping a category, pulling to refresh or scrolling to the end of the list calls
 * httpRecyclerNews again, using the shared newId and page fields. A page 1 reply replaces the list
 * and a later page is appended to it; tapping a news item opens HomeNewsDetailsActivity with that
 * item's id.
 */
package com.seltetix.leyou.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.seltetix.leyou.R;
import com.seltetix.leyou.adapter.HomeListAdapter;
import com.seltetix.leyou.adapter.MoreClassifyAdatper;
import com.seltetix.leyou.base.BaseActivity;
import com.seltetix.leyou.bean.HomeListBean;
import com.seltetix.leyou.bean.MoreClassifyBean;
import com.seltetix.leyou.http.HttpCallback;
import com.seltetix.leyou.http.HttpModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*更多分类页面*/
public class ClassifyMoreActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerview_classify_activity_more)
    RecyclerView recyclerviewClassify;
    @BindView(R.id.recyclerview_news_activity_more)
    RecyclerView recyclerviewNews;
    @BindView(R.id.swipe_activity_classify_more)
    SwipeRefreshLayout swipe;

    private MoreClassifyAdatper mClassifyAdapter;
    private List<MoreClassifyBean.DataBean> classifyList = new ArrayList<>();
    /**
     * Filled when a page 1 reply arrives and handed to the news adapter; news taps read ids from
     * it by row position.
     */
    private List<HomeListBean.DataBean> newsList = new ArrayList<>();
    private HomeListAdapter mListAdapter;
    private List<String> imgsList = new ArrayList<>();
    private int newId; //当前分类id
    /**
     * Starts at 1, rises with each load-more and goes back to 1 on refresh or on a category tap.
     */
    private int page = 1; //分类新闻页


    @Override
    protected int getLayoutId() {
        return R.layout.activity_classfiy_more;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        tvTitle.setText(R.string.more_title);
        ivBack.setVisibility(View.VISIBLE);

        //分类列表
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // Makes the categories scroll sideways as a single row.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerviewClassify.setLayoutManager(manager);
        mClassifyAdapter = new MoreClassifyAdatper();
        recyclerviewClassify.setAdapter(mClassifyAdapter);
        mClassifyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every category is cleared before one is marked, so at most one category is
                // selected at a time.
                for (int i = 0; i < classifyList.size(); i++) {
                    classifyList.get(i).setSelected(false);
                }
                // position comes from the adapter, whose data is classifyList itself after
                // httpClassify(), so the indexes match.
                classifyList.get(position).setSelected(true);
                mClassifyAdapter.notifyDataSetChanged();
                //分类id
                newId = classifyList.get(position).getId();
                Log.e("aaa_more_id_click", "" + newId);

                // Going back to page 1 makes the reply replace the list instead of adding to it.
                page = 1;
                httpRecyclerNews(newId);
            }
        });

        //新闻列表
        recyclerviewNews.setLayoutManager(new LinearLayoutManager(this));
        mListAdapter = new HomeListAdapter();
        recyclerviewNews.setAdapter(mListAdapter);
        // The adapter calls onLoadMoreRequested when the news list is scrolled to its end.
        mListAdapter.setOnLoadMoreListener(this, recyclerviewNews);
        //新闻列表点击->进入详情
        mListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(ClassifyMoreActivity.this, HomeNewsDetailsActivity.class);
                // The detail screen gets the tapped item's id together with the type "news".
                intent.putExtra("newId", newsList.get(position).getId());
                intent.putExtra("type", "news");
                startActivity(intent);
            }
        });

        // The category list must load first: newId stays 0 until httpClassify() sets it from the first
        // category.
        httpClassify();
        // refresh() only installs the pull-to-refresh listener; the first news load comes from the
        // httpClassify() reply.
        refresh();
    }

    //下拉刷新
    private void refresh() {
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                // Reloads the current category from its first page.
                httpRecyclerNews(newId);
            }
        });
    }

    //上拉加载
    @Override
    public void onLoadMoreRequested() {
        // page is raised before the request and lowered again if it fails; pull-to-refresh or a
        // category tap resets it to 1.
        page++;
        httpRecyclerNews(newId);
    }

    //处理分类数据
    private void httpClassify() {
        // Request code 1 with no parameters; the reply is parsed on success and a toast is shown
        // on failure.
        HttpModel.postHttp(1, "http://203.0.113.10/api/news/category", null, this, new HttpCallback() {
            @Override
            public void onHttpSuccess(int requestCode, String json) {
                MoreClassifyBean bean = JSON.parseObject(json, MoreClassifyBean.class);
                // A code of 1 means success; any other code shows the server's message and loads
                // no news.
                if (bean.getCode() == 1) {
                    // Categories are appended, not replaced, so calling httpClassify() again would list
                    // them twice.
                    classifyList.addAll(bean.getData());

                    for (int i = 0; i < classifyList.size(); i++) {
                        classifyList.get(i).setSelected(false);
                    }
                    // Needs at least one category in classifyList, since get(0) is read directly
                    // here and again for newId.
                    classifyList.get(0).setSelected(true);

                    mClassifyAdapter.setNewData(classifyList);
                    newId = classifyList.get(0).getId();
                    httpRecyclerNews(newId);
                } else {
                    showToast(bean.getMes());
                }
            }

            @Override
            public void onHttpFail(Throwable e) {
                Log.e("aaa_新闻列表分类", String.valueOf(e.getMessage()));
                showToast(R.string.app_http_fail);
            }

            @Override
            public void onHttpFinish() {
            }
        });
    }

    //处理分类新闻列表数据
    private void httpRecyclerNews(int id) {
        // The server receives the category id and the page number as "id" and "page".
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("page", page);
        Log.e("aaa_more_id_http", "" + id);
        // The page is saved at send time. For example, page 2 is requested, then a pull to refresh
        // sets page back to 1; the page 2 reply has sentPage 2, which is not 1, so it is dropped.
        final int sentPage = page;
        HttpModel.postHttp(2, "http://203.0.113.10/api/news/newslist", map, this, new HttpCallback() {
            @Override
            public void onHttpSuccess(int requestCode, String json) {
                // An answer for another category or page than the one now asked for is late: dropped.
                if (id != newId || sentPage != page) {
                    return;
                }
                HomeListBean bean = JSON.parseObject(json, HomeListBean.class);
                if (bean.getCode() == 1) {
                    // Page 1 clears newsList and refills it, so an empty reply empties the list.
                    // Page 3, for example, adds its items to the adapter's data after the 20
                    // already shown and redraws.
                    if (page == 1) {
                        newsList.clear();
                        newsList.addAll(bean.getData());
                        mListAdapter.setNewData(newsList);
                    } else {
                        mListAdapter.getData().addAll(bean.getData());
                        mListAdapter.notifyDataSetChanged();
                    }
                    // Lets the adapter ask for the next page when the user scrolls to the end
                    // again.
                    mListAdapter.loadMoreComplete();
                } else {
                    // Any code other than 1 is treated as the end of the data, so load-more stops
                    // offering more pages.
                    mListAdapter.loadMoreEnd();
                }
            }

            @Override
            public void onHttpFail(Throwable e) {
                // The failed page is rolled back; if page 3 fails, page returns to 2 and the next
                // load-more asks for 3 again. Page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
                mListAdapter.loadMoreFail();
                showToast(R.string.app_http_fail);
            }

            @Override
            public void onHttpFinish() {
                // Runs after either outcome, so the pull-to-refresh spinner always stops.
                swipe.setRefreshing(false);
            }
        });
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked() {
        finish();
    }
}
