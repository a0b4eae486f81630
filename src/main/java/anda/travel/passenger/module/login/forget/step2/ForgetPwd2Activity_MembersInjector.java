/*
 * Fills the activity's injected fields from three providers when the component's inject runs. The
 * API service is set directly, the schedulers go through ActivityInjector, and the presenter comes
 * from the presenter provider.
 */
package anda.travel.passenger.module.login.forget.step2;

import anda.travel.passenger.common.ActivityInjector;
import anda.travel.passenger.data.api.ApiService;
import anda.travel.utils.AppSchedulers;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ForgetPwd2Activity_MembersInjector implements MembersInjector<ForgetPwd2Activity> {

    private final Provider<ApiService> apiService;

    private final Provider<AppSchedulers> appSchedulers;

    private final Provider<ForgetPwd2Presenter> presenter;

    public ForgetPwd2Activity_MembersInjector(
            Provider<ApiService> apiService,
            Provider<AppSchedulers> appSchedulers,
            Provider<ForgetPwd2Presenter> presenter) {
        assert apiService != null;
        this.apiService = apiService;
        assert appSchedulers != null;
        this.appSchedulers = appSchedulers;
        assert presenter != null;
        this.presenter = presenter;
    }

    public static MembersInjector<ForgetPwd2Activity> create(
            Provider<ApiService> apiService,
            Provider<AppSchedulers> appSchedulers,
            Provider<ForgetPwd2Presenter> presenter) {
        return new ForgetPwd2Activity_MembersInjector(apiService, appSchedulers, presenter);
    }

    @Override
    public void injectMembers(ForgetPwd2Activity instance) {
        // A null activity fails with NullPointerException before any provider is asked.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.apiService = apiService.get();
        ActivityInjector.injectAppSchedulers(instance, appSchedulers);
        // The presenter is taken last. The component's factory is unscoped, so each call builds a
        // new presenter, and a second injectMembers call replaces the first one.
        instance.presenter = presenter.get();
    }

    /**
     * Sets only the presenter and leaves apiService and the schedulers untouched.
     */
    public static void injectPresenter(ForgetPwd2Activity instance, Provider<ForgetPwd2Presenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
