/*
 * Turns typed passwords into PassengerRepository calls for three flows and reports the results to
 * the view. Each public flow first requires the two new passwords to be equal. It then subscribes
 * to the repository call through RxUtil.applySchedulers, showing the loading view on subscribe and
 * hiding it after termination. Each subscription is added to the inherited subscriptions. A
 * success calls onPasswordSet; a reset sets the push alias first.
 */
package anda.travel.passenger.module.login.pwd;

import anda.travel.passenger.R;
import anda.travel.passenger.common.BasePresenterImpl;
import anda.travel.passenger.data.entity.PassengerEntity;
import anda.travel.passenger.data.passenger.PassengerRepository;
import anda.travel.utils.RxUtil;

import javax.inject.Inject;

import rx.Subscription;

public class PasswordPresenter extends BasePresenterImpl implements PasswordContract.Presenter {
    PasswordContract.View view;
    PassengerRepository repository;
    private int passwordType;

    @Inject
    public PasswordPresenter(PasswordContract.View view, PassengerRepository repository) {
        this.view = view;
        this.repository = repository;
    }

    @Override
    public void submitNewPassword(String pwd1, String pwd2) {
        // A mismatch stops before any request: "abc123" against "abc124" only shows a toast. The
        // comparison is exact and case-sensitive.
        if (!pwd1.equals(pwd2)) {
            view.toast("两次密码不一致，请重新填写");
            return;
        }
        // doAfterTerminate runs after either onSuccess or onError, so the loading view is hidden
        // on failure too.
        Subscription subscribe = repository.setPassword(pwd1)
                .compose(RxUtil.applySchedulers())
                .doOnSubscribe(this::onRequestStart)
                .doAfterTerminate(this::onRequestEnd)
                .subscribe(this::onSuccess, this::onError);
        subscriptions.add(subscribe);
    }

    private void onRequestStart() {
        view.showLoadingView(false);
    }

    private void onRequestEnd() {
        view.hideLoadingView();
    }

    private void onSuccess(PassengerEntity passenger) {
        view.onPasswordSet();
    }

    private void onError(Throwable t) {
        // network_error is passed to handleError as the fallback message resource.
        super.handleError(t, R.string.network_error, view);
    }

    @Override
    public void setPasswordType(int type) {
        passwordType = type;
    }

    @Override
    public void changePassword(String oldPwd, String pwd1, String pwd2) {
        if (!pwd1.equals(pwd2)) {
            view.toast("两次密码不一致，请重新填写");
            return;
        }
        // Only the old and the first new password are sent; the confirmation served only for the
        // equality check above.
        Subscription subscribe = repository.changePassword(oldPwd, pwd1)
                .compose(RxUtil.applySchedulers())
                .doOnSubscribe(this::onChangeStart)
                .doAfterTerminate(this::onChangeEnd)
                .subscribe(this::onChangeSuccess, this::onChangeError);
        subscriptions.add(subscribe);
    }

    private void onChangeStart() {
        view.showLoadingView(false);
    }

    private void onChangeEnd() {
        view.hideLoadingView();
    }

    private void onChangeSuccess(PassengerEntity passenger) {
        view.onPasswordSet();
    }

    private void onChangeError(Throwable t) {
        super.handleError(t, R.string.network_error, view);
    }

    @Override
    public void resetPassword(String phone, String pwd1, String pwd2) {
        if (!pwd1.equals(pwd2)) {
            view.toast("两次密码不一致，请重新填写");
            return;
        }
        // The phone, not a logged-in session, names the account sent with the new password.
        Subscription subscribe = repository.resetPassword(phone, pwd1)
                .compose(RxUtil.applySchedulers())
                .doOnSubscribe(this::onResetStart)
                .doAfterTerminate(this::onResetEnd)
                .subscribe(this::onResetSuccess, this::onResetError);
        subscriptions.add(subscribe);
    }

    private void onResetStart() {
        view.showLoadingView(false);
    }

    private void onResetEnd() {
        view.hideLoadingView();
    }

    private void onResetSuccess(PassengerEntity passenger) {
        // The alias is set before onPasswordSet finishes the activity, using the uuid of the
        // returned PassengerEntity.
        view.setPushAlias(passenger.getUuid());
        view.onPasswordSet();
    }

    private void onResetError(Throwable t) {
        super.handleError(t, R.string.network_error, view);
    }

}
