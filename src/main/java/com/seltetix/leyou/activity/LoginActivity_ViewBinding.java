/*
 * Connects LoginActivity's six view fields to the layout and sends clicks on the back icon, login
 * button and register link to its onViewClicked. One debouncing listener object is shared by the
 * three clickable views. Each of those views is also kept in its own field, so unbind can remove
 * that listener and null every reference. After unbind the activity's fields are null, and calling
 * it again throws.
 */
package com.seltetix.leyou.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltetix.leyou.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    private View ivBackClickView;
    private View btnLoginClickView;
    private View tvRegisterClickView;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Uses the window's decor view as the search root, so setContentView must already have
        // run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // One listener for all three views works because onViewClicked switches on the id of the
        // clicked view passed in as p0.
        DebouncingOnClickListener listener = new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        };
        // findRequiredView throws when the id is absent; the description string names the field
        // and method for that error message.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackClickView = view;
        view.setOnClickListener(listener);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone_activity_login, "field 'editPhone'", EditText.class);
        target.editPwd = Utils.findRequiredViewAsType(source, R.id.edit_pwd_activity_login, "field 'editPwd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_login_activity_login, "field 'btnLogin' and method 'onViewClicked'");
        target.btnLogin = Utils.castView(view, R.id.btn_login_activity_login, "field 'btnLogin'", Button.class);
        btnLoginClickView = view;
        view.setOnClickListener(listener);
        view = Utils.findRequiredView(source, R.id.tv_register_activity_login, "field 'tvRegister' and method 'onViewClicked'");
        target.tvRegister = Utils.castView(view, R.id.tv_register_activity_login, "field 'tvRegister'", TextView.class);
        tvRegisterClickView = view;
        view.setOnClickListener(listener);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // The target is nulled first, which is what makes a repeated unbind detectable.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.editPhone = null;
        target.editPwd = null;
        target.btnLogin = null;
        target.tvRegister = null;

        ivBackClickView.setOnClickListener(null);
        ivBackClickView = null;
        btnLoginClickView.setOnClickListener(null);
        btnLoginClickView = null;
        tvRegisterClickView.setOnClickListener(null);
        tvRegisterClickView = null;
    }
}
