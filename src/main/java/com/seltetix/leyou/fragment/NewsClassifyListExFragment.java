/*
 * Shows one news category as a paged list in which express ads sit at random spots among the news
 * rows. mData holds the rows and is shared by reference with the adapter: null marks a news row
 * and a non-null entry is an ad. mListData holds the news items fetched page by page. A news
 * request only adds to mListData, while each ad response appends LIST_ITEM_COUNT null rows and
 * inserts its ads among them, so news rows appear only after an ad request has returned,
 * successfully or not. The first lazy load and pull-to-refresh restart at page one and request ads
 * after a 500 ms delay; a load-more request asks for the next ads once its page arrives.
 */
package com.seltetix.leyou.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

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
import com.umeng.analytics.MobclickAgent;
import com.seltetix.leyou.MyApplication;
import com.seltetix.leyou.R;
import com.seltetix.leyou.activity.HomeNewsDetailsActivity;
import com.seltetix.leyou.advert.TTAdManagerHolder;
import com.seltetix.leyou.advert.view.DislikeDialog;
import com.seltetix.leyou.advert.view.ILoadMoreListener;
import com.seltetix.leyou.advert.view.LoadMoreListView;
import com.seltetix.leyou.base.BaseLazyFragment;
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

public class NewsClassifyListExFragment extends BaseLazyFragment {

    /**
     * List whose load-more callback requests the next page; setLoadingFinish is called on it after
     * each ad response and after a failed page load.
     */
    @BindView(R.id.recyclerview_news_activity_video_list)
    LoadMoreListView mListView;
    /**
     * Its refresh listener is installed by refresh(); the spinner is stopped in onHttpFinish after
     * each news request, or at once when there is no network.
     */
    @BindView(R.id.swipe_activity_classify_video_list)
    SwipeRefreshLayout swipe;

    private boolean isFirst;
    /**
     * Category id taken from the "newId" argument and sent as the "id" field of every news
     * request; stays 0 if no arguments were set.
     */
    private int newId;
    /**
     * Number of ads asked for in each ad request; each returned ad goes into the newest block of
     * rows.
     */
    private static final int AD_COUNT = 3;
    /**
     * Null rows appended per ad response, and also the width of the window in which bindAdListener
     * places that response's ads.
     */
    private static final int LIST_ITEM_COUNT = 30;
    /**
     * Created in initListView, so it is null until the lazy load runs; cleared on refresh, and its
     * ads are destroyed in onDestroyView.
     */
    private List<TTNativeExpressAd> mData;
    private MyAdapter myAdapter;
    private TTAdNative mTTAdNative;

    /**
     * News items in server order across pages; the adapter reads it by news index, and a page-one
     * success clears it before adding.
     */
    private List<HomeListBean.DataBean> mListData = new ArrayList<>();
    /**
     * Page of the latest request: reset to 1 on refresh, raised by load-more and stepped back only
     * while above 1, so it never drops below 1.
     */
    private int page = 1;


    /**
     * The id travels in the arguments Bundle, which the framework restores when it re-creates the
     * fragment.
     */
    public static NewsClassifyListExFragment newInstance(int newId) {
        Bundle arguments = new Bundle();
        arguments.putInt("newId", newId);
        NewsClassifyListExFragment newsClassifyListExFragment = new NewsClassifyListExFragment();
        newsClassifyListExFragment.setArguments(arguments);
        return newsClassifyListExFragment;
    }


