/*
 * Connects PwdLoginFragment's fields and handlers to the views under a root View. The constructor
 * looks up each id, casts the view into the matching field, and attaches text watchers or
 * debounced click listeners that forward to onEditTextChanged and onClick. Each view with a
 * listener is also kept in a private field so unbind can detach exactly those listeners and then
 * null the fragment's fields. unbind may run only once per binding.
 */
package anda.travel.passenger.module.login.pwd.login;

import anda.travel.passenger.R;
import anda.travel.utils.MyEditText;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * PwdLoginFragment 的 ButterKnife View绑定类。
 */
public class PwdLoginFragment_ViewBinding<T extends PwdLoginFragment> implements Unbinder {
  /** 被绑定的目标对象 */
  protected T target;

  private View viewEtNewPwdConfirm;

  private TextWatcher viewEtNewPwdConfirmTextWatcher;

  private View viewIvSwitchConfirm;

  private View viewTvForgetPwd;

  private View viewTvLoginCode;

  private View viewTvAgreement;

  private View viewTvPrivateProtocol;

  private View viewEtLoginPhone;

  private TextWatcher viewEtLoginPhoneTextWatcher;

  private View viewBtnLogin;

  private View viewIvTopLeft;

  /**
   * 绑定目标对象的View，并设置点击与文本变化监听
   */
  public PwdLoginFragment_ViewBinding(T target, View source) {
    this.target = target;

    // mImageView gets no listener, so no raw view is kept for it.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'mImageView'", ImageView.class);
    View view;
    // findRequiredView fails if the id is absent from source; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.et_new_pwd_confirm, "field 'mEtNewPwdConfirm' and method 'onEditTextChanged'");
    target.mEtNewPwdConfirm = Utils.castView(view, R.id.et_new_pwd_confirm, "field 'mEtNewPwdConfirm'", EditText.class);
    // Kept as a plain View so unbind can remove the watcher after the fragment's own field has
    // been nulled.
    viewEtNewPwdConfirm = view;
    // Only onTextChanged forwards and the other two callbacks are empty, so the fragment hears
    // each edit once, with the new text.
    viewEtNewPwdConfirmTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(viewEtNewPwdConfirmTextWatcher);
    view = Utils.findRequiredView(source, R.id.iv_switch_confirm, "field 'mIvSwitchConfirm' and method 'onClick'");
    target.mIvSwitchConfirm = Utils.castView(view, R.id.iv_switch_confirm, "field 'mIvSwitchConfirm'", ImageView.class);
    viewIvSwitchConfirm = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that follow an earlier one too quickly.
    // It passes the view to the fragment's single onClick, which switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "field 'mTvForgetPwd' and method 'onClick'");
    target.mTvForgetPwd = Utils.castView(view, R.id.tv_forget_pwd, "field 'mTvForgetPwd'", TextView.class);
    viewTvForgetPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tv_login_code, tvAgreement and tv_private_protocol follow the same pattern and reach the
    // same onClick.
    view = Utils.findRequiredView(source, R.id.tv_login_code, "field 'mTvLoginCode' and method 'onClick'");
    target.mTvLoginCode = Utils.castView(view, R.id.tv_login_code, "field 'mTvLoginCode'", TextView.class);
    viewTvLoginCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAgreement, "field 'mTvAgreement' and method 'onClick'");
    target.mTvAgreement = Utils.castView(view, R.id.tvAgreement, "field 'mTvAgreement'", TextView.class);
    viewTvAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_private_protocol, "field 'mTvPrivateProtocol' and method 'onClick'");
    target.mTvPrivateProtocol = Utils.castView(view, R.id.tv_private_protocol, "field 'mTvPrivateProtocol'", TextView.class);
    viewTvPrivateProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The phone field gets its own watcher object but calls the same onEditTextChanged as the
    // password field, so either edit re-evaluates the login button.
    view = Utils.findRequiredView(source, R.id.et_login_phone, "field 'mEtLoginPhone' and method 'onEditTextChanged'");
    target.mEtLoginPhone = Utils.castView(view, R.id.et_login_phone, "field 'mEtLoginPhone'", MyEditText.class);
    viewEtLoginPhone = view;
    viewEtLoginPhoneTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(viewEtLoginPhoneTextWatcher);
    // A disabled view gets no clicks, so onClick sees btn_login only after isInputValid has
    // enabled it.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onClick'");
    target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", TextView.class);
    viewBtnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_top_left, "field 'mIvTopLeft' and method 'onClick'");
    target.mIvTopLeft = Utils.castView(view, R.id.iv_top_left, "field 'mIvTopLeft'", ImageView.class);
    viewIvTopLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * 解除目标对象与资源的绑定，清空引用
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, so callers must unbind once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these fields drops the fragment's references to the view tree; fragment code that
    // touches them afterwards gets NullPointerException.
    target.mImageView = null;
    target.mEtNewPwdConfirm = null;
    target.mIvSwitchConfirm = null;
    target.mTvForgetPwd = null;
    target.mTvLoginCode = null;
    target.mTvAgreement = null;
    target.mTvPrivateProtocol = null;
    target.mEtLoginPhone = null;
    target.mBtnLogin = null;
    target.mIvTopLeft = null;

    ((TextView) viewEtNewPwdConfirm).removeTextChangedListener(viewEtNewPwdConfirmTextWatcher);
    // Listeners are removed through the kept raw views, since the target's fields were already
    // nulled above.
    viewEtNewPwdConfirmTextWatcher = null;
    viewEtNewPwdConfirm = null;
    viewIvSwitchConfirm.setOnClickListener(null);
    viewIvSwitchConfirm = null;
    viewTvForgetPwd.setOnClickListener(null);
    viewTvForgetPwd = null;
    viewTvLoginCode.setOnClickListener(null);
    viewTvLoginCode = null;
    viewTvAgreement.setOnClickListener(null);
    viewTvAgreement = null;
    viewTvPrivateProtocol.setOnClickListener(null);
    viewTvPrivateProtocol = null;
    ((TextView) viewEtLoginPhone).removeTextChangedListener(viewEtLoginPhoneTextWatcher);
    viewEtLoginPhoneTextWatcher = null;
    viewEtLoginPhone = null;
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewIvTopLeft.setOnClickListener(null);
    viewIvTopLeft = null;

    // Clearing target last is what makes a repeated unbind throw.
    this.target = null;
  }
}
