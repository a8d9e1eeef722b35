/*
 * Shows one product type passed in by intent and lets the logged-in user start a task for it.
 * initView reads the cached user, the "select" and "data" extras and the cached device ID, and
 * asks for the phone-state permission first when no ID is cached. Tapping submit calls httpSelect.
 * On success, httpSelect reports the channel and device ID through httpStatics, opens
 * ProduceDetailsActivity with the type id and closes this screen. The imei field is shared: it is
 * filled from the cache or after the permission grant, and read later by httpStatics.
 */
package com.seltetix.leyou.invite;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.hjq.toast.ToastUtils;
import com.seltetix.leyou.R;
import com.seltetix.leyou.base.BaseActivity;
import com.seltetix.leyou.bean.CommonBean;
import com.seltetix.leyou.bean.UserInfo;
import com.seltetix.leyou.http.HttpCallback;
import com.seltetix.leyou.http.HttpModel;
import com.seltetix.leyou.utils.ACache;
import com.seltetix.leyou.utils.Glide.GlideUtil;
import com.seltetix.leyou.utils.MPermissionUtils;
import com.seltetix.leyou.utils.UtilBox;

import java.util.HashMap;
import java.util.Map;

public class ProduceSelectActivity extends BaseActivity {
    @BindView(R.id.iv_back_activity_produce_select)
    ImageView ivBack;
    @BindView(R.id.iv_produce_activity_produce_select)
    ImageView ivProduceActivitySelect;
    @BindView(R.id.tv_name_activity_select)
    TextView tvNameActivitySelect;
    @BindView(R.id.btn_submit_activity_select)
    Button btnSubmitActivitySelect;

