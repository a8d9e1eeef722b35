/*
 * Shows a two-tab, paged coupon list with search. The view is inflated once and reused. initView
 * binds the views and wires the adapter, search box, tabs and pull-to-refresh, then httpClassify
 * loads categories, adds tabs for the first two, and requests page 1 of the first. page, tabId and
 * type are shared by every request path. type 2 means browsing, where paging and refresh call
 * httpCouponList. type 1 means search results, where paging is switched off and refresh just
 * stops. Tapping an item opens its url in a web screen for a cached user with a nonzero status;
 * otherwise a hint dialog offers login through onClick.
 */
package com.seltetix.leyou.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.seltetix.leyou.R;
import com.seltetix.leyou.activity.AgentWebActivity;
import com.seltetix.leyou.activity.LoginActivity;
import com.seltetix.leyou.adapter.HomeListAdapter;
import com.seltetix.leyou.bean.CouponTitleBean;
import com.seltetix.leyou.bean.HomeListBean;
import com.seltetix.leyou.bean.UserInfo;
import com.seltetix.leyou.dialog.CenterHintDialog;
import com.seltetix.leyou.http.HttpCallback;
import com.seltetix.leyou.http.HttpModel;
import com.seltetix.leyou.utils.ACache;
import com.seltetix.leyou.utils.UtilBox;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CouponFragment extends Fragment implements View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.iv_search_fragment_book)
    ImageView ivSearch;

    @BindView(R.id.edit_fragment_search)
    EditText editSearch;

    @BindView(R.id.tablayout_frag_book)
    TabLayout tablayout;

    @BindView(R.id.recycler_frag_book)
    RecyclerView recycler;

    @BindView(R.id.swipe_frag_book)
    SwipeRefreshLayout swipe;

    @BindView(R.id.tv_null_frag_book)
    TextView tvNull;

    private View view;
    private CouponTitleBean bean;
    private HomeListAdapter mAdapter;
    /**
     * One list serves paging and search; the adapter is given this same list, so clearing it
     * changes what is displayed.
     */
    private List<HomeListBean.DataBean> couponList = new ArrayList<>();
    /**
     * 1-based page. It is reset to 1 on tab selection, pull-to-refresh and the keyboard search
     * action.
     */
    private int page = 1;
    /**
     * Category id from the classify response. It is set by httpClassify and tab selection, and
     * sent with both list and search requests.
     */
    private int tabId;
    private CenterHintDialog mDialog;
    private String search;
    /**
     * 1 means search mode and 2 means browsing mode; refresh and load-more branch on it.
     */
    private int type = 2; //进入不是搜索状态

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is kept across onCreateView calls. On reuse it is detached from its old parent,
        // because a View can have only one parent and adding it again would throw
        // IllegalStateException.
        if (view == null) {
            view = inflater.inflate(R.layout.frag_book, container, false);
            initView();
        } else {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }
        return view;
    }

    private void httpClassify() {
        UtilBox.showPD(getActivity());
        HttpModel.postHttp(5, "http://203.0.113.10/api/Page/category", null, getActivity(), new HttpCallback() {
            @Override
            public void onHttpSuccess(int requestCode, String json) {
                bean = JSON.parseObject(json, CouponTitleBean.class);
                if (bean.getCode() == 1) {
                    // Reads the first two categories; a response with fewer than two entries
                    // throws IndexOutOfBoundsException here.
                    tablayout.addTab(tablayout.newTab().setText(bean.getData().get(0).getPage_name()));
                    tablayout.addTab(tablayout.newTab().setText(bean.getData().get(1).getPage_name()));

                    // The first category is the default for the initial list request.
                    tabId = bean.getData().get(0).getId();
                    Log.e("aaa_id", tabId + "");
                    httpCouponList();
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

    private void httpCouponList() {
        Map<String, Object> map = new HashMap<>();
        // The request body carries the category id and page, for example id 3 and page 2 for the
        // second page of that tab.
        map.put("id", tabId);
        map.put("page", page);
        Log.e("aaa_id_http", tabId + "   page=" + page);
        HttpModel.postHttp(7, "http://203.0.113.10/api/Page/pagelist", map, getActivity(), new HttpCallback() {
            @Override
            public void onHttpSuccess(int requestCode, String json) {
                HomeListBean bean = JSON.parseObject(json, HomeListBean.class);
                if (bean.getCode() == 1) {
                    swipe.setVisibility(View.VISIBLE);
                    tvNull.setVisibility(View.GONE);

                    // Page 1 replaces the list, and later pages append to it; both paths hand the
                    // same list to the adapter.
                    if (page == 1) {
                        couponList.clear();
                        couponList.addAll(bean.getData());
                        mAdapter.setNewData(couponList);
                    } else {
                        couponList.addAll(bean.getData());
                        mAdapter.setNewData(couponList);
                    }
                    mAdapter.loadMoreComplete();
                } else if (bean.getCode() == 400) {
                    swipe.setVisibility(View.GONE);
                    tvNull.setVisibility(View.VISIBLE);
                } else {
                    // Any other code marks the end of paging, so the adapter stops asking for
                    // more.
                    mAdapter.loadMoreEnd();
                }
            }

            @Override
            public void onHttpFail(Throwable e) {
                // Undoes the increment from onLoadMoreRequested, so a retry asks for the same
                // page; page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
                mAdapter.loadMoreFail();
                Toast.makeText(getActivity(), R.string.app_http_fail, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onHttpFinish() {
                // Runs after success or failure, so the refresh spinner always stops.
                swipe.setRefreshing(false);
            }
        });
    }


    private void initView() {
        ButterKnife.bind(this, view);

        mDialog = new CenterHintDialog(getActivity(), this);

        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new HomeListAdapter();
        recycler.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The literal key is the same string as AppConfig.CACHE_USERINFO.
                UserInfo userInfo = (UserInfo) ACache.get(getActivity()).getAsObject("userinfo");
                // No cached user, or a status of 0, leads to the login hint instead of opening the
                // item.
                if (userInfo != null && userInfo.getStatus() != 0) {
                    Intent intent = new Intent(getActivity(), AgentWebActivity.class);
                    intent.putExtra("url", couponList.get(position).getUrl());
                    startActivity(intent);
                } else {
                    mDialog.showDialog(getString(R.string.login_hint));
                }
            }
        });
        // The adapter calls onLoadMoreRequested when the list is scrolled to its end.
        mAdapter.setOnLoadMoreListener(this, recycler);

        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
                        page = 1;
                        type = 1;
                        getSearchData();
                        break;
                }
                // Returning false leaves the event to the editor's default handling as well.
                return false;
            }
        });

        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    // Tab positions 0 and 1 map to the first two categories; selecting a tab
                    // leaves search mode and reloads from page 1.
                    tabId = bean.getData().get(0).getId();
                } else if (tab.getPosition() == 1) {
                    tabId = bean.getData().get(1).getId();
                }
                type=2;
                page = 1;
                httpCouponList();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        refresh();
        httpClassify();
    }

    @Override
    public void onLoadMoreRequested() {
        page++;
        if (type == 1) {
            // In search mode the page counter still rises, but paging is turned off and no request
            // is made.
            mAdapter.setEnableLoadMore(false);
        }else {
            httpCouponList();
        }
    }

    private void refresh() {
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                if (type == 1) {
                    // Search results are not fetched again on pull; only the spinner is stopped.
                    swipe.setRefreshing(false);
                } else {
                    httpCouponList();
                }
            }
        });
    }

    @OnClick({R.id.iv_search_fragment_book})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search_fragment_book:
                type = 1;
                getSearchData();
                break;
        }
    }

    private void getSearchData() {
        search = editSearch.getText().toString().trim();
        // Empty or whitespace-only input shows a toast and sends no request.
        if (TextUtils.isEmpty(search)) {
            Toast.makeText(getActivity(), "请输入搜索内容", Toast.LENGTH_SHORT).show();
        } else {
            UtilBox.showPD(getActivity());
            Map<String, Object> map = new HashMap<>();
            map.put("key", search);
            // Search is limited to the currently selected category.
            map.put("id", tabId);
            HttpModel.postHttp(16, "http://203.0.113.10/api/page/pagesearch", map, getActivity(), new HttpCallback() {
                @Override
                public void onHttpSuccess(int requestCode, String json) {
                    HomeListBean bean = JSON.parseObject(json, HomeListBean.class);
                    if (bean.getCode() == 1) {
                        // A search result replaces the whole list, and there is no paging for
                        // search.
                        couponList.clear();
                        couponList.addAll(bean.getData());
                        mAdapter.setNewData(couponList);
                    } else {
                        // Any code other than 1 empties the list shown.
                        couponList.clear();
                        mAdapter.notifyDataSetChanged();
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
    }

    //Dialog按钮点击事件
    @Override
    public void onClick(View v) {
        // These ids belong to CenterHintDialog's buttons, which were given this fragment as their
        // shared listener.
        switch (v.getId()) {
            case R.id.tv_cancel_dialog:
                mDialog.dismiss();
                break;
            case R.id.tv_sure_dialog:
                mDialog.dismiss();
                startActivity(new Intent(getActivity(), LoginActivity.class));
                break;
        }
    }

}
