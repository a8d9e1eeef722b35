/*
 * Shows a vertically paged list of short videos passed in through the launching Intent. It plays
 * the page in view and loads more pages from the backend when the last page is reached. initView
 * reads the extras, fills VideoAdapter and scrolls to the start position, then hooks
 * MyLayoutManager's page callbacks, which stop the outgoing VideoView and start the incoming one.
 * Item child clicks start sharing after a storage permission request, or open a comment dialog for
 * logged-in users. A later "pinglun" EventBus message then increments the comment count of the
 * item stored in pos.
 */
package com.seltetix.leyou.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.seltetix.leyou.R;
import com.seltetix.leyou.base.AppManager;
import com.seltetix.leyou.base.BaseActivity;
import com.seltetix.leyou.bean.EvaluateBean;
import com.seltetix.leyou.bean.MessageEvent;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One instance handles both item child clicks from VideoAdapter and the login dialog's button
 * clicks in onClick.
 */
public class VideoPlayer2Activity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener {
    @BindView(R.id.recycler_activity_video_palyer)
    RecyclerView recycler;
    private VideoAdapter mAdapter;
    /**
     * Holds the start position from the Intent only until the initial scroll; after that it is
     * reset to 0 and reused as the adapter position whose comment count messageEventBus
     * increments.
     */
    private int pos;
    /**
     * Last requested list page, taken from the Intent (-1 if absent) and incremented before each
     * load-more request, so a start value of 1 asks for page 2 next.
     */
    private int page;
    private int type;
    /**
     * Read from the Intent but only written to the log in httpVideoList.
     */
    private int videoId;
    private UMShareListener umShareListener;
    /**
     * Initial items from the Intent, handed to the adapter once in initRecycler.
     */
    private List<VideoListBean.DataBean.ListBean> data;
    private CenterHintDialog mLoginDialog;
    private EvaluateDialog mDialog;
    @BindView(R.id.iv_finish_activity_video_player)
    ImageView ivFinish;
    private MyLayoutManager myLayoutManager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_player;
    }

    @Override
    protected void initView() {
        // Fills recycler and ivFinish through VideoPlayer2Activity_ViewBinding; initRecycler below
        // needs recycler to be set, so this call comes first.
        ButterKnife.bind(this);
        //设置沉浸式
        immersionBar.reset().init();
        mLoginDialog = new CenterHintDialog(this, this);
        // Registered here and unregistered in onDestroy; messageEventBus receives its events on
        // the main thread.
        EventBus.getDefault().register(this);
        //初始化分享功能
        initShareListener();
        Intent intent = getIntent();
        type = intent.getIntExtra("type", -1);
        pos = intent.getIntExtra("pos", -1);
        videoId = intent.getIntExtra("id", -1);
        // Unchecked cast: the launcher must put a serializable list of ListBean under "data".
        data = (List<VideoListBean.DataBean.ListBean>) intent.getSerializableExtra("data");
        page = intent.getIntExtra("page", -1);
        initRecycler();
        // The scroll to the Intent's position has already been requested, so pos is now free to
        // track the item whose comments were opened.
        pos = 0;
        initListener();
    }

    private void httpEvaluateList(int position) {
        Map<String, Object> map = new HashMap<>();
        // The id is read when the request is built; on success the id and title are read again
        // from the same position for the dialog.
        map.put("id", mAdapter.getData().get(position).getId());
        HttpModel.postHttp(212, "http://app-backend.example/api/videos/pinglunlist", map, this, new HttpCallback() {
            @Override
            public void onHttpSuccess(int requestCode, String response) {
                // The dialog is only created once the list arrives, and a failed request shows
                // nothing; the item's id and title go with it so new comments can be tied to the
                // video.
                EvaluateBean bean = JSON.parseObject(response, EvaluateBean.class);
                mDialog = new EvaluateDialog(VideoPlayer2Activity.this, bean.getData(), mAdapter.getData().get(position).getId(), mAdapter.getData().get(position).getTitle());
                mDialog.show();
            }

            @Override
            public void onHttpFail(Throwable throwable) {

            }

            @Override
            public void onHttpFinish() {

            }
        });
    }

    private void initRecycler() {
        // Vertical and not reversed; MyLayoutManager also reports the page release and selection
        // events used by initListener.
        myLayoutManager = new MyLayoutManager(this, OrientationHelper.VERTICAL, false);
        recycler.setLayoutManager(myLayoutManager);
        mAdapter = new VideoAdapter();
        recycler.setAdapter(mAdapter);
        // The data must be in the adapter before scrollToPosition so that the start position
        // exists.
        mAdapter.setNewData(data);
        myLayoutManager.scrollToPosition(pos);
        // Delivers clicks on the ids registered in convert to onItemChildClick.
        mAdapter.setOnItemChildClickListener(this);
    }

    private void initListener() {
        myLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {

            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                Log.e("video", "释放位置:" + position + " 下一页:" + isNext);
                // releaseVideo takes an index among the currently attached children, not an
                // adapter position: 0 when isNext is true, otherwise 1.
                int index;
                if (isNext) {
                    index = 0;
                } else {
                    index = 1;
                }
                releaseVideo(index);
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                Log.e("video", "选择位置:" + position + " 下一页:" + isBottom);
                // Reaching the bottom requests the next page; page is incremented first so
                // httpVideoList sends the new number, for example 3 becomes 4.
                if (isBottom) {
                    page++;
                    httpVideoList();
                }
                // Starts the first attached child whatever position was reported.
                playVideo(0);
            }
        });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.iv_share_activity_video_palyer:
                initShare(position);
                break;
            case R.id.tv_pinglun_activity_video_palyer:
            case R.id.iv_pinglun_activity_video_palyer:
                // Login state comes from the cached "userinfo" object; a missing object or status
                // 0 counts as logged out and shows the login prompt instead.
                UserInfo userInfo = (UserInfo) ACache.get(mContext).getAsObject("userinfo");
                if (userInfo == null || userInfo.getStatus() == 0) {
                    mLoginDialog.showDialog(getString(R.string.login_hint));
                    return;
                }
                httpEvaluateList(position);
                // Stored so that a later "pinglun" event updates this item's count.
                pos = position;
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Buttons of mLoginDialog, which was built with this activity as its listener
            // argument.
            case R.id.tv_cancel_dialog:
                mLoginDialog.dismiss();
                break;
            case R.id.tv_sure_dialog:
                mLoginDialog.dismiss();
                startActivity(new Intent(this, LoginActivity.class));
                break;
        }
    }

    // 释放播放器
    private void releaseVideo(int index) {
        // Stops playback and returns the page to its idle look: thumbnail fully visible and play
        // icon hidden.
        View itemView = recycler.getChildAt(index);
        VideoView video = itemView.findViewById(R.id.video_activity_video_player);
        ImageView imgThumb = itemView.findViewById(R.id.iv_tub_activity_video_player);
        ImageView imgPlay = itemView.findViewById(R.id.iv_play_activity_video_player);
        video.stopPlayback();
        imgThumb.animate().alpha(1).start();
        imgPlay.animate().alpha(0.0f).start();
    }

    //播放器
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void playVideo(int index) {
        View itemView = recycler.getChildAt(index);
        VideoView videoView = itemView.findViewById(R.id.video_activity_video_player);
        ImageView imgPlay = itemView.findViewById(R.id.iv_play_activity_video_player);
        ImageView imgThumb = itemView.findViewById(R.id.iv_tub_activity_video_player);
        // One-element array so the anonymous OnInfoListener can store the player; a captured local
        // must be effectively final.
        final MediaPlayer[] mediaPlayer = new MediaPlayer[1];
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
            }
        });
        // On a player info event, looping is turned on and the thumbnail fades out over 200 ms to
        // reveal the video.
        videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                //开始播放了
                mediaPlayer[0] = mp;
                mp.setLooping(true);
                imgThumb.animate().alpha(0).setDuration(200).start();
                // Returning false reports the info event as not handled here.
                return false;
            }
        });
        // The source was already set in convert, so start only needs the view bound to this page.
        videoView.start();
        videoView.setOnClickListener(new View.OnClickListener() {
            boolean isPlaying = true;

            @Override
            public void onClick(View view) {
                if (videoView.isPlaying()) {
                    imgPlay.animate().alpha(0.7f).start();
                    videoView.pause();
                    isPlaying = false;
                } else {
                    imgPlay.animate().alpha(0.0f).start();
                    videoView.start();
                    isPlaying = true;
                }
            }
        });
    }


    /**
     * One full-screen page per item; it binds the thumbnail, title, hit count and comment count
     * and sets the video source without starting it, leaving playVideo to start it once the page
     * is selected.
     */
    class VideoAdapter extends BaseQuickAdapter<VideoListBean.DataBean.ListBean, BaseViewHolder> {
        public VideoAdapter() {
            super(R.layout.item_video);
        }

        @Override
        protected void convert(BaseViewHolder helper, VideoListBean.DataBean.ListBean item) {

            ImageView img = helper.getView(R.id.iv_tub_activity_video_player);
            GlideUtil.ShowImage(mContext, item.getPhoto(), img);
            helper.setText(R.id.tv_title_activity_video_player, item.getTitle())
                    .setText(R.id.tv_zan_activity_video_palyer, String.valueOf(item.getHits()))
                    .setText(R.id.tv_pinglun_activity_video_palyer, String.valueOf(item.getPlcount()));

            VideoView video = helper.getView(R.id.video_activity_video_player);
            // The item's relative realpath is appended to the backend host.
            video.setVideoPath("http://app-backend.example" + item.getRealpath());
            ImageView imgPlay = helper.getView(R.id.iv_play_activity_video_player);
            // Each bind hides the play icon, so a recycled view does not keep the icon from a
            // paused state.
            imgPlay.animate().alpha(0.0f).start();

            // These ids are passed to onItemChildClick together with the item position.
            helper.addOnClickListener(R.id.iv_pinglun_activity_video_palyer);
            helper.addOnClickListener(R.id.tv_pinglun_activity_video_palyer);
            helper.addOnClickListener(R.id.iv_share_activity_video_palyer);
        }
    }

    private void httpVideoList() {
        Map<String, Object> map = new HashMap<>();
        // The same category from the Intent is sent with every page request.
        map.put("type", type);
        map.put("page", page);
        Log.e("video_httpvideo", videoId + "");
        HttpModel.postHttp(200, "http://app-backend.example/api/videos/lists", map, this, new HttpCallback() {
            @Override
            public void onHttpSuccess(int requestCode, String response) {
                Log.e("video_videoplayer", "page" + page + "      " + response);
                VideoListBean bean = JSON.parseObject(response, VideoListBean.class);
                // Only code 1 counts as success; any other code neither appends items nor ends
                // load-more.
                if (bean.getCode() == 1) {
                    // On page 1 the list, if any, is appended without ending load-more. Later pages
                    // end load-more when the list comes back empty or missing.
                    if (page == 1) {
                        if (bean.getData() != null && bean.getData().getList() != null) {
                            mAdapter.getData().addAll(bean.getData().getList());
                            mAdapter.notifyDataSetChanged();
                        }
                    } else {
                        if (bean.getData() != null && bean.getData().getList() != null && bean.getData().getList().size() > 0) {
                            int start = mAdapter.getData().size();
                            mAdapter.getData().addAll(bean.getData().getList());
                            // Only the new pages are bound: rebinding the page in view would reset its video.
                            mAdapter.notifyItemRangeInserted(start, bean.getData().getList().size());
                            mAdapter.loadMoreComplete();
                        } else {
                            mAdapter.loadMoreEnd();
                        }
                    }
                }
            }

            @Override
            public void onHttpFail(Throwable throwable) {
                // A network failure marks load-more as failed.
                mAdapter.loadMoreFail();
            }

            @Override
            public void onHttpFinish() {

            }
        });
    }

    // EventBus消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(MessageEvent event) {
        if (TextUtils.equals("pinglun", event.type)) {
            // 在这里获取到传递过来的消息
            int pinglunNumber = Integer.valueOf(mAdapter.getData().get(pos).getPlcount());
            mAdapter.getData().get(pos).setPlcount(String.valueOf(pinglunNumber + 1));
            // Rebinds only that item so its comment label shows the new number.
            mAdapter.notifyItemChanged(pos);
        }
    }

    @OnClick(R.id.iv_finish_activity_video_player)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_finish_activity_video_player:
                finish();
                break;
        }
    }

    private void initShare(final int position) {
        // Storage permission is requested with code 22 before sharing; the result comes back
        // through onRequestPermissionsResult, which hands it to MPermissionUtils.
        MPermissionUtils.requestPermissionsResult(this, 22,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new MPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        // The share link points at the backend share page for this item's id.
                        String url = "http://app-backend.example/share/index.html?id=" + mAdapter.getData().get
                                (position).getId();
                        UMWeb web = new UMWeb(url);
                        // The title is set only when non-empty.
                        if (!TextUtils.isEmpty(mAdapter.getData().get(position).getTitle())) {
                            web.setTitle(mAdapter.getData().get(position).getTitle());
                        }
                        // Thumbnail is the item's photo URL when present, otherwise the app logo
                        // drawable.
                        if (!TextUtils.isEmpty(mAdapter.getData().get(position).getPhoto())) {
                            String photo = mAdapter.getData().get(position).getPhoto();
                            web.setThumb(new UMImage(VideoPlayer2Activity.this, photo));
                        } else {
                            web.setThumb(new UMImage(VideoPlayer2Activity.this, R.drawable.icon_logo));
                        }
                        // A fixed description text is used for every share.
                        web.setDescription("我发现了一个小视频，快来一起看呀！");
                        new ShareAction(VideoPlayer2Activity.this)
                                .withMedia(web)
                                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN,
                                        SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE, SHARE_MEDIA.SINA)
                                .setCallback(umShareListener)
                                .open();
                    }

                    @Override
                    public void onPermissionDenied() {
                        MPermissionUtils.showTipsDialog(VideoPlayer2Activity.this);
                    }
                });
    }

    //分享
    private void initShareListener() {
        umShareListener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                Log.d("plat", "platform" + platform);
                // Shows a success toast for whichever platform reported a result.
                Toast.makeText(VideoPlayer2Activity.this, "分享成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                // The error toast is shown only when a throwable is supplied.
                if (t != null) {
                    Log.d("throw", "throw:" + t.getMessage());
                    Toast.makeText(VideoPlayer2Activity.this, "分享失败" + t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
            }
        };
    }

    //分享
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the share SDK receives the results from the platform apps it opened.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    //分享
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Lets MPermissionUtils call the granted or denied branch set up in initShare.
        MPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 销毁分享接口监听
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share SDK, the immersion bar and the AppManager entry, then unregisters
        // from EventBus to balance the registration in initView.
        UMShareAPI.get(this).release();
        if (immersionBar != null) {
            immersionBar.destroy();
        }
        AppManager.getAppManager().removeActivity(this);
        EventBus.getDefault().unregister(this);
    }
}
