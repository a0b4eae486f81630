/*
 * Creates a new presenter on every get. It pulls the View and PassengerRepository from their
 * providers, calls the @Inject constructor, then lets the members injector set the inherited
 * schedulers on the new object.
 */
package anda.travel.passenger.module.login.forget.step2;

import anda.travel.passenger.data.passenger.PassengerRepository;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ForgetPwd2Presenter_Factory implements Factory<ForgetPwd2Presenter> {

    private final MembersInjector<ForgetPwd2Presenter> presenterMembersInjector;

    private final Provider<ForgetPwd2Contract.View> viewProvider;

    private final Provider<PassengerRepository> codeRepositoryProvider;

    @Override
    public ForgetPwd2Presenter get() {
        return createPresenter();
    }

    public ForgetPwd2Presenter_Factory(
            MembersInjector<ForgetPwd2Presenter> presenterMembersInjector,
            Provider<ForgetPwd2Contract.View> viewProvider,
            Provider<PassengerRepository> codeRepositoryProvider) {
        // The asserts run only with assertions enabled; otherwise a null provider fails on the
        // first get.
        assert presenterMembersInjector != null;
        this.presenterMembersInjector = presenterMembersInjector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert codeRepositoryProvider != null;
        this.codeRepositoryProvider = codeRepositoryProvider;
    }

    public ForgetPwd2Presenter createPresenter() {
        // Constructor arguments come first and member injection second, so the schedulers are not
        // yet set while the constructor runs; MembersInjectors.injectMembers returns the same
        // instance.
        return MembersInjectors.injectMembers(
                presenterMembersInjector,
                new ForgetPwd2Presenter(viewProvider.get(), codeRepositoryProvider.get()));
    }

    public static Factory<ForgetPwd2Presenter> create(
            MembersInjector<ForgetPwd2Presenter> presenterMembersInjector,
            Provider<ForgetPwd2Contract.View> viewProvider,
            Provider<PassengerRepository> codeRepositoryProvider) {
        return new ForgetPwd2Presenter_Factory(presenterMembersInjector, viewProvider, codeRepositoryProvider);
    }
}
