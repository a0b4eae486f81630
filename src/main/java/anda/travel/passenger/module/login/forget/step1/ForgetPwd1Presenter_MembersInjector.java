/*
 * Injects the presenter's fields after construction; the only member it sets is the schedulers
 * field inherited from the base presenter, through the base class's helper.
 */
package anda.travel.passenger.module.login.forget.step1;

import anda.travel.passenger.common.BasePresenterImpl_MembersInjector;
import anda.travel.utils.AppSchedulers;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForgetPwd1Presenter_MembersInjector implements MembersInjector<ForgetPwd1Presenter> {
    private final Provider<AppSchedulers> schedulersProvider;

    public ForgetPwd1Presenter_MembersInjector(Provider<AppSchedulers> schedulersProvider) {
        assert schedulersProvider != null;
        this.schedulersProvider = schedulersProvider;
    }

    public static MembersInjector<ForgetPwd1Presenter> create(Provider<AppSchedulers> schedulersProvider) {
        return new ForgetPwd1Presenter_MembersInjector(schedulersProvider);
    }

    @Override
    public void injectMembers(ForgetPwd1Presenter instance) {
        // A null instance throws NullPointerException before any provider is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BasePresenterImpl_MembersInjector.injectAppSchedulers(instance, schedulersProvider);
    }
}
