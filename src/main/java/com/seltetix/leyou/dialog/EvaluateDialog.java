/*
 * Shows a video's comments in a bottom sheet and lets a logged-in user post a new one. onCreate
 * fills the list and count label from the DataBean passed to the constructor, then sizes the
 * window to the lower three-fifths of the screen. On submit, the cached user and non-blank text
 * are checked, the text is passed through the keyword filter, and it is sent to the server. When
 * the response code is 1, the comment echoed back by the server is inserted at the top of the
 * list. The count label is updated and a sticky "pinglun" event carries the new count to other
 * subscribers.
 */
package com.seltetix.leyou.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.seltetix.leyou.R;
import com.seltetix.leyou.activity.LoginActivity;
import com.seltetix.leyou.adapter.EvaluaterAdapter;
import com.seltetix.leyou.bean.EvaluateBean;
import com.seltetix.leyou.bean.EvaluateFabuBean;
import com.seltetix.leyou.bean.MessageEvent;
import com.seltetix.leyou.bean.UserInfo;
import com.seltetix.leyou.http.HttpCallback;
import com.seltetix.leyou.http.HttpModel;
import com.seltetix.leyou.utils.ACache;
import com.seltetix.leyou.utils.UtilBox;
import com.seltetix.leyou.utils.filter.WordFilter;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class EvaluateDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private TextView tvSubmit;
    private TextView tvNum;
    private EditText etContent;
    private RecyclerView recycler;
    private EvaluaterAdapter mAdater;
    private EvaluateBean.DataBean evaluate;
    private int videoId;
    private String videoTitle;
    private String evaluateContent;
    private WordFilter mKeyFilter;

    public EvaluateDialog(@NonNull Context context, EvaluateBean.DataBean dataBean, int id, String title) {
        super(context, R.style.dialog);
        this.mContext = context;
        this.evaluate = dataBean;
        this.videoId = id;
        this.videoTitle = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_evaluate);
        mKeyFilter = new WordFilter();
        // Runs the filter once on a background thread, with a placeholder string whose result is
        // discarded, before any user text reaches it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                mKeyFilter.filter("初始化");
            }
        }).start();

        tvNum = findViewById(R.id.tv_num_dialog_evaluate);
        tvSubmit = findViewById(R.id.tv_pinglun_submit_dialog_evaluate);
        etContent = findViewById(R.id.edit_pinglun_dialog_evaluate);


        recycler = findViewById( R.id.recycler_dialog_evaluater);
        recycler.setLayoutManager(new LinearLayoutManager(mContext));
        mAdater = new EvaluaterAdapter();
        recycler.setAdapter(mAdater);

        // Relies on the constructor's dataBean being non-null; its list becomes the adapter's
        // backing data, and later inserts go into that same list.
        mAdater.setNewData(evaluate.getList());
        tvNum.setText("热门评论(" + evaluate.getCount() + ")");
        tvSubmit.setOnClickListener(this);
        //获得dialog的window窗口
        Window window = this.getWindow();
        // Without a window the sizing below is skipped, but the list, count and submit listener
        // are already in place.
        if (window == null) {
            return;
        }
        //获取屏幕的高度
        DisplayMetrics metrics = new DisplayMetrics();
        window.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenHeigh = metrics.heightPixels;
        //获得window窗口的属性
        WindowManager.LayoutParams params = window.getAttributes();
        //设置窗口宽度为充满全屏
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        //设置窗口高度为屏幕高度的五分之三
        params.height = screenHeigh / 5 * 3;
        //设置窗口显示位置
        window.setGravity(Gravity.BOTTOM);
        //将属性设置给window窗口
        window.setAttributes(params);
        window.setWindowAnimations(R.style.dialog_bottom_style);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_pinglun_submit_dialog_evaluate:
                UserInfo userInfo = ((UserInfo) ACache.get(mContext).getAsObject("userinfo"));
                // A missing cached user or a status of 0 is treated as logged out, and the user is
                // sent to the login screen without posting.
                if (userInfo == null || userInfo.getStatus() == 0) {
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    // Trimming first means whitespace-only input gets the empty-content toast.
                    if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
                        Toast.makeText(mContext, "请输入评论内容", Toast.LENGTH_SHORT).show();
                    } else {
                        // 关键词屏蔽
                        evaluateContent = mKeyFilter.filter(etContent.getText().toString().trim());
                        httpEvaluatePublish();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 发布评论
     */
    private void httpEvaluatePublish() {
        // Reads the cached user again; this is reached only from onClick after the logged-out
        // check has passed.
        UserInfo userInfo = ((UserInfo) ACache.get(mContext).getAsObject("userinfo"));
        // The progress dialog shown here is closed in onHttpFinish.
        UtilBox.showPD(mContext);

        Map map = new HashMap();
        map.put("userid", userInfo.getUserId());
        map.put("userphoto", userInfo.getUserPhoto());
        map.put("usernicheng",userInfo.getNicheng() );
        map.put("videoid", videoId);
        map.put("videotitle",videoTitle );
        map.put("content", evaluateContent);

        /**
         * 提交视频评论
         */
        HttpModel.postHttp(214, "http://video.example/api/videos/pinglun", map, this, new HttpCallback() {
            @Override
            public void onHttpSuccess(int requestCode, String content) {
                Log.e("video_fabu", content);
                try {
                    // Any exception here, such as malformed JSON, null data or a non-numeric
                    // userid in Integer.valueOf, is caught below, leaving the list and label
                    // unchanged.
                    EvaluateFabuBean data = JSON.parseObject(content, EvaluateFabuBean.class);
                    if (data.getCode() == 1) {
                        EvaluateBean.DataBean.ListBean item  =  new  EvaluateBean.DataBean.ListBean();
                        item.setUserid( Integer.valueOf(data.getData().getUserid()));
                        item.setUsernicheng(data.getData().getUsernicheng());
                        item.setUserphoto(data.getData().getUserphoto());
                        item.setContent(data.getData().getContent());
                        item.setVideoid(data.getData().getVideoid());
                        item.setVideotitle(data.getData().getVideotitle());
                        item.setCreate_time(data.getData().getCreate_time());
                        // Index 0 puts the newest comment at the top, matching the single-item
                        // insert notification below.
                        mAdater.getData().add(0, item);
                        // With a count so far of 0 or 1 the whole list is refreshed; above that
                        // only the inserted row is animated, e.g. a count of 5 triggers
                        // notifyItemInserted(0).
                        if (evaluate.getCount() > 1) {
                            mAdater.notifyItemInserted(0);
                        } else {
                            mAdater.notifyDataSetChanged();
                        }
                        // The label is computed from the count so far plus one, not from the
                        // adapter's size.
                        tvNum.setText("热门评论(" + (evaluate.getCount() + 1) + ")");
                        etContent.setText("");
                        // Posted sticky so subscribers that register after this post still receive
                        // the latest count.
                        EventBus.getDefault().postSticky(new MessageEvent("pinglun", evaluate.getCount() + 1));
                        evaluate.setCount(evaluate.getCount() + 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onHttpFinish() {
                UtilBox.dismissPD();
            }

            @Override
            public void onHttpFail(Throwable e) {
                Toast.makeText(mContext, R.string.app_http_fail, Toast.LENGTH_SHORT).show();
            }
        });
    }


}
