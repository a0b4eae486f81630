/*
 * Binds PasswordActivity's view fields to views found by id in a source view, and routes clicks on
 * four views to onViewClicked. The constructor does all lookups. A missing id or a view of the
 * wrong type throws from Utils, naming the quoted field. unbind reverses this: it clears the
 * fields, detaches the listeners and drops the target, so a second unbind throws
 * IllegalStateException.
 */
package anda.travel.passenger.module.login.pwd;

import anda.travel.passenger.R;
import anda.travel.passenger.widget.HeadView;

import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PasswordActivity_ViewBinding<T extends PasswordActivity> implements Unbinder {
  protected T target;

  /**
   * These references exist so that unbind can remove the click listeners; the activity's fields
   * cannot cover this, since iv_switch_old has no field there.
   */
  private View ivSwitchView;

  private View ivSwitchConfirmView;

  private View btnSubmitView;

  private View ivSwitchOldView;

  public PasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'mHeadView'", HeadView.class);
    target.mEtOldPwd = Utils.findRequiredViewAsType(source, R.id.et_old_pwd, "field 'mEtOldPwd'", EditText.class);
    target.mEtNewPwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'mEtNewPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_switch, "field 'mIvSwitch' and method 'onViewClicked'");
    target.mIvSwitch = Utils.castView(view, R.id.iv_switch, "field 'mIvSwitch'", ImageView.class);
    ivSwitchView = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so a fast double tap
    // on submit reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.mEtNewPwdConfirm = Utils.findRequiredViewAsType(source, R.id.et_new_pwd_confirm, "field 'mEtNewPwdConfirm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_switch_confirm, "field 'mIvSwitchConfirm' and method 'onViewClicked'");
    target.mIvSwitchConfirm = Utils.castView(view, R.id.iv_switch_confirm, "field 'mIvSwitchConfirm'", ImageView.class);
    ivSwitchConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", AppCompatButton.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    target.mLlOldPwd = Utils.findRequiredViewAsType(source, R.id.ll_old_pwd, "field 'mLlOldPwd'", FrameLayout.class);
    // iv_switch_old has a click handler but no field, so it is found with findRequiredView and
    // never cast.
    view = Utils.findRequiredView(source, R.id.iv_switch_old, "method 'onViewClicked'");
    ivSwitchOldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so this check makes a repeated unbind fail
    // instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeadView = null;
    target.mEtOldPwd = null;
    target.mEtNewPwd = null;
    target.mIvSwitch = null;
    target.mEtNewPwdConfirm = null;
    target.mIvSwitchConfirm = null;
    target.mBtnSubmit = null;
    target.mTvTip = null;
    target.mLlOldPwd = null;

    // Listeners are removed so that the views no longer hold references that call back into the
    // activity.
    ivSwitchView.setOnClickListener(null);
    ivSwitchView = null;
    ivSwitchConfirmView.setOnClickListener(null);
    ivSwitchConfirmView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    ivSwitchOldView.setOnClickListener(null);
    ivSwitchOldView = null;

    this.target = null;
  }
}
