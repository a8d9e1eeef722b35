/*
 * Shows a titled list of entries for one home category. The category name and id come from the
 * launching intent, the id is posted to the server, and the returned list fills the adapter.
 * Tapping a row opens AgentWebActivity with that row's url. The adapter field is shared between
 * the click handler and the network callback, so it is created before the request starts.
 */
package com.seltetix.leyou.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.seltetix.leyou.R;
import com.seltetix.leyou.adapter.HomeClassfiyListAdapter;
import com.seltetix.leyou.base.BaseActivity;
import com.seltetix.leyou.bean.HomeClassifyListBean;
import com.seltetix.leyou.http.HttpCallback;
import com.seltetix.leyou.http.HttpModel;
import com.seltetix.leyou.http.HttpURL;
import com.seltetix.leyou.utils.UtilBox;

import java.util.HashMap;
import java.util.Map;

/*首页分类列表*/
public class HomeClassfiyListActivity extends BaseActivity {
    /**
     * Also the data source for the click listener, which reads the clicked position back out of
     * getData().
     */
    private HomeClassfiyListAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_classfiy_list;
    }

    @Override
    protected void initView() {
        ImageView ivBack = findViewById(R.id.iv_back);
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("name"));

        RecyclerView recycler = findViewById(R.id.recycler_activity_home_classfiy_list);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new HomeClassfiyListAdapter();
        recycler.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data, which is whatever the last
                // successful response set.
                startActivity(new Intent(mContext, AgentWebActivity.class).putExtra("url", mAdapter.getData().get(position).getUrl()));
            }
        });
        // Without an "id" extra the request is sent with id 0.
        httpList(getIntent().getIntExtra("id", 0));
    }

    //分类列表数据
    private void httpList(int id) {
        UtilBox.showPD(this);
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        // Request code 17 tags this call to the callback; the progress dialog shown above is
        // closed in onHttpFinish.
        HttpModel.postHttp(17, HttpURL.HOME_CLASSIFY_LIST, map, this, new HttpCallback() {
            @Override
            public void onHttpSuccess(int requestCode, String json) {
                HomeClassifyListBean bean = JSON.parseObject(json, HomeClassifyListBean.class);
                // A code of 1 means success; any other code shows the server's mes text and leaves
                // the list as it was.
                if (bean.getCode() == 1) {
                    mAdapter.setNewData(bean.getData());
                } else {
                    showToast(bean.getMes());
                }
            }

            @Override
            public void onHttpFail(Throwable e) {
                showToast(R.string.app_http_fail);
            }

            @Override
            public void onHttpFinish() {
                UtilBox.dismissPD();
            }
        });
    }
}
