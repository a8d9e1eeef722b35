/*
 * Connects RegisterActivity's title, back arrow, phone, password and code fields, the code label
 * and the register button to the activity's fields. Three of these views (the back arrow, the code
 * label and the register button) send clicks through a debouncing listener to the same
 * onViewClicked method. Each clickable view is also kept in a field here so that unbind can detach
 * its listener. The constructor must run before the activity uses these fields. unbind may run
 * once: it nulls them and detaches all three listeners, and a later call throws.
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

public class RegisterActivity_ViewBinding implements Unbinder {
    private RegisterActivity target;

    private View ivBackClickView;
    private View tvVerificationClickView;
    private View btnRegisterClickView;

    @UiThread
    public RegisterActivity_ViewBinding(RegisterActivity target) {
        // Uses the window's decor view as the root, so the ids are looked up across the whole
        // activity window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;

        View view;
        // Throws with the quoted description if the id is missing or the view has another type, so
        // a layout mismatch shows up as soon as binding runs.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The four text fields are bound without listeners. The activity reads them only when the
        // register button is clicked.
        target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_activity_register_phone, "field 'editPhone'", EditText.class);
        target.editPsw = Utils.findRequiredViewAsType(source, R.id.edit_activity_register_psw, "field 'editPsw'", EditText.class);
        target.editPswAgain = Utils.findRequiredViewAsType(source, R.id.edit_activity_register_psw_again, "field 'editPswAgain'", EditText.class);
        target.editVerification = Utils.findRequiredViewAsType(source, R.id.edit_verification_activity_register, "field 'editVerification'", EditText.class);
        // The code label also goes to onViewClicked. Whatever happens next depends on how the
        // activity's switch treats its id.
        view = Utils.findRequiredView(source, R.id.tv_verification_activity_register, "field 'tvVerification' and method 'onViewClicked'");
        target.tvVerification = Utils.castView(view, R.id.tv_verification_activity_register, "field 'tvVerification'", TextView.class);
        tvVerificationClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_register_activity_register, "field 'btnRegister' and method 'onViewClicked'");
        target.btnRegister = Utils.castView(view, R.id.btn_register_activity_register, "field 'btnRegister'", Button.class);
        btnRegisterClickView = view;
        // The debouncing listener lets only one of several rapid taps through, so a double tap on
        // register calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RegisterActivity target = this.target;
        // target is cleared first, which turns a second unbind into this exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.ivBack = null;
        target.editPhone = null;
        target.editPsw = null;
        target.editPswAgain = null;
        target.editVerification = null;
        target.tvVerification = null;
        target.btnRegister = null;

        // Listeners are removed through the kept references, because the activity's view fields
        // were set to null just above.
        ivBackClickView.setOnClickListener(null);
        ivBackClickView = null;
        tvVerificationClickView.setOnClickListener(null);
        tvVerificationClickView = null;
        btnRegisterClickView.setOnClickListener(null);
        btnRegisterClickView = null;
    }
}
