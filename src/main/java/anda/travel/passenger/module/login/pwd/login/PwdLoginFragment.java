/*
 * Password login screen. It enables the login button only for an 11-character phone and a password
 * of at least 6 characters, then hands both to the injected presenter, which answers through the
 * PwdLoginContract.View callbacks. onAttach must run before onCreateView, because onCreateView
 * calls presenter.subscribe on the injected presenter. A single onClick handles all taps,
 * including the code-login, forgot-password and protocol pages. While the view exists, EventBus
 * MessageEvents can re-trigger login or close the page.
 */
package anda.travel.passenger.module.login.pwd.login;

import anda.travel.passenger.R;
import anda.travel.passenger.common.Application;
import anda.travel.passenger.common.BaseFragment;
import anda.travel.passenger.common.H5Activity;
import anda.travel.passenger.common.icon.IconFont;
import anda.travel.passenger.event.MessageEvent;
import anda.travel.passenger.jpush.JPushUtil;
import anda.travel.passenger.module.login.LoginActivity;
import anda.travel.passenger.module.login.forget.step1.ForgetPwd1Activity;
import anda.travel.passenger.module.login.protocol.ProtocolActivity;
import anda.travel.passenger.module.login.pwd.PasswordActivity;
import anda.travel.passenger.util.CallUtils;
import anda.travel.passenger.util.config.ConfigManager;
import anda.travel.passenger.util.config.ConfigService;
import anda.travel.passenger.util.config.ProtocolConfig;
import anda.travel.passenger.session.AppSession;
import anda.travel.passenger.view.dialog.TwoSelectorDialog;
import anda.travel.utils.IconStyler;
import anda.travel.utils.MyEditText;
import anda.travel.utils.NetworkUtils;
import anda.travel.view.dialog.BaseDialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PwdLoginFragment extends BaseFragment implements PwdLoginContract.View {

    @BindView(R.id.et_login_phone)
    MyEditText mEtLoginPhone;
    @BindView(R.id.et_new_pwd_confirm)
    EditText mEtNewPwdConfirm;
    @BindView(R.id.iv_switch_confirm)
    ImageView mIvSwitchConfirm;
    @BindView(R.id.btn_login)
    TextView mBtnLogin;
    @BindView(R.id.tv_forget_pwd)
    TextView mTvForgetPwd;
    @BindView(R.id.iv_top_left)
    ImageView mIvTopLeft;

    /**
     * Set in onAttach by the component; onCreateView and onDestroy use it, so it must be injected
     * before the view is created.
     */
    @Inject
    PwdLoginPresenter presenter;
    @BindView(R.id.tv_login_code)
    TextView mTvLoginCode;
    @BindView(R.id.imageView)
    ImageView mImageView;
    @BindView(R.id.tvAgreement)
    TextView mTvAgreement;
    @BindView(R.id.tv_private_protocol)
    TextView mTvPrivateProtocol;


    /**
     * The arguments Bundle is empty; nothing here reads it.
     */
    public static PwdLoginFragment newInstance() {
        Bundle args = new Bundle();
        PwdLoginFragment fragment = new PwdLoginFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_login_pwd, container, false);
        ButterKnife.bind(this, rootView);
        setupTopBar();
        // Runs once at creation so the button starts disabled while both fields are empty, before
        // any text change fires.
        updateLoginButton();
        // Paired with presenter.unsubscribe in onDestroy.
        presenter.subscribe();
        // Registering here and unregistering in onDestroyView keeps one registration per view;
        // EventBus throws if the same subscriber registers twice.
        EventBus.getDefault().register(this);
        return rootView;
    }

    /**
     * Draws the back icon at size 16 with the text_aid_primary tint into the top-left image.
     */
    private void setupTopBar() {
        IconStyler.of(true, IconFont.Icon.txi_nav_icon_back)
                .size(16)
                .tint(R.color.text_aid_primary)
                .icon(IconFont.Icon.txi_nav_icon_back)
                .size(16)
                .tint(R.color.text_aid_primary)
                .into(mIvTopLeft);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Each attach builds a new component, so the fragment gets a fresh presenter bound to this
        // fragment as its View.
        DaggerPwdLoginComponent.builder()
                .setAppComponent(Application.getAppComponent())
                .setPwdLoginModule(new PwdLoginModule(this))
                .build()
                .inject(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribes when the fragment itself is destroyed, not when only its view goes.
        presenter.unsubscribe();
    }


    @Override
    public void showForbiddenDialog(String msg) {
        // Confirm dismisses the dialog and dials the number from app_config_contact_us_phone
        // through CallUtils; cancel only dismisses.
        new TwoSelectorDialog(getContext(), getString(R.string.forbid_accout), msg,
                getString(R.string.continue_know), getString(R.string.contract_custom))
                .setConfirmClickListener(dialog -> {
                    dialog.dismiss();
                    CallUtils.call(getContext(), getString(R.string.app_config_contact_us_phone));
                })
                .setCancelClickListener(BaseDialog::dismiss)
                .show();
    }

    @Override
    public void finishPage() {
        // Closes the host activity, not just the fragment.
        getActivity().finish();
    }

    @Override
    public void bindPushAlias(String alias) {
        JPushUtil.setAlias(getContext(), alias);
    }

    @Override
    public void openPasswordPage() {
        PasswordActivity.start(getContext(), 1);
    }

    @OnClick({R.id.iv_top_left, R.id.tv_forget_pwd, R.id.iv_switch_confirm, R.id.btn_login,R.id.tv_login_code,R.id.tvAgreement,R.id.tv_private_protocol})
    public void onClick(View view) {
        // Repeated fast clicks are dropped here, in addition to ButterKnife's debounce.
        if (isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            // Switches to code login: starts LoginActivity with no transition animation and closes
            // this page.
            case R.id.tv_login_code:
                LoginActivity.start(getContext());
                getActivity().overridePendingTransition(0, 0);
                finishPage();
                break;
            case R.id.iv_top_left:
                finishPage();
                break;
            case R.id.tv_forget_pwd:
                ForgetPwd1Activity.start(getContext());
                break;
            // The icon's selected state is the visibility flag: each click flips it and applies
            // the matching transformation to the password field.
            case R.id.iv_switch_confirm:
                boolean selected = !view.isSelected();
                view.setSelected(selected);
                setPasswordVisible(mEtNewPwdConfirm, selected);
                break;
            case R.id.btn_login:
                // While getBoolean("FIRST_INSTALL") returns false, a login click opens
                // ProtocolActivity and sends no login request.
                if (!presenter.preferences.getBoolean("FIRST_INSTALL")) {
                    ProtocolActivity.start(getContext());
                    return;
                }
                login();
                break;
            // If online and the cached config holds a non-empty user protocol URL, that URL opens.
            // If online but the config or URL is missing, requestConfig is called and the bundled
            // local path opens this time. If offline, the local path opens with no request.
            case R.id.tvAgreement:
                String url;
                if(NetworkUtils.isConnected(getContext())){
                    ProtocolConfig config = ConfigManager.getInstance().getConfig();
                    if (config == null || TextUtils.isEmpty(config.getUserProtocolUrl())) {
                        ConfigService.getInstance().requestConfig(AppSession.getCurrent());
                        url = getString(R.string.user_protocol_local_path);
                    }else{
                        url = config.getUserProtocolUrl();
                    }
                }else{
                    url = getString(R.string.user_protocol_local_path);
                }
                H5Activity.start(getContext(),getResources().getString(R.string.user_protocol),url);
                break;
            // Same choice as the agreement case, using the privacy protocol URL and
            // private_protocol_local_path.
            case R.id.tv_private_protocol:
                String url2;
                if(NetworkUtils.isConnected(getContext())){
                    ProtocolConfig config = ConfigManager.getInstance().getConfig();
                    if (config == null || TextUtils.isEmpty(config.getPrivacyProtocolUrl())) {
                        ConfigService.getInstance().requestConfig(AppSession.getCurrent());
                        url2 = getString(R.string.private_protocol_local_path);
                    }else{
                        url2 = config.getPrivacyProtocolUrl();
                    }
                }else{
                    url2 = getString(R.string.private_protocol_local_path);
                }
                H5Activity.start(getContext(),getResources().getString(R.string.private_protocol),url2);
                break;
            default:
                break;
        }
    }

    /**
     * Passes the raw text without trimming; the presenter does its own phone checks.
     */
    private void login() {
        presenter.login(mEtLoginPhone.getText().toString(), mEtNewPwdConfirm.getText().toString());
    }

    @OnTextChanged({R.id.et_login_phone, R.id.et_new_pwd_confirm})
    public void onEditTextChanged(CharSequence s) {
        updateLoginButton();
    }

    /**
     * 更新登录按钮状态
     */
    private void updateLoginButton() {
        mBtnLogin.setEnabled(isInputValid());
    }

    /**
     * The button needs exactly 11 phone characters and at least 6 password characters. A
     * 10-character phone gives false, and so does an 11-character phone with a 5-character
     * password; 11 and 6 give true. Text is not trimmed, so spaces count.
     */
    private boolean isInputValid() {
        return !TextUtils.isEmpty(mEtLoginPhone.getText().toString())
                && !TextUtils.isEmpty(mEtNewPwdConfirm.getText().toString())
                && mEtLoginPhone.getText().toString().length() == 11
                && mEtNewPwdConfirm.getText().toString().length() >= 6;
    }

    /**
     * Runs on the main thread. Code 101121 calls login with the current field text without
     * consulting isInputValid, 101222 closes the page, and other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(MessageEvent event) {
        switch (event.code) {
            case 101121:
                login();
                break;
            case 101222:
                finishPage();
                break;
            default:
                break;
        }
    }

    /**
     * Only the transformation changes; the caret is then moved to the end of the text.
     */
    public void setPasswordVisible(EditText editText, boolean visible) {
        if (visible) {
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        Selection.setSelection(editText.getEditableText(), editText.getEditableText().length());
    }
}
