/*
 * Declares the two sides of the SMS-code login screen: the presenter sends codes and logs in, and
 * the view shows the resend countdown and errors, stores the uuid and navigates.
 */
package anda.travel.passenger.module.login;

import anda.travel.passenger.common.base.BasePresenter;
import anda.travel.passenger.common.base.BaseView;

public interface LoginContract {
    interface View extends BaseView<Presenter> {
        void showCountdown(int countdownSeconds);

        void navigateHome();

        void showErrorMessage(String msg);

        void saveUuid(String uuid);

        void navigateSetPassword();
    }

    interface Presenter extends BasePresenter {
        void sendVerifyCode(String phone);

        void login(String phone, String verifyCode);
    }
}
