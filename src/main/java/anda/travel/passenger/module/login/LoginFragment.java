/*
 * View for the SMS-code login flow. onAttach builds DaggerLoginComponent with this fragment as the
 * view and injects the presenter; this must happen before onCreateView calls presenter.subscribe.
 * Clicks pass the entered phone and code to the presenter, which answers through the
 * LoginContract.View methods here: countdown, errors, push alias and navigation. EventBus is
 * registered from onCreateView to onDestroyView, while the presenter is subscribed in onCreateView
 * and unsubscribed in onDestroy.
 */
package anda.travel.passenger.module.login;

import anda.travel.passenger.R;
import anda.travel.passenger.common.Application;
import anda.travel.passenger.common.BaseFragment;
import anda.travel.passenger.common.H5Activity;
import anda.travel.passenger.common.icon.IconFont;
import anda.travel.passenger.event.MessageEvent;
import anda.travel.passenger.jpush.JPushUtil;
import anda.travel.passenger.module.login.forget.step1.ForgetPwd1Activity;
import anda.travel.passenger.module.login.pwd.PasswordActivity;
import anda.travel.passenger.module.login.pwd.login.PwdLoginActivity;
import anda.travel.passenger.session.AppSession;
import anda.travel.passenger.util.config.ConfigManager;
import anda.travel.passenger.util.config.ConfigService;
import anda.travel.passenger.util.config.ProtocolConfig;
import anda.travel.utils.IconStyler;
import anda.travel.utils.MyEditText;
import anda.travel.utils.NetworkUtils;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.ButterKnife;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * SMS-code login screen; the presenter checks the input and sends the requests.
 */
public class LoginFragment extends BaseFragment implements LoginContract.View {

    /**
     * Filled by ButterKnife.bind in onCreateView and null before it, so nothing may touch them
     * earlier.
     */
    MyEditText mEtLoginPhone;
    MyEditText mEtLoginVerify;
    TextView mTxLoginVerifyBtn;
    TextView mBtnLogin;
    ImageView mIvTopLeft;

    @Inject
    LoginPresenter presenter;

    public static LoginFragment newInstance(String phone) {
        Bundle args = new Bundle();
        args.putString("PHONE", phone);
        LoginFragment fragment = new LoginFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This runs on every attach, so each attach gets a fresh component and a fresh presenter
        // bound to this fragment.
        DaggerLoginComponent.builder()
                .setAppComponent(Application.getAppComponent())
                .setLoginModule(new LoginModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_login, container, false);
        ButterKnife.bind(this, rootView);
        IconStyler.of(false, IconFont.Icon.txi_nav_icon_back).size(16).tint(R.color.text_aid_primary).into(mIvTopLeft);
        // The arguments exist when the fragment was made by newInstance; a null PHONE leaves the
        // field empty.
        String phone = getArguments().getString("PHONE");
        if (phone != null) {
            mEtLoginPhone.setText(phone);
        }
        // Sets the login button's starting state; the argument is ignored. For example, a
        // prefilled phone with no code still leaves the button disabled.
        onEditTextChanged(null);
        presenter.subscribe();
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.unsubscribe();
    }

    /**
     * Enabled only when both fields hold text; no format check happens here.
     */
    public void onEditTextChanged(CharSequence s) {
        mBtnLogin.setEnabled(!TextUtils.isEmpty(mEtLoginPhone.getText())
                && !TextUtils.isEmpty(mEtLoginVerify.getText()));
    }

    public void onClick(View view) {
        // A quick repeat tap returns here, so it does not send a second request.
        if (isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tx_login_verify_btn:
                presenter.sendVerifyCode(mEtLoginPhone.getText().toString());
                break;
            case R.id.btn_login:
                presenter.login(mEtLoginPhone.getText().toString(), mEtLoginVerify.getText().toString());
                break;
            case R.id.iv_top_left:
                getActivity().finish();
                break;
            case R.id.tvAgreement:
                ProtocolConfig config = ConfigManager.getInstance().getConfig();
                // With no config loaded yet, config is null and openProtocol falls back to the
                // bundled page.
                openProtocol(R.string.user_protocol, config == null ? null : config.getUserProtocolUrl(),
                        R.string.user_protocol_local_path);
                break;
            case R.id.tv_private_protocol:
                ProtocolConfig privacy = ConfigManager.getInstance().getConfig();
                openProtocol(R.string.private_protocol, privacy == null ? null : privacy.getPrivacyProtocolUrl(),
                        R.string.private_protocol_local_path);
                break;
            case R.id.tv_forget_pwd:
                ForgetPwd1Activity.start(getContext());
                break;
            case R.id.tv_login_pwd:
                // Switches to password login with no transition animation, then finishes this
                // screen so Back does not return here.
                PwdLoginActivity.start(getContext());
                getActivity().overridePendingTransition(0, 0);
                getActivity().finish();
                break;
            default:
                break;
        }
    }

    /**
     * Online the configured page, else the bundled one; a missing URL asks for the config again.
     */
    private void openProtocol(int titleRes, String url, int localPathRes) {
        // Offline, the local page opens and no request is made. Online with an empty URL, the
        // config is requested and the local page still opens this time. Online with a URL, that
        // URL opens.
        if (!NetworkUtils.isConnected(getContext()) || TextUtils.isEmpty(url)) {
            if (NetworkUtils.isConnected(getContext())) {
                ConfigService.getInstance().requestConfig(AppSession.getCurrent());
            }
            url = getString(localPathRes);
        }
        H5Activity.start(getContext(), getString(titleRes), url);
    }

    @Override
    public void showCountdown(int countdownSeconds) {
        // Example: 60 shows the countdown text for 60 and disables the button; 0 or below restores
        // the resend text and enables it.
        if (countdownSeconds > 0) {
            mTxLoginVerifyBtn.setText(getString(R.string.countdown_seconds, countdownSeconds));
            mTxLoginVerifyBtn.setEnabled(false);
        } else {
            mTxLoginVerifyBtn.setText(R.string.code_resend);
            mTxLoginVerifyBtn.setEnabled(true);
        }
    }

    @Override
    public void navigateHome() {
        // Closing the activity returns to whatever screen started the login.
        getActivity().finish();
    }

    @Override
    public void showErrorMessage(String msg) {
        toast(msg);
    }

    @Override
    public void saveUuid(String uuid) {
        // Registers the user's uuid as the JPush alias, so pushes can be addressed to this user.
        JPushUtil.setAlias(getContext(), uuid);
    }

    @Override
    public void navigateSetPassword() {
        // This screen stays open; the MessageEvent handler below closes it once the password page
        // reports success.
        PasswordActivity.start(getContext(), 1);
    }

    /**
     * 101222: the password was set, so this page closes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Delivered on the main thread, and only while registered between onCreateView and
        // onDestroyView; any other code is ignored.
        if (event.code == 101222) {
            getActivity().finish();
        }
    }
}
