/*
 * Connects ModifyPasswordActivity's title, back arrow, three password fields and submit button to
 * the activity's fields. The back arrow and the submit button send clicks to onViewClicked. The
 * constructor must finish before the activity reads any of these fields. unbind clears them once
 * and detaches both listeners, and a second unbind throws.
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

public class ModifyPasswordActivity_ViewBinding implements Unbinder {
    private ModifyPasswordActivity target;

    private View ivBackClickView;
    private View btnSubmitClickView;

    @UiThread
    public ModifyPasswordActivity_ViewBinding(ModifyPasswordActivity target) {
        // Searches the whole window from its decor view, so the ids may sit anywhere in the
        // activity's layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ModifyPasswordActivity_ViewBinding(final ModifyPasswordActivity target,
            View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // Throws with the quoted description if the id is missing or the view is not an ImageView.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackClickView = view;
        // The debouncing listener lets only one of several rapid taps through. That keeps repeated
        // submit taps from starting overlapping requests in the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The three password fields have no listeners. The activity reads their text only when
        // submit is clicked.
        target.editOldPwd = Utils.findRequiredViewAsType(source, R.id.edit_old_pwd_activity_modify_password, "field 'editOldPwd'", EditText.class);
        target.editPwd = Utils.findRequiredViewAsType(source, R.id.edit_pwd_activity_modify_password, "field 'editPwd'", EditText.class);
        target.editPwdAgain = Utils.findRequiredViewAsType(source, R.id.edit_pwd_again_activity_modify_password, "field 'editPwdAgain'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_submit_activity_modify_password, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit_activity_modify_password, "field 'btnSubmit'", Button.class);
        btnSubmitClickView = view;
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
        ModifyPasswordActivity target = this.target;
        // A second unbind fails here, because target was set to null by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.ivBack = null;
        target.editOldPwd = null;
        target.editPwd = null;
        target.editPwdAgain = null;
        target.btnSubmit = null;

        // Listeners are detached through the kept references, because the activity's fields are
        // already null.
        ivBackClickView.setOnClickListener(null);
        ivBackClickView = null;
        btnSubmitClickView.setOnClickListener(null);
        btnSubmitClickView = null;
    }
}
