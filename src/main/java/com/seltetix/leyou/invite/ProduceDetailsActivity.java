/*
 * Shows one bargain-task item. A detail request fills the cover, price text, progress bar and a
 * day/hour:minute:second countdown, posts the item as a sticky event, and then loads the list of
 * helpers; a separate request fills the rules text. A java.util.Timer fires every second on its
 * own thread and posts a message to timeHandler, which steps the mDay/mHour/mMin/mSecond fields
 * and redraws the countdown. Three tab labels switch between the detail images, the rules text and
 * the helper list, and the share button does nothing until the detail reply has arrived.
 */
package com.seltetix.leyou.invite;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
import com.seltetix.leyou.bean.MessageEvent;
import com.seltetix.leyou.bean.UserInfo;
import com.seltetix.leyou.http.HttpCallback;
import com.seltetix.leyou.http.HttpModel;
import com.seltetix.leyou.utils.ACache;
import com.seltetix.leyou.utils.UtilBox;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class ProduceDetailsActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in initView through the matching binding class; they are null
     * before that call and are set back to null when that binding is unbound.
     */
    @BindView(R.id.iv_back_activity_produce_details)
    ImageView ivBack;
    @BindView(R.id.btn_share_activity_produce_details)
    Button btnShare;
    @BindView(R.id.iv_produce_activity_produce_details)
    ImageView ivProduce;
    @BindView(R.id.tv_produce_process_activity_produce_details)
    TextView tvProduceProcess;
    @BindView(R.id.process_activity_produce_details)
    ProgressBar process;
    @BindView(R.id.tv_detail_activity_produce_details)
    TextView tvDetail;
    @BindView(R.id.tv_gule_activity_produce_details)
    TextView tvGule;
    @BindView(R.id.tv_list_activity_produce_details)
    TextView tvList;
    @BindView(R.id.tv_guledetails_activity_produce_details)
    TextView tvGuledetails;
    @BindView(R.id.detail_root_layout)
    LinearLayout mDetailLayout;
    @BindView(R.id.recycler_activity_produce_details)
    RecyclerView recycler;
    @BindView(R.id.tv_songchu_activity_produce_details)
    TextView tvSongchu;
    @BindView(R.id.tv_daojishi_activity_produce_details)
    TextView tvDaojishi;
    @BindView(R.id.tv_priceinfo_activity_produce_details)
    TextView tvPriceinfo;

    /**
     * Remaining countdown, copied from the detail reply's time object and decremented once per
     * timer tick by computeTime; together the four act as one counter with seconds and minutes in
     * 0-59 and hours in 0-23.
     */
    private long mDay;
    private long mHour;

    private long mMin;

    private long mSecond;

    /**
     * Created once in initView; it is cancelled either when the countdown reaches zero or in
     * onDestroy.
     */
    private Timer mTimer; //计时器

    /**
     * Null until a detail reply parses; a reply whose code is not 1 still replaces it, which is
     * why the share click also checks getData.
     */
    ProduceDetailBean bean;

    private ShareDialog mShareDialog;

    /**
     * Backs the helper list; emptyView is inflated fresh on each list reply.
     */
    private SaleAdapter mAdapter;
    private View emptyView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_produce_details;
    }

    private int selectId;

    private UserInfo userInfo;


    /**
     * Order matters: views are bound before use, the cached user is read before httpDetail checks
     * it, and the timer and adapter exist before the detail reply can call startRun or
     * httpSaleList. httpDetail and httpGule are sent back to back, and the list request is chained
     * from the detail reply because it needs the task id.
     */
    @Override
    protected void initView() {
        super.initView();
        ButterKnife.bind(this);
        immersionBar.reset().init();
        selectId = getIntent().getIntExtra("typeid", -1);
        // The cached object under "userinfo" may be absent, in which case httpDetail sends
        // nothing.
        userInfo = (UserInfo) ACache.get(this).getAsObject("userinfo");
        mTimer = new Timer();
        recycler.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SaleAdapter();
        recycler.setAdapter(mAdapter);
        httpDetail();
        httpGule();
    }

    /**
     * Created during field initialisation, so it is bound to the looper of the thread constructing
     * the activity; this lets ticks posted from the Timer's background thread update tvDaojishi on
     * that thread.
     */
    private Handler timeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what == 1 is ever posted, by startRun.
            if (msg.what == 1) {
                computeTime();
                tvDaojishi.setText(mDay + "天" + twoDigits(mHour) + ":" + twoDigits(mMin) + ":" + twoDigits(mSecond));
                // Once all four fields are zero the timer stops; computeTime clamps at zero, so
                // the last text shown is 0天00:00:00.
                if (mSecond == 0 && mDay == 0 && mHour == 0 && mMin == 0) {
                    mTimer.cancel();
                }
            }
        }
    };

    /**
     * Left-pads to two characters: 7 gives "07", 12 gives "12". Days are not passed through it, so
     * a count of 3 days prints as "3天".
     */
    private String twoDigits(long time) {
        String digits;
        if (time >= 10) {
            digits = time + "";
        } else {
            digits = "0" + time;
        }
        return digits;
    }

    /**
     * The first tick runs with no delay, so the display starts one second below the server value;
     * for example 00:01:00 is shown as 00:00:59 at once, then drops by one each second.
     */
    private void startRun() {
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                Message message = Message.obtain();
                message.what = 1;
                timeHandler.sendMessage(message);
            }
        };
        mTimer.schedule(timerTask, 0, 1000);
    }

    /**
     * Borrows down the units like a subtraction: from 1 day 00:00:00 the second goes to -1 and
     * becomes 59, borrowing from minutes, which borrow from hours, which borrow from the day,
     * giving 0天23:59:59. If the borrow would make the day negative (starting from 0 days
     * 00:00:00), all four fields are clamped to zero instead.
     */
    private void computeTime() {
        mSecond--;
        if (mSecond < 0) {
            mMin--;
            mSecond = 59;
            if (mMin < 0) {
                mMin = 59;
                mHour--;
                if (mHour < 0) {
                    mHour = 23;
                    mDay--;
                    if (mDay < 0) {
                        // 倒计时结束
                        mDay = 0;
                        mHour = 0;
                        mMin = 0;
                        mSecond = 0;
                    }
                }
            }
        }
    }

    /**
     * Called only from the detail reply, since it needs bean's task id and relies on userInfo
     * having passed the check in httpDetail. On code 1 the helper list replaces the adapter data;
     * the empty view with its placeholder image and hint is installed whatever the code.
     */
    private void httpSaleList() {
        Map<String, Object> map = new HashMap<>();
        map.put("tid", bean.getData().getId());
        map.put("uid", userInfo.getUserId());
        HttpModel.postHttp(1121, "http://app.example/api/task/gettaskuser", map, this,
                new HttpCallback() {
                    @Override
                    public void onHttpSuccess(int requestCode, String data) {
                        try {
                            SaleBean saleBean = JSON.parseObject(data, SaleBean.class);
                            if (saleBean.getCode() == 1) {
                                mAdapter.setNewData(saleBean.getData());
                            }
                            emptyView = getLayoutInflater().inflate(R.layout.layout_empty, null);
                            ImageView ivNodata = emptyView.findViewById(R.id.iv_layout_empty);
                            TextView tvNodata = emptyView.findViewById(R.id.tv_layout_empty);
                            Glide.with(mContext).load(R.mipmap.ic_data_null).into(ivNodata);
                            tvNodata.setText("您还没有砍价记录哦,快去邀请好友帮忙吧~");
                            mAdapter.setEmptyView(emptyView);
                        } catch (Exception e) {
                            ToastUtils.show("数据解析错误,请稍后重试");
                        }
                    }

                    @Override
                    public void onHttpFail(Throwable ex) {
                        ToastUtils.show(R.string.app_http_fail);
                    }

                    // Every request's finish callback calls this, while only httpDetail shows the
                    // dialog.
                    @Override
                    public void onHttpFinish() {
                        UtilBox.dismissPD();
                    }
                });
    }

    /**
     * Sends no parameters; the rule text uses "#" as a line separator, so "a#b" is shown as two
     * lines.
     */
    private void httpGule() {
        HttpModel.postHttp(1120, "http://app.example/api/task/getrule", null, this,
                new HttpCallback() {
                    @Override
                    public void onHttpSuccess(int requestCode, String data) {
                        try {
                            GuleBean guleBean = JSON.parseObject(data, GuleBean.class);
                            if (guleBean.getCode() == 1) {
                                tvGuledetails.setText(guleBean.getData().getVal().replace("#", "\n"));
                            }
                        } catch (Exception e) {
                            ToastUtils.show("数据解析错误,请稍后重试");
                        }
                    }

                    @Override
                    public void onHttpFail(Throwable ex) {
                        ToastUtils.show(R.string.app_http_fail);
                    }

                    @Override
                    public void onHttpFinish() {
                        UtilBox.dismissPD();
                    }
                });
    }

    /**
     * Nothing is requested unless a cached user exists with status 1; otherwise the page keeps its
     * layout defaults and bean stays null.
     */
    private void httpDetail() {
        if (null != userInfo && userInfo.getStatus() == 1) {
            UtilBox.showPD(this);
            Map<String, Object> map = new HashMap<>();
            map.put("uid", userInfo.getUserId());
            map.put("username", userInfo.getUserName());
            HttpModel.postHttp(1119, "http://app.example/api/task/typedetail", map, this,
                    new HttpCallback() {
                        @Override
                        public void onHttpSuccess(int requestCode, String data) {
                            try {
                                bean = JSON.parseObject(data, ProduceDetailBean.class);
                                if (bean.getCode() == 1) {
                                    // Posted as sticky so a subscriber that registers later still
                                    // receives the latest item under the "produce_select" key.
                                    EventBus.getDefault().postSticky(new MessageEvent("produce_select", bean.getData().getTasktype(), bean.getData().getPricenum(), bean.getData().getPricesy(), bean.getData().getBfb(), bean.getData().getName(), bean.getData().getCover()));
                                    Glide.with(mContext).load("http://app.example/" + bean.getData().getCoverx())
                                            .into(ivProduce);
                                    // Example: pricenum 12.5 gives "已砍成12.5元,免费拿仅差"; the digit
                                    // loop styles positions 3, 4 and 6, the dot loop styles
                                    // position 5, and the rest keeps the view's default style.
                                    String str = "已砍成" + bean.getData().getPricenum() + "元,免费拿仅差";
                                    SpannableStringBuilder stringBuilder = new SpannableStringBuilder(str);
                                    for (int i = 0; i < str.length(); i++) {
                                        if (Character.isDigit(str.charAt(i))) {
                                            stringBuilder.setSpan(new TextAppearanceSpan(mContext, R.style.TextRedBold), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        }
                                    }
                                    // Each pass searches for "." starting one position further on
                                    // and styles the match; the loop ends at the first search that
                                    // finds none. Requiring dotIndex > 0 also skips position 0,
                                    // which cannot hold a dot here because the text begins with
                                    // fixed characters.
                                    if (str.contains(".")) {
                                        int index = 0;
                                        while (index < str.length()) {
                                            index++;
                                            int dotIndex = str.indexOf(".", index);
                                            if (dotIndex > 0) {
                                                stringBuilder.setSpan(new TextAppearanceSpan(mContext, R.style.TextRedBold), dotIndex, dotIndex + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            } else {
                                                break;
                                            }
                                        }
                                    }
                                    tvPriceinfo.setText(stringBuilder);
                                    tvSongchu.setText("已送出" + bean.getData().getFakecount() + "件");
                                    tvProduceProcess.setText(String.valueOf(bean.getData().getPricesy()));
                                    // bfb goes straight to setProgress, so it must be on the same
                                    // scale as the progress bar's max.
                                    process.setProgress(bean.getData().getBfb());
                                    //倒计时
                                    mDay = bean.getData().getTime().getDays();
                                    mHour = bean.getData().getTime().getHours();
                                    mMin = bean.getData().getTime().getMinutes();
                                    mSecond = bean.getData().getTime().getSeconds();
                                    // Must come after the four assignments, because the first tick
                                    // fires immediately.
                                    startRun();
                                    //初始化详情
                                    mDetailLayout.setVisibility(View.VISIBLE);
                                    // An empty or null list leaves the layout's existing children
                                    // in place.
                                    initDetailLayout(bean.getData().getCovermore());
                                    httpSaleList();
                                }
                            } catch (Exception e) {
                                ToastUtils.show("数据解析错误,请稍后重试");
                            }
                        }

                        @Override
                        public void onHttpFail(Throwable ex) {
                            ToastUtils.show(R.string.app_http_fail);
                        }

                        @Override
                        public void onHttpFinish() {
                            UtilBox.dismissPD();
                        }
                    });
        }
    }

    /**
     * Each path becomes a full-width ImageView with adjustViewBounds, so its height follows the
     * image's aspect ratio. Existing children are removed first so a repeated call does not
     * duplicate images, and one LayoutParams object is shared by every child.
     */
    private void initDetailLayout(List<String> covermore) {
        if (null != covermore && !covermore.isEmpty()) {
            mDetailLayout.removeAllViews();
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            for (String path : covermore) {
                ImageView iv = new ImageView(mContext);
                iv.setAdjustViewBounds(true);
                iv.setLayoutParams(lp);
                Glide.with(mContext).load("http://app.example/" + path).into(iv);
                mDetailLayout.addView(iv);
            }
        }
    }


    /**
     * Back finishes the activity and share opens a dialog for the item's url. Each of the three
     * tab labels shows its own panel, hides the other two, and highlights itself while the other
     * two labels revert to colorBack.
     */
    @OnClick({R.id.iv_back_activity_produce_details, R.id.btn_share_activity_produce_details, R.id.tv_detail_activity_produce_details, R.id.tv_gule_activity_produce_details, R.id.tv_list_activity_produce_details})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_activity_produce_details:
                finish();
                break;
            case R.id.btn_share_activity_produce_details:
                // details not loaded yet: nothing to share
                if (bean == null || bean.getData() == null) {
                    break;
                }
                mShareDialog = new ShareDialog(mContext, bean.getData().getUrl());
                mShareDialog.show();
                break;
            case R.id.tv_detail_activity_produce_details:
                recycler.setVisibility(View.GONE);
                tvGuledetails.setVisibility(View.GONE);
                mDetailLayout.setVisibility(View.VISIBLE);
                tvDetail.setTextColor(Color.parseColor("#FB4809"));
                tvGule.setTextColor(getResources().getColor(R.color.colorBack));
                tvList.setTextColor(getResources().getColor(R.color.colorBack));
                break;
            case R.id.tv_gule_activity_produce_details:
                recycler.setVisibility(View.GONE);
                tvGuledetails.setVisibility(View.VISIBLE);
                mDetailLayout.setVisibility(View.GONE);
                tvDetail.setTextColor(getResources().getColor(R.color.colorBack));
                tvGule.setTextColor(Color.parseColor("#FB4809"));
                tvList.setTextColor(getResources().getColor(R.color.colorBack));
                break;
            case R.id.tv_list_activity_produce_details:
                recycler.setVisibility(View.VISIBLE);
                tvGuledetails.setVisibility(View.GONE);
                mDetailLayout.setVisibility(View.GONE);
                tvDetail.setTextColor(getResources().getColor(R.color.colorBack));
                tvGule.setTextColor(getResources().getColor(R.color.colorBack));
                tvList.setTextColor(Color.parseColor("#FB4809"));
                break;
            default:
                break;
        }
    }

    /**
     * Stops further ticks once the activity is gone; cancelling a Timer that is already cancelled
     * has no effect.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mTimer.cancel();
    }
}