    /**
     * Main-thread handler for the delayed ad loads; onDestroyView removes whatever it still holds,
     * so a pending load does not run after the view is gone.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is built without newInstance; newId then keeps its
        // default 0.
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.newId = arguments.getInt("newId");
        }
    }

    @Override
    protected void initView() {
        // Reads the same argument as onCreate, so newId ends with the same value.
        Bundle bundle = getArguments();
        if (bundle != null) {
            newId = bundle.getInt("newId");
        }

        // Ad loader built on the application context; every loadListAd call uses it, so it must be
        // set before the first ad request.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(MyApplication.getContext());
        TTAdManagerHolder.get().requestPermissionIfNecessary(mActivity);

        // Only installs the swipe listener; no request starts here.
        refresh();
    }

    @Override
    protected void initLazyData() {
        Log.d("DevTag", String.format("开始加载数据->%s", newId));
        this.isFirst = true;
        // The news request starts before initListView creates mData and the adapter, which is why
        // the page-one success path checks mData for null before notifying.
        loadData(true);
        initListView();
    }

    /**
     * Sets page and then requests it: a refresh gives page 1, otherwise page grows by one, e.g. 2
     * becomes 3, and the request sends the new value.
     */
    private void loadData(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        } else {
            page++;
        }
        httpRecyclerNews();
    }

    /**
     * Builds the adapter over the very list object kept in mData, so adding to or clearing mData
     * changes what the list shows once it is notified.
     */
    private void initListView() {
        mData = new ArrayList<>();
        myAdapter = new MyAdapter(mActivity, mData);
        mListView.setAdapter(myAdapter);
        mListView.setLoadMoreListener(new ILoadMoreListener() {
            @Override
            public void onLoadMore() {
                isFirst = false;
                // The ads for the new page are requested by the news success handler after the
                // page arrives.
                loadData(false);
                if (page == 1) {
                    loadListAd();
                }
            }
        });

        // First ad batch, 500 ms after the list is set up; its response adds the first block of
        // rows.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadListAd();
            }
        }, 500);
    }


    /**
     * The accepted express width is the screen width in dp with height 0, e.g. 1080 px at density
     * 3.0 gives 360. Each of the three outcomes below appends LIST_ITEM_COUNT null rows, so news
     * rows appear even when no ad is returned.
     */
    private void loadListAd() {
        //feed广告请求类型参数
        AdSlot adSlot = new AdSlot.Builder()
                //广告位id
                .setCodeId("945413797")
                //是否支持DeepLink
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(getResources().getDisplayMetrics().widthPixels / getResources().getDisplayMetrics().density, 0)
                .setAdCount(AD_COUNT)
                .build();

        // Both callbacks call setLoadingFinish on the list, when it exists, before touching the
        // rows.
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                if (mListView != null) {
                    mListView.setLoadingFinish();
                }
                //填充 null ，占位用
                for (int i = 0; i < LIST_ITEM_COUNT; i++) {
                    mData.add(null);
                }
                //数据更改了，通知刷新
                myAdapter.notifyDataSetChanged();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (mListView != null) {
                    mListView.setLoadingFinish();
                }
                // With no ads, the placeholders are still appended, so the page's news rows show.
                if (ads == null || ads.isEmpty()) {
                    TToast.show(mContext, "on FeedAdLoaded: ad is null!");
                    for (int i = 0; i < LIST_ITEM_COUNT; i++) {
                        mData.add(null);
                    }
                    myAdapter.notifyDataSetChanged();
                    return;
                }
                //填充 null ，占位用
                for (int i = 0; i < LIST_ITEM_COUNT; i++) {
                    mData.add(null);
                }
                // bindAdListener reads mData.size() after these 30 rows are added, so its window
                // is exactly this new block.
                bindAdListener(ads);

            }
        });
    }

    /**
     * Each ad goes to index random(0..29) + count - 30. Example: page one left 33 rows (30 null
     * plus 3 ads), 30 more are added, count is 63, so ran falls in 33..62.
     */
    private void bindAdListener(List<TTNativeExpressAd> ads) {
        // count is read once, so every ad in the batch draws from the same range even though the
        // list grows by one per insert, and each insert moves the rows after it down one.
        int count = mData.size();
        for (TTNativeExpressAd ad : ads) {
            //随机插入
            int ran = (int) (Math.random() * LIST_ITEM_COUNT) + count - LIST_ITEM_COUNT;
            // The adapter holds this same list object, so inserting here changes what the list
            // view shows without a copy. The ad is inserted, not set, so it takes no news row and
            // replaces no other ad.
            mData.add(ran, ad);
            // Notified after each insert so the adapter's count matches the list before the ad
            // renders.
            myAdapter.notifyDataSetChanged();
            //设置广告交互监听
            ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                @Override
                public void onRenderSuccess(View view, float widthPixel, float heightPixel) {
                    // Redraws the list so the rendered ad view is shown in its row.
                    myAdapter.notifyDataSetChanged();
                }

                @Override
                public void onRenderFail(View view, String msg, int code) {

                }

                @Override
                public void onAdClicked(View view, int type) {

                }

                @Override
                public void onAdShow(View view, int type) {

                }
            });
            //render
            ad.render();

        }
    }

    /**
     * On a pull: offline stops the spinner and leaves rows and page as they were; otherwise it
     * requests page 1, empties the rows and requests a fresh ad batch after 500 ms.
     */
    public void refresh() {
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (!NetworkUtil.getNetworkState(mContext)) {
                    swipe.setRefreshing(false);
                    return;
                }
                // loadData(true) sets page to 1 as well, so both steps give the same value.
                page = 1;
                loadData(true);

                // The old rows are cleared here, not by the page-one response, so the rows the
                // delayed load adds stay, whichever comes first.
                if (mData != null) {
                    mData.clear();
                    myAdapter.notifyDataSetChanged();
                }
                // Same delay as on first load.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadListAd();
                    }
                }, 500);


            }
        });
    }

    /**
     * Posts the category id and the current page. The callbacks read page when they run, not the
     * value sent, so a later page change is what they see.
     */
    private void httpRecyclerNews() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", newId);
        map.put("page", page);
        Log.e("aaa_more_id_http", newId + "");
        HttpModel.postHttp(2, "http://news-api.example/api/news/newslist", map, this, new HttpCallback() {
            @Override
            public void onHttpSuccess(int requestCode, String response) {
                HomeListBean homeListBean = JSON.parseObject(response, HomeListBean.class);
                // Any code other than 1 is handled like a failed request.
                if (homeListBean.getCode() == 1) {

                    // The first page resets the news. Its rows were reset by refresh, and come from
                    // the delayed loadListAd in initListView or refresh, not from this callback.
                    if (page == 1) {
                        if (mData != null) {
                            myAdapter.notifyDataSetChanged();
                        }
                        // Clearing before addAll makes page one replace the news of earlier pages
                        // instead of adding to it.
                        mListData.clear();
                    }
                    // Appended in server order, so news index n in the adapter reads element n.
                    mListData.addAll(homeListBean.getData());

                    // Ads for a later page are requested only after its news has arrived, so the
                    // new block of null rows follows the items just added.
                    if (page != 1) {
                        loadListAd();
                    }
                } else if (page != 1) {
                    // A failed load-more steps its page back and lets the list load more again.
                    page--;
                    mListView.setLoadingFinish();
                }
            }

            @Override
            public void onHttpFail(Throwable t) {
                // A network failure steps a load-more page back the same way; page 1 is left as
                // is.
                if (page != 1) {
                    page--;
                    mListView.setLoadingFinish();
                }
            }

            @Override
            public void onHttpFinish() {
                // Stops the spinner after every request, load-more ones included.
                swipe.setRefreshing(false);
            }
        });
    }


    /**
     * Rows are backed by the fragment's ad list, which holds ad objects and null placeholders;
     * null rows read their content from mListData at their position less the ad rows above them.
     */
    private class MyAdapter extends BaseAdapter {

        /**
         * Same list object as the fragment's mData, so inserts, clears and dislike removals on
         * either side are seen by both.
         */
        private List<TTNativeExpressAd> mData;
        private Context mContext;
        private int mVideoCount = 0;

        /**
         * Types run from 0 to 6 and must stay below getViewTypeCount, as BaseAdapter requires.
         */
        private static final int ITEM_VIEW_TYPE_GROUP_PIC_AD = 1;
        private static final int ITEM_VIEW_TYPE_SMALL_PIC_AD = 2;
        private static final int ITEM_VIEW_TYPE_LARGE_PIC_AD = 3;
        private static final int ITEM_VIEW_TYPE_VIDEO = 4;
        private static final int ITEM_VIEW_TYPE_VERTICAL_IMG = 5;
        private static final int ITEM_VIEW_TYPE_VIDEO_VERTICAL = 6;
        private static final int ITEM_VIEW_TYPE_NORMAL = 0;

        /**
         * Holds the current download listener for each ad row holder; the weak keys let an entry
         * go once its holder is no longer referenced.
         */
        private Map<NewsClassifyListExFragment.MyAdapter.AdViewHolder, TTAppDownloadListener> mTTAppDownloadListenerMap = new WeakHashMap<>();


        public MyAdapter(Context context, List<TTNativeExpressAd> data) {
            this.mContext = context;
            this.mData = data;
        }

        @Override
        public int getCount() {
            // Counts news placeholders and ad rows together; zero until the first ad response adds
            // rows.
            return mData.size();
        }

        @Override
        public TTNativeExpressAd getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids follow position, so they shift whenever an ad is inserted or removed above a
            // row.
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // Seven types, 0 through 6, the values getItemViewType returns.
            return 7;
        }

        @Override
        public int getItemViewType(int position) {
            // A null row is a news row. An ad whose image mode matches none of the cases below
            // also gets type 0, so getView treats it as a news row and does not subtract it.
            final TTNativeExpressAd ad = getItem(position);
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
            } else if (ad.getImageMode() == TTAdConstant.IMAGE_MODE_VIDEO_VERTICAL) {
                return ITEM_VIEW_TYPE_VIDEO_VERTICAL;
            } else if (ad.getImageMode() == TTAdConstant.IMAGE_MODE_VERTICAL_IMG) {
                return ITEM_VIEW_TYPE_VERTICAL_IMG;
            }
            return ITEM_VIEW_TYPE_NORMAL;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            Log.e("DevTag", "adapter getView = " + position);
            TTNativeExpressAd nativeExpressAd = getItem(position);
            int type = getItemViewType(position);
            View view = null;
            // All six ad types share the express layout.
            switch (type) {
                case ITEM_VIEW_TYPE_GROUP_PIC_AD:
                case ITEM_VIEW_TYPE_SMALL_PIC_AD:
                case ITEM_VIEW_TYPE_LARGE_PIC_AD:
                case ITEM_VIEW_TYPE_VIDEO:
                case ITEM_VIEW_TYPE_VERTICAL_IMG:
                case ITEM_VIEW_TYPE_VIDEO_VERTICAL:
                    view = getVideoView(convertView, viewGroup, nativeExpressAd);
                    break;
                default:
                    // News rows skip the ad rows above them, so each news item keeps its own row.
                    int index = position;
                    // Scans every row above, so the cost grows with position. Example: rows [null,
                    // ad, null, null] at position 3 give index 3 - 1 = 2.
                    for (int j = 0; j < position; j++) {
                        if (getItemViewType(j) != ITEM_VIEW_TYPE_NORMAL) {
                            index--;
                        }
                    }
                    view = getNormalView(convertView, viewGroup, index);
                    break;
            }
            return view;
        }

        /**
         * ListView hands back only views of the same type, so a recycled view here carries an
         * AdViewHolder tag.
         */
        private View getVideoView(View convertView, ViewGroup viewGroup, @NonNull TTNativeExpressAd ad) {
            try {
                MyAdapter.AdViewHolder adViewHolder;
                if (convertView == null) {
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.listitem_ad_native_express, viewGroup, false);
                    adViewHolder = new MyAdapter.AdViewHolder();
                    adViewHolder.videoView = convertView.findViewById(R.id.iv_listitem_express);
                    convertView.setTag(adViewHolder);
                } else {
                    adViewHolder = (MyAdapter.AdViewHolder) convertView.getTag();
                }
                //将数据与控件绑定
                bindData(convertView, adViewHolder, ad);
                if (adViewHolder.videoView != null) {
                    View adView = ad.getExpressAdView();
                    if (adView != null) {
                        //广告View还没有parent时才清空容器并加入
                        if (adView.getParent() == null) {
                            // The recycled container loses the previous ad's view before this one
                            // is added; an ad view that already has a parent leaves the container
                            // as it is.
                            adViewHolder.videoView.removeAllViews();
                            adViewHolder.videoView.addView(adView);
                        }
                    }
                }
            } catch (Exception e) {
                // On any exception the trace is printed and the view is returned as far as it got.
                e.printStackTrace();
            }
            return convertView;
        }

        @SuppressLint("SetTextI18n")
        private View getNormalView(View convertView, ViewGroup viewGroup, final int position) {
            NormalViewHolder holder = null;
            if (convertView == null) {
                holder = new NormalViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_home_list, viewGroup, false);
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
            // position is the row's index into the news list, ads above it skipped. Rows past the
            // end of that list show no layout and get no click handler.
            if (position < mListData.size()) {
                // The first cover must be non-empty; if it is empty, the item uses the text-only
                // layout even when more covers follow.
                if (mListData.get(position).getCovermore().size() != 0 && !TextUtils.isEmpty(mListData.get(position).getCovermore().get(0))) {
                    // Three or more covers use the three-image layout with the first three, e.g.
                    // five covers show covers 0, 1 and 2.
                    if (mListData.get(position).getCovermore().size() >= 3) {
                        holder.layoutOne.setVisibility(View.GONE);
                        holder.layoutThree.setVisibility(View.VISIBLE);
                        holder.layoutZero.setVisibility(View.GONE);

                        holder.tvTitle3.setText(mListData.get(position).getTitle());

                        if (TextUtils.isEmpty(mListData.get(position).getAuthor())) {
                            // An empty author falls back to a fixed source label; otherwise the
                            // author is appended to the same prefix.
                            holder.tvTime3.setText("来源:互联网");
                        } else {
                            holder.tvTime3.setText("来源:" + mListData.get(position).getAuthor());
                        }

                        Glide.with(mContext).load(mListData.get(position).getCovermore().get(0)).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .into(holder.iv1Three);
                        Glide.with(mContext).load(mListData.get(position).getCovermore().get(1)).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .into(holder.iv2Three);
                        Glide.with(mContext).load(mListData.get(position).getCovermore().get(2)).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .into(holder.iv3Three);

                    } else {
                        // One or two covers give the single-image layout showing only the first
                        // cover.
                        holder.layoutOne.setVisibility(View.VISIBLE);
                        holder.layoutThree.setVisibility(View.GONE);
                        holder.layoutZero.setVisibility(View.GONE);
                        Glide.with(mContext).load(mListData.get(position).getCovermore().get(0)).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .into(holder.ivOne);

                        if (TextUtils.isEmpty(mListData.get(position).getAuthor())) {
                            holder.tvTime.setText("来源:互联网");
                        } else {
                            holder.tvTime.setText("来源:" + mListData.get(position).getAuthor());
                        }
                        holder.tvTitle.setText(mListData.get(position).getTitle());
                    }

                } else {
                    // No usable cover: only title and source are shown.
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

                // A new listener is set on each bind, so a recycled row opens its current item; it
                // reads mListData at click time with the captured index.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, HomeNewsDetailsActivity.class);
                        // The detail screen receives the item id, its title and the type "news".
                        intent.putExtra("newId", mListData.get(position).getId());
                        intent.putExtra("newTitle", mListData.get(position).getTitle());
                        intent.putExtra("type", "news");
                        mContext.startActivity(intent);
                    }
                });
            } else {
                // A row past the end of mListData shows none of the three layouts, and its click
                // listener is removed so a recycled view does not open its old item.
                holder.layoutOne.setVisibility(View.GONE);
                holder.layoutThree.setVisibility(View.GONE);
                holder.layoutZero.setVisibility(View.GONE);
                convertView.setOnClickListener(null);
            }


            return convertView;
        }

        /**
         * customStyle true shows a DislikeDialog built from the ad's filter words; false uses the
         * template's own dislike popup. bindData, its only caller shown, passes false.
         */
        private void bindDislike(TTNativeExpressAd ad, boolean customStyle) {
            if (customStyle) {
                //使用自定义样式
                List<FilterWord> words = ad.getFilterWords();
                // With no filter words no dialog is set and the ad keeps no dislike handling from
                // this method.
                if (words == null || words.isEmpty()) {
                    return;
                }

                final DislikeDialog dislikeDialog = new DislikeDialog(mContext, words);
                dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                    @Override
                    public void onItemClick(FilterWord filterWord) {
                        //用户选择不喜欢原因后，移除广告展示
                        mData.remove(ad);
                        notifyDataSetChanged();
                    }
                });
                ad.setDislikeDialog(dislikeDialog);
                return;
            }
            //使用默认模板中默认dislike弹出样式
            ad.setDislikeCallback((Activity) mContext, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int position, String value) {
                    // Removed by object; getView counts ad rows above each news row, so news rows
                    // keep their items after the removal.
                    mData.remove(ad);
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
         * Dislike handling is bound for every ad, the download listener only for ads whose
         * interaction type is download.
         */
        private void bindData(View convertView, MyAdapter.AdViewHolder adViewHolder, TTNativeExpressAd ad) {
            bindDislike(ad, false);
            if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                bindDownloadListener(adViewHolder, ad);
            }
        }

        /**
         * A fresh listener is made per bind and recorded under the holder, replacing the listener
         * of any ad shown there before; the replaced listener then fails isValid and its callbacks
         * do nothing.
         */
        private void bindDownloadListener(final MyAdapter.AdViewHolder adViewHolder, final TTNativeExpressAd ad) {
            TTAppDownloadListener downloadListener = new TTAppDownloadListener() {
                // Per-listener flag, so the "downloading" toast appears once per bind rather than
                // on every progress call.
                private boolean mHasShowDownloadActive = false;

                @Override
                public void onIdle() {
                    if (!isValid()) {
                        return;
                    }
                }

                @Override
                @SuppressLint("SetTextI18n")
                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                    if (!isValid()) {
                        return;
                    }

                    if (!mHasShowDownloadActive) {
                        mHasShowDownloadActive = true;
                        TToast.show(mContext, appName + " 下载中，点击暂停", Toast.LENGTH_LONG);
                    }

                }

                @Override
                @SuppressLint("SetTextI18n")
                public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                    if (!isValid()) {
                        return;
                    }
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

                // True only while the map still points this holder at this exact listener.
                private boolean isValid() {
                    return mTTAppDownloadListenerMap.get(adViewHolder) == this;
                }
            };
            //给广告设置下载监听器
            ad.setDownloadListener(downloadListener);
            // Recorded after setting it on the ad, making it the current listener for this holder.
            mTTAppDownloadListenerMap.put(adViewHolder, downloadListener);
        }

        /**
         * Container for the ad's express view; also the key of the download listener map.
         */
        private class AdViewHolder {
            private FrameLayout videoView;

        }

        /**
         * Views for the three news layouts; getNormalView makes at most one group visible per row.
         */
        private class NormalViewHolder {
            private LinearLayout layoutOne;
            private TextView tvTitle;
            private TextView tvTime;
            private ImageView ivOne;

            private LinearLayout layoutThree;
            private TextView tvTitle3;
            private ImageView iv1Three;
            private ImageView iv2Three;
            private ImageView iv3Three;
            private TextView tvTime3;

            private LinearLayout layoutZero;
            private TextView tv0Title;
            private TextView tv0Time;
        }


    }

    /**
     * Destroys every ad still in mData and drops the pending delayed ad loads; placeholders are
     * null and skipped.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mData != null) {
            for (TTNativeExpressAd ad : mData) {
                if (ad != null) {
                    ad.destroy();
                }
            }
        }
        // A null token removes every callback and message queued on this handler.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page analytics start and end are paired on resume and pause under the fragment's class
        // name.
        MobclickAgent.onPageStart("NewsClassifyListExFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("NewsClassifyListExFragment");
    }

    @Override
    protected int initLayout() {
        return R.layout.frag_news_classify_list_ex;
    }

}
