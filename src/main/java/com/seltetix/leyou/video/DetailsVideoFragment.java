/*
 * Shows one video page. It plays the video passed in the fragment arguments through a VOD player
 * bound to a cloud video view, and overlays the title, the comment count and the like count. It
 * also offers a comment list, sharing, and a tap that pauses or resumes the video. initView reads
 * the argument and registers the call-state listener, EventBus and the share listener, and
 * loadData calls initPlay to create the player. Visibility changes, lifecycle pause and resume,
 * phone calls and taps all act on the same player, coordinated by the flags isHide and isPlay.
 * onDestroyView and onDestroy release the ad, the player, the view and the listeners.
 */
package com.seltetix.leyou.video;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.hjq.toast.ToastUtils;
import com.just.agentweb.LogUtils;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.seltetix.leyou.MyApplication;
import com.seltetix.leyou.R;
import com.seltetix.leyou.activity.LoginActivity;
import com.seltetix.leyou.advert.TTAdManagerHolder;
import com.seltetix.leyou.advert.UIUtils;
import com.seltetix.leyou.bean.EvaluateBean;
import com.seltetix.leyou.bean.MessageEvent;
import com.seltetix.leyou.bean.UserInfo;
import com.seltetix.leyou.bean.VideoListBean;
import com.seltetix.leyou.dialog.EvaluateDialog;
import com.seltetix.leyou.dialog.TwoBtnDialog;
import com.seltetix.leyou.http.HttpCallback;
import com.seltetix.leyou.http.HttpModel;
import com.seltetix.leyou.utils.ACache;
import com.seltetix.leyou.utils.Glide.GlideUtil;
import com.seltetix.leyou.utils.MPermissionUtils;
import com.seltetix.leyou.utils.UtilBox;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//视频模块
public class DetailsVideoFragment extends BaseFragment implements ITXVodPlayListener, View.OnClickListener {
    @BindView(R.id.video_view_activity_video_player_scoll)
    TXCloudVideoView txvVideo;
    @BindView(R.id.tv_title_activity_video_player_scoll)
    TextView tvTitle;
    @BindView(R.id.tv_pinglun_activity_video_palyer_scoll)
    TextView tvPinglun;
    @BindView(R.id.tv_zan_activity_video_palyer_scoll)
    TextView tvZan;
    @BindView(R.id.iv_pinglun_activity_video_palyer_scoll)
    ImageView ivPinglun;
    @BindView(R.id.iv_zan_activity_video_palyer_scoll)
    ImageView ivZan;
    @BindView(R.id.iv_share_activity_video_palyer_scoll)
    ImageView ivShare;
    @BindView(R.id.iv_tub_activity_video_player_scoll)
    ImageView ivTub;
    @BindView(R.id.iv_play_activity_video_player_scoll)
    ImageView ivPlay;
    /**
     * Holds the express draw ad. loadExpressDrawNativeAd clears it and adds the rendered ad view.
     */
    @BindView(R.id.express_container)
    FrameLayout mExpressContainer;

