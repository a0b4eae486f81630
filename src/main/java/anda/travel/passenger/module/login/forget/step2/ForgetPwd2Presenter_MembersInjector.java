/*
 * Injects the one field-level dependency a presenter receives after construction, the
 * AppSchedulers, by delegating to BasePresenterImpl's injector for the inherited field.
 */
package anda.travel.passenger.module.login.forget.step2;

import anda.travel.passenger.common.BasePresenterImpl_MembersInjector;
import anda.travel.utils.AppSchedulers;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ForgetPwd2Presenter_MembersInjector implements MembersInjector<ForgetPwd2Presenter> {

    private final Provider<AppSchedulers> appSchedulersProvider;

    public ForgetPwd2Presenter_MembersInjector(Provider<AppSchedulers> appSchedulersProvider) {
        assert appSchedulersProvider != null;
        this.appSchedulersProvider = appSchedulersProvider;
    }

    public static MembersInjector<ForgetPwd2Presenter> create(Provider<AppSchedulers> appSchedulersProvider) {
        return new ForgetPwd2Presenter_MembersInjector(appSchedulersProvider);
    }

    @Override
    public void injectMembers(ForgetPwd2Presenter instance) {
        // A null presenter fails with NullPointerException before the schedulers provider is
        // asked.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider itself is passed on, so the base injector decides when to call get.
        BasePresenterImpl_MembersInjector.injectAppSchedulers(instance, appSchedulersProvider);
    }
}
