/*
 * Screen where the user types a new password twice, and also the old one when changing it, and
 * hands the values to PasswordPresenter. The PASSWORD_TYPE extra picks the mode: 1 calls
 * submitNewPassword, 2 calls resetPassword with the PHONE extra, and 3 calls changePassword with
 * the old password. The mode also sets the title and tip text, and decides which fields must be
 * filled before submit is enabled. The presenter is built through PasswordComponentImpl with this
 * activity as its view. It is subscribed in onResume and unsubscribed in onStop, and it calls
 * onPasswordSet, or setPushAlias then onPasswordSet, when a request succeeds.
 */
package anda.travel.passenger.module.login.pwd;

import anda.travel.passenger.R;
import anda.travel.passenger.common.Application;
import anda.travel.passenger.common.BaseActivity;
import anda.travel.passenger.event.MessageEvent;
import anda.travel.passenger.jpush.JPushUtil;
import anda.travel.passenger.widget.HeadView;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class PasswordActivity extends BaseActivity implements PasswordContract.View, TextWatcher {
    @Inject
    PasswordPresenter presenter;
    @BindView(R.id.head_view)
    HeadView mHeadView;
    @BindView(R.id.et_old_pwd)
    EditText mEtOldPwd;
    @BindView(R.id.et_new_pwd)
    EditText mEtNewPwd;
    @BindView(R.id.iv_switch)
    ImageView mIvSwitch;
    @BindView(R.id.et_new_pwd_confirm)
    EditText mEtNewPwdConfirm;
    @BindView(R.id.iv_switch_confirm)
    ImageView mIvSwitchConfirm;
    @BindView(R.id.btn_submit)
    AppCompatButton mBtnSubmit;
    @BindView(R.id.tv_tip)
    TextView mTvTip;
    @BindView(R.id.ll_old_pwd)
    FrameLayout mLlOldPwd;

    /**
     * Read once in onCreate and also handed to the presenter. A value other than 1, 2 or 3 leaves
     * the layout's title and tip, hides the old-password row, and makes submit do nothing.
     */
    private int passwordType;

    /**
     * 注册时设置密码
     * 忘记密码时重置密码
     * 修改密码
     */
    public static void start(Context context, int passwordType) {
        Intent intent = new Intent(context, PasswordActivity.class);
        intent.putExtra("PASSWORD_TYPE", passwordType);
        context.startActivity(intent);
    }

    /**
     * Like start, but also stores PHONE, which mode 2 reads at submit time as the account whose
     * password is reset.
     */
    public static void startWithPhone(Context context, int passwordType, String phone) {
        Intent intent = new Intent(context, PasswordActivity.class);
        intent.putExtra("PASSWORD_TYPE", passwordType);
        intent.putExtra("PHONE", phone);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_pwd);
        ButterKnife.bind(this);
        // Injection must finish before setPasswordType below, because presenter stays null until
        // inject runs.
        PasswordComponentImpl.builder()
                .appComponent(Application.getAppComponent())
                .module(new PasswordModule(this))
                .build().inject(this);
        // Both new-password fields always drive afterTextChanged; the old-password field is
        // watched only in mode 3, the only mode that shows it.
        mEtNewPwd.addTextChangedListener(this);
        mEtNewPwdConfirm.addTextChangedListener(this);
        // Defaults to mode 1 when the extra is missing.
        passwordType = getIntent().getIntExtra("PASSWORD_TYPE", 1);
        presenter.setPasswordType(passwordType);
        switch (passwordType) {
            case 1:
                mHeadView.setTitle("设置密码");
                mTvTip.setText("设置密码，6-16位字母数字");
                break;
            case 2:
                mHeadView.setTitle("设置新密码");
                mTvTip.setText("设置新密码，6-16位字母数字");
                break;
            case 3:
                mHeadView.setTitle("修改登录密码");
                mTvTip.setText("修改密码，6-16位字母数字");
                mLlOldPwd.setVisibility(View.VISIBLE);
                mEtOldPwd.addTextChangedListener(this);
                break;
        }
    }

    @OnClick({R.id.iv_switch, R.id.iv_switch_confirm, R.id.btn_submit, R.id.iv_switch_old})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_switch:
                // The icon's selected state is the visibility flag: each tap flips it, and
                // selected means the password is shown as plain text.
                view.setSelected(!view.isSelected());
                setPasswordVisible(mEtNewPwd, view.isSelected());
                break;
            case R.id.iv_switch_confirm:
                view.setSelected(!view.isSelected());
                setPasswordVisible(mEtNewPwdConfirm, view.isSelected());
                break;
            case R.id.btn_submit:
                // Only mode 3 sends the old password, and only mode 2 reads PHONE, taken from the
                // launching intent at the moment of submitting.
                switch (passwordType) {
                    case 1:
                        presenter.submitNewPassword(mEtNewPwd.getText().toString(), mEtNewPwdConfirm.getText().toString());
                        break;
                    case 2:
                        presenter.resetPassword(getIntent().getStringExtra("PHONE"), mEtNewPwd.getText().toString(), mEtNewPwdConfirm.getText().toString());
                        break;
                    case 3:
                        presenter.changePassword(mEtOldPwd.getText().toString(), mEtNewPwd.getText().toString(), mEtNewPwdConfirm.getText().toString());
                        break;
                }
                break;
            case R.id.iv_switch_old:
                view.setSelected(!view.isSelected());
                setPasswordVisible(mEtOldPwd, view.isSelected());
                break;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Submit is enabled only while every field that the mode uses is non-empty. For example,
        // in mode 3 with old "a", new "b" and confirm "", it stays disabled. In modes 1 and 2 the
        // hidden old field is ignored.
        if (3 == passwordType) {
            mBtnSubmit.setEnabled(!TextUtils.isEmpty(mEtOldPwd.getText().toString())
                    && !TextUtils.isEmpty(mEtNewPwd.getText().toString()) && !TextUtils.isEmpty(mEtNewPwdConfirm.getText().toString()));
        } else {
            mBtnSubmit.setEnabled(!TextUtils.isEmpty(mEtNewPwd.getText().toString())
                    && !TextUtils.isEmpty(mEtNewPwdConfirm.getText().toString()));
        }
    }

    @Override
    public void onPasswordSet() {
        toast("设置密码成功");
        finish();
        // Only modes 1 and 2 post MessageEvent 101222; a mode 3 change only toasts and closes.
        if (2 == passwordType || 1 == passwordType) {
            EventBus.getDefault().post(new MessageEvent(101222));
        }
    }

    @Override
    public void setPushAlias(String uuid) {
        // Registers the account uuid as the JPush alias; the presenter calls this only after a
        // successful reset, just before onPasswordSet.
        JPushUtil.setAlias(this, uuid);
    }

    /**
     * 设置密码是否可见
     */
    public void setPasswordVisible(EditText editText, boolean visible) {
        if (visible) {
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Puts the cursor back at the end of the text after the transformation swap, so the user
        // keeps typing where they left off.
        Selection.setSelection(editText.getEditableText(), editText.getEditableText().length());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // subscribe and unsubscribe bracket the visible period; since onResume can run again after
        // onStop, this pair may repeat during one activity's life.
        presenter.subscribe();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.unsubscribe();
    }

    /**
     * Only afterTextChanged is used; the other two TextWatcher callbacks stay empty.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
