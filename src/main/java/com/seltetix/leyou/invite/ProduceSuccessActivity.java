/*
 * Lists the user's prize records. initView binds the views, sets the title, reads the cached user
 * and attaches a ProduceSucessAdapter, then calls httpData. httpData posts the user id and name
 * and fills the adapter from the parsed response. The adapter is created before the request, so
 * the callback always has a list to fill. The back icon closes the screen.
 */
package com.seltetix.leyou.invite;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.hjq.toast.ToastUtils;
import com.seltetix.leyou.R;
import com.seltetix.leyou.base.BaseActivity;
import com.seltetix.leyou.bean.UserInfo;
import com.seltetix.leyou.http.HttpCallback;
import com.seltetix.leyou.http.HttpModel;
import com.seltetix.leyou.utils.ACache;
import com.seltetix.leyou.utils.UtilBox;

import java.util.HashMap;
import java.util.Map;

/**
 * 领奖记录
 */
public class ProduceSuccessActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.recycler_activity_success)
    RecyclerView recycler;

    /**
     * Read from the cache in initView. httpData uses it directly, so a logged-in user is expected
     * when this screen opens.
     */
    private UserInfo userInfo;
    private View emptyView;
    private ProduceSucessAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_produce_success;
    }

    @Override
    protected void initView() {
        super.initView();
        ButterKnife.bind(this);
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("领奖记录");
        userInfo = (UserInfo) ACache.get(this).getAsObject("userinfo");
        recycler.setLayoutManager(new LinearLayoutManager(this));
        mAdapter=new ProduceSucessAdapter();
        recycler.setAdapter(mAdapter);
        httpData();
    }

    private void httpData() {
        UtilBox.showPD(this);
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userInfo.getUserId());
        map.put("username", userInfo.getUserName());
        HttpModel.postHttp(1122, "http://app.example/api/task/tasklist", map, this, new HttpCallback() {
            @Override
            public void onHttpSuccess(int requestCode, String result) {
                try {
                    ProduceSucessBean bean = JSON.parseObject(result, ProduceSucessBean.class);
                    // Only code 1 replaces the list. Any other code keeps the adapter's current
                    // data, which is empty on first load.
                    if (bean.getCode() == 1) {
                        mAdapter.setNewData(bean.getData());
                    }
                    // The empty view is installed after every successful parse, whatever the code.
                    // The adapter shows it whenever the list has no rows. A network failure or
                    // parse error never installs it.
                    emptyView = getLayoutInflater().inflate(R.layout.layout_empty, null);
                    ImageView image = emptyView.findViewById(R.id.iv_layout_empty);
                    TextView text = emptyView.findViewById(R.id.tv_layout_empty);
                    Glide.with(mContext).load(R.mipmap.ic_lingjiang_null).into(image);
                    text.setText("您还没有领奖记录哦,快去邀请好友帮忙免费拿吧~");
                    mAdapter.setEmptyView(emptyView);

                } catch (Exception e) {
                    ToastUtils.show("数据解析错误,请稍后重试");
                }
            }

            @Override
            public void onHttpFail(Throwable exception) {
                ToastUtils.show(R.string.app_http_fail);
            }

            @Override
            public void onHttpFinish() {
                UtilBox.dismissPD();
            }
        });
    }

    /**
     * The right icon is also bound to this handler but has no case, so tapping it does nothing.
     */
    @OnClick({R.id.iv_back, R.id.iv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
