/*
 * Pairs the code-entry screen with its presenter. The presenter sends and verifies codes for a
 * phone, and the view reacts with a notice, a countdown, input clearing and navigation.
 */
package anda.travel.passenger.module.login.forget.step2;

import anda.travel.passenger.common.base.BasePresenter;
import anda.travel.passenger.common.base.BaseView;

public interface ForgetPwd2Contract {
    interface View extends BaseView<Presenter> {
        void clearCodeInput();

        void goToPassword();

        void showCodeSentNotice();

        void showResendCountdown(int second);
    }

    interface Presenter extends BasePresenter {
        void sendCode(String phone);

        void verifyCode(String phone, String code);
    }
}
