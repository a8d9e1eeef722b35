/*
 * Lists the user's past withdrawals one page at a time. httpData posts the user id and the current
 * page. The first page replaces the adapter's data, later pages are appended, and the adapter's
 * load-more footer is set to complete, ended or failed depending on the response. The page field
 * is shared: the load-more callback raises it before each request and the failure callback rolls
 * it back. Tapping a row opens a detail screen with that row's object as an extra.
 */
package com.seltetix.leyou.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.seltetix.leyou.R;
import com.seltetix.leyou.adapter.CashOutDetailsAdapter;
import com.seltetix.leyou.base.BaseActivity;
import com.seltetix.leyou.bean.CashOutDetailsBean;
import com.seltetix.leyou.bean.UserInfo;
import com.seltetix.leyou.http.HttpCallback;
import com.seltetix.leyou.http.HttpModel;
import com.seltetix.leyou.utils.ACache;
import com.seltetix.leyou.utils.UtilBox;

import java.util.HashMap;
import java.util.Map;

public class CashOutDetailsActivity extends
    BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener,BaseQuickAdapter.OnItemClickListener{


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.recycler_activity_cash_out_details)
    RecyclerView recycler;
    /**
     * A 1-based page number that is raised before each load-more request and sent as "page".
     */
    private int page = 1;
    private CashOutDetailsAdapter mAdapter;

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        tvTitle.setText("提现记录");
        ivBack.setVisibility(View.VISIBLE);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CashOutDetailsAdapter();
        recycler.setAdapter(mAdapter);
        // Tying load-more to the RecyclerView makes reaching the list's end call
        // onLoadMoreRequested.
        mAdapter.setOnLoadMoreListener(this, recycler);
        mAdapter.setOnItemClickListener(this);
        // The first fetch runs with page still at 1.
        httpData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cash_out_details;
    }

    private void httpData() {
        UserInfo userInfo = (UserInfo) ACache.get(CashOutDetailsActivity.this).getAsObject("userinfo");
        UtilBox.showPD(this);
        Map<String, Object> map = new HashMap<>();
        map.put("id", userInfo.getUserId());
        map.put("page", page);
        HttpModel.postHttp(999, "http://app.example/api/user/transferlist", map, this, new HttpCallback() {

            @Override
            public void onHttpSuccess(int requestCode, String response) {
                CashOutDetailsBean bean = JSON.parseObject(response, CashOutDetailsBean.class);
                if (bean.getCode() == 1) {
                    // disableLoadMoreIfNotFullPage turns the footer off when the rows don't fill
                    // the screen, so a short first page does not immediately ask for page 2.
                    if (page == 1) {
                        mAdapter.setNewData(bean.getData());
                        mAdapter.disableLoadMoreIfNotFullPage();
                    } else {
                        // An empty later page switches the footer to its end state. For example,
                        // if page 3 comes back empty, the list keeps pages 1 and 2 and shows the
                        // end footer.
                        if (bean.getData().size() > 0) {
                            // New rows are added straight into the adapter's own list, then the
                            // whole list is refreshed and the footer is reset for the next load.
                            mAdapter.getData().addAll(bean.getData());
                            mAdapter.notifyDataSetChanged();
                            mAdapter.loadMoreComplete();
                        } else {
                            mAdapter.loadMoreEnd();
                        }
                    }
                } else if (bean.getCode() == 404) {
                    mAdapter.loadMoreEnd();
                } else {
                    // Any other code marks the footer as failed, which lets the user retry the
                    // load.
                    mAdapter.loadMoreFail();
                }
            }

            @Override
            public void onHttpFail(Throwable e) {
                // This undoes the increment from onLoadMoreRequested so a retry asks for the same
                // page, and page never drops below 1. For example, if the request for page 3
                // fails, page goes back to 2 and the next load-more asks for 3 again.
                if (page > 1) {
                    page--;
                }
                mAdapter.loadMoreFail();
            }

            @Override
            public void onHttpFinish() {
                UtilBox.dismissPD();
            }
        });

    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onLoadMoreRequested() {
        // The increment happens before fetching, so httpData sends the next page number.
        page++;
        httpData();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Passing the row object through putExtra compiles only because its type is Serializable
        // or Parcelable.
        startActivity(new Intent(this,TixianDetailActivity.class).putExtra("data", mAdapter.getData().get(position)));
    }
}
