/*
 * Checks a phone number for the first forgot-password step: after a client-side format check it
 * asks the passenger repository, showing a loading view for the length of the request. A
 * successful answer opens step two with the same number; a RequestError shows its message in the
 * unregistered dialog, and other errors go to the shared handler.
 */
package anda.travel.passenger.module.login.forget.step1;

import anda.travel.network.RequestError;
import anda.travel.passenger.R;
import anda.travel.passenger.common.BasePresenterImpl;
import anda.travel.passenger.data.entity.PassengerEntity;
import anda.travel.passenger.data.passenger.PassengerRepository;
import anda.travel.utils.RxUtil;
import anda.travel.utils.validate.Validator;

import javax.inject.Inject;

import rx.Subscription;

public class ForgetPwd1Presenter extends BasePresenterImpl implements ForgetPwd1Contract.Presenter {

    ForgetPwd1Contract.View view;
    PassengerRepository dataRepository;

    @Inject
    public ForgetPwd1Presenter(ForgetPwd1Contract.View view, PassengerRepository dataRepository) {
        this.view = view;
        this.dataRepository = dataRepository;
    }


    @Override
    public void checkPhoneRegistered(String phone) {
        // There is no separate empty check here; the format check alone decides.
        if (!Validator.isPhoneNumber(phone)) {
            view.toast(R.string.phone_number_error);
            return;
        }
        // The lambda captures phone so it can be forwarded, since the returned entity is not used.
        Subscription subscription = dataRepository.checkPhone(phone)
                .compose(RxUtil.applySchedulers())
                .doOnSubscribe(this::onRequestStart)
                .doAfterTerminate(this::onRequestEnd)
                .subscribe(entity -> onPhoneChecked(phone, entity), this::onCheckError);
        subscriptions.add(subscription);
    }

    private void onPhoneChecked(String phone, PassengerEntity passengerEntity) {
        view.navigateToStep2(phone);
    }

    private void onCheckError(Throwable e) {
        // Every RequestError goes to the dialog, whatever its return code; only other throwables
        // reach handleError.
        if (e instanceof RequestError) {
            view.showUnregisteredDialog(((RequestError) e).getMsg());
            return;
        }
        handleError(e, R.string.network_error, view);
    }

    private void onRequestStart() {
        view.showLoadingView(false);
    }

    private void onRequestEnd() {
        view.hideLoadingView();
    }


    private void sendVerifyCode(String phone) {
        Subscription subscription = dataRepository.requestSmsCode(phone, String.valueOf(2))
                .compose(RxUtil.applySchedulers())
                .doOnSubscribe(this::onSendStart)
                .doAfterTerminate(this::onSendEnd)
                .subscribe(code -> onCodeSent(phone, code), this::onSendError);
        subscriptions.add(subscription);
    }

    private void onSendStart() {
        view.showLoadingView(false);
    }

    private void onSendEnd() {
        view.hideLoadingView();
    }

    private void onCodeSent(String phone, String code) {
        view.navigateToStep2(phone);
    }

    private void onSendError(Throwable e) {
        handleError(e, R.string.network_error, view);
    }

}
