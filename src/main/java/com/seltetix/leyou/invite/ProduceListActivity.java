/*
 * Shows a two-column grid of gift types and a header card for the type currently in progress.
 * initView binds views, registers on the EventBus and loads the list through httpList. The server
 * reply fills the adapter and, when the signed-in user already has a type chosen, marks that type
 * and fills the header. The shared fields bean, userInfo and headView tie the steps together:
 * httpQuick and the EventBus handler later change the header and bean's type id in place. A user
 * status of 1 is treated as signed in throughout, and anything else routes taps to LoginActivity.
 */
package com.seltetix.leyou.invite;

import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.seltetix.leyou.R;
import com.seltetix.leyou.activity.LoginActivity;
import com.seltetix.leyou.base.BaseActivity;
import com.seltetix.leyou.bean.CommonBean;
import com.seltetix.leyou.bean.MessageEvent;
import com.seltetix.leyou.bean.UserInfo;
import com.seltetix.leyou.dialog.TwoBtnDialog;
import com.seltetix.leyou.http.HttpCallback;
import com.seltetix.leyou.http.HttpModel;
import com.seltetix.leyou.utils.ACache;
import com.seltetix.leyou.utils.UtilBox;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Also serves as the click listener for the buttons of the TwoBtnDialog it creates, so dialog
 * clicks arrive in onClick below.
 */
