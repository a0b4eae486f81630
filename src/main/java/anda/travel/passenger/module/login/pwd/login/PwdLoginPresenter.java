/*
 * Handles password login. login rejects an empty or invalid phone with a toast; otherwise it asks
 * PassengerRepository to log in and maps the outcome to View calls. On success it binds the push
 * alias to the passenger uuid, then either closes the page or opens the password page. A
 * RequestError with return code 30002 opens the forbidden dialog, and any other error goes to
 * handleError. Requests are held in the subscriptions inherited from BasePresenterImpl.
 */
package anda.travel.passenger.module.login.pwd.login;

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

import javax.inject.Inject;

/**
 * Presenter负责从Model中取数据，并更新View，它是连接Model和View的桥梁。
 */
public class PwdLoginPresenter extends BasePresenterImpl implements PwdLoginContract.Presenter {

    /**
     * View接口，负责展示数据，将处理数据的工作交给Presenter完成。
     */
    private PwdLoginContract.View view;

    /**
     * 乘客数据仓库
     */
    private PassengerRepository dataManager;

    /**
     * Injected after construction by PwdLoginPresenter_MembersInjector; the fragment reads
     * getBoolean("FIRST_INSTALL") from it before logging in.
     */
    @Inject
    public AppSchedulers preferences;

    @Inject
    public PwdLoginPresenter(PwdLoginContract.View loginView, PassengerRepository passengerRepository) {

        this.view = loginView;
        this.dataManager = passengerRepository;
    }

    @Override
    public void subscribe() {
        super.subscribe();
    }

    @Override
    public void unsubscribe() {
        super.unsubscribe();
        Logger.debug("tom-->", "LoginPresenter#unSubscribe(): ");
    }

    /**
     * 登录.
     *
     * @param phone String
     */
    @Override
    public void login(final String phone, String pass) {

        //--------------------------检查手机号码是否合法
        if (TextUtils.isEmpty(phone)) {
            view.toast(R.string.phone_number_empty);
            return;
        }
        // Empty and invalid phones get separate toasts, and either stops before any request; the
        // password is passed on unchecked.
        if (!Validator.isPhoneNumber(phone)) {
            view.toast(R.string.phone_number_error);
            return;
        }

        // view must be a Fragment, because its Context is taken through a cast. Loading shows on
        // subscribe and hides once the stream ends, whether it succeeds or fails.
        subscriptions.add(dataManager
                .loginWithPassword(phone, pass,  ((Fragment)view).getContext())
                .compose(RxUtil.applySchedulers())
                .doOnSubscribe(this::showLoading)
                .doAfterTerminate(this::hideLoading)
                .subscribe(this::onLoginSuccess, this::onLoginError));
    }

    private void showLoading() {
        view.showLoadingView(false);
    }

    private void hideLoading() {
        view.hideLoadingView();
    }

    /**
     * 登录成功.
     */
    private void onLoginSuccess(PassengerEntity passenger) {
        view.bindPushAlias(passenger.getUuid());
        // Only a value of 1 shows the success toast and closes the page; any other value leaves
        // the page open and starts the password page.
        if(passenger.getSetPassword()==1) {
            view.toast(R.string.login_success);
            view.finishPage();
        }else{
            view.openPasswordPage();
        }
    }

    /**
     * 登录失败.
     *
     * @param throwable Throwable
     */
    private void onLoginError(Throwable throwable) {
        if (throwable instanceof RequestError) {
            RequestError requestError = (RequestError) throwable;

            // Only this code skips handleError; the server message becomes the dialog text.
            if (requestError.getReturnCode() == 30002) {
                view.showForbiddenDialog(requestError.getMsg());
                return;
            }
        }
        // Other RequestError codes and all other throwables share this path, with
        // R.string.network_error passed along.
        handleError(throwable,R.string.network_error, view);
    }
}
