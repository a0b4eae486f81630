/*
 * Handles the code-entry step of a password reset. The screen receives a phone number, requests an
 * SMS code as soon as it is created, and hands the filled code to the presenter for verification.
 * The presenter calls back through the contract methods to show the sent notice, drive the resend
 * countdown, clear a rejected code or move on to the password screen. Lifecycle hooks pair
 * subscribe with onResume and unsubscribe with onStop, and cancel the countdown in onDestroy.
 */
package anda.travel.passenger.module.login.forget.step2;

import anda.travel.passenger.R;
import anda.travel.passenger.common.Application;
import anda.travel.passenger.common.BaseActivity;
import anda.travel.passenger.module.login.pwd.PasswordActivity;
import anda.travel.passenger.widget.CodeInput;
import anda.travel.passenger.widget.HeadView;
import anda.travel.utils.TextStyler;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * 重设密码输验证码
 */
public class ForgetPwd2Activity extends BaseActivity implements ForgetPwd2Contract.View {

    /**
     * The phone travels under the PHONE extra, which onCreate reads back, so both keys must stay
     * equal.
     */
    public static void start(Context context, String phone) {
        Intent starter = new Intent(context, ForgetPwd2Activity.class);
        starter.putExtra("PHONE", phone);
        context.startActivity(starter);
    }

    @BindView(R.id.head_view)
    HeadView mHeadView;

    @BindView(R.id.tv_notice)
    TextView mTvNotice;

    @BindView(R.id.code_input)
    CodeInput mCodeInput;

    @BindView(R.id.tv_resend)
    TextView mTvResend;

    @Inject
    ForgetPwd2Presenter presenter;

    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code);
        // Views are bound before injection and before the listener is set, because the listener
        // and the presenter's callbacks touch mCodeInput and the text views.
        ButterKnife.bind(this);

        // The module carries this activity as the View, so the injected presenter talks back to
        // this very instance.
        DaggerForgetPwd2Component.builder()
                .appComponent(Application.getAppComponent())
                .module(new ForgetPwd2Module(this))
                .build()
                .inject(this);

        this.phone = getIntent().getStringExtra("PHONE");

        mCodeInput.setCodeInputListener(new CodeInput.CodeInputListener() {

            @Override
            public void onCodeFilled() {
                // Verification starts as soon as CodeInput reports the code filled, using the
                // phone read in onCreate.
                presenter.verifyCode(phone, mCodeInput.getCode());
            }

            @Override
            public void onPaste() {
                mCodeInput.setText(readClipboard());
            }

        });

        // The first code goes out automatically; later ones come only from the resend link.
        presenter.sendCode(phone);
    }

    private String readClipboard() {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // the clipboard may be empty
        CharSequence text = clipboard.getText();
        return text == null ? "" : text.toString();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.subscribe();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.unsubscribe();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.stopCountdown();
    }

    @OnClick(R.id.tv_resend)
    public void onViewClicked() {
        if (isFastClick()) return;
        presenter.sendCode(phone);
    }

    @Override
    public void goToPassword() {
        // finish removes this screen, so going back from the password step does not return to code
        // entry.
        finish();
        PasswordActivity.startWithPhone(this, 2, phone);
    }

    @Override
    public void showCodeSentNotice() {
        mTvNotice.setText(getString(R.string.code_send_notice, phone));
    }

    @Override
    public void showResendCountdown(int second) {
        // A positive count, such as 60, shows the styled number followed by the wait text and
        // disables the link. Zero or below restores the resend label and enables it again, which
        // the presenter's final tick at 0 triggers.
        if (second > 0) {
            TextStyler.create(String.valueOf(second) + "秒")
                    .color(ContextCompat.getColor(this, R.color.accent_color))
                    .append(getString(R.string.code_resend_wait))
                    .color(ContextCompat.getColor(this, R.color.text_aid_primary))
                    .into(mTvResend);
            mTvResend.setEnabled(false);
        } else {
            TextStyler.create(getString(R.string.code_resend))
                    .color(ContextCompat.getColor(this, R.color.text_aid_primary))
                    .into(mTvResend);
            mTvResend.setEnabled(true);
        }
    }

    @Override
    public void clearCodeInput() {
        mCodeInput.clearCode();
    }
}
