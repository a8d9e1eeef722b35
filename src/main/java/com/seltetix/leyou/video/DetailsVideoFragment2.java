/*
 * Plays one video item with the Tencent VOD player on a page whose visibility is reported through
 * setUserVisibleHint, showing its thumbnail, title, comment count and like count. Taps on the
 * views open the comment list, open the share panel or toggle play and pause. Two flags decide
 * pause and resume: isPlay holds the user's own play or pause choice, and isHide says whether the
 * page is hidden. Visibility changes, lifecycle callbacks, player events and the phone call
 * listener all read or set these flags. initView must run before loadData because loadData needs
 * item and mVodPlayer. Comment counts are updated from EventBus "pinglun" events.
 */
package com.seltetix.leyou.video;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.hjq.toast.ToastUtils;
import com.just.agentweb.LogUtils;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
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
import com.seltetix.leyou.utils.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 视频播放界面
 */
public class DetailsVideoFragment2 extends BaseFragment
    implements ITXVodPlayListener, View.OnClickListener {
  private static final int TYPE_AD_ITEM = 2;
  private static final int TYPE_COMMON_ITEM = 1;

  private TXVodPlayer mVodPlayer;
  private TTAdNative mTTAdNative;
  private TXPhoneStateListener mPhoneListener;

  @BindView(R.id.video_view_activity_video_player_scoll)
  TXCloudVideoView txvVideo;

  @BindView(R.id.iv_tub_activity_video_player_scoll)
  ImageView ivTub;

  @BindView(R.id.tv_title_activity_video_player_scoll)
  TextView tvTitle;

  @BindView(R.id.iv_play_activity_video_player_scoll)
  ImageView ivPlay;

  @BindView(R.id.iv_share_activity_video_palyer_scoll)
  ImageView ivShare;

  @BindView(R.id.tv_pinglun_activity_video_palyer_scoll)
  TextView tvPinglun;

  @BindView(R.id.iv_pinglun_activity_video_palyer_scoll)
  ImageView ivPinglun;

  @BindView(R.id.tv_zan_activity_video_palyer_scoll)
  TextView tvZan;

  @BindView(R.id.iv_zan_activity_video_palyer_scoll)
  ImageView ivZan;

  /**
   * Comes from the fragment arguments under the URL key, so URL is an argument key, not an
   * address. It supplies the id, title, photo, relative video path and counts.
   */
  private VideoListBean.DataBean.ListBean item;
  public static final String URL = "URL";

  private boolean isShowComment = false;
  // 当前页面是否处于不可见状态
  private boolean isHide = false;
  private int arId;
  private int imageNum = -1;
  private Handler mHandler = new Handler(Looper.getMainLooper());

  private UMShareListener umShareListener; // 友盟分享回调
  private EvaluateDialog mDialog; // 评论弹框
  private TwoBtnDialog mLoginDialog; // 登录弹框

  @Override
  protected int getLayoutId() {
    return R.layout.layout_video;
  }

  /**
   * With no network this returns before the player, phone listener, share listener and EventBus
   * registration are set up, so mVodPlayer stays null; the null checks in the visibility,
   * lifecycle and click methods rely on that.
   */
  @Override
  protected void initView() {
    // 没有网络不能执行任何代码
    if (NetworkUtils.getNetworkType(context) == NetworkUtils.NetworkType.NONE) {
      return;
    }

    initPhoneListener();
    initShareListener();
    EventBus.getDefault().register(this);

    mLoginDialog = new TwoBtnDialog(context, this);

    // The arguments must hold a serializable ListBean under URL. If they don't, item is null and
    // item.getId() below throws.
    item = (VideoListBean.DataBean.ListBean) getArguments().getSerializable(URL);
    mVodPlayer = new TXVodPlayer(context);
    mVodPlayer.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION);
    mVodPlayer.setPlayerView(txvVideo);
    txvVideo.disableLog(true);
    // Looping is off, so the end of a video arrives as PLAY_EVT_PLAY_END, and onPlayEvent decides
    // whether to call resume.
    mVodPlayer.setLoop(false);
    mVodPlayer.setVodListener(this);

    arId = item.getId();

    GlideUtil.ShowImage(getActivity(), item.getPhoto(), ivTub); // 显示视频缩略图
    tvTitle.setText(item.getTitle());
    tvPinglun.setText(item.getPlcount()); // 评论数量
    tvZan.setText(item.getHits()); // 点赞数量
  }

  @Override
  protected void loadData() {
    // The fixed host is put before the item's relative path. The application-wide proxy then turns
    // that into the URL the player actually opens.
    String videoURL = MyApplication.getProxy(getActivity()).getProxyUrl("http://video.example" + item.getRealpath());
    // 默认开始播放
    mVodPlayer.startPlay(videoURL);
    // Starts as true, so the first tap on the video pauses. The phone listener only resumes after
    // a call while this flag is true.
    isPlay = true;
    // The thumbnail and play icon fade to transparent over 200 ms. onPlayEvent fades the thumbnail
    // again if it is still shown when progress starts.
    ivTub.animate().alpha(0.f).setDuration(200).start();
    ivPlay.animate().alpha(0.f).setDuration(200).start();
  }


  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    if (mVodPlayer == null) {
      return;
    }
    // Showing the page resumes the player and hiding it pauses it. isHide is set as well, so
    // progress events that arrive later pause the player again.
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
    // Resumes only if this page is the one the user sees, so a page that is resumed but not
    // visible stays paused.
    if (mVodPlayer != null && getUserVisibleHint()) {
      mVodPlayer.resume();
    }
    // onPause calls onPageEnd with the same page name, so the two analytics calls pair up.
    MobclickAgent.onPageStart("DetailVideopFragment"); // 统计页面
  }

  @Override
  public void onPause() {
    super.onPause();
    // isHide is set before pausing, so any later progress tick from the player also pauses it.
    isHide = true;
    if (mVodPlayer != null) {
      mVodPlayer.pause();
    }
    MobclickAgent.onPageEnd("DetailVideopFragment"); // 统计页面结束
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (mVodPlayer != null) {
      mVodPlayer.stopPlay(true); // true代表清除最后一帧画面
    }
    if (txvVideo != null) {
      txvVideo.onDestroy();
    }
    UMShareAPI.get(context).release();
    EventBus.getDefault().unregister(this);
    // The phone listener exists only if initView got past its network check. It is unregistered by
    // re-listening with LISTEN_NONE.
    if (mPhoneListener != null) {
      TelephonyManager telMgr =
          (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
      telMgr.listen(mPhoneListener, PhoneStateListener.LISTEN_NONE);
    }
  }

  @Override
  public void onPlayEvent(TXVodPlayer txVodPlayer, int event, Bundle bundle) {
    LogUtils.e("onPlayEvent", "event:" + event);
    // Progress events keep arriving while a video plays. A player that is still running while
    // isHide is true is therefore paused at its next tick.
    if (event == TXLiveConstants.PLAY_EVT_PLAY_PROGRESS) {
      // 播放进度回调时隐藏缩略图，页面不可见时暂停
      if (ivTub != null && ivTub.isShown()) {
        ivTub.animate().alpha(0.f).setDuration(200).start();
      }
      if (this.isHide) {
        if (mVodPlayer != null) {
          mVodPlayer.pause();
        }
      }
    } else if (event == TXLiveConstants.PLAY_EVT_PLAY_END && !isHide) {
      // 播放结束 页面可见时继续播放
      if (mVodPlayer != null) {
        mVodPlayer.resume();
      }
    }
  }

  @Override
  public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {
  }

  /**
   * The user's play or pause choice. loadData sets it, taps on the video view flip it, and the
   * phone listener's idle case reads it.
   */
  private boolean isPlay = false;

  @OnClick({R.id.iv_pinglun_activity_video_palyer_scoll,
      R.id.iv_share_activity_video_palyer_scoll, R.id.video_view_activity_video_player_scoll,
      R.id.tv_zan_activity_video_palyer_scoll,
      R.id.tv_pinglun_activity_video_palyer_scoll, R.id.iv_zan_activity_video_palyer_scoll})
  public void onViewClicked(View v) {
    // With no network initView built neither the player nor the dialog, so taps do nothing.
    if (mVodPlayer == null) {
      return;
    }
    switch (v.getId()) {
      case R.id.iv_pinglun_activity_video_palyer_scoll:
      case R.id.tv_pinglun_activity_video_palyer_scoll: // 点击查看评论
        // A missing cached "userinfo" or a status of 0 counts as logged out. The login dialog then
        // shows, and its buttons are handled in onClick.
        UserInfo userInfo = (UserInfo) ACache.get(context).getAsObject("userinfo");
        if (userInfo == null || userInfo.getStatus() == 0) { // 未登录时提示登录
          mLoginDialog.showDialog(getString(R.string.login_hint));
          return;
        }
        httpEvaluateList();
        break;

      case R.id.iv_share_activity_video_palyer_scoll: // 点击分享
        initShare();
        break;

      case R.id.video_view_activity_video_player_scoll:
        // Pausing brings the play icon back to full opacity, and resuming fades it out, so the
        // icon always shows the paused state.
        if (isPlay) {
          isPlay = false;
          ivPlay.animate().alpha(1.f).setDuration(200).start();
          mVodPlayer.pause();
        } else {
          isPlay = true;
          ivPlay.animate().alpha(0.f).setDuration(200).start();
          mVodPlayer.resume();
        }
        break;

      default:
        break;
    }
  }

  /**
   * 网络获取评论列表
   */
  private void httpEvaluateList() {
    Map<String, Object> params = new HashMap<>();
    params.put("id", item.getId());
    // Posts the item id with request code 212. On success it parses the body into EvaluateBean and
    // builds a new comment dialog, replacing mDialog each time.
    HttpModel.postHttp(212, "http://video.example/api/videos/pinglunlist", params, this, new HttpCallback() {
      @Override
      public void onHttpSuccess(int requestCode, String responseBody) {
        EvaluateBean evaluateBean = JSON.parseObject(responseBody, EvaluateBean.class);

        mDialog = new EvaluateDialog(context, evaluateBean.getData(), item.getId(),
            item.getTitle()); // 展示评论弹框
        mDialog.show();
      }

      @Override
      public void onHttpFail(Throwable throwable) {
        // The same toast is shown for every request failure, not just for parse errors.
        ToastUtils.show("解析错误");
      }

      @Override
      public void onHttpFinish() {

      }
    });
  }

  /**
   * 初始化友盟分享数据
   */
  private void initShare() {
    // Asks for storage permission with request code 22 before sharing. The answer reaches this
    // listener through onRequestPermissionsResult, which forwards it to MPermissionUtils.
    MPermissionUtils.requestPermissionsResult(this, 22, new String[] {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        }, new MPermissionUtils.OnPermissionListener() {
          @Override
          public void onPermissionGranted() {
            UMWeb web = new UMWeb(
                "http://video.example/share/index.html?id=" + item.getId());
            if (!TextUtils.isEmpty(item.getTitle())) {
              web.setTitle(item.getTitle()); // 标题
            }

            if (!TextUtils.isEmpty(item.getPhoto())) {
              web.setThumb(new UMImage(context, item.getPhoto())); // 缩略图
            } else {
              // With no item photo, the app logo is used as the thumbnail.
              web.setThumb(new UMImage(context, R.drawable.icon_logo)); // 缩略图
            }
            web.setDescription("我发现了一个小视频，快来一起看呀！");
            // Opens the panel with six platforms. Results go to umShareListener, which
            // initShareListener set up in initView before any tap could reach here.
            new ShareAction(getActivity()).withMedia(web)
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN,
                    SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE, SHARE_MEDIA.SINA)
                .setCallback(umShareListener).open();
          }

          @Override
          public void onPermissionDenied() {
            MPermissionUtils.showTipsDialog(context);
          }
        });
  }

  /**
   * 友盟分享回调初始化
   */
  private void initShareListener() {
    umShareListener = new UMShareListener() {
      @Override
      public void onStart(SHARE_MEDIA platform) {
      }

      @Override
      public void onResult(SHARE_MEDIA platform) {
        Log.d("plat", "platform" + platform);
        Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
      }

      @Override
      public void onError(SHARE_MEDIA platform, Throwable t) {
        // The failure toast shows only when a throwable is supplied.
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

  /**
   * 权限请求结果回调
   */
  @Override
  public void onRequestPermissionsResult(final int requestCode, @NonNull String[] permissions,
      @NonNull int[] grantResults) {
    // Without this forwarding, the granted and denied callbacks set up in initShare would never
    // run.
    MPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  /**
   * EventBus 消息监听
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void messageEventBus(MessageEvent messageEvent) {
    // "pinglun" events carry the new comment count. It is turned into a string by concatenation
    // and shown on the comment label.
    if (TextUtils.equals("pinglun", messageEvent.type)) {
      tvPinglun.setText(messageEvent.num + "");
    } else if (TextUtils.equals("videoplayer", messageEvent.type)) {

    }
  }

  /**
   * 初始化来电监听
   */
  private void initPhoneListener() {
    // Registered once per fragment; the listener calls back to this instance for every call state
    // change until onDestroy unregisters it.
    if (mPhoneListener == null) {
      mPhoneListener = new TXPhoneStateListener();
      TelephonyManager telMgr =
          (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
      telMgr.listen(mPhoneListener, PhoneStateListener.LISTEN_CALL_STATE);
    }
  }

  /**
   * 来电监听
   */
  class TXPhoneStateListener extends PhoneStateListener {
    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
      super.onCallStateChanged(state, incomingNumber);
      switch (state) {

        // Ringing and off-hook both pause without touching isPlay, so the user's own choice is
        // kept for when the call ends.
        case TelephonyManager.CALL_STATE_RINGING: // 电话进来
        case TelephonyManager.CALL_STATE_OFFHOOK: // 摘机
          if (mVodPlayer != null) {
            mVodPlayer.pause();
          }
          LogUtils.e("电话", "来电话了");
          break;

        // Back to idle resumes the player, unless the user paused it by a tap or the page is hidden.
        case TelephonyManager.CALL_STATE_IDLE: // 空闲
          if (mVodPlayer != null && isPlay && !isHide && getUserVisibleHint()) {
            mVodPlayer.resume();
          }
          break;

        default:
          break;
      }
    }
  }

  /**
   * 弹框点击
   */
  @Override
  public void onClick(View v) {
    // Buttons of mLoginDialog, which got this fragment as its click listener in initView. Confirm
    // opens LoginActivity, and the other button only closes the dialog.
    switch (v.getId()) {
      case R.id.tv_sure_dialog_dialog_two_btn:
        mLoginDialog.dismiss();
        startActivity(new Intent(context, LoginActivity.class));
        break;

      case R.id.tv_quick_dialog_dialog_two_btn:
        mLoginDialog.dismiss();
        break;

      default:
        break;
    }
  }
}