public class ProduceListActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.iv_back_activity_produce_list)
    ImageView ivBack;
    @BindView(R.id.tv_title_activity_produce_list)
    TextView tvTitle;
    @BindView(R.id.tv_right_activity_produce_list)
    TextView tvRight;
    @BindView(R.id.recycler_activity_produce_list)
    RecyclerView recycler;

    private ProduceListAdapter mAdapter;
    private View headView;
    private ImageView ivProduce;
    private TextView tvIng, tvQuick,tvHeadTitle,tvHeadPrice;
    private ProgressBar  progress;
    private Button btnContinue;
    /**
     * Holds the last list response and stays null until httpList succeeds; its type id is set on a
     * select event and reset to 0 on cancel, with 0 meaning no type in progress.
     */
    private ProduceListBean bean;
    private TwoBtnDialog mDialog;
    private UserInfo userInfo;
    /**
     * Invite code read from the "invite" query parameter of an opening VIEW link; it stays null
     * for any other launch.
     */
    private String invite;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_produce_list;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // Must be paired with the unregister in onDestroy, or the bus keeps a reference to this
        // activity after it closes.
        EventBus.getDefault().register(this);
        immersionBar.reset().init();
        // Passing this as the listener sends the dialog's button clicks to onClick.
        mDialog=new TwoBtnDialog(this,this);
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("免费拿好礼");
        tvRight.setText("领奖记录");
        // Read once here; every later sign-in check in this class uses this cached copy.
        userInfo= (UserInfo) ACache.get(this).getAsObject("userinfo");
        // The adapter and header view must exist before httpList runs, because its callback fills
        // both.
        initRecycler();
        initHeadView();
        httpList();

        // Only a VIEW intent that carries data is inspected, so a normal launch leaves invite null
        // and skips the redirect below.
        Intent intent = getIntent();
        String action = intent.getAction();
        if (Intent.ACTION_VIEW.equals(action)) {
            Uri data = intent.getData();
            if (data != null) {
                invite = data.getQueryParameter("invite");
            }
        }
        // The list still loads behind the redirect. A signed-in user goes straight to
        // HelpSaleActivity with the invite, and anyone else goes to LoginActivity carrying it.
        if (!TextUtils.isEmpty(invite)){
            if (userInfo!=null&&userInfo.getStatus()==1){
                startActivity(new Intent(mContext,HelpSaleActivity.class).putExtra("invite",invite));
            }else {
                startActivity(new Intent(mContext, LoginActivity.class).putExtra("invite",invite));
            }
        }
    }

    private void initRecycler() {
        recycler.setLayoutManager(new GridLayoutManager(this,2));
        mAdapter=new ProduceListAdapter();
        recycler.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A selected item (the type in progress) opens its details by id. Any other item
                // opens ProduceSelectActivity with the tapped item and the current type id from
                // the last response.
                if (userInfo!=null&&userInfo.getStatus()==1){
                    if (mAdapter.getData().get(position).isSelect()){
                        startActivity(new Intent(mContext,ProduceDetailsActivity.class).putExtra("typeid",mAdapter.getData().get(position).getId()));
                    }else {
                        startActivity(new Intent(ProduceListActivity.this,ProduceSelectActivity.class).putExtra("data",mAdapter.getData().get(position)).putExtra("select",bean.getData().getTypeid()));
                    }
                }else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }

            }
        });
    }

    private void initHeadView() {
        // Inflated once without a parent and reused: it is added as the adapter header only when a
        // type is in progress and is removed again on cancel.
        headView=getLayoutInflater().inflate(R.layout.head_produce_list,null);
        tvIng=headView.findViewById(R.id.tv_ing_activity_produce_list);
        tvQuick=headView.findViewById(R.id.tv_quick_activity_produce_list);
        ivProduce=headView.findViewById(R.id.iv_activity_produce_list);
        tvHeadTitle=headView.findViewById(R.id.tv_title_head_produce_list);
        tvHeadPrice=headView.findViewById(R.id.tv_price_head_produce_list);
        progress=headView.findViewById(R.id.progressbar_head_produce_list);
        btnContinue=headView.findViewById(R.id.btn_head_produce_list);
        // This only asks for confirmation; the cancel request itself runs from onClick when the
        // dialog's sure button is pressed.
        tvQuick.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                mDialog.showDialog("真的不再考虑一下吗?确定要取消该活动吗?");
            }
        });
        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens details for the type in progress, using the type id of the last response.
                startActivity(new Intent(mContext,ProduceDetailsActivity.class).putExtra("typeid",bean.getData().getTypeid()));
            }
        });
    }

    private void httpList() {

        UtilBox.showPD(this);
        Map<String, Object> params = new HashMap<>();
        // Guests still send the id and username keys, with empty values.
        if (userInfo!=null&&userInfo.getStatus()==1){
            params.put("id",userInfo.getUserId());
            params.put("username",userInfo.getUserName());
        }else {
            params.put("id","");
            params.put("username","");
        }
        HttpModel.postHttp(161,"http://app-server.example/api/task/typelist",params,this, new HttpCallback() {
            @Override
            public void onHttpSuccess(int requestCode, String data) {
                try {
                    bean= JSON.parseObject(data, ProduceListBean.class);
                    // Only code 1 is handled; any other code leaves the list unchanged and shows
                    // no message.
                    if (bean.getCode()==1){
                        mAdapter.setNewData(bean.getData().getTypes());
                        if (userInfo!=null&&userInfo.getStatus()==1){
                            // A type id of 0 means nothing is in progress, so no header is added.
                            // Otherwise the loop finds the type with the matching id and fills the
                            // header from it, taking the cover from the adapter at the same
                            // position i.
                            if (bean.getData().getTypeid()!=0){
                                for (int i = 0; i <bean.getData().getTypes().size() ; i++) {
                                    if (bean.getData().getTypeid()==bean.getData().getTypes().get(i).getId()){
                                        bean.getData().getTypes().get(i).setSelect(true);
                                        mAdapter.notifyDataSetChanged();
                                        mAdapter.addHeaderView(headView);
                                        Glide.with(mContext).load("http://app-server.example/"+mAdapter.getData().get(i).getCover()).into(ivProduce);
                                        // Builds text such as "已砍12.5元,剩余7.5元" from the cut amount
                                        // and the remaining price; the loop below gives every
                                        // digit the red bold style.
                                        String text="已砍"+bean.getData().getPricenum()+"元,剩余"+bean.getData().getPrice()+"元";
                                        // 数字和小数点标红加粗
                                        SpannableStringBuilder builder = new SpannableStringBuilder(text);
                                        for (int j = 0; j < text.length(); j++) {
                                            if (Character.isDigit(text.charAt(j))) {
                                                builder.setSpan(new TextAppearanceSpan(mContext, R.style.TextRedBold), j, j + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            }
                                        }
                                        // Dots are styled in a second pass: j advances one
                                        // character per pass and indexOf finds the next dot at or
                                        // after j. For the example text, the dots at 4 and 11 get
                                        // spans, and the loop stops at j = 12, when no dot
                                        // remains.
                                        if (text.contains(".")){ int j=0;
                                        while (j<text.length()){
                                            j++;
                                            int dotIndex=text.indexOf(".",j);
                                            // A result of -1 ends the scan. A result of 0 cannot
                                            // occur, because the text always starts with fixed
                                            // characters.
                                            if (dotIndex>0){
                                                builder.setSpan(new TextAppearanceSpan(mContext, R.style.TextRedBold), dotIndex, dotIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            }else {
                                                break;
                                            }
                                        }
                                        }
                                        tvHeadPrice.setText(builder);
                                        // The bar takes the response's bfb value unchanged.
                                        progress.setProgress(bean.getData().getBfb());
                                        tvHeadTitle.setText(bean.getData().getTypes().get(i).getType_name());
                                    }
                                }
                            }
                        }


                    }
                }catch (Exception e){
                    showToast("数据解析错误,请稍后再试");
                }
            }

            @Override
            public void onHttpFail(Throwable error) {
                ToastUtils.show(R.string.app_http_fail);
            }

            @Override
            public void onHttpFinish() {
                // Closes the progress dialog opened at the start of httpList.
                UtilBox.dismissPD();
            }
        });

    }

    /**
     * Back closes the activity. The right text opens ProduceSuccessActivity for signed-in users
     * and the login screen for everyone else.
     */
    @OnClick({R.id.iv_back_activity_produce_list, R.id.tv_right_activity_produce_list})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_activity_produce_list:
                finish();
                break;
            case R.id.tv_right_activity_produce_list:
                if (userInfo!=null&&userInfo.getStatus()==1){
                    startActivity(new Intent(mContext,ProduceSuccessActivity.class));
                }else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_quick_dialog_dialog_two_btn:
                mDialog.dismiss();
                break;
            case R.id.tv_sure_dialog_dialog_two_btn:
                mDialog.dismiss();
                httpQuick();
                break;
        }
    }

    private void httpQuick() {
        // Signed-out users are sent to login, and no request is made.
        if (userInfo==null||userInfo.getStatus()!=1){
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        UtilBox.showPD(this);
        Map<String, Object> params = new HashMap<>();
        params.put("uid",userInfo.getUserId());
        params.put("username",userInfo.getUserName());
        // Sends the type in progress. bean is loaded by this point, because the header holding the
        // cancel control is added only after a response or a select event.
        params.put("typeid",bean.getData().getTypeid());
        HttpModel.postHttp(1118,"http://app-server.example/api/task/canceltask",params,this, new HttpCallback() {
            @Override
            public void onHttpSuccess(int requestCode, String data) {
                try {
                    CommonBean commonBean= JSON.parseObject(data, CommonBean.class);
                    if (commonBean.getCode()==1){
                        ToastUtils.show("取消成功");
                        // On success the screen returns to the no-progress state: the header is
                        // removed, no item is marked, and the type id is 0, so tapping any item
                        // opens the select screen.
                        mAdapter.removeHeaderView(headView);
                        for (int i = 0; i <mAdapter.getData().size() ; i++) {
                            mAdapter.getData().get(i).setSelect(false);
                        }
                        bean.getData().setTypeid(0);
                        mAdapter.notifyDataSetChanged();
                    }else {
                        ToastUtils.show(commonBean.getMes());
                    }
                }catch (Exception e){
                    ToastUtils.show("数据解析错误,请稍后再试");
                }
            }

            @Override
            public void onHttpFail(Throwable error) {
                ToastUtils.show(R.string.app_http_fail);
                // String.valueOf keeps the log call working when the error has no message.
                Log.e("aaa_quick",String.valueOf(error.getMessage()));
            }

            @Override
            public void onHttpFinish() {
                UtilBox.dismissPD();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initView.
        EventBus.getDefault().unregister(this);
    }
    /**
     * 在主线程执行，可操作UI
     */
    @Subscribe( threadMode = ThreadMode.MAIN)
    public void messageEventBus(MessageEvent event) {
        // Reacts only to "produce_select" events. It marks the item whose id equals event.num and
        // fills the header from the event's cover, amounts num1 and num2, progess and name, in the
        // same way httpList uses the server reply.
        if (TextUtils.equals("produce_select",event.type)){
            for (int i = 0; i <mAdapter.getData().size() ; i++) {
                if (mAdapter.getData().get(i).getId()==event.num){
                    mAdapter.getData().get(i).setSelect(true);
                    mAdapter.notifyDataSetChanged();
                    // Keeps bean in step, so later taps on the header button and on cancel use the
                    // newly chosen type id.
                    bean.getData().setTypeid(event.num);
                    mAdapter.addHeaderView(headView);
                    Glide.with(mContext).load("http://app-server.example/"+event.cover).into(ivProduce);
                    // Uses the same digit and dot styling as httpList, applied to the event's
                    // amounts.
                    String text="已砍"+event.num1+"元,剩余"+event.num2+"元";
                    // 数字和小数点标红加粗
                    SpannableStringBuilder builder = new SpannableStringBuilder(text);
                    for (int j = 0; j < text.length(); j++) {
                        if (Character.isDigit(text.charAt(j))) {
                            builder.setSpan(new TextAppearanceSpan(mContext, R.style.TextRedBold), j, j + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                    if (text.contains(".")){ int j=0;
                    while (j<text.length()){
                        j++;
                        int dotIndex=text.indexOf(".",j);
                        if (dotIndex>0){
                            builder.setSpan(new TextAppearanceSpan(mContext, R.style.TextRedBold), dotIndex, dotIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }else {
                            break;
                        }
                    }
                    }
                    tvHeadPrice.setText(builder);
                    progress.setProgress(event.progess);
                    tvHeadTitle.setText(event.name);
                }
            }
        }
    }
}
