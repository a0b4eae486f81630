/*
 * Declares the first forgot-password step: the presenter checks whether a phone number is
 * registered, and the view either opens step two with it or shows a dialog.
 */
package anda.travel.passenger.module.login.forget.step1;

import anda.travel.passenger.common.base.BasePresenter;
import anda.travel.passenger.common.base.BaseView;

public interface ForgetPwd1Contract {

    interface View extends BaseView<Presenter> {

        /**
         * Shows the server's error message.
         */
        void showUnregisteredDialog(String message);

        void navigateToStep2(String phone);

    }

    interface Presenter extends BasePresenter {

        void checkPhoneRegistered(String phone);

    }
}