    /**
     * Product type from the "data" extra. initView and httpSelect use it with no null check, so
     * the starting intent is expected to carry it.
     */
    private ProduceListBean.DataBean.TypesBean data;
    /**
     * Id from the "select" extra, or -1 when the extra is absent. Any value other than -1 or 0
     * disables submit.
     */
    private int selectId;
    private UserInfo userInfo;
    /**
     * Device ID. The permission callback fills and caches it, and httpStatics sends it. It stays
     * empty or null when no cached value exists and the permission is never granted, or the
     * system refuses the read.
     */
    private String imei;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_produce_select;
    }

    @Override
    protected void initView() {
        super.initView();
        // Binding must come before the button changes below. Binding sets click listeners, and
        // setting a listener makes a view clickable again, so setClickable(false) further down
        // holds only because it runs after this call.
        ButterKnife.bind(this);
        immersionBar.reset().init();
        userInfo = (UserInfo) ACache.get(this).getAsObject("userinfo");
        Intent intent = getIntent();
        selectId = intent.getIntExtra("select", -1);
        data = (ProduceListBean.DataBean.TypesBean) intent.getSerializableExtra("data");
        imei=ACache.get(this).getAsString("imei");
        // Asks only when no ID was cached on an earlier run. The grant callback fills imei later,
        // so imei may still be empty while the rest of initView runs.
        if (TextUtils.isEmpty(imei)){
            permission();
        }

        // The cover is a relative path appended to the app host. With no cover, the image view
        // keeps its layout default.
        if (!TextUtils.isEmpty(data.getCoverx())) {
            GlideUtil.ShowImage(mContext, "http://app.example/" + data.getCoverx(), ivProduceActivitySelect);
        }
        tvNameActivitySelect.setText(data.getType_name());

        // Example: with select=-1 (missing) or 0 the button stays active. With select=7 it turns
        // gray and says an activity is already in progress.
        if (selectId != -1 && selectId != 0) {
            btnSubmitActivitySelect.setClickable(false);
            btnSubmitActivitySelect.setBackground(getResources().getDrawable(R.drawable.bg_btn_gray));
            btnSubmitActivitySelect.setText("已有正在进行的活动");
        }
    }

    @OnClick({R.id.btn_submit_activity_select, R.id.iv_back_activity_produce_select})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_activity_produce_select:
                finish();
                break;
            case R.id.btn_submit_activity_select:
                httpSelect();
                break;
        }
    }


    /**
     * Posts the install channel and device ID to the statistics endpoint. Nothing is sent unless
     * both are non-empty, so a denied permission skips it. The reply is only logged, and a failure
     * is never shown to the user.
     */
    private void httpStatics(){
        String chanel = UtilBox.getChanel(this, "youwenkj");
        if (!TextUtils.isEmpty(chanel)&&!TextUtils.isEmpty(imei)){
            Map<String,Object> map=new HashMap<>();
            map.put("code",chanel);
            map.put("number",imei);
            HttpModel.postHttp(2300, "http://stats.example/tongji/xintiao", map, this, new HttpCallback() {
                @Override
                public void onHttpSuccess(int requestCode, String result) {
                    Log.e("Dev",result);
                }

                @Override
                public void onHttpFail(Throwable exception) {
                    Log.e("Dev",String.valueOf(exception.getMessage()));
                }

                @Override
                public void onHttpFinish() {

                }
            });
        }
    }

    /**
     * Starts the task for this product type. A request goes out only when the cached user exists
     * and has status 1. Otherwise the tap does nothing and no dialog appears.
     */
    private void httpSelect(){
        if (userInfo!=null&&userInfo.getStatus()==1){
            // The progress dialog shown here is dismissed only in onHttpFinish.
            UtilBox.showPD(this);
            Map<String,Object> map=new HashMap<>();
            map.put("uid",userInfo.getUserId());
            map.put("typeid",data.getId());
            map.put("username",userInfo.getUserName());

            HttpModel.postHttp(1117, "http://app.example/api/task/starttask", map, this, new HttpCallback() {
                @Override
                public void onHttpSuccess(int requestCode, String result) {
                    try {
                        // Code 1 means the task started. Any other code shows the server's
                        // message. Parse errors, and any exception thrown by the success steps,
                        // land in the catch and show a generic parse-error toast.
                        CommonBean bean= JSON.parseObject(result,CommonBean.class);
                        if (bean.getCode()==1){
                            // imei is read at this moment, so a permission granted after initView
                            // still gets reported.
                            httpStatics();
                            startActivity(new Intent(mContext,ProduceDetailsActivity.class).putExtra("typeid",data.getId()));
                            finish();
                        }else {
                            ToastUtils.show(bean.getMes());
                        }
                    }catch (Exception e){
                        ToastUtils.show("数据解析错误,请稍后再试");
                    }
                }

                @Override
                public void onHttpFail(Throwable exception) {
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
     * Returns the telephony device ID. When that is empty or the system refuses the read, it falls
     * back to the value stored under the ANDROID_ID key. The permission callback uses it only on
     * API level Q.
     */
    public String getIMEI( ) {
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(this.TELEPHONY_SERVICE);
        String deviceId = null;
        //这里获取的是  IMEI，而不是 IMSI
        try {
            deviceId = telephonyManager.getDeviceId();
        } catch (SecurityException e) {
            // Android 10 and later refuse the device ID to ordinary apps; the fallback below runs.
        }
        if(TextUtils.isEmpty(deviceId))
            deviceId = Settings.System.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        return deviceId;
    }
    //获取设备ID（IMEI），并返回
    @SuppressLint("MissingPermission")
    public String getIMSI() {
        // Returns the telephony device ID with no fallback, so the result can be empty, or null
        // where the system refuses the read (Android 10 and later). The permission callback uses
        // it on every level except Q.
        TelephonyManager telManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        try {
            return telManager.getDeviceId();
        } catch (SecurityException e) {
            return null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards the result to MPermissionUtils, which holds the listener passed in
        // permission().
        MPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
    private void permission(){
        MPermissionUtils.requestPermissionsResult(this, 1, new String[]{Manifest.permission.READ_PHONE_STATE}, new MPermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
                // This is an exact equality, so only API 29 takes getIMEI. Every earlier or later
                // level uses getIMSI.
                if(android.os.Build.VERSION.SDK_INT==android.os.Build.VERSION_CODES.Q){
                    imei=getIMEI();
                }else {
                    imei=getIMSI();
                }
                // Once cached, later openings skip the permission request entirely.
                ACache.get(ProduceSelectActivity.this).put("imei", imei);
            }

            // On denial imei stays unset, so httpStatics sends nothing.
            @Override
            public void onPermissionDenied() {
            }
        });
    }
}
