/*
 * Builds a home feed screen: a header with a search entry, an image carousel, a category grid and
 * a scrolling notice line, above a paged news list with SDK express ads mixed in. mData is the row
 * list the adapter draws. Each ad callback appends thirty null rows for news and splices the
 * returned ads in at random positions among them, while the static mListData holds the news items
 * that those null rows read by index. Load-more bumps the page and calls getList, and a successful
 * later page then triggers loadListAd, whose callbacks add the rows and end the loading state.
 * Page 1, both at start and on pull-to-refresh, gets its rows from a load posted on the main
 * handler 500 ms later, and the header data come from three separate requests that each fill their
 * own list and widget.
 */
package com.seltetix.leyou.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Outline;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.ViewParent;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.just.agentweb.LogUtils;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.seltetix.leyou.MyApplication;
import com.seltetix.leyou.R;
import com.seltetix.leyou.activity.AgentWebActivity;
import com.seltetix.leyou.activity.HomeClassfiyListActivity;
import com.seltetix.leyou.activity.HomeNewsDetailsActivity;
import com.seltetix.leyou.activity.ImageActivity;
import com.seltetix.leyou.activity.NewsMoreTabActivity;
import com.seltetix.leyou.activity.SearchActivity;
import com.seltetix.leyou.adapter.HomeClassifyAdapter;
import com.seltetix.leyou.adapter.HomeListAdapter;
import com.seltetix.leyou.advert.TTAdManagerHolder;
import com.seltetix.leyou.advert.view.DislikeDialog;
import com.seltetix.leyou.advert.view.ILoadMoreListener;
import com.seltetix.leyou.advert.view.LoadMoreListView;
import com.seltetix.leyou.base.BaseFragment2;
import com.seltetix.leyou.bean.BannerBean;
import com.seltetix.leyou.bean.HomeClassifyBeean;
import com.seltetix.leyou.bean.HomeListBean;
import com.seltetix.leyou.bean.NoticeBean;
import com.seltetix.leyou.http.HttpCallback;
import com.seltetix.leyou.http.HttpModel;
import com.seltetix.leyou.utils.MyLoader;
import com.seltetix.leyou.utils.TToast;
import com.seltetix.leyou.utils.textBanner.OnTextBannerItemClickListener;
import com.seltetix.leyou.utils.textBanner.TextBannerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Owns the feed's list view and swipe layout, which are marked for ButterKnife binding, and is
 * itself the listener for carousel clicks, notice-line clicks and pull-to-refresh.
 */
