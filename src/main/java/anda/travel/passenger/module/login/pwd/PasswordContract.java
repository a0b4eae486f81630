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
        /**
         * Arguments run old, confirm, new. Both new values must be equal, so their order does not
         * change what is sent.
         */
        void changePassword(String oldPwd,String pwd2,String pwd1);
        void setPasswordType(int type);
        void resetPassword(String phone,String pwd1,String pwd2);
    }
}
