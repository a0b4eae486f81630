/*
 * Drives SMS-code login: it checks the phone and code on the client, calls the passenger
 * repository, and shows a loading view around each request. Once a code is sent it records when
 * the resend cooldown began in the repository and starts a one-second ticker that counts down to
 * zero on the view. A login result either goes home or to password setup, and errors go to the
 * view. Each subscription is added to the inherited subscriptions collection.
 */
package anda.travel.passenger.module.login;

import anda.travel.network.RequestError;
import anda.travel.passenger.R;
import anda.travel.passenger.common.BasePresenterImpl;
import anda.travel.passenger.data.entity.PassengerEntity;
import anda.travel.passenger.data.passenger.PassengerRepository;
import anda.travel.utils.AppSchedulers;
import anda.travel.utils.Logger;
import anda.travel.utils.RxUtil;
import anda.travel.utils.validate.Validator;

import android.support.v4.app.Fragment;
import android.text.TextUtils;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;

public class LoginPresenter extends BasePresenterImpl implements LoginContract.Presenter {
    /**
     * 验证码重发倒计时（秒）
     */
    private static final int COOLING_SECONDS = 60;
    @Inject
    public AppSchedulers schedulers;
    private PassengerRepository dataRepository;

    private LoginContract.View view;
    public boolean coolingDown;

    @Inject
    public LoginPresenter(LoginContract.View phoneView, PassengerRepository passengerRepository) {
        view = phoneView;
        dataRepository = passengerRepository;
    }

    @Override
    public void subscribe() {
        super.subscribe();
    }

    @Override
    public void unsubscribe() {
        super.unsubscribe();
        Logger.debug("dev-->", "LoginPresenter#unSubscribe(): ");
    }

    @Override
    public void sendVerifyCode(String phone) {
        // An empty number gets its own message before the format check, and both failures return
        // without any request.
        if (TextUtils.isEmpty(phone)) {
            view.toast(R.string.phone_number_empty);
            return;
        }
        if (!Validator.isPhoneNumber(phone)) {
            view.toast(R.string.phone_number_error);
            return;
        }
        // doOnSubscribe shows the loading view as the request starts and doAfterTerminate hides it
        // after success or error, but not when the subscription is cancelled first.
        Subscription subscription = dataRepository.requestSmsCode(phone, String.valueOf(1))
                .compose(RxUtil.applySchedulers())
                .doOnSubscribe(this::onRequestStart)
                .doAfterTerminate(this::onRequestEnd)
                .subscribe(this::onVerifyCodeSent, this::onSendError);
        subscriptions.add(subscription);
    }

    private void onRequestStart() {
        view.showLoadingView(false);
    }

    private void onRequestEnd() {
        view.hideLoadingView();
    }

    /**
     * The returned code is ignored; success only starts the full COOLING_SECONDS countdown.
     */
    private void onVerifyCodeSent(String code) {
        startCoolingTime(COOLING_SECONDS);
    }

    private void onSendError(Throwable throwable) {
        handleError(throwable, R.string.network_error, view);
    }

    /**
     * second is how many seconds remain to wait; the only call here passes COOLING_SECONDS.
     */
    private void startCoolingTime(final int second) {
        coolingDown = true;
        // Stores when the cooldown began, now minus the seconds already elapsed: with second = 60
        // nothing has elapsed and the stamp is now, with 45 it would be 15000 ms earlier.
        dataRepository.setLastRefreshTime(System.currentTimeMillis() - (COOLING_SECONDS - second) * 1000);
        // interval emits 0, 1, 2, ... starting at once, take keeps second + 1 items and map turns
        // each into second - counter, so for 60 the view sees 60, 59, ... 0 once a second, then
        // the stream completes.
        Subscription subscription = Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .take(second + 1)
                .map(counter -> second - counter)
                .compose(RxUtil.applySchedulers())
                .subscribe(this::updateCountdown, LoginPresenter::logCoolingError);
        subscriptions.add(subscription);
    }

    private void updateCountdown(Long remainingSeconds) {
        // The value never exceeds second, so intValue loses nothing.
        view.showCountdown(remainingSeconds.intValue());
    }

    private static void logCoolingError(Throwable e) {
        Logger.error("dev-->", "LoginPresenter#startCoolingTime(): " + e);
    }

    @Override
    public void login(String phone, String verifyCode) {
        if (TextUtils.isEmpty(phone)) {
            view.toast(R.string.phone_number_empty);
            return;
        }

        if (!Validator.isPhoneNumber(phone)) {
            view.toast(R.string.phone_number_error);
            return;
        }

        // The code must be exactly four characters long; only its length is checked, not its
        // content.
        if (TextUtils.isEmpty(verifyCode) || verifyCode.length() != 4) {
            view.toast(R.string.verify_code_error);
            return;
        }

        // The view is cast to Fragment to get a Context, so the injected view must be a Fragment
        // or this throws ClassCastException.
        Subscription subscription = dataRepository.loginWithPhone(phone, verifyCode, ((Fragment) view).getContext())
                .compose(RxUtil.applySchedulers())
                .doOnSubscribe(this::onLoginStart)
                .doAfterTerminate(this::onLoginEnd)
                .subscribe(this::onLoginSuccess, this::onLoginError);
        subscriptions.add(subscription);
    }

    private void onLoginStart() {
        view.showLoadingView(false);
    }

    private void onLoginEnd() {
        view.hideLoadingView();
    }

    private void onLoginSuccess(PassengerEntity passengerEntity) {
        // The uuid is saved before navigation in both branches.
        view.saveUuid(passengerEntity.getUuid());
        // Only a flag of exactly 1 toasts success and goes home; any other value sends the user to
        // set a password.
        if (passengerEntity.getSetPassword() == 1) {
            view.toast(R.string.login_success);
            view.navigateHome();
        } else
            view.navigateSetPassword();
    }

    private void onLoginError(Throwable throwable) {
        if (throwable instanceof RequestError) {
            RequestError requestError = (RequestError) throwable;
            // Return code 30002 shows the server's message as is; other RequestErrors and all
            // other throwables go to handleError with R.string.network_error.
            if (requestError.getReturnCode() == 30002) {
                view.showErrorMessage(requestError.getMsg());
                return;
            }
        }
        handleError(throwable, R.string.network_error, view);
    }
}
