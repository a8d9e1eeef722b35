/*
 * Shows one category's videos as a vertically paged list, loading pages from the backend and
 * offering comment and share actions on each item. newInstance stores the category bean in the
 * arguments, initView reads it back and builds the list, and initLazyData requests page 1. The
 * first page-1 response attaches the page listener, and from then on each forward page change
 * requests the next page and appends it. A comment tap checks the cached login. Without a login it
 * shows a dialog whose buttons come back through onClick; with one it fetches comments into a
 * dialog, and a later "pinglun" event raises that item's comment count. A share tap asks for
 * storage permission and then opens the share panel with the shared listener.
 */
package com.seltetix.leyou.fragment;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.toast.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.seltetix.leyou.R;
import com.seltetix.leyou.activity.LoginActivity;
import com.seltetix.leyou.base.BaseLazyFragment;
import com.seltetix.leyou.bean.EvaluateBean;
import com.seltetix.leyou.bean.MessageEvent;
import com.seltetix.leyou.bean.MoreClassifyBean;
import com.seltetix.leyou.bean.UserInfo;
import com.seltetix.leyou.bean.VideoListBean;
import com.seltetix.leyou.dialog.CenterHintDialog;
import com.seltetix.leyou.dialog.EvaluateDialog;
import com.seltetix.leyou.http.HttpCallback;
import com.seltetix.leyou.http.HttpModel;
import com.seltetix.leyou.interfaces.OnViewPagerListener;
import com.seltetix.leyou.utils.ACache;
import com.seltetix.leyou.utils.Glide.GlideUtil;
import com.seltetix.leyou.utils.MPermissionUtils;
import com.seltetix.leyou.utils.MyLayoutManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoPlayerFragment extends BaseLazyFragment implements BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener {
    @BindView(R.id.recycler_activity_video_palyer)
    RecyclerView recycler;
    private VideoAdapter mAdapter;
    private MyLayoutManager myLayoutManager;
    /**
     * 1-based page last requested. loadData resets or increments it, and the failure handler steps
     * it back.
     */
    private int page = 1;
    /**
     * True from initLazyData until the first forward page change, so only the first page-1
     * response attaches the page listener.
     */
    private boolean isFirst;
    private EvaluateDialog mDialog;

    /**
     * Adapter position of the item whose comments were last opened; messageEventBus raises the
     * count at this index.
     */
    private int pos;
    private CenterHintDialog mLoginDialog;

    private UMShareListener umShareListener;
    /**
     * Category from the arguments. Its id is sent as the "type" parameter and compared with
     * "videoplayer" events.
     */
    MoreClassifyBean.DataBean dataBean;
    @BindView(R.id.iv_finish_activity_video_player)
    ImageView ivFinish;
    private LinearLayoutManager mLayoutManager;
    private int videoId;
    private int type;
    private List<VideoListBean.DataBean.ListBean> data;

    /**
     * The bean is stored as Serializable under "data", the same key initView reads it back from.
     */
    public static VideoPlayerFragment newInstance(MoreClassifyBean.DataBean data) {
        Bundle args = new Bundle();
        args.putSerializable("data",data);
        VideoPlayerFragment fragment = new VideoPlayerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        // The dialog gets this fragment as its click listener, so its cancel and confirm buttons
        // arrive at onClick.
        mLoginDialog = new CenterHintDialog(mContext, this);

        // Must run before any share, because initShare hands umShareListener to the share panel.
        initShareListener();
        Bundle bundle = getArguments();
        if (bundle != null) {
            dataBean = (MoreClassifyBean.DataBean) bundle.getSerializable("data");
        }
        initRecycler();
    }

    @Override
    protected void initLazyData() {
        // dataBean is dereferenced here, so the fragment has to be created through newInstance
        // with a non-null bean.
        Log.d("张三",String.format("开始加载数据->%s",dataBean.getId()));
            // Set before the request so that the page-1 success handler knows to attach the page
            // listener.
            isFirst = true;
            loadData(true);
    }

    /**
     * A refresh restarts at page 1; otherwise the page advances by one, so page 3 with refresh
     * false requests page 4.
     */
    private void loadData(boolean refresh) {
        if (!refresh) {
            page += 1;
        } else {
            page = 1;
        }
        httpVideoList();
    }


    /**
     * Posts the item's id under request code 212 and, on success, opens a dialog with the parsed
     * comments plus that item's id and title. The position is read again inside the callback, so
     * the dialog uses whatever item sits at that index when the response arrives.
     */
    private void httpEvaluateList(int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", mAdapter.getData().get(position).getId());
        HttpModel.postHttp(212, "http://media.example/api/videos/pinglunlist", map, VideoPlayerFragment.this, new HttpCallback() {
            @Override
            public void onHttpSuccess(int requestCode, String json) {
                final EvaluateBean evaluateBean = JSON.parseObject(json, EvaluateBean.class);

                mDialog = new EvaluateDialog(mContext, evaluateBean.getData(), mAdapter.getData().get(position).getId(), mAdapter.getData().get(position).getTitle());
                mDialog.show();
            }

            @Override
            public void onHttpFail(Throwable throwable) {
              ToastUtils.show("解析错误");
            }

            @Override
            public void onHttpFinish() {

            }
        });

    }

    private void initRecycler() {
        // Vertical and not reversed. This manager also reports page changes to the listener set in
        // initListener.
        myLayoutManager = new MyLayoutManager(mContext, OrientationHelper.VERTICAL, false);
        recycler.setLayoutManager(myLayoutManager);
        mAdapter = new VideoAdapter();
        recycler.setAdapter(mAdapter);
        // Receives taps on the child views that convert registers for each row.
        mAdapter.setOnItemChildClickListener(this);

        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(
                    @NonNull
                            RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(
                    @NonNull
                            RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
    }

    /**
     * Attached once, after the first page-1 response. Every forward page change requests one more
     * page, so page counts forward swipes rather than list length: three forward swipes from the
     * start leave page at 4.
     */
    private void initListener() {
        myLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                Log.e("video", "释放位置:" + position + " 下一页:" + isNext);
            }

            @Override
            public void onPageSelected(int position, boolean isNext) {
                Log.e("video", "选择位置:" + position + " 下一页:" + isNext);

                if (isNext) {
                    isFirst = false;
                    loadData(false);
                }
                // Rebinds every row, which runs convert again and so resets each visible row's
                // video path and play icon.
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Handles only the ids registered in convert. Both comment views share one branch.
        switch (view.getId()) {
            case R.id.tv_pinglun_activity_video_palyer:
            case R.id.iv_pinglun_activity_video_palyer:
                UserInfo userinfo = (UserInfo) ACache.get(mContext).getAsObject("userinfo");
                // A missing cached user or a status of 0 counts as logged out, and the comment
                // list is not requested.
                if (userinfo == null || userinfo.getStatus() == 0) {
                    mLoginDialog.showDialog(getString(R.string.login_hint));
                    return;
                }
                httpEvaluateList(position);
                // Stored after the request is sent but before its response, so a later "pinglun"
                // event refers to this row.
                pos = position;
                break;
            case R.id.iv_share_activity_video_palyer:
                initShare(position);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Handles only the two buttons of the login dialog, because this fragment is that dialog's
        // listener.
        switch (v.getId()) {
            case R.id.tv_cancel_dialog:
                mLoginDialog.dismiss();
                break;
            case R.id.tv_sure_dialog:
                mLoginDialog.dismiss();
                startActivity(new Intent(mContext, LoginActivity.class));
                break;
        }
    }


    private void releaseVideo(int index) {
        View itemView = recycler.getChildAt(index);
        final VideoView videoView = itemView.findViewById(R.id.video_activity_video_player);
        final ImageView thum = itemView.findViewById(R.id.iv_tub_activity_video_player);
        final ImageView play = itemView.findViewById(R.id.iv_play_activity_video_player);
        videoView.stopPlayback();
        thum.animate().alpha(1f).start();
        play.animate().alpha(0f).start();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void playVideo(final int index) {

        View itemView = recycler.getChildAt(index);
        final VideoView videoView = itemView.findViewById(R.id.video_activity_video_player);
        final ImageView play = itemView.findViewById(R.id.iv_play_activity_video_player);
        final ImageView thum = itemView.findViewById(R.id.iv_tub_activity_video_player);
        final MediaPlayer[] mMediaPlayer = new MediaPlayer[1];
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
            }
        });
        videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                mMediaPlayer[0] = mp;
                mp.setLooping(true);
                thum.animate().alpha(0).setDuration(200).start();
                return false;
            }
        });
        videoView.start();
        videoView.setOnClickListener(new View.OnClickListener() {
            boolean isPlaying = true;

            @Override
            public void onClick(View v) {
                if (videoView.isPlaying()) {
                    play.animate().alpha(0.7f).start();
                    videoView.pause();
                    isPlaying = false;
                } else {
                    play.animate().alpha(0f).start();
                    videoView.start();
                    isPlaying = true;
                }
            }
        });
    }


    /**
     * Posts the category id and current page under request code 200. Only a response code of 1 is
     * treated as data; any other code ends loading more.
     */
    private void httpVideoList() {

        Map<String, Object> map = new HashMap<>();
        map.put("type", dataBean.getId());
        map.put("page", page);
        Log.e("video_httpvideo", videoId + "");
        HttpModel.postHttp(200, "http://backend.example:8005/api/index/index", map, this, new HttpCallback() {
                    @Override
                    public void onHttpSuccess(int requestCode, String json) {
                        Log.e("video_videoplayer", "page" + page + "      " + json);
                        VideoListBean videoListBean = JSON.parseObject(json, VideoListBean.class);
                        if (videoListBean.getCode() == 1) {
                            // Page 1 replaces the whole list; later pages are appended.
                            if (page == 1) {
                                mAdapter.getData().clear();
                                mAdapter.setNewData(videoListBean.getData().getList());
                                // Attaches the page listener only on the first load, so a repeated
                                // page-1 response does not attach it again.
                                if (isFirst) {
                                    initListener();
                                }
                            } else {
                                // An empty later page means nothing is left, so loading more is
                                // ended instead of appending.
                                if (videoListBean.getData() != null && videoListBean.getData().getList().size() > 0) {
                                    mAdapter.getData().addAll(videoListBean.getData().getList());
                                    mAdapter.notifyDataSetChanged();
                                    mAdapter.loadMoreComplete();

                                } else {
                                    //数据全部加载完毕
                                    mAdapter.loadMoreEnd();
                                }
                            }
                        } else {
                            mAdapter.loadMoreEnd();
                        }
                    }

                    @Override
                    public void onHttpFail(Throwable throwable) {
                        // Steps the page back so the next forward change asks for the same page
                        // again. A failed page 3 leaves page at 2, and the next swipe requests 3
                        // again. Page 1 is never lowered.
                        if (page > 1) {
                            page--;
                        }
                        mAdapter.loadMoreFail();
                    }

                    @Override
                    public void onHttpFinish() {

                    }
                }
        );
    }

    /**
     * Delivered on the main thread. For "pinglun", the comment count string at pos is parsed,
     * increased and written back, so "12" becomes "13", and only that row is redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(MessageEvent event) {
        if (TextUtils.equals("pinglun", event.type)) {
            int count = Integer.valueOf(mAdapter.getData().get(pos).getPlcount());
            count += 1;
            mAdapter.getData().get(pos).setPlcount(String.valueOf(count));
            mAdapter.notifyItemChanged(pos);
        }else if (TextUtils.equals("videoplayer",event.type)){
            // A "videoplayer" event whose num matches this category's id marks the category bean
            // as selected.
            if (event.num==dataBean.getId()){
                dataBean.setSelected(true);
            }
        }
    }


    @Override
    protected int initLayout() {
        return R.layout.activity_video_player;
    }


    /**
     * Binds each video item into the item_video row layout.
     */
    class VideoAdapter extends BaseQuickAdapter<VideoListBean.DataBean.ListBean, BaseViewHolder> {

        public VideoAdapter() {
            super(R.layout.item_video);
        }

        @Override
        protected void convert(BaseViewHolder helper, VideoListBean.DataBean.ListBean item) {
            ImageView ivTub = helper.getView(R.id.iv_tub_activity_video_player);
            // Loads the cover image first so the row has something to show before the video
            // renders.
            GlideUtil.ShowImage(mContext, item.getPhoto(), ivTub);
            helper
                    .setText(R.id.tv_title_activity_video_player, item.getTitle())
                    .setText(R.id.tv_zan_activity_video_palyer, String.valueOf(item.getHits()))
                    .setText(R.id.tv_pinglun_activity_video_palyer, String.valueOf(item.getPlcount()));


            VideoView videoView = helper.getView(R.id.video_activity_video_player);
            // Only sets the path; nothing in convert starts playback.
            videoView.setVideoPath(item.getRealpath());

            ImageView imgPlay = helper.getView(R.id.iv_play_activity_video_player);
            // Hides the play icon on every bind, so a rebound row never shows it.
            imgPlay.animate().alpha(0).start();

            // These three ids are the only child taps that reach onItemChildClick.
            helper.addOnClickListener(R.id.iv_pinglun_activity_video_palyer);
            helper.addOnClickListener(R.id.tv_pinglun_activity_video_palyer);
            helper.addOnClickListener(R.id.iv_share_activity_video_palyer);
        }
    }

    /**
     * Reached through the view binding's debouncing listener and closes the host activity.
     */
    @OnClick(R.id.iv_finish_activity_video_player)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_finish_activity_video_player:
                getActivity().finish();
                break;
        }
    }


    /**
     * Uses request code 22. The grant result only arrives here because onRequestPermissionsResult
     * forwards it to MPermissionUtils.
     */
    private void initShare(final int position) {
        MPermissionUtils.requestPermissionsResult(this, 22,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new MPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        // The shared link carries the item id. The title is set only when
                        // non-empty, and the cover falls back to the app logo when the photo is
                        // empty.
                        UMWeb web = new UMWeb("http://media.example/share/index.html?id=" + mAdapter.getData().get(position).getId());
                        if (!TextUtils.isEmpty(mAdapter.getData().get(position).getTitle())) {
                            web.setTitle(mAdapter.getData().get(position).getTitle());
                        }
                        if (!TextUtils.isEmpty(mAdapter.getData().get(position).getPhoto())) {
                            UMImage thumb = new UMImage(mContext, mAdapter.getData().get(position).getPhoto());
                            web.setThumb(thumb);
                        } else {
                            UMImage thumb = new UMImage(mContext, R.drawable.icon_logo);
                            web.setThumb(thumb);
                        }
                        web.setDescription("我发现了一个小视频，快来一起看呀！");

                        // Shows the listed platforms in the share panel and reports the outcome to
                        // umShareListener.
                        new ShareAction(getActivity()).withMedia(web)
                                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE, SHARE_MEDIA.SINA)
                                .setCallback(umShareListener)
                                .open();
                    }

                    @Override
                    public void onPermissionDenied() {
                        MPermissionUtils.showTipsDialog(mContext);
                    }
                });
    }

    /**
     * Toasts on success. On error it toasts only when a throwable is given, appending its message.
     */
    private void initShareListener() {
        umShareListener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {

            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                Log.d("plat", "platform" + platform);


                Toast.makeText(mContext, "分享成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                if (t != null) {
                    Log.d("throw", "throw:" + t.getMessage());

                    Toast.makeText(mContext, "分享失败" + t.getMessage(), Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {

            }
        };
    }


    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            @NonNull
                    String[] permissions,
            @NonNull
                    int[] grantResults) {
        // Lets MPermissionUtils call the grant or deny callback registered in initShare.
        MPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the share API's resources together with the fragment.
        UMShareAPI.get(mContext).release();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page name, so each visible period is
        // counted once.
        MobclickAgent.onPageStart("VideoplayerFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("VideoplayerFragment");
    }
}
