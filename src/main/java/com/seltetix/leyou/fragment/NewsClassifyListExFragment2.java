/*
 * Shows a scrolling news list with feed ads mixed in, backed by two lists: a static list of news
 * items loaded page by page over HTTP, and a list of ad slots where null marks a news row and a
 * non-null entry is an express ad. Each ad load appends 30 null slots and inserts the returned ads
 * among them. Each successful news page after the first starts another ad load, so the slot count
 * grows with the pages. The adapter maps a null slot to a news item by subtracting the ad rows
 * above it. Pull-to-refresh destroys the ads, clears the slots and reloads page 1 with a fresh ad
 * block, while load-more requests the next page and steps back if that request fails.
 */
package com.seltetix.leyou.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.seltetix.leyou.MyApplication;
import com.seltetix.leyou.R;
import com.seltetix.leyou.activity.HomeNewsDetailsActivity;
import com.seltetix.leyou.advert.TTAdManagerHolder;
import com.seltetix.leyou.advert.view.DislikeDialog;
import com.seltetix.leyou.advert.view.ILoadMoreListener;
import com.seltetix.leyou.advert.view.LoadMoreListView;
import com.seltetix.leyou.base.BaseActivity;
import com.seltetix.leyou.bean.HomeListBean;
import com.seltetix.leyou.http.HttpCallback;
import com.seltetix.leyou.http.HttpModel;
import com.seltetix.leyou.utils.NetworkUtil;
import com.seltetix.leyou.utils.TToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * TT广告信息流快新闻模板点击
 */
public class NewsClassifyListExFragment2 extends BaseActivity {
    /**
     * Filled by the generated binding when ButterKnife.bind(this) runs in initView(). Its
     * load-more callback requests the next news page.
     */
    @BindView(R.id.recyclerview_news_activity_video_list)
    LoadMoreListView mListView;
    /**
     * Also bound in initView(). refresh() sets its refresh listener, and its spinner is stopped by
     * the HTTP finish callback and by the offline check.
     */
    @BindView(R.id.swipe_activity_classify_video_list)
    SwipeRefreshLayout swipe;

    /**
     * Static, so it outlives this screen and is shared by every instance. The adapter reads it
     * directly: a normal row shows the news item at its position less the ad rows above it.
     */
    private static List<HomeListBean.DataBean> mListData = new ArrayList<>();
    /**
     * Built in initListView() around mData. Every change to either list in this class is followed
     * by a notifyDataSetChanged() on it.
     */
    private MyAdapter myAdapter;

    /**
     * Created in initView() before the delayed first ad load, which needs it.
     */
    private TTAdNative mTTAdNative;
    /**
     * Ad slots shared by reference with the adapter: null is a news row and a non-null entry is an
     * ad. Its size is the list's row count. It grows by 30 per ad load plus the ads returned,
     * shrinks when a dislike removes an ad, and empties on refresh.
     */
    private List<TTNativeExpressAd> mData;

    /**
     * Null slots appended per ad load, and also the width of the index range an ad is inserted
     * into.
     */
    private static final int LIST_ITEM_COUNT = 30;//列表item总个数

    /**
     * The number of ads to request per load. The slot comment limits that to 1 to 3.
     */
    private static final int AD_COUNT = 3;

