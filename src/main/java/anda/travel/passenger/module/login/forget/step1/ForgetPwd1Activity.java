/*
 * Shows the first forgot-password screen, where the user enters a mobile number and taps next. The
 * next button is enabled only while the field holds exactly 11 characters, and tapping it asks the
 * presenter whether the number is registered. The presenter answers either by opening step two
 * with the number or by showing a dialog that can send the user to code login with the same
 * number.
 */
package anda.travel.passenger.module.login.forget.step1;

import anda.travel.passenger.R;
import anda.travel.passenger.common.Application;
import anda.travel.passenger.common.BaseActivity;
import anda.travel.passenger.event.MessageEvent;
import anda.travel.passenger.module.login.LoginActivity;
import anda.travel.passenger.module.login.forget.step2.ForgetPwd2Activity;
import anda.travel.passenger.view.dialog.TwoSelectorDialog;
import anda.travel.passenger.widget.HeadView;
import anda.travel.view.dialog.BaseDialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class ForgetPwd1Activity extends BaseActivity implements ForgetPwd1Contract.View, TextWatcher {

    @Inject
    ForgetPwd1Presenter presenter;

    @BindView(R.id.head_view)
    HeadView mHeadView;
    @BindView(R.id.et_mobile)
    EditText mEtMobile;
    @BindView(R.id.btn_next)
    AppCompatButton mBtnNext;

    public static void start(Context context) {
        Intent starter = new Intent(context, ForgetPwd1Activity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd_1);
        // Views are bound before injection, and injection has to finish here because onResume
        // calls presenter.subscribe; the module hands this activity to the presenter as its view.
        ButterKnife.bind(this);
        DaggerForgetPwd1Component.builder()
                .applicationComponent(Application.getAppComponent())
                .module(new ForgetPwd1Module(this))
                .build()
                .inject(this);

        // Added after binding so mEtMobile is set; of the three watcher methods only
        // afterTextChanged reacts.
        mEtMobile.addTextChangedListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.subscribe();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Subscribing on every resume and unsubscribing on every stop repeats the pair each time
        // the screen returns.
        presenter.unsubscribe();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Counts characters only, so any 11 characters enable the button; the presenter still
        // checks the format.
        mBtnNext.setEnabled(mEtMobile.getText().toString().length() == 11);
    }

    @OnClick(R.id.btn_next)
    public void onViewClicked() {
        presenter.checkPhoneRegistered(mEtMobile.getText().toString());
    }

    @Override
    public void showUnregisteredDialog(String message) {
        new TwoSelectorDialog(this, "手机号未注册", message, "取消", "验证码登录")
                .setCancelClickListener(BaseDialog::dismiss)
                .setConfirmClickListener(this::onUnregisteredConfirmed)
                .show();
    }

    /**
     * Closes the dialog and this screen, posts a MessageEvent with a fixed code on the default
     * EventBus, then opens login with the typed number; the field can still be read because finish
     * does not destroy the activity at once.
     */
    private void onUnregisteredConfirmed(BaseDialog dialog) {
        dialog.dismiss();
        finish();
        EventBus.getDefault().post(new MessageEvent(101222));
        LoginActivity.start(this, mEtMobile.getText().toString());
    }

    @Override
    public void navigateToStep2(String phone) {
        // This screen finishes before step two starts, so going back from step two does not return
        // here.
        finish();
        ForgetPwd2Activity.start(this, phone);
    }

}
