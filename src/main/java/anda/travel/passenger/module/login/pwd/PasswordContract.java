/*
 * Pairs the password view and presenter. The presenter takes the typed passwords for the set,
 * change and reset flows, and the view receives the success callback and the push alias.
 */
package anda.travel.passenger.module.login.pwd;

import anda.travel.passenger.common.base.BasePresenter;
import anda.travel.passenger.common.base.BaseView;

public interface PasswordContract {
    interface View extends BaseView<Presenter>{
        void onPasswordSet();
        void setPushAlias(String uuid);
    }

    interface Presenter extends BasePresenter {
        void submitNewPassword(String pwd1,String pwd2);
        void changePassword(String oldPwd,String pwd1,String pwd2);
        void setPasswordType(int type);
        void resetPassword(String phone,String pwd1,String pwd2);
    }
}