    /**
     * Main-looper handler for the delayed first ad load. onDestroy() drops its pending callbacks.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * 1-based news page of the last request. It is reset to 1 on refresh, raised before a
     * load-more request, and lowered again when that request fails.
     */
    private int page = 1;
    private boolean isFrist;
    private int newId;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_news_classify_list_ex;
    }

    /**
     * refresh() only installs the pull-to-refresh listener. The first ad load is posted by
     * initListView(), and the first page of news is requested here.
     */
    @Override
    protected void initView() {

        // Must run first, because it fills mListView and swipe, which refresh() and initListView()
        // use right away.
        ButterKnife.bind(this);
        isFrist = true;
        //1.step1:创建TTAdNative 对象
        mTTAdNative = TTAdManagerHolder.get().createAdNative(
                MyApplication.getContext());
        //2.申请部分权限
        TTAdManagerHolder.get()
                .requestPermissionIfNecessary(mContext);
        //3.刷新数据
        refresh();
        //4.请求广告 加载全部页面的Form类型广告
        initListView();
        // Requests page 1. Its success starts no ad load, because the block for page 1 comes from
        // the delayed load posted by initListView().
        loadData(true);
    }

    /**
     * When isRefresh is true, loading restarts at page 1. When it is false, the page moves forward
     * first, e.g. page 2 becomes 3, and then the request is sent.
     */
    private void loadData(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        } else {
            page++;
        }

        // Sends the request for the page just set.
        httpRecyclerNews();
    }

    private void initListView() {
        // A new slot list is made on each call. The adapter holds this same object, so later adds
        // and clears on mData are what it displays.
        mData = new ArrayList<>();
        myAdapter = new MyAdapter(mContext, mData);
        //加载广告
        mListView.setAdapter(myAdapter);
        // Each load-more raises page and fetches it. The ad block for that page follows only if
        // the fetch succeeds.
        mListView.setLoadMoreListener(new ILoadMoreListener() {
            public void onLoadMore() {
                if (page != 1) {
                    isFrist = false;
                }
                loadData(false);
            }
        });
        // The first ad load runs 500 ms later on the main thread, unless onDestroy() removes it
        // first.
        mHandler.postDelayed(new Runnable() {
            public void run() {
                loadListAd();
            }
        }, 500);
    }


    /**
     * Each load appends a block of 30 slots, plus the ads it returns. The row count
     * (mData.size()) only grows here.
     */
    private void loadListAd() {
        //feed广告请求类型参数
        float mExpressViewWidth = getResources().getDisplayMetrics().widthPixels / getResources().getDisplayMetrics().density;
        // The requested ad width is the screen width in dp, e.g. 1080 px at density 3.0 gives 360
        // dp.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("945413797")//广告位id 无id无法调用广告
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(mExpressViewWidth, 0)//期望模板广告view的size,单位dp
                .setAdCount(AD_COUNT)  //adNum Integer 1-3 必传 请求原生广告数量为1到3条
                .build();
        //调用feed广告异步请求接口
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // On error the list's loading state still ends and 30 news slots are still added,
                // so news items beyond the old slot count get rows, with no ad among them.
                if (mListView != null) {
                    mListView.setLoadingFinish();
                }
                for (int j = 0; j < LIST_ITEM_COUNT; j++) {
                    mData.add(null);
                }
                // The adapter picks up the new slot count.
                myAdapter.notifyDataSetChanged();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (mListView != null) {
                    mListView.setLoadingFinish();
                }
                //检查广告数据是否合法,不合法不展示
                if (ads == null || ads.isEmpty()) {
                    // The 30 empty slots are still appended, so the news rows keep appearing.
                    TToast.show(mContext, "on FeedAdLoaded: ad is null!");
                    for (int j = 0; j < LIST_ITEM_COUNT; j++) {
                        mData.add(null);
                    }
                    myAdapter.notifyDataSetChanged();
                    return;
                }
                // Slots are appended before binding, because bindAdListener() places each ad
                // inside the last 30 entries.
                for (int j = 0; j < LIST_ITEM_COUNT; j++) {
                    mData.add(null);
                }
                //绑定广告数据
                bindAdListener(ads);
            }
        });
    }

    /**
     * Inserts each ad at a random index among the last 30 slots, then renders it. Requires
     * mData.size() >= 30.
     */
    private void bindAdListener(List<TTNativeExpressAd> ads) {
        // This size is taken after the 30 slots were appended and stays fixed for the whole loop,
        // so every ad draws from the same range, size_old - 30 to size_old - 1.
        int size_old = mData.size();
        for (TTNativeExpressAd ad : ads) {
            // Example: with size_old 60, a Math.random() result of 0.5 gives 15 + 60 - 30 = 45.
            // Each insert in this loop shifts later entries right, so the ads end up inside this
            // load's block of 30 slots plus the ads already inserted.
            int random_position = (int) (Math.random() * LIST_ITEM_COUNT) + size_old - LIST_ITEM_COUNT;
            // The ad is inserted, not set, so every empty slot keeps its news item and no ad
            // replaces another.
            mData.add(random_position, ad);
            // The list is refreshed after every insert, and again in onRenderSuccess once the ad
            // has a size.
            myAdapter.notifyDataSetChanged();
            //设置广告与交互监听
            ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                @Override
                public void onAdClicked(View view, int type) {
                }
                @Override
                public void onAdShow(View view, int type) {
                }
                //渲染失败
                @Override
                public void onRenderFail(View view, String msg, int code) {

                }
                //渲染成功（广告出现才有尺寸）
                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    //返回view的宽高 单位 dp
                    //渲染成功后显示
                    myAdapter.notifyDataSetChanged();
                }
            });
            // The listener is attached before render(), so render results reach it.
            ad.render();
        }
    }

    /**
     * Only installs the pull-to-refresh listener. Nothing is reloaded until the user pulls.
     */
    public void refresh() {
        //下拉
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // When offline, the spinner is stopped and the current news and ads stay as they
                // are.
                if (!NetworkUtil.getNetworkState(mContext)) {

                    swipe.setRefreshing(false);
                    return;
                }
                isFrist = false;
                // Ads cleared here are destroyed first, as onDestroy() does.
                if (mData != null) {
                    for (TTNativeExpressAd ad : mData) {
                        if (ad != null) {
                            ad.destroy();
                        }
                    }
                    mData.clear();
                    if (myAdapter != null) {
                        // The list is emptied on screen before the new loads start.
                        myAdapter.notifyDataSetChanged();
                    }
                }
                // A new ad block and page 1 are requested together. Page 1's success adds no ad
                // block, so the refresh gets its slots from this call only. Until this ad response
                // adds its 30 slots, the cleared list shows no rows, even if page 1 has already
                // arrived.
                loadListAd();
                loadData(true);
            }
        });
    }

    private void httpRecyclerNews() {
        Map<String, Object> parma = new HashMap<>();
        parma.put("id", 24);
        parma.put("page", page);
        Log.e("aaa_more_id_http", newId + "");
        // Posts the fixed id 24 and the current page with request code 2. The callback reads page
        // when the response arrives, not when it was sent.
        HttpModel.postHttp(2, "http://news-api.example/api/news/newslist", parma,
                this, new HttpCallback() {
                    @Override
                    public void onHttpSuccess(int requestCode, String result) {

                        HomeListBean mHomeListBean = JSON.parseObject(result, HomeListBean.class);
                        // Only code 1 is treated as data. Other codes, and failures, leave
                        // mListData unchanged, and a failed load-more steps its page back.
                        if (mHomeListBean.getCode() == 1) {
                            // A later page adds its own block of 30 slots and ads, so the row
                            // count keeps up with the news loaded.
                            if (page != 1){
                                loadListAd();
                            }
                            if (page == 1) {
                                // Page 1 replaces the list. Other pages append to it.
                                mListData.clear();
                            }
                            mListData.addAll(mHomeListBean.getData());
                            // Rows appear only for news items that fall within the current slot
                            // count. The rest wait for later ad blocks.
                            myAdapter.notifyDataSetChanged();

                        } else if (page != 1) {
                            // Undoes the increment from loadData(false), e.g. a failed page 3
                            // returns page to 2, so the next load-more asks for page 3 again.
                            page--;
                            // Ends the list's loading state.
                            mListView.setLoadingFinish();
                        }

                    }

                    @Override
                    public void onHttpFinish() {
                        // Clears the refresh spinner. The success and failure handlers leave it
                        // alone.
                        swipe.setRefreshing(false);

                    }

                    @Override
                    public void onHttpFail(Throwable throwable) {
                        // A failure on page 1 keeps page at 1 and leaves the list content
                        // unchanged.
                        if (page != 1) {
                            page--;
                            mListView.setLoadingFinish();
                        }
                    }
                });

    }


    /**
     * 自定义ListView的adapter
     */
    private static class MyAdapter extends BaseAdapter {

        /**
         * The row count follows the ad slot list. News text comes from the outer static mListData
         * by the row's position less the ad rows above it.
         */
        private Context mContext;
        /**
         * This is the outer class's slot list itself, not a copy, so removals here and adds there
         * affect the same rows.
         */
        private List<TTNativeExpressAd> mData;
        //消耗的视频广告个数
        private int mVideoCount = 0;
        //普通item
        private static final int ITEM_VIEW_TYPE_NORMAL = 0;
        //组图广告item
        private static final int ITEM_VIEW_TYPE_GROUP_PIC_AD = 1;
        //小图广告item
        private static final int ITEM_VIEW_TYPE_SMALL_PIC_AD = 2;
        //大图广告item
        private static final int ITEM_VIEW_TYPE_LARGE_PIC_AD = 3;
        //视频广告item
        private static final int ITEM_VIEW_TYPE_VIDEO = 4;
        // 竖图广告 imageMode=16
        private static final int ITEM_VIEW_TYPE_VERTICAL_IMG = 5;
        // 竖版视频广告 imageMode=15
        private static final int ITEM_VIEW_TYPE_VIDEO_VERTICAL = 6;

        public MyAdapter(Context context, @NonNull List<TTNativeExpressAd> data) {
            mContext = context;
            mData = data;
        }

        @Override
        public int getCount() {
            // Counts ad slots and news slots alike. News items beyond this count are not shown
            // until more slots are added.
            return mData.size();
        }

        @Override
        public TTNativeExpressAd getItem(int position) {
            // Returns null for a news slot.
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // Seven types, 0 to 6, one per ITEM_VIEW_TYPE constant, so ListView recycles each row
            // only into a row of the same type.
            return 7;
        }

        @Override
        public int getItemViewType(int position) {
            // A null slot means a news row. An ad whose image mode matches none of the six cases
            // also returns the normal type, so it is drawn and counted as a news row.
            TTNativeExpressAd ad = getItem(position);
            if (ad == null) {
                return ITEM_VIEW_TYPE_NORMAL;
            }
            if (ad.getImageMode() == TTAdConstant.IMAGE_MODE_SMALL_IMG) {
                return ITEM_VIEW_TYPE_SMALL_PIC_AD;
            } else if (ad.getImageMode() == TTAdConstant.IMAGE_MODE_LARGE_IMG) {
                return ITEM_VIEW_TYPE_LARGE_PIC_AD;
            } else if (ad.getImageMode() == TTAdConstant.IMAGE_MODE_GROUP_IMG) {
                return ITEM_VIEW_TYPE_GROUP_PIC_AD;
            } else if (ad.getImageMode() == TTAdConstant.IMAGE_MODE_VIDEO) {
                return ITEM_VIEW_TYPE_VIDEO;
            } else if (ad.getImageMode() == TTAdConstant.IMAGE_MODE_VERTICAL_IMG) {
                return ITEM_VIEW_TYPE_VERTICAL_IMG;
            } else if (ad.getImageMode() == TTAdConstant.IMAGE_MODE_VIDEO_VERTICAL) {
                return ITEM_VIEW_TYPE_VIDEO_VERTICAL;
            }
            return ITEM_VIEW_TYPE_NORMAL;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TTNativeExpressAd ad = getItem(position);
            switch (getItemViewType(position)) {

                case ITEM_VIEW_TYPE_SMALL_PIC_AD:
                case ITEM_VIEW_TYPE_GROUP_PIC_AD:
                case ITEM_VIEW_TYPE_LARGE_PIC_AD:
                case ITEM_VIEW_TYPE_VIDEO:
                case ITEM_VIEW_TYPE_VERTICAL_IMG:
                case ITEM_VIEW_TYPE_VIDEO_VERTICAL:
                    // All six ad types share one layout and one binding path. The separate types
                    // only keep recycling within a type.
                    return getVideoView(convertView, parent, ad);
                case ITEM_VIEW_TYPE_NORMAL:
                default:
                    // News rows skip the ad rows above them, so each news item keeps its own row.
                    int index = position;
                    // Example: with ads at positions 2 and 5, position 7 subtracts 2 and shows
                    // news index 5. The count is redone by scanning all earlier rows each time a
                    // news row is drawn.
                    for (int i = 0; i < position; i++) {
                        if (getItemViewType(i) != ITEM_VIEW_TYPE_NORMAL) {
                            index--;
                        }
                    }
                    return getNormalView(convertView, parent, index);
            }

        }

        private View getVideoView(View convertView, ViewGroup parent, @NonNull TTNativeExpressAd ad) {
            AdViewHolder adViewHolder = null;
            try {
                // ListView passes back only a view of the same type, so a non-null convertView
                // already carries an AdViewHolder tag.
                if (convertView == null) {
                    //创建条目布局
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.listitem_ad_native_express, parent, false);
                    adViewHolder = new AdViewHolder();
                    //初始化渲染容器
                    adViewHolder.videoView = convertView.findViewById(R.id.iv_listitem_express);
                    convertView.setTag(adViewHolder);

                } else {
                    adViewHolder = (AdViewHolder) convertView.getTag();
                }
                //绑定数据
                bindData(convertView, adViewHolder, ad);
                //渲染容器是否有广告数据
                if (adViewHolder.videoView != null) {
                    View expressadview = ad.getExpressAdView();
                    // An Android view can have only one parent, so the ad view is moved in only
                    // when it is detached. If it is already attached, the container is left as it
                    // is.
                    if (expressadview != null && expressadview.getParent() == null) {
                        adViewHolder.videoView.removeAllViews();
                        adViewHolder.videoView.addView(expressadview);
                    }
                }

            } catch (Exception e) {
                // Any exception while inflating or binding is printed, and the view is returned as
                // it stands.
                e.printStackTrace();
            }
            return convertView;
        }

        /**
         * Binds mListData[position], the news index of the row, into one of three layouts, chosen
         * by the cover list.
         */
        @SuppressLint("SetTextI18n")
        private View getNormalView(View convertView, ViewGroup parent, final int position) {


            NormalViewHolder holder = null;
            // A new row inflates one layout holding all three variants. The binding below shows at
            // most one of them.
            if (convertView == null) {
                holder = new NormalViewHolder();
                //创建条目布局

                convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_home_list, parent, false);
                holder.layoutOne = convertView.findViewById(R.id.layout_adapter_one_iv);
                holder.tvTitle = convertView.findViewById(R.id.tv_title_adapter_home_list);
                holder.tvTime = convertView.findViewById(R.id.tv_time_adapter_home_list);
                holder.ivOne = convertView.findViewById(R.id.iv_adapter_home_list);

                holder.layoutThree = convertView.findViewById(R.id.layout_adapter_three_iv);
                holder.tvTitle3 = convertView.findViewById(R.id.tv_title3_adapter_home_list);
                holder.iv1Three = convertView.findViewById(R.id.iv1_adapter_home_list);
                holder.iv2Three = convertView.findViewById(R.id.iv2_adapter_home_list);
                holder.iv3Three = convertView.findViewById(R.id.iv3_adapter_home_list);
                holder.tvTime3 = convertView.findViewById(R.id.tv_time3_adapter_home_list);

                holder.layoutZero = convertView.findViewById(R.id.layout_adapter_zero_iv);
                holder.tv0Title = convertView.findViewById(R.id.tv0_title_adapter_home_list);
                holder.tv0Time = convertView.findViewById(R.id.tv0_time_adapter_home_list);

                convertView.setTag(holder);

            } else {
                holder = (NormalViewHolder) convertView.getTag();
            }
            //绑定数据
            if (position < mListData.size()) {


                // The layout is chosen by the covers. Three or more covers with a non-empty first
                // cover show three images, e.g. covers a, b, c, d show a, b and c. One or two
                // covers show only the first. An empty list or an empty first cover shows text
                // only.
                if (mListData.get(position).getCovermore().size() != 0
                        && !TextUtils.isEmpty(mListData.get(position).getCovermore().get(0))) {
                    if (mListData.get(position).getCovermore().size() >= 3) {
                        holder.layoutOne.setVisibility(View.GONE);
                        holder.layoutThree.setVisibility(View.VISIBLE);
                        holder.layoutZero.setVisibility(View.GONE);

                        holder.tvTitle3.setText(mListData.get(position).getTitle());

                        // An empty author falls back to the fixed internet-source label. Otherwise
                        // the author follows the source label.
                        if (TextUtils.isEmpty(mListData.get(position).getAuthor())) {
                            holder.tvTime3.setText("来源:互联网");
                        } else {
                            holder.tvTime3.setText("来源:" + mListData.get(position).getAuthor());
                        }
                        Glide.with(mContext).load(mListData.get(position).getCovermore().get(0))
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .into(holder.iv1Three);
                        Glide.with(mContext).load(mListData.get(position).getCovermore().get(1))
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .into(holder.iv2Three);
                        Glide.with(mContext).load(mListData.get(position).getCovermore().get(2))
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .into(holder.iv3Three);

                    } else {
                        holder.layoutOne.setVisibility(View.VISIBLE);
                        holder.layoutThree.setVisibility(View.GONE);
                        holder.layoutZero.setVisibility(View.GONE);

                        // The single-image layout shows only the first cover, even when there are
                        // two.
                        Glide.with(mContext).load(mListData.get(position).getCovermore().get(0))
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .into(holder.ivOne);

                        if (TextUtils.isEmpty(mListData.get(position).getAuthor())) {
                            holder.tvTime.setText("来源:互联网");
                        } else {
                            holder.tvTime.setText("来源:" + mListData.get(position).getAuthor());
                        }

                        holder.tvTitle.setText(mListData.get(position).getTitle());
                    }
                } else {
                    // Text-only layout, for an empty cover list or an empty first cover.
                    holder.layoutOne.setVisibility(View.GONE);
                    holder.layoutThree.setVisibility(View.GONE);
                    holder.layoutZero.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(mListData.get(position).getAuthor())) {
                        holder.tv0Time.setText("来源:互联网");
                    } else {
                        holder.tv0Time.setText("来源:" + mListData.get(position).getAuthor());
                    }
                    holder.tv0Title.setText(mListData.get(position).getTitle());
                }
                // The handler reads mListData at click time, so it opens whatever item then sits
                // at this news index.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(mContext, HomeNewsDetailsActivity.class);
                        // Extras the detail screen receives: newId, newTitle and type set to news.
                        intent.putExtra("newId", mListData.get(position).getId());
                        intent.putExtra("newTitle", mListData.get(position).getTitle());
                        intent.putExtra("type", "news");
                        mContext.startActivity(intent);
                    }
                });
            } else {
                // A position past the loaded news shows no layout and no click handler, so a
                // recycled view keeps none of its earlier content.
                holder.layoutOne.setVisibility(View.GONE);
                holder.layoutThree.setVisibility(View.GONE);
                holder.layoutZero.setVisibility(View.GONE);
                convertView.setOnClickListener(null);
            }


            return convertView;
        }

        /**
         * Holds the views of all three news layouts, so a recycled row skips the lookups.
         */
        private class NormalViewHolder {
            LinearLayout layoutOne, layoutThree, layoutZero;
            TextView tvTitle, tvTime, tvTitle3, tvTime3, tv0Title, tv0Time;
            ImageView ivOne, iv1Three, iv2Three, iv3Three;
        }

        /**
         * The container that the rendered ad view is placed into.
         */
        private class AdViewHolder {

            FrameLayout videoView;

        }

        /**
         * 绑定Dislike
         *
         * @param customStyle true 使用自定义dislike弹窗；false 使用默认dislike回调来删除广告。
         */
        private void bindDislike(final TTNativeExpressAd ad, boolean customStyle) {
            // bindData() passes false, so from this class only the default path below runs.
            if (customStyle) {
                //使用自定义dislike dialog
                List<FilterWord> words = ad.getFilterWords();
                // With no filter words, the method returns without setting a dialog.
                if (words == null || words.isEmpty()) {
                    return;
                }
                // The custom dialog lists the ad's filter words. Choosing one removes the ad from
                // the shared slot list.
                final DislikeDialog dislikeDialog = new DislikeDialog(mContext, words);
                dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                    @Override
                    public void onItemClick(FilterWord filterWord) {
                        //屏蔽广告
                        mData.remove(ad);
                        //用户选择不喜欢原因后，移除广告展示
                        notifyDataSetChanged();
                    }
                });
                // The method returns here, so the default callback is not also set.
                ad.setDislikeDialog(dislikeDialog);
                return;
            }
            // mContext must be an Activity for this cast. remove(ad) drops the ad's row. Later news
            // rows keep their items, since their index skips ad rows.
            ad.setDislikeCallback((Activity) mContext, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int position, String value) {
                    //用户选择不喜欢原因后，移除广告展示
                    mData.remove(ad);
                    // Any dislike choice removes the ad at once. Cancel and refuse leave it in
                    // place.
                    notifyDataSetChanged();
                }

                @Override
                public void onCancel() {
                }

                @Override
                public void onRefuse() {

                }
            });
        }

        /**
         * 视频广告信息绑定
         */
        private void bindData(final View convertView, final AdViewHolder adViewHolder, final TTNativeExpressAd ad) {
            //dislike设置
            bindDislike(ad, false);
            // Download listeners are attached only to ads whose interaction type is download.
            if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                bindDownloadListener(adViewHolder, ad);
            }
        }

        /**
         * Holds the latest listener per holder. Weak keys let an entry go once nothing else refers
         * to its holder.
         */
        private Map<AdViewHolder, TTAppDownloadListener> mTTAppDownloadListenerMap = new WeakHashMap<>();

        /**
         * 绑定下载监听器
         *
         * @param adViewHolder 广告视频布局
         * @param ad           广告数据
         */
        private void bindDownloadListener(AdViewHolder adViewHolder, TTNativeExpressAd ad) {
            TTAppDownloadListener downloadListener = new TTAppDownloadListener() {
                // Per-listener flag, so the downloading toast shows once rather than on every
                // progress callback.
                private boolean mHasShowDownloadActive = false;

                @Override
                public void onIdle() {
                    // Idle and installed events only check validity and show nothing.
                    if (!isValid()) {
                        return;
                    }
                }

                @SuppressLint("SetTextI18n")
                @Override
                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                    if (!isValid()) {
                        return;
                    }
                    if (!mHasShowDownloadActive) {
                        mHasShowDownloadActive = true;
                        TToast.show(mContext, appName + " 下载中，点击暂停", Toast.LENGTH_LONG);
                    }
                }

                @SuppressLint("SetTextI18n")
                @Override
                public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                    if (!isValid()) {
                        return;
                    }
                    // Paused, failed and finished each show a long toast naming the app every time
                    // they fire.
                    TToast.show(mContext, appName + " 下载暂停", Toast.LENGTH_LONG);
                }

                @Override
                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                    if (!isValid()) {
                        return;
                    }
                    TToast.show(mContext, appName + " 下载失败，重新下载", Toast.LENGTH_LONG);
                }

                @Override
                public void onInstalled(String fileName, String appName) {
                    if (!isValid()) {
                        return;
                    }
                }

                @Override
                public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                    if (!isValid()) {
                        return;
                    }
                    TToast.show(mContext, appName + " 下载成功，点击安装", Toast.LENGTH_LONG);
                }

                private boolean isValid() {
                    // A listener counts as current only while it is the one stored for its holder.
                    // Once the holder is rebound to another download ad, this older listener's
                    // callbacks do nothing.
                    return mTTAppDownloadListenerMap.get(adViewHolder) == this;
                }
            };
            ad.setDownloadListener(downloadListener);
            // Stored after setDownloadListener(), replacing the holder's previous listener and so
            // making that one invalid.
            mTTAppDownloadListenerMap.put(adViewHolder, downloadListener);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        //释放资源
        if (mData != null) {
            // Destroys every ad still in the slot list.
            for (TTNativeExpressAd ad : mData) {
                if (ad != null) {
                    ad.destroy();
                }
            }
        }
        // Drops the pending delayed ad load if the activity ends before it runs.
        mHandler.removeCallbacksAndMessages(null);
    }
}
