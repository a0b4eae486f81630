/*
 * Drives the code-entry screen. sendCode asks the repository for an SMS code and, on success,
 * starts a 60-second resend countdown on a Handler bound to the thread that built the presenter.
 * verifyCode logs in with the phone and code, and on success sends the view to the password step.
 * Both requests add their subscriptions to the inherited subscriptions collection, show a loading
 * view while running and hide it when they end. stopCountdown cancels the pending tick when the
 * screen goes away.
 */
package anda.travel.passenger.module.login.forget.step2;

import anda.travel.network.RequestError;
import anda.travel.passenger.R;
import anda.travel.passenger.common.BasePresenterImpl;
import anda.travel.passenger.data.entity.PassengerEntity;
import anda.travel.passenger.data.passenger.PassengerRepository;
import anda.travel.utils.RxUtil;

import android.os.Handler;

import javax.inject.Inject;

public class ForgetPwd2Presenter extends BasePresenterImpl implements ForgetPwd2Contract.Presenter {
    private static final int COUNTDOWN_SECONDS = 60;

    ForgetPwd2Contract.View view;

    @Inject
    public ForgetPwd2Presenter(ForgetPwd2Contract.View view, PassengerRepository codeRepository) {
        this.view = view;
        this.codeRepository = codeRepository;
    }

    //    ************************************* verifyCode  *************************************************//

    PassengerRepository codeRepository;

    @Override
    public void verifyCode(String phone, String code) {
        subscriptions.add(codeRepository
                .loginWithCode(phone, code)
                .compose(RxUtil.applySchedulers())
                .doOnSubscribe(this::showVerifyLoading)
                .doAfterTerminate(this::onVerifyFinished)
                .subscribe(this::onVerifySuccess, this::onVerifyError));
    }

    private void showVerifyLoading() {
        view.showLoadingView(false);
    }

    private void onVerifyFinished() {
        view.hideLoadingView();
    }

    private void onVerifySuccess(PassengerEntity passengerEntity) {
        view.goToPassword();
    }

    private void onVerifyError(Throwable throwable) {
        handleError(throwable, R.string.network_error, view);
        // After the shared error handling, a RequestError whose message contains the marker text
        // also empties the code boxes so the user can type again. Any other error keeps the
        // entered code.
        if ((throwable instanceof RequestError)) {
            RequestError requestError = (RequestError) throwable;
            if (requestError.getMessage() != null && requestError.getMessage().contains("验证码")) {
                // clear code input if verify failed
                view.clearCodeInput();
            }
        }
    }

    //************************************* sendCode  *************************************************//
    private int countdownSeconds;
    private Handler handler = new Handler();
    private Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            // Removing itself first keeps at most one tick queued.
            handler.removeCallbacks(countdownRunnable);
            countdownSeconds--;
            view.showResendCountdown(countdownSeconds);
            // Ticks stop once the count reaches 0. Starting from 60, the view sees 59 down to 0,
            // sixty ticks one second apart, and 0 enables resend again.
            if (countdownSeconds > 0) {
                handler.postDelayed(countdownRunnable, 1000);
            }
        }
    };

    @Override
    public void sendCode(String phone) {
        subscriptions.add(codeRepository
                .requestSmsCode(phone, String.valueOf(2))
                .compose(RxUtil.applySchedulers())
                .doOnSubscribe(this::showSendLoading)
                .doAfterTerminate(this::onSendFinished)
                .subscribe(this::onSendSuccess, this::onSendError));
    }

    private void showSendLoading() {
        view.showLoadingView(true);
    }

    private void onSendFinished() {
        view.hideLoadingView();
    }

    private void onSendSuccess(String s) {
        view.showCodeSentNotice();
        // Any running countdown is cancelled before the reset to 60, so a resend restarts the
        // clock instead of running two timers.
        handler.removeCallbacks(countdownRunnable);
        countdownSeconds = COUNTDOWN_SECONDS;
        view.showResendCountdown(countdownSeconds);
        handler.postDelayed(countdownRunnable, 1000);
    }

    private void onSendError(Throwable throwable) {
        handleError(throwable, R.string.network_error, view);
    }

    /**
     * Drops the pending tick, so the handler no longer reaches the view once the screen is gone.
     */
    public void stopCountdown() {
        handler.removeCallbacks(countdownRunnable);
    }


}
