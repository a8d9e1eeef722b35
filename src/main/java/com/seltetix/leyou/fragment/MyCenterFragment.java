/*
 * Shows the user center page: three rows that open the password, company and contact screens, and
 * an exit button that asks for confirmation before logging out. Clicks on the page come through
 * the ButterKnife-bound onViewClicked. The confirmation dialog reports its cancel and confirm taps
 * through onClick, since the fragment passes itself to the dialog as its listener. Confirming
 * sends a logout POST with the cached user's id and name. On code 1 the cached record's status is
 * set to 0 and saved, every activity is finished and the app exits.
 */
package com.seltetix.leyou.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.seltetix.leyou.R;
import com.seltetix.leyou.activity.CompanyInfoActivity;
import com.seltetix.leyou.activity.ContactUsActivity;
import com.seltetix.leyou.activity.ModifyPasswordActivity;
import com.seltetix.leyou.base.AppManager;
import com.seltetix.leyou.bean.LoginOutBean;
import com.seltetix.leyou.bean.UserInfo;
import com.seltetix.leyou.dialog.CenterHintDialog;
import com.seltetix.leyou.http.HttpCallback;
import com.seltetix.leyou.http.HttpModel;
import com.seltetix.leyou.utils.ACache;
import com.seltetix.leyou.utils.UtilBox;

import java.util.HashMap;
import java.util.Map;

public class MyCenterFragment extends Fragment implements View.OnClickListener{
    /**
     * Cached root, inflated once and reused on later onCreateView calls.
     */
    private View view;

    @BindView(R.id.tv_modify_pwd_frag_center)
    TextView tvModifyPwdFragCenter;
    @BindView(R.id.tv_company_frag_center)
    TextView tvCompanyFragCenter;
    @BindView(R.id.tv_contact_frag_center)
    TextView tvContactFragCenter;
    @BindView(R.id.btn_exit_frag_center)
    Button btnExitFragCenter;

    private CenterHintDialog mDialog;
    /**
     * Read from the cache in httpLoginOut and kept in the field so the success callback can update
     * the same object.
     */
    private UserInfo userInfo;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.frag_center, container, false);
        } else {
            //缓存的rootView需要判断是否已经被加过parent，若有则需从parent删除，要不然会发生这个rootview已经有parent的错误
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }
        // Runs for cached roots too, so a new dialog instance is created each time the view is
        // recreated.
        initView();
        return view;
    }

    private void initView() {
        ButterKnife.bind(this, view);
        // Passing this makes the fragment the dialog's click listener; onClick below handles its
        // cancel and confirm ids.
        mDialog = new CenterHintDialog(getActivity(), this);
    }

    @OnClick({R.id.tv_modify_pwd_frag_center, R.id.tv_company_frag_center, R.id.tv_contact_frag_center, R.id.btn_exit_frag_center})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_modify_pwd_frag_center:
                startActivity(new Intent(getActivity(), ModifyPasswordActivity.class));
                break;
            case R.id.tv_company_frag_center:
                startActivity(new Intent(getActivity(), CompanyInfoActivity.class));
                break;
            case R.id.tv_contact_frag_center:
                startActivity(new Intent(getActivity(), ContactUsActivity.class));
                break;
            case R.id.btn_exit_frag_center:
                // Logging out waits for confirmation in the dialog rather than starting here.
                mDialog.showDialog(getString(R.string.dialog_exit));
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel_dialog:
                mDialog.dismiss();
                break;
            case R.id.tv_sure_dialog:
                // Confirm closes the dialog and then starts the logout; cancel only closes it.
                mDialog.dismiss();
                httpLoginOut();
                break;

            default:
                break;
        }
    }

    private void httpLoginOut() {
        UtilBox.showPD(getActivity());
        // If no user is cached the map stays empty and the request is still sent with no fields.
        userInfo = (UserInfo) ACache.get(getActivity()).getAsObject("userinfo");
        Map<String, Object> map = new HashMap<>();
        if (userInfo != null) {
            map.put("id", userInfo.getUserId());
            map.put("username", userInfo.getUserName());
        }

        HttpModel.postHttp(15, "http://203.0.113.10/api/login/logout", map, getActivity(), new HttpCallback() {
            @Override
            public void onHttpSuccess(int requestCode, String response) {
                LoginOutBean bean = JSON.parseObject(response, LoginOutBean.class);
                // Any code other than 1 leaves the cached user untouched and the app open, though
                // the server message is still shown.
                if (bean.getCode() == 1) {
                    if (userInfo != null) {
                        // The status change is written back under the same userinfo key before the
                        // exit calls below.
                        userInfo.setStatus(0);
                        ACache.get(getActivity()).put("userinfo", userInfo);
                    }
                    //关闭activity并退出应用
                    AppManager.getAppManager().finishAllActivity();
                    // Activities are finished first, then AppExit runs with this fragment's
                    // activity.
                    AppManager.getAppManager().AppExit(getActivity());
                }
                Toast.makeText(getActivity(), bean.getMes(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onHttpFail(Throwable e) {
                // String.valueOf turns a null exception message into text so the log call always
                // gets a string.
                Log.e("aaa_login_out_http", String.valueOf(e.getMessage()));
                Toast.makeText(getActivity(), getString(R.string.app_http_fail), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onHttpFinish() {
                UtilBox.dismissPD();
            }
        });
    }
}
