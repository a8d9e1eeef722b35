/*
 * Searches news by keyword and lists the results page by page. A tap on the search icon stores the
 * trimmed query in content and resets page to 1. getResult then posts content and page, and its
 * callback either replaces the list (page 1) or appends to it. Scrolling to the end raises
 * onLoadMoreRequested, which bumps page and reuses the stored query, so editing the box without
 * tapping search does not change what later pages fetch. Tapping a row opens its detail screen.
 */
package com.seltetix.leyou.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.seltetix.leyou.R;
import com.seltetix.leyou.adapter.HomeListAdapter;
import com.seltetix.leyou.base.BaseActivity;
import com.seltetix.leyou.bean.HomeListBean;
import com.seltetix.leyou.http.HttpCallback;
import com.seltetix.leyou.http.HttpModel;

import java.util.HashMap;
import java.util.Map;

public class SearchActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.iv_back_activity_home_search)
    ImageView ivBack;
    @BindView(R.id.edit_search_content_activity_home_search)
    EditText editSearchContent;
    @BindView(R.id.iv_search_delete_activity_home_search)
    ImageView ivSearchDelete;
    @BindView(R.id.iv_search_activity_home_search)
    ImageView ivSearch;
    @BindView(R.id.recycler_activity_search)
    RecyclerView recycler;
    /**
     * Query of the last accepted search; load-more pages reuse it rather than the current box
     * text.
     */
    private String content;
    private HomeListAdapter mAdapter;
    /**
     * 1-based page sent to the server; it is reset on each new search and raised by one per
     * load-more.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new HomeListAdapter();
        recycler.setAdapter(mAdapter);
        // Registering with the recycler lets the adapter raise load-more when the list is scrolled
        // to its end.
        mAdapter.setOnLoadMoreListener(this, recycler);
        mAdapter.setOnItemClickListener(this);
    }


    @OnClick({R.id.iv_back_activity_home_search, R.id.iv_search_activity_home_search, R.id.iv_search_delete_activity_home_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_activity_home_search:
                finish();
                break;
            case R.id.iv_search_activity_home_search:
                content = editSearchContent.getText().toString().trim();

                // An empty or all-space query shows a toast and leaves page and the list
                // untouched.
                if (TextUtils.isEmpty(content)) {
                    showToast("请输入搜索内容");
                    return;
                }
                page = 1;
                getResult();
                break;
            case R.id.iv_search_delete_activity_home_search:
                editSearchContent.setText("");
                break;
        }
    }

    private void getResult() {
        //隐藏软键盘
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard so the results are not covered; this runs on every page fetch,
        // including load-more.
        inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        Map<String, Object> map = new HashMap<>();
        map.put("key", content);
        map.put("page", page);
        HttpModel.postHttp(14, "http://app-backend.example/api/news/search", map, this, new HttpCallback() {
            @Override
            public void onHttpSuccess(int requestCode, String body) {
                HomeListBean bean = JSON.parseObject(body, HomeListBean.class);

                if (bean.getCode() == 1) {
                    // Page 1 replaces the old results, and load-more is turned off when the new
                    // results do not fill the screen.
                    if (page == 1) {
                        mAdapter.setNewData(bean.getData());
                        mAdapter.disableLoadMoreIfNotFullPage();
                    } else {
                        // Later pages are appended, the list is redrawn, and loadMoreComplete
                        // re-arms the trigger for the next page; for example, page 2 adds its rows
                        // below page 1's.
                        mAdapter.getData().addAll(bean.getData());
                        mAdapter.notifyDataSetChanged();
                        mAdapter.loadMoreComplete();
                    }

                } else {
                    // Any code other than 1 ends load-more and toasts the server's message; on page 1
                    // the old results are cleared.
                    if (page == 1) {
                        mAdapter.setNewData(null);
                    }
                    mAdapter.loadMoreEnd();
                    showToast(bean.getMes());
                }
            }

            @Override
            public void onHttpFail(Throwable ex) {
                if (page > 1) {
                    page--;
                }
                mAdapter.loadMoreFail();
                showToast(R.string.app_http_fail);
            }

            @Override
            public void onHttpFinish() {

            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        page += 1;
        getResult();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(mContext, HomeNewsDetailsActivity.class);
        // Rows are read from the adapter's list at the clicked position, so rows from appended
        // pages map correctly.
        intent.putExtra("newId", mAdapter.getData().get(position).getId());
        intent.putExtra("newTitle", mAdapter.getData().get(position).getTitle());
        intent.putExtra("type", "news");
        mContext.startActivity(intent);
    }
}
