/*
 * Runs the two repository calls behind the partner application screen and reports the results to
 * the view. Each call is added to subscriptions, shows the loading view on subscribe, hides it
 * after the stream terminates, and moves only the result callbacks to the main thread. A submit
 * error always becomes showFailure, and a load error always becomes showApplyInfo(null).
 */
package anda.travel.passenger.module.exclusive;

import anda.travel.passenger.common.BasePresenterImpl;
import anda.travel.passenger.data.entity.PartnerApplyEntity;
import anda.travel.passenger.data.passenger.PassengerRepository;
import rx.android.schedulers.AndroidSchedulers;

import java.util.HashMap;

import javax.inject.Inject;

public class PartnerApplyPresenter extends BasePresenterImpl implements PartnerApplyContract.Presenter {
    private PartnerApplyContract.View view;
    private PassengerRepository repository;

    @Inject
    public PartnerApplyPresenter(PartnerApplyContract.View baseView, PassengerRepository repository) {
        this.view = baseView;
        this.repository = repository;
    }

    @Override
    public void submitApply(HashMap<String, Object> params) {
        // doAfterTerminate sits before observeOn, so it runs on the thread where the repository
        // stream ends; only the subscribe callbacks are switched to the main thread.
        subscriptions.add(repository.updatePassenger(params)
                .doOnSubscribe(this::showSubmitLoading)
                .doAfterTerminate(this::onSubmitFinished)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSubmitSuccess, this::onSubmitFailure));
    }

    private void showSubmitLoading() {
        view.showLoadingView(false);
    }

    private void onSubmitFinished() {
        view.hideLoadingView();
    }

    /**
     * The returned string is ignored, and each emitted value triggers showSuccess.
     */
    private void onSubmitSuccess(String s) {
        view.showSuccess();
    }

    private void onSubmitFailure(Throwable throwable) {
        view.showFailure();
    }

    @Override
    public void loadApplyInfo() {
        subscriptions.add(repository.getPartnerApplyStatus()
                .doOnSubscribe(this::showInfoLoading)
                .doAfterTerminate(this::onInfoFinished)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onInfoLoaded, this::onInfoError));
    }

    private void showInfoLoading() {
        view.showLoadingView(false);
    }

    private void onInfoFinished() {
        view.hideLoadingView();
    }

    private void onInfoLoaded(PartnerApplyEntity entity) {
        view.showApplyInfo(entity);
    }

    /**
     * The error itself is discarded; null tells the view to show the form without filled info.
     */
    private void onInfoError(Throwable throwable) {
        view.showApplyInfo(null);
    }
}