    /**
     * Reset to 0 when the ad fails to load or render.
     */
    private int mType;
    private VideoListBean.DataBean.ListBean item;
    /**
     * Created in initPlay and null until then, which is why the lifecycle, visibility,
     * progress-event and call callbacks check it before use.
     */
    private TXVodPlayer mVodPlayer;
    /**
     * Argument key under which the caller stores the serializable list item.
     */
    public static final String URL = "URL";
    /**
     * Set from the item id in initPlay.
     */
    private int arId;
    /**
     * Kept so onDestroyView can destroy the loaded ad.
     */
    private TTNativeExpressAd mTTAd;
    private EvaluateDialog mDialog;
    private boolean isShowComment = false;
    /**
     * True while the page is paused or not visible. The progress event and the call-idle handling
     * read it so playback does not continue or restart on a hidden page.
     */
    private boolean isHide = false;
    private int imageNum = -1;
    private UMShareListener umShareListener;
    private TwoBtnDialog mLoginDialog;
    /**
     * 电话状态监听
     */
    private TXPhoneStateListener mPhoneListener;
    /**
     * Play state chosen by the user's taps on the video view. initPlay sets it to true when
     * streaming starts and onViewClicked toggles it. The end of a call resumes playback only while
     * it is true.
     */
    private boolean isPlay = false;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_video;
    }

    @Override
    protected void initView() {
        // Registered first. It calls getActivity, so the fragment must already be attached here.
        initPhoneListener();
        //分享监听
        initShareListener();
        //EventBus
        EventBus.getDefault().register(this);
        //提示框
        mLoginDialog = new TwoBtnDialog(context, this);
        // item comes from the fragment arguments under the URL key. initPlay, httpEvaluateList and
        // initShare all read it, so the argument must be set before loadData runs.
        item = (VideoListBean.DataBean.ListBean) getArguments().getSerializable(URL);
    }

    /**
     * Shows a progress dialog, binds a new player to txvVideo, fills the overlay from item, then
     * starts streaming through the proxy URL rather than the direct one. Auto play is set before
     * startPlay, so the stream begins without a further call, and isPlay is set to match.
     */
    private void initPlay() {
        UtilBox.showPD(context);
        mVodPlayer = new TXVodPlayer(context);
        //设置渲染方式
        mVodPlayer.setRenderMode(1);
        //绑定播放画面
        mVodPlayer.setPlayerView(txvVideo);
        //不显示调试日志
        txvVideo.disableLog(true);

        //不循环播放
        mVodPlayer.setLoop(false);
        //设置播放器回调
        mVodPlayer.setVodListener(this);

        arId = item.getId();
        // The cover image stays until the first start or progress event fades it out.
        GlideUtil.ShowImage(getActivity(), item.getPhoto(), ivTub);
        tvTitle.setText(item.getTitle());
        tvPinglun.setText(item.getPlcount());
        tvZan.setText(item.getHits());

        //播放视频
        String playUrl = "http://video.example" + item.getRealpath();
        String proxyUrl = MyApplication.getProxy(getActivity()).getProxyUrl(playUrl);
        //设置自动开始播放
        mVodPlayer.setAutoPlay(true);
        //拉流
        mVodPlayer.startPlay(proxyUrl);
        isPlay = true;
    }

    @Override
    protected void loadData() {
        initPlay();
    }

    /**
     * 设置是否可见的接口
     *
     * @param isVisibleToUser 是否可见
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This hint can arrive before loadData has created the player. It then returns early and
        // leaves isHide unchanged.
        if (mVodPlayer == null)
            return;
        // Becoming visible clears isHide and resumes. Becoming hidden sets isHide and pauses, so a
        // later progress event pauses again if playback carried on.
        if (isVisibleToUser) {
            isHide = false;
            mVodPlayer.resume();
        } else {
            isHide = true;
            mVodPlayer.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isHide = false;
        // isHide is cleared either way, but the player resumes only if this page is also the one
        // the user sees. A page kept alive off-screen stays paused.
        if (mVodPlayer != null && getUserVisibleHint()) {
            mVodPlayer.resume();
        }

        // Analytics page timing, paired with onPageEnd in onPause under the same page name.
        MobclickAgent.onPageStart("DetailVideopFragment");
    }


    @Override
    public void onPause() {
        super.onPause();
        isHide = true;
        if (mVodPlayer != null)
            mVodPlayer.pause();
        MobclickAgent.onPageEnd("DetailVideopFragment");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mVodPlayer != null)
            mVodPlayer.stopPlay(true); // true代表清除最后一帧画面
        // The player is stopped before its view is destroyed. The share API, EventBus and the call
        // listener are then released in that order.
        if (txvVideo != null) {
            txvVideo.onDestroy();
        }
        //分享销毁
        UMShareAPI.get(context).release();

        //EventBus解绑定
        EventBus.getDefault().unregister(this);
        //电话监听解绑定
        if (mPhoneListener != null) {
            // Calls getActivity, so the fragment must still be attached. LISTEN_NONE removes the
            // listener registered in initPhoneListener.
            TelephonyManager tm = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
            tm.listen(mPhoneListener, PhoneStateListener.LISTEN_NONE);
        }
    }

    /**************************************
     视频接口
     ****************************************/
    /**
     * 视频事件回调
     */
    @Override
    public void onPlayEvent(TXVodPlayer txVodPlayer, int event, Bundle bundle) {
        LogUtils.e("onPlayEvent", "event:" + event);
        // On each progress event the cover fades out if it is still shown. The player is paused
        // again if the page is hidden, which catches playback that resumed while off-screen.
        if (event == 2005) {//播放进度
            if (ivTub != null && ivTub.isShown())
                ivTub.animate().alpha(0f).setDuration(200).start();
            if (isHide && mVodPlayer != null)
                mVodPlayer.pause();
        } else if (event == 2006 && !isHide) {//播放结束
            if (mVodPlayer != null)
                mVodPlayer.resume();
        } else if (event == 2004) {//开始播放
            // The progress dialog shown at the top of initPlay is dismissed only on this event, so
            // it stays up until playback actually starts.
            UtilBox.dismissPD();
            // Fades the cover image out over 200 ms once playback starts.
            ivTub.animate().alpha(0f).setDuration(200).start();
        }
    }

    /**
     * 网络状态变化回调
     */

    @Override
    public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {

    }

    /**
     * 界面
     */
    @OnClick({R.id.video_view_activity_video_player_scoll, R.id.tv_pinglun_activity_video_palyer_scoll,
            R.id.tv_zan_activity_video_palyer_scoll, R.id.iv_share_activity_video_palyer_scoll,
            R.id.iv_zan_activity_video_palyer_scoll, R.id.iv_pinglun_activity_video_palyer_scoll})
    public void onViewClicked(View view) {
        // Both comment views share one branch, the two like views do nothing, the share icon
        // starts the permission check, and the video view toggles play and pause.
        switch (view.getId()) {
            case R.id.iv_pinglun_activity_video_palyer_scoll:
            case R.id.tv_pinglun_activity_video_palyer_scoll:
                // The cached user object decides login. A missing object or a status of 0 shows
                // the login dialog instead of loading comments.
                UserInfo user = (UserInfo) ACache.get(context).
                        getAsObject("userinfo");
                if (user == null || user.getStatus() == 0) {
                    mLoginDialog.showDialog(getString(R.string.login_hint));
                    return;
                }
                httpEvaluateList();
                break;
            case R.id.iv_share_activity_video_palyer_scoll://分享
                initShare();
                break;
            case R.id.tv_zan_activity_video_palyer_scoll:
                break;
            case R.id.iv_zan_activity_video_palyer_scoll:
                break;
            case R.id.video_view_activity_video_player_scoll://播放／暂停
                // isPlay drives the toggle. Pausing shows the play icon and fades it in. Resuming
                // fades it out, leaving it VISIBLE at alpha 0.
                if (isPlay) {
                    isPlay = false;
                    ivPlay.setVisibility(View.VISIBLE);
                    ivPlay.animate().alpha(1f).setDuration(200).start();
                    mVodPlayer.pause();
                } else {
                    isPlay = true;
                    ivPlay.animate().alpha(0f).setDuration(200).start();
                    mVodPlayer.resume();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 评论列表
     */

    private void httpEvaluateList() {
        // Posts the current item id, parses the whole response into EvaluateBean, and opens a new
        // dialog with its data plus the item's id and title.
        Map<String, Object> map = new HashMap<>();
        map.put("id", item.getId());
        HttpModel.postHttp(212, "http://video.example/api/videos/pinglunlist", map, this, new HttpCallback() {
            @Override
            public void onHttpSuccess(int requestCode, String json) {
                EvaluateBean evaluateBean = JSON.parseObject(json, EvaluateBean.class);
                mDialog = new EvaluateDialog(context, evaluateBean.getData(), item.getId(), item.getTitle());
                mDialog.show();
            }

            @Override
            public void onHttpFail(Throwable throwable) {
                // Every request failure shows this same toast text.
                ToastUtils.show("解析错误");
            }

            @Override
            public void onHttpFinish() {
            }
        });
    }

    /************************************* 分享功能及获取权限 **********************************/

    /**
     * 获取权限初始化数据
     */
    private void initShare() {
        //添加一个动态权限申请请求标识
        int requestPermissionCode = 22;
        // Sharing waits for storage write permission. The result can come back through
        // onRequestPermissionsResult, which forwards it to the utility and so to this listener.
        String[] permission = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        MPermissionUtils.requestPermissionsResult(this, requestPermissionCode, permission, new MPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        //初始化分享数据
                        UMWeb web = new UMWeb("http://video.example/share/index.html?id=" + item.getId());
                        // An empty title is left unset, and an empty photo URL falls back to the
                        // app logo as the thumbnail.
                        if (!TextUtils.isEmpty(item.getTitle()))
                            web.setTitle(item.getTitle());
                        if (!TextUtils.isEmpty(item.getPhoto()))
                            web.setThumb(new UMImage(context, item.getPhoto()));
                        else
                            web.setThumb(new UMImage(context, R.drawable.icon_logo));
                        web.setDescription("我发现了一个小视频，快来一起看呀！");
                        // The share panel lists six targets and reports to umShareListener, which
                        // initShareListener builds in initView before any tap can reach here.
                        new ShareAction(getActivity()).withMedia(web).setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE,
                                SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
                                SHARE_MEDIA.WEIXIN_FAVORITE,
                                SHARE_MEDIA.SINA)
                                .setCallback(umShareListener).open();
                    }

                    @Override
                    public void onPermissionDenied() {
                        //引导用户至设置页手动授权
                        MPermissionUtils.showTipsDialog(context);
                    }
                }
        );
    }

    /**
     * 分享监听
     */
    private void initShareListener() {
        // Only result and error give feedback, and start and cancel do nothing. onError shows
        // nothing when the throwable is null.
        umShareListener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                Log.d("plat", "platform" + platform);
                Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                if (t != null) {
                    Log.d("throw", "throw:" + t.getMessage());
                    Toast.makeText(context, "分享失败" + t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {

            }
        };
    }

    //---------------------------------------------
    //    权限回调
    //---------------------------------------------

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwarded so the listener passed in initShare gets its granted or denied call.
        MPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    /****************************************************************
     提示框回掉监听
     **********************************************************************/

    @Override
    public void onClick(View v) {
        // Receives clicks from the login dialog, because initView passes the fragment as its
        // listener. Cancel only dismisses. Confirm dismisses and opens the login screen. Other ids
        // are ignored.
        switch (v.getId()) {
            case R.id.tv_quick_dialog_dialog_two_btn:
                mLoginDialog.dismiss();
                break;
            case R.id.tv_sure_dialog_dialog_two_btn:
                mLoginDialog.dismiss();
                startActivity(new Intent(context, LoginActivity.class));
                break;
        }
    }

    /****************************************************************
     EventBus 监听
     **********************************************************************/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(MessageEvent messageEvent) {
        // Delivered on the main thread. A "pinglun" event replaces the comment count text with its
        // num, and other types change nothing.
        if (TextUtils.equals("pinglun", messageEvent.type)) {
            tvPinglun.setText(messageEvent.num + "");
        } else if (TextUtils.equals("videoplayer", messageEvent.type)) {
        }
    }

    /****************************************************************
     电话监听
     **********************************************************************/

    /**
     * 电话状态监听
     */
    class TXPhoneStateListener extends PhoneStateListener {
        /**
         * An inner class, so it reaches this fragment's player and the flags isPlay and isHide
         * directly.
         */
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            // Ringing and off-hook both pause playback. Idle resumes it only when the user has not
            // paused it by a tap and the page is shown.
            switch (state) {
                case TelephonyManager.CALL_STATE_RINGING: //来电
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    if (mVodPlayer != null) {
                        mVodPlayer.pause();
                    }
                    LogUtils.e("电话", "来电话了");
                    break;
                case TelephonyManager.CALL_STATE_IDLE:      // 挂机
                    if (mVodPlayer != null && isPlay && !isHide && getUserVisibleHint()) {
                        mVodPlayer.resume();
                    }
                    break;
            }
        }
    }

    private void initPhoneListener() {
        // The null check keeps the listener from being registered a second time if initView runs
        // again. onDestroy unregisters it.
        if (mPhoneListener == null) {
            mPhoneListener = new TXPhoneStateListener();
            TelephonyManager tm = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
            tm.listen(mPhoneListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    /*****************************************************************
     * 穿山甲广告
     ********************************************************/
    private void loadExpressDrawNativeAd() {
        // Requests one express draw ad sized to the screen and, once it renders, puts its view
        // into mExpressContainer. On a load error or a render failure the container is cleared or
        // hidden and mType is reset to 0.
        TTAdNative mTTAdNative = TTAdManagerHolder.get().createAdNative(getContext());

        // step1:增加container渲染视图
        mExpressContainer.removeAllViews();
        float expressViewWidth = UIUtils.getScreenWidthDp(getActivity());
        float expressViewHeight = UIUtils.getHeight(getActivity());

        // step2:创建广告请求参数AdSlot,具体参数含义参考文档
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_AD_CODE_ID")//广告位id
                .setSupportDeepLink(true)//是否支持DeepLink
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight) //期望模板广告view的size,单位dp
                .setAdCount(1)
                .build();

        // step3:请求广告，对请求回调的广告作渲染处理
        mTTAdNative.loadExpressDrawFeedAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d("ExpressAd", message);
                mExpressContainer.removeAllViews();
                mType = 0;
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty result only shows a toast and keeps any earlier ad in mTTAd.
                if (ads == null || ads.isEmpty()) {
                    ToastUtils.show(" ad is null!");
                    return;
                }

                // Only the first ad is used, matching setAdCount(1). The interaction listener is
                // set before render so that the render callbacks reach it.
                mTTAd = ads.get(0);

                mTTAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        mType = 0;
                        mExpressContainer.setVisibility(View.GONE);
                        ToastUtils.show("渲染失败");
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        mExpressContainer.setVisibility(View.VISIBLE);
                        // 渲染成功后添加view
                        mExpressContainer.removeAllViews();
                        mExpressContainer.addView(view);
                    }
                });
                mTTAd.render();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The ad is released with the view, while the player, the video view, the share API, the
        // EventBus registration and the call-state listener are released later in onDestroy.
        if (mTTAd != null)
            mTTAd.destroy();
    }

}
