/*
 * Loads one news item by id and shows its title and body text. The id is read from the launching
 * intent's extras and posted to the server, and the JSON reply is read field by field without a
 * bean class. The two text views are looked up in initView before the request, so the callback can
 * fill them.
 */
package com.seltetix.leyou.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.seltetix.leyou.R;
import com.seltetix.leyou.base.BaseActivity;
import com.seltetix.leyou.http.HttpCallback;
import com.seltetix.leyou.http.HttpModel;
import com.seltetix.leyou.http.HttpURL;
import com.seltetix.leyou.utils.UtilBox;

import java.util.HashMap;
import java.util.Map;

/*新闻详情*/
public class HomeNewsDetailsActivity extends BaseActivity {
    private TextView tvNewsTitle;
    private TextView tvContent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_news_details;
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
        ((TextView) findViewById(R.id.tv_title)).setText("新闻详情");
        tvNewsTitle = findViewById(R.id.tv_title_activity_news_details);
        tvContent = findViewById(R.id.tv_content_activity_news_details);
        //newId 各调用处类型不同
        httpDetails(String.valueOf(getIntent().getExtras().get("newId")));
    }

    //新闻详情
    private void httpDetails(String newId) {
        UtilBox.showPD(this);
        Map<String, Object> map = new HashMap<>();
        map.put("id", newId);
        // Request code 19 tags this call; the progress dialog opened above is closed in
        // onHttpFinish.
        HttpModel.postHttp(19, HttpURL.NEW_DETAILS, map, this, new HttpCallback() {
            @Override
            public void onHttpSuccess(int requestCode, String json) {
                JSONObject bean = JSON.parseObject(json);
                // getIntValue yields 0 when code is missing, which falls into the error branch and
                // shows mes.
                if (bean.getIntValue("code") == 1) {
                    JSONObject data = bean.getJSONObject("data");
                    tvNewsTitle.setText(data.getString("title"));
                    tvContent.setText(data.getString("content"));
                } else {
                    showToast(bean.getString("mes"));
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