public class HomeAdvertExFragment extends BaseFragment2 implements OnBannerListener, OnTextBannerItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = "HomeAdvertExFragment";
    @BindView(R.id.frag_home_list_recycler)
    LoadMoreListView mListView;
    @BindView(R.id.swipe_frag_home_advert_ex)
    SwipeRefreshLayout mSwipe;
    private MyAdapter myAdapter;
    /**
     * Created in initView. loadListAd calls it directly, so no ad load may run before initView.
     */
    private TTAdNative mTTAdNative;

    /**
     * Both the number of null rows appended per ad callback and the span that bindAdListener picks
     * ad positions from.
     */
    private static final int LIST_ITEM_COUNT = 30;
    /**
     * Number of ads asked of the SDK per load.
     */
    private static final int AD_COUNT = 3;

    /**
     * The same list instance the adapter holds. A null entry is a news row and a non-null entry is
     * an ad. It is null until initListView runs and is emptied on refresh.
     */
    private List<TTNativeExpressAd> mData;
    private LinearLayout layoutSearch;
    private Banner banner;
    private TextView tvFragMore;
    private TextBannerView tvBanner;
    private RecyclerView fragClassifyRecycler;
    
    /**
     * Absolute carousel image URLs, rebuilt from bannerList on each banner response.
     */
    private List<String> imgs = new ArrayList<>();
    /**
     * Replaced on each successful category response. The grid's click handler reads it by the
     * tapped position, so it must stay in step with the adapter's data.
     */
    private List<HomeClassifyBeean.DataBean> classifyList = new ArrayList<>();
    private List<HomeListBean.DataBean> homeList = new ArrayList<>();
    /**
     * Read by OnBannerClick at the carousel position, so its order must match imgs.
     */
    private List<BannerBean.DataBean> bannerList = new ArrayList<>();

    private HomeListAdapter mListAdapter;
    private HomeClassifyAdapter mClassifyAdapter;

    /**
     * Kept so a later initListView can remove the old header before adding a fresh one.
     */
    private View headView;
    /**
     * Last notice response with code 1. onTextBannerItemClick indexes its data by the clicked
     * position.
     */
    NoticeBean noticeBean;
    /**
     * Runs the delayed ad loads on the UI thread. onDestroy empties its queue so that a pending
     * load cannot run after the fragment is gone.
     */
    private Handler mHandler=new Handler(Looper.getMainLooper());
    /**
     * Page of the latest list request. It starts at 1, load-more raises it, refresh resets it, and
     * a failed later page steps it back.
     */
    private int mPage=1;
    @Override
    protected void initView() {
        mTTAdNative = TTAdManagerHolder.get().createAdNative(MyApplication.getContext());
        TTAdManagerHolder.get().requestPermissionIfNecessary(mContext);
        // mSwipe must already be bound here, since getList's finish callback stops its spinner.
        updata();
        mSwipe.setOnRefreshListener(this);
    }

    private void initListView() {
        // A fresh list each call, so any earlier rows are dropped. The adapter gets this exact
        // instance, so later changes to mData show after notifyDataSetChanged.
        mData = new ArrayList<>();
        myAdapter = new MyAdapter(mContext, mData);
        mListView.setAdapter(myAdapter);
        // Keeps a second call from stacking a second header.
        mListView.removeHeaderView(headView);
        addHeadView();
        mListView.setLoadMoreListener(new ILoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page number is bumped before the request, and stepped back if it fails.
                // getList then calls loadListAd for every page after the first, which appends the
                // next thirty rows.
                mPage++;
                getList();
            }
        });
        // Page 1's rows come from this delayed load, because getList calls loadListAd only for
        // later pages.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadListAd();
            }
        },500);
    }


    /**
     * Static and public, so it is shared by every instance of the fragment and read directly by
     * the static MyAdapter. A page-1 response empties it, and later pages append to it.
     */
    public static List<HomeListBean.DataBean> mListData =new ArrayList<>();
    private void addHeadView() {
        headView = LayoutInflater.from(mContext).inflate(R.layout.head_home, null);
        layoutSearch=headView.findViewById(R.id.layout_search_frag_first);
        banner=headView.findViewById(R.id.frag_home_banner);
        fragClassifyRecycler = headView.findViewById(R.id.frag_home_classify_recycler);
        tvFragMore=headView.findViewById(R.id.tv_frag_home_more);
        tvBanner=headView.findViewById(R.id.tvbanner_frag_home);
        // The header's "more" link and search bar each just open their own screen.
        tvFragMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), NewsMoreTabActivity.class));
            }
        });
        layoutSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SearchActivity.class));
            }
        });
        // Categories are laid out four to a row.
        fragClassifyRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mClassifyAdapter = new HomeClassifyAdapter();
        fragClassifyRecycler.setAdapter(mClassifyAdapter);
        mClassifyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Log.e("aaa_home_classify_list1", position + classifyList.get(position).getType_name() + "    id==" + classifyList.get(position).getId());
                Intent intent = new Intent(getActivity(), HomeClassfiyListActivity.class);
                intent.putExtra("id", classifyList.get(position).getId());
                intent.putExtra("name", classifyList.get(position).getType_name());
                startActivity(intent);
            }
        });
        // Goes above the adapter rows. ListView offsets positions for its headers, so MyAdapter's
        // positions still start at 0 on its first row.
        mListView.addHeaderView(headView);
    }

    /**
     * Requests up to three feed ads sized to the full screen width, in dp. The accepted height is
     * passed as 0, so the height is not fixed here and follows the rendered ad. The result always
     * lands in the last block of rows added to mData.
     */
    private void loadListAd(){
        // Screen width converted from pixels to dp, the unit the slot size takes. For example,
        // 1080 px at density 3.0 gives 360.
        float expressViewWidth = this.getResources().getDisplayMetrics().widthPixels / this.getResources().getDisplayMetrics().density;

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("945413797")
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(expressViewWidth, 0)
                .setAdCount(AD_COUNT)
                .build();

        // Each of the callbacks below appends exactly one block of thirty rows, so every finished
        // load adds one page's worth of news rows.
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {

                if (mListView != null) {
                    // During load-more this is where the loading footer ends after the news
                    // request succeeded.
                    mListView.setLoadingFinish();
                }

                // An error still yields the thirty news rows, only with no ads among them.
                for (int i = 0; i < LIST_ITEM_COUNT ; i++) {
                    mData.add(null);
                }
                myAdapter.notifyDataSetChanged();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (mListView != null) {
                    mListView.setLoadingFinish();
                }

                // An empty ad result still appends thirty null rows, so that page's news shows.
                if (ads == null || ads.isEmpty()) {
                    TToast.show(mContext,"on FeedAdLoaded: ad is null!");
                    for (int i = 0; i < LIST_ITEM_COUNT ; i++) {
                        mData.add(null);
                    }
                    myAdapter.notifyDataSetChanged();
                    return;
                }

                // The placeholders are appended first so that bindAdListener can locate this block
                // from the list's size.
                for (int i = 0; i < LIST_ITEM_COUNT ; i++) {
                    mData.add(null);
                }

                bindAdListener(ads);
            }
        });
    }

    private void bindAdListener(List<TTNativeExpressAd> ads) {
        // Worked example: with 30 rows and 30 more appended, start is 60, so pos = (int)(r*30) +
        // 30 falls in 30..59. For r = 0.5 that gives 45. start is fixed for the whole batch, so a
        // later ad of the same batch can land before an earlier one.
        int start = mData.size();
        for (TTNativeExpressAd ad : ads) {

            // put the ad into a random slot among the placeholders just added
            int pos = (int) (Math.random() * LIST_ITEM_COUNT) + start - LIST_ITEM_COUNT;

            // The ad is inserted among the placeholders, not set over one, so it takes no news
            // row and replaces no other ad.
            mData.add(pos, ad);
            // Called once per ad, so the list redraws as each ad is placed.
            myAdapter.notifyDataSetChanged();

            // Attached before render so the render callbacks reach it.
            ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                @Override
                public void onAdClicked(View view, int type) {
                }

                @Override
                public void onAdShow(View view, int type) {
                }

                @Override
                public void onRenderFail(View view, String msg, int code) {
                    LogUtils.e(TAG, msg + " code:" + code);
                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    // An express view's height is known only once rendering is done, so the list
                    // redraws to give the row its real size.
                    myAdapter.notifyDataSetChanged();
                }
            });
            ad.render();
        }
    }


    /**
     * A refresh resets to page 1. mData is cleared here and the page-1 response clears mListData,
     * and the ads for page 1 are loaded separately through the delayed post.
     */
    @Override
    public void onRefresh() {
        mPage = 1;
        getList();
        // mData is null only before initListView has run.
        if (mData!=null){
            mData.clear();
            myAdapter.notifyDataSetChanged();
        }
        // This delayed load refills page 1's thirty rows with fresh ads.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadListAd();
            }
        },500);
    }

    /**
     * The list request starts before initListView creates mData, which is why getList checks mData
     * for null.
     */
    public void updata(){
        getList();
        initListView();
        // The header requests are independent of each other and of the list, so their order here
        // does not matter.
        getBanner();
        getClassify();
        getNotice();
    }

    private void getNotice() {
        // Unlike the other requests, this one passes the fragment itself rather than the activity
        // to HttpModel.
        HttpModel.postHttp(2121, "http://app.example/api/base/gg", null, this, new HttpCallback() {
            @Override
            public void onHttpSuccess(int requestCode, String result) {
                noticeBean=JSON.parseObject(result,NoticeBean.class);
                if (noticeBean.getCode()==1){
                    List<String> list=new ArrayList<>();
                    // Descriptions are kept in response order so a text-banner position equals an
                    // index into noticeBean's data.
                    for (int i=0;i<noticeBean.getData().size();i++){
                        list.add(noticeBean.getData().get(i).getDescription());
                    }
                    tvBanner.setDatas(list);
                    // The click listener is attached only after a successful parse, so noticeBean
                    // is set by the time a notice can be clicked.
                    tvBanner.setItemOnClickListener(HomeAdvertExFragment.this);
                }
            }

            @Override
            public void onHttpFail(Throwable throwable) {

            }

            @Override
            public void onHttpFinish() {

            }
        });
    }


    private void getList() {
        Map<String, Object> map = new HashMap<>();
        // Sent as the page parameter. Page numbering starts at 1.
        map.put("page", mPage);
        HttpModel.postHttp(3, "http://app.example/api/news/newslists", map, getActivity(), new HttpCallback() {
            @Override
            public void onHttpSuccess(int requestCode, String result) {
                HomeListBean beean = JSON.parseObject(result, HomeListBean.class);
                // A code of 1 means success. Any other code shows the server's message.
                if (beean.getCode() == 1) {
                    // Page 1 means a fresh list: the old news rows are dropped so indices start
                    // again from 0. The rows were cleared by onRefresh, so those the delayed ad
                    // load added stay.
                    if (mPage == 1) {
                        if (mData!=null){
                            myAdapter.notifyDataSetChanged();
                        }
                        mListData.clear();
                    }
                    // Appended in server order. The k-th news row of the list, counting only null
                    // rows, shows mListData index k.
                    mListData.addAll(beean.getData());
                    if (mPage!=1){
                        // For later pages the ad load starts only after the news arrives. Its
                        // callback appends this page's thirty rows and ends the load-more state.
                        loadListAd();
                    }


                } else {
                    // Stepping back makes the next load-more ask for the same page again. Page 1
                    // has no load-more state to end.
                    if (mPage != 1) {
                        mPage--;
                        mListView.setLoadingFinish();
                    }
                    Toast.makeText(getActivity(), beean.getMes(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onHttpFail(Throwable throwable) {
                if (mPage != 1) {
                    mPage--;
                    mListView.setLoadingFinish();
                }
                Toast.makeText(getActivity(), R.string.app_http_fail, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onHttpFinish() {
                // Ends the pull-to-refresh spinner once the request has finished.
                mSwipe.setRefreshing(false);
            }
        });
    }

    private void getClassify() {
        HttpModel.postHttp(4, "http://app.example/api/wurl/category", null, getActivity(), new HttpCallback() {
            @Override
            public void onHttpSuccess(int requestCode, String result) {
                HomeClassifyBeean beean = JSON.parseObject(result, HomeClassifyBeean.class);
                if (beean.getCode() == 1) {
                    // The old categories are replaced, not appended to, and the same list object
                    // is handed to the adapter.
                    classifyList.clear();
                    classifyList.addAll(beean.getData());
                    mClassifyAdapter.setNewData(classifyList);
                } else {
                    Toast.makeText(getActivity(), beean.getMes(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onHttpFail(Throwable throwable) {
                Toast.makeText(getActivity(), R.string.app_http_fail, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onHttpFinish() {
            }
        });
    }



    private void getBanner() {
        HttpModel.postHttp(6, "http://app.example/api/banner/Bannerlist", null, getActivity(), new HttpCallback() {
            @Override
            public void onHttpSuccess(int requestCode, String result) {
                BannerBean beean = JSON.parseObject(result, BannerBean.class);
                if (beean.getCode() == 1) {
                    // bannerList changes only on code 1. Otherwise it keeps the previous entries.
                    bannerList.clear();
                    bannerList.addAll(beean.getData());
                } else {
                    Toast.makeText(getActivity(), beean.getMes(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onHttpFail(Throwable throwable) {
                Toast.makeText(getActivity(), R.string.app_http_fail, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onHttpFinish() {
                // The carousel is rebuilt from bannerList as it stands, not from the response. If
                // this runs after a code other than 1, it shows the entries loaded earlier.
                imgs.clear();
                for (int i = 0; i < bannerList.size(); i++) {
                    // Each relative image path is prefixed with the server root.
                    imgs.add("http://app.example/" + bannerList.get(i).getUrl());
                }
                // Slides advance every 2000 ms with autoplay on, and taps go to OnBannerClick with
                // the slide index.
                banner.setBannerStyle(1)
                        .setImages(imgs)
                        .setImageLoader(new MyLoader())
                        .setBannerAnimation(Transformer.Default)
                        .setDelayTime(2000)
                        .isAutoPlay(true)
                        .setIndicatorGravity(6)
                        .setOnBannerListener(HomeAdvertExFragment.this)
                        .start();
                banner.setOutlineProvider(new ViewOutlineProvider() {
                    @Override
                    public void getOutline(View view, Outline outline) {
                        // Rounded rectangle over the whole view with a 15 px corner radius.
                        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 15);
                    }
                });
                // Without clipping, the outline would only shape the shadow. With it, the images
                // themselves get the rounded corners.
                banner.setClipToOutline(true);
            }
        });
    }


    @Override
    protected int setContentView() {
        return R.layout.frag_home_advert_ex;
    }





    @Override
    public void onStop() {
        super.onStop();
        // banner is null until the header is inflated. Autoplay stops here and is restarted in
        // onResume.
        if (banner!=null){
            banner.stopAutoPlay();
        }
    }

    @Override
    public void onTextBannerItemClick(String text, int position) {
        // The position matches noticeBean's data index because the banner text list was built in
        // that same order.
        String url=noticeBean.getData().get(position).getVal();
        if (TextUtils.isEmpty(url)){
            return;
        }
        Intent intent=new Intent(getActivity(),ImageActivity.class);
        intent.putExtra("url",url);
        startActivity(intent);
    }

    @Override
    public void OnBannerClick(int position) {
        // A slide with an empty link does nothing when tapped.
        if (TextUtils.isEmpty(bannerList.get(position).getHref())) {
            return;
        }
        Intent intent = new Intent(getActivity(), AgentWebActivity.class);
        intent.putExtra("url", bannerList.get(position).getHref());
        startActivity(intent);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroys every ad still held in mData. Null placeholders are skipped.
        TToast.reset();
        if (mData != null) {
            for (TTNativeExpressAd ad : mData) {
                if (ad != null) {
                    ad.destroy();
                }
            }
        }
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (banner!=null){
            banner.start();
        }
        // Paired with the page-end call in onPause, under the same page name.
        MobclickAgent.onPageStart("HomeEXFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("HomeEXFragment");
    }



    /**
     * Rows are ads or news. A null entry is a news row whose content comes from mListData at its
     * index less the ad rows above it, and a non-null entry is an express ad.
     */
    private static class MyAdapter extends BaseAdapter {
        /**
         * Type values 0 to 6. Every value other than 0 marks an ad row, and all of them share one
         * express-ad layout.
         */
        private static final int ITEM_VIEW_TYPE_GROUP_PIC_AD = 1;
        private static final int ITEM_VIEW_TYPE_LARGE_PIC_AD = 3;
        private static final int ITEM_VIEW_TYPE_NORMAL = 0;
        private static final int ITEM_VIEW_TYPE_SMALL_PIC_AD = 2;
        private static final int ITEM_VIEW_TYPE_VIDEO = 4;
        private static final int ITEM_VIEW_TYPE_VERTICAL_IMG = 5;
        private static final int ITEM_VIEW_TYPE_VIDEO_VERTICAL = 6;
        private int mVideoCount = 0;

        private Context mContext;
        /**
         * The same instance as the fragment's mData, so changes made there are read here after a
         * notify.
         */
        private List<TTNativeExpressAd> mData;

        /**
         * Maps each ad row holder to the download listener bound to it last. Weak keys let a
         * holder be collected once its row is gone.
         */
        private Map<AdViewHolder, TTAppDownloadListener> mTTAppDownloadListenerMap = new WeakHashMap<>();

        public MyAdapter(Context context, List<TTNativeExpressAd> list) {
            this.mContext = context;
            this.mData = list;
        }

        @Override
        public int getCount() {
            // Counts placeholders too, so the count can exceed the news loaded. Those extra rows
            // render blank.
            return mData.size();
        }

        @Override
        public TTNativeExpressAd getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // Must be greater than the largest type returned, 6, because ListView keys its
            // recycled views by type.
            return 7;
        }

        @Override
        public int getItemViewType(int position) {
            TTNativeExpressAd ad = getItem(position);
            int viewType = ITEM_VIEW_TYPE_NORMAL;
            // Null rows are news rows.
            if (ad == null) {
                return viewType;
            }
            if (ad.getImageMode() == TTAdConstant.IMAGE_MODE_SMALL_IMG) {
                viewType = ITEM_VIEW_TYPE_SMALL_PIC_AD;
            } else if (ad.getImageMode() == TTAdConstant.IMAGE_MODE_LARGE_IMG) {
                viewType = ITEM_VIEW_TYPE_LARGE_PIC_AD;
            } else if (ad.getImageMode() == TTAdConstant.IMAGE_MODE_GROUP_IMG) {
                viewType = ITEM_VIEW_TYPE_GROUP_PIC_AD;
            } else if (ad.getImageMode() == TTAdConstant.IMAGE_MODE_VIDEO) {
                viewType = ITEM_VIEW_TYPE_VIDEO;
            } else if (ad.getImageMode() == TTAdConstant.IMAGE_MODE_VERTICAL_IMG) {
                viewType = ITEM_VIEW_TYPE_VERTICAL_IMG;
            } else if (ad.getImageMode() == TTAdConstant.IMAGE_MODE_VIDEO_VERTICAL) {
                viewType = ITEM_VIEW_TYPE_VIDEO_VERTICAL;
            } else {
                viewType = ITEM_VIEW_TYPE_NORMAL;
            }
            return viewType;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            TTNativeExpressAd ad = getItem(position);
            int type = getItemViewType(position);
            View ret;
            switch (type) {
                case ITEM_VIEW_TYPE_SMALL_PIC_AD:
                case ITEM_VIEW_TYPE_LARGE_PIC_AD:
                case ITEM_VIEW_TYPE_GROUP_PIC_AD:
                case ITEM_VIEW_TYPE_VIDEO:
                case ITEM_VIEW_TYPE_VIDEO_VERTICAL:
                case ITEM_VIEW_TYPE_VERTICAL_IMG:
                    ret = getVideoView(convertView, viewGroup, ad);
                    break;
                case ITEM_VIEW_TYPE_NORMAL:
                default:
                    // News rows skip the ad rows above them, so each news item keeps its own row.
                    int index = position;
                    for (int i = 0; i < position; i++) {
                        if (getItemViewType(i) != ITEM_VIEW_TYPE_NORMAL) {
                            index--;
                        }
                    }
                    ret = getNormalView(convertView, viewGroup,index);
                    break;
            }
            return ret;
        }

        /**
         * The convert view handed in always comes from an ad type, since ListView recycles by
         * type, so its tag is an AdViewHolder.
         */
        private View getVideoView(View convertView, ViewGroup viewGroup, @NonNull TTNativeExpressAd ad) {
            try {
                AdViewHolder holder = null;
                if (convertView == null) {
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.listitem_ad_native_express, viewGroup, false);
                    holder = new AdViewHolder();
                    holder.videoView = convertView.findViewById(R.id.iv_listitem_express);
                    convertView.setTag(holder);
                } else {
                    holder = (AdViewHolder) convertView.getTag();
                }
                // Runs on every bind, so each reuse sets a new dislike callback and, for download
                // ads, a new download listener.
                bindData(convertView, holder, ad);

                if (holder.videoView != null) {
                    View adView = ad.getExpressAdView();
                    if (adView != null) {
                        ViewParent parent = adView.getParent();
                        // The express view is attached only when it has no parent. One still
                        // inside another row is left there.
                        if (parent == null) {
                            holder.videoView.removeAllViews();
                            holder.videoView.addView(adView);
                        }
                    }
                }
            } catch (Exception e) {
                // Any failure while binding, including the Activity cast in bindDislike, is
                // printed and the row is returned as it is.
                e.printStackTrace();
            }
            return convertView;
        }

        @SuppressLint("SetTextI18n")
        private View getNormalView(View convertView, ViewGroup viewGroup,int position) {
            NormalViewHolder holder;
            if (convertView == null) {
                holder = new NormalViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_home_list, viewGroup, false);
                holder.layoutOne=convertView.findViewById(R.id.layout_adapter_one_iv);
                holder.layoutZero=convertView.findViewById(R.id.layout_adapter_zero_iv);
                holder.tvTitle=convertView.findViewById(R.id.tv_title_adapter_home_list);
                holder.tvTime=convertView.findViewById(R.id.tv_time_adapter_home_list);
                holder.tv0Title=convertView.findViewById(R.id.tv0_title_adapter_home_list);
                holder.tv0Time=convertView.findViewById(R.id.tv0_time_adapter_home_list);
                holder.ivOne=convertView.findViewById(R.id.iv_adapter_home_list);
                holder.layoutThree=convertView.findViewById(R.id.layout_adapter_three_iv);
                holder.tvTitle3=convertView.findViewById(R.id.tv_title3_adapter_home_list);
                holder.iv1Three=convertView.findViewById(R.id.iv1_adapter_home_list);
                holder.iv2Three=convertView.findViewById(R.id.iv2_adapter_home_list);
                holder.iv3Three=convertView.findViewById(R.id.iv3_adapter_home_list);
                holder.tvTime3=convertView.findViewById(R.id.tv_time3_adapter_home_list);
                convertView.setTag(holder);
            }else {
                holder=(NormalViewHolder)convertView.getTag();
            }
            // position is the row's index into mListData, ads above it skipped. Rows past it show
            // no layout and get no click handler.
            if (position<mListData.size()){
                // Layout choice: with no cover, or an empty first cover, only the text layout
                // shows. Three or more covers use the three-image layout, and one or two use the
                // single-image layout.
                if (mListData.get(position).getCovermore().size()==0||TextUtils.isEmpty(mListData.get(position).getCovermore().get(0))) {
                    holder.layoutOne.setVisibility(View.GONE);
                    holder.layoutThree.setVisibility(View.GONE);
                    holder.layoutZero.setVisibility(View.VISIBLE);

                    if (TextUtils.isEmpty(mListData.get(position).getAuthor())) {
                        // "来源:" reads "Source:" and "互联网" reads "internet". The fallback is used
                        // when the author is empty.
                        holder.tv0Time.setText("来源:互联网");
                    } else {
                        holder.tv0Time.setText("来源:" + mListData.get(position).getAuthor());
                    }
                    holder.tv0Title.setText(mListData.get(position).getTitle());
                } else {
                    if (mListData.get(position).getCovermore().size()>=3){
                        holder.layoutOne.setVisibility(View.GONE);
                        holder.layoutThree.setVisibility(View.VISIBLE);
                        holder.layoutZero.setVisibility(View.GONE);
                        holder.tvTitle3.setText(mListData.get(position).getTitle());
                        if (TextUtils.isEmpty(mListData.get(position).getAuthor())) {
                            holder.tvTime3.setText("来源:互联网");
                        } else {
                            holder.tvTime3.setText("来源:" + mListData.get(position).getAuthor());
                        }
                        // Only the first three covers are shown. Any further ones are ignored.
                        Glide.with(mContext).load(mListData.get(position).getCovermore().get(0)).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.iv1Three);
                        Glide.with(mContext).load(mListData.get(position).getCovermore().get(1)).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.iv2Three);
                        Glide.with(mContext).load(mListData.get(position).getCovermore().get(2)).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.iv3Three);
                    }else {
                        holder.layoutOne.setVisibility(View.VISIBLE);
                        holder.layoutThree.setVisibility(View.GONE);
                        holder.layoutZero.setVisibility(View.GONE);
                        // With one or two covers, only the first is shown.
                        Glide.with(mContext).load(mListData.get(position).getCovermore().get(0)).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.ivOne);
                        if (TextUtils.isEmpty(mListData.get(position).getAuthor())) {
                            holder.tvTime.setText("来源:互联网");
                        } else {
                            holder.tvTime.setText("来源:" + mListData.get(position).getAuthor());
                        }
                        holder.tvTitle.setText(mListData.get(position).getTitle());
                    }
                }

                // Set on every bind so a recycled row opens the item it now shows. The index
                // captured here is the news index, not the row position.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, HomeNewsDetailsActivity.class);
                        intent.putExtra("newId", mListData.get(position).getId());
                        intent.putExtra("newTitle", mListData.get(position).getTitle());
                        intent.putExtra("type", "news");
                        mContext.startActivity(intent);
                    }
                });
            } else {
                holder.layoutOne.setVisibility(View.GONE);
                holder.layoutThree.setVisibility(View.GONE);
                holder.layoutZero.setVisibility(View.GONE);
                // Cleared so a recycled row past the loaded news keeps no earlier item's click.
                convertView.setOnClickListener(null);
            }
            return convertView;
        }

        private void bindDislike(TTNativeExpressAd ad, boolean customStyle) {
            if (customStyle) {
                List<FilterWord> words = ad.getFilterWords();
                // The custom dialog is set up only when the ad offers filter words. Otherwise no
                // dislike handling is attached on this path.
                if (words == null || words.isEmpty()) {
                    return;
                }

                final DislikeDialog dislikeDialog = new DislikeDialog(mContext, words);
                dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                    @Override
                    public void onItemClick(FilterWord filterWord) {
                        // Removing the ad moves later rows up one. News rows keep showing the same
                        // items, since their index counts only ad rows above them.
                        mData.remove(ad);
                        notifyDataSetChanged();
                    }
                });
                ad.setDislikeDialog(dislikeDialog);
            } else {
                // mContext must be an Activity here, or the cast throws.
                ad.setDislikeCallback((Activity) mContext, new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onSelected(int position, String value) {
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
        }

        private void bindData(View convertView, AdViewHolder viewHolder, TTNativeExpressAd ad) {
            // Always takes the SDK's own dislike dialog path.
            bindDislike(ad, false);

            // Download status toasts apply only to ads whose interaction type is app download.
            if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                bindDownloadListener(viewHolder, ad);
            }
        }

        private void bindDownloadListener(AdViewHolder adViewHolder, TTNativeExpressAd ad) {
            TTAppDownloadListener downloadListener = new TTAppDownloadListener() {
                // Makes the "downloading" toast show once per listener, not on every progress
                // update.
                private boolean mHasShowDownloadActive = false;

                @Override
                public void onIdle() {
                    if (!isValid()) {
                        return;
                    }
                }

                @Override
                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                    if (!isValid()) {
                        return;
                    }

                    if (!mHasShowDownloadActive) {
                        mHasShowDownloadActive = true;
                        // Toast reads "downloading, tap to pause".
                        TToast.show(mContext, appName + " 下载中，点击暂停", Toast.LENGTH_LONG);
                    }
                }

                @SuppressLint("SetTextI18n")
                @Override
                public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                    if (!isValid()) {
                        return;
                    }
                    // Toast reads "download paused".
                    TToast.show(mContext, appName + " 下载暂停", Toast.LENGTH_LONG);
                }

                @Override
                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                    if (!isValid()) {
                        return;
                    }
                    // Toast reads "download failed, download again".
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
                    // Toast reads "download done, tap to install".
                    TToast.show(mContext, appName + " 下载成功，点击安装", Toast.LENGTH_LONG);
                }

                private boolean isValid() {
                    // True only while this listener is the one last bound to its holder. Once the
                    // row is rebound to another ad, callbacks from the older ad are ignored.
                    return mTTAppDownloadListenerMap.get(adViewHolder) == this;
                }
            };
            ad.setDownloadListener(downloadListener);
            // Replacing the holder's entry is what makes the previous listener's isValid return
            // false.
            mTTAppDownloadListenerMap.put(adViewHolder, downloadListener);
        }

        /**
         * The express ad view is placed into this container.
         */
        private static class AdViewHolder {
            FrameLayout videoView;
        }

        /**
         * Holds the views of all three news layouts, since getNormalView shows one and hides the
         * other two on each bind.
         */
        private static class NormalViewHolder {
            LinearLayout layoutOne;
            LinearLayout layoutThree;
            LinearLayout layoutZero;
            TextView tvTitle;
            TextView tvTime;
            ImageView ivOne;
            TextView tv0Title;
            TextView tv0Time;
            ImageView iv1Three;
            ImageView iv2Three;
            ImageView iv3Three;
            TextView tvTitle3;
            TextView tvTime3;
        }
    }
}
