/*
 * Connects a login fragment's views to its fields and handlers. The constructor looks up each view
 * by id in the given root, stores the typed view on the target, and attaches listeners that
 * forward to the target; unbind reverses all of it. Both edit texts send every change to one
 * handler, and all seven clickable views share one click handler that has to tell them apart by
 * the view passed in. The constructor runs once, and unbind may run only once, since a second call
 * throws.
 */
package anda.travel.passenger.module.login;

import anda.travel.passenger.R;
import anda.travel.utils.MyEditText;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Keeps the target and each bound view so that unbind can detach exactly the listeners attached
 * here; target becomes null after unbind.
 */
public class LoginFragment_ViewBinding<T extends LoginFragment> implements Unbinder {
    protected T target;

    /**
     * These view and watcher references exist only for unbind; each watcher must be the same
     * instance that was added, or removeTextChangedListener would leave it attached.
     */
    private View viewLoginPhone;
    private TextWatcher viewLoginPhoneTextWatcher;
    private View viewLoginVerify;
    private TextWatcher viewLoginVerifyTextWatcher;
    private View viewLoginVerifyBtn;
    private View viewLogin;
    private View viewTopLeft;
    private View viewAgreement;
    private View viewPrivateProtocol;
    private View viewForgetPwd;
    private View viewLoginPwd;

    /**
     * Each findRequiredView throws if its id is missing from source, so the layout must contain
     * all nine views; the description string names the field and method in that error.
     */
    public LoginFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.et_login_phone, "field 'mEtLoginPhone' and method 'onEditTextChanged'");
        // castView throws if the view is not a MyEditText; the untyped reference is kept
        // separately for unbind.
        target.mEtLoginPhone = Utils.castView(view, R.id.et_login_phone, "field 'mEtLoginPhone'", MyEditText.class);
        viewLoginPhone = view;
        // Only onTextChanged forwards, and it passes just the current text, so the shared handler
        // receives no sign of which of the two fields changed.
        viewLoginPhoneTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onEditTextChanged(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(viewLoginPhoneTextWatcher);
        // Same pattern as the phone field, with its own watcher instance so each can be removed
        // separately.
        view = Utils.findRequiredView(source, R.id.et_login_verify, "field 'mEtLoginVerify' and method 'onEditTextChanged'");
        target.mEtLoginVerify = Utils.castView(view, R.id.et_login_verify, "field 'mEtLoginVerify'", MyEditText.class);
        viewLoginVerify = view;
        viewLoginVerifyTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onEditTextChanged(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(viewLoginVerifyTextWatcher);
        view = Utils.findRequiredView(source, R.id.tx_login_verify_btn, "field 'mTxLoginVerifyBtn' and method 'onClick'");
        target.mTxLoginVerifyBtn = Utils.castView(view, R.id.tx_login_verify_btn, "field 'mTxLoginVerifyBtn'", TextView.class);
        viewLoginVerifyBtn = view;
        // DebouncingOnClickListener drops a click that arrives right after another handled one, so
        // rapid taps reach onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onClick'");
        target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", TextView.class);
        viewLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_top_left, "field 'mIvTopLeft' and method 'onClick'");
        target.mIvTopLeft = Utils.castView(view, R.id.iv_top_left, "field 'mIvTopLeft'", ImageView.class);
        viewTopLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // These four views bind no field, only the click handler, so unbind resets their listeners
        // but clears nothing on the target for them.
        view = Utils.findRequiredView(source, R.id.tvAgreement, "method 'onClick'");
        viewAgreement = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_private_protocol, "method 'onClick'");
        viewPrivateProtocol = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "method 'onClick'");
        viewForgetPwd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login_pwd, "method 'onClick'");
        viewLoginPwd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Clears the target's fields first, then detaches both watchers and all click listeners, and
     * finally drops the target so a repeated call fails the check below.
     */
    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran and the view references were released, so
        // continuing would dereference null fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mEtLoginPhone = null;
        target.mEtLoginVerify = null;
        target.mTxLoginVerifyBtn = null;
        target.mBtnLogin = null;
        target.mIvTopLeft = null;

        ((TextView) viewLoginPhone).removeTextChangedListener(viewLoginPhoneTextWatcher);
        viewLoginPhoneTextWatcher = null;
        viewLoginPhone = null;
        ((TextView) viewLoginVerify).removeTextChangedListener(viewLoginVerifyTextWatcher);
        viewLoginVerifyTextWatcher = null;
        viewLoginVerify = null;

        // Nulling each listener removes the views' reference to the anonymous listeners, which
        // capture the target.
        viewLoginVerifyBtn.setOnClickListener(null);
        viewLoginVerifyBtn = null;
        viewLogin.setOnClickListener(null);
        viewLogin = null;
        viewTopLeft.setOnClickListener(null);
        viewTopLeft = null;
        viewAgreement.setOnClickListener(null);
        viewAgreement = null;
        viewPrivateProtocol.setOnClickListener(null);
        viewPrivateProtocol = null;
        viewForgetPwd.setOnClickListener(null);
        viewForgetPwd = null;
        viewLoginPwd.setOnClickListener(null);
        viewLoginPwd = null;

        this.target = null;
    }
}
