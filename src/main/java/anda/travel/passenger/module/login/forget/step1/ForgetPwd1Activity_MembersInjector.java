/*
 * Fills the first forgot-password activity's injected members from three providers: the API
 * service, the schedulers and the presenter. injectMembers sets them in that order and calls each
 * provider every time; the static injectPresenter sets only the presenter.
 */
package anda.travel.passenger.module.login.forget.step1;

import anda.travel.passenger.common.ActivityInjector;
import anda.travel.passenger.data.api.ApiService;
import anda.travel.utils.AppSchedulers;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForgetPwd1Activity_MembersInjector implements MembersInjector<ForgetPwd1Activity> {
    private final Provider<ApiService> dataSourceProvider;

    private final Provider<AppSchedulers> schedulersProvider;

    private final Provider<ForgetPwd1Presenter> presenterProvider;

    public ForgetPwd1Activity_MembersInjector(
            Provider<ApiService> dataSourceProvider,
            Provider<AppSchedulers> schedulersProvider,
            Provider<ForgetPwd1Presenter> presenterProvider) {
        // These asserts run only when Java assertions are enabled; otherwise a null provider
        // surfaces later, at injection.
        assert dataSourceProvider != null;
        this.dataSourceProvider = dataSourceProvider;
        assert schedulersProvider != null;
        this.schedulersProvider = schedulersProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ForgetPwd1Activity> create(
            Provider<ApiService> dataSourceProvider,
            Provider<AppSchedulers> schedulersProvider,
            Provider<ForgetPwd1Presenter> presenterProvider) {
        return new ForgetPwd1Activity_MembersInjector(
                dataSourceProvider, schedulersProvider, presenterProvider);
    }

    @Override
    public void injectMembers(ForgetPwd1Activity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.apiService = dataSourceProvider.get();
        // The schedulers are set through the shared ActivityInjector helper rather than by a
        // direct field write.
        ActivityInjector.injectAppSchedulers(instance, schedulersProvider);
        // As the component wires it, each get builds a new presenter.
        instance.presenter = presenterProvider.get();
    }

    public static void injectPresenter(
            ForgetPwd1Activity instance, Provider<ForgetPwd1Presenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
