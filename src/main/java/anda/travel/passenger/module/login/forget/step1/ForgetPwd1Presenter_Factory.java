/*
 * Creates a new presenter on every get: it takes the view and repository from their providers,
 * calls the constructor, and then runs the members injector, so field injection happens after
 * construction.
 */
package anda.travel.passenger.module.login.forget.step1;

import anda.travel.passenger.data.passenger.PassengerRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ForgetPwd1Presenter_Factory implements Factory<ForgetPwd1Presenter> {
    private final MembersInjector<ForgetPwd1Presenter> membersInjector;
    private final Provider<ForgetPwd1Contract.View> viewProvider;
    private final Provider<PassengerRepository> dataRepositoryProvider;

    public ForgetPwd1Presenter_Factory(
            MembersInjector<ForgetPwd1Presenter> membersInjector,
            Provider<ForgetPwd1Contract.View> viewProvider,
            Provider<PassengerRepository> dataRepositoryProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert dataRepositoryProvider != null;
        this.dataRepositoryProvider = dataRepositoryProvider;
    }

    @Override
    public ForgetPwd1Presenter get() {
        // The constructor needs only the view and repository; the schedulers field is filled
        // afterwards, so it is not set while the constructor runs.
        return MembersInjectors.injectMembers(
                membersInjector, new ForgetPwd1Presenter(viewProvider.get(), dataRepositoryProvider.get()));
    }

    public static Factory<ForgetPwd1Presenter> create(
            MembersInjector<ForgetPwd1Presenter> membersInjector,
            Provider<ForgetPwd1Contract.View> viewProvider,
            Provider<PassengerRepository> dataRepositoryProvider) {
        return new ForgetPwd1Presenter_Factory(membersInjector, viewProvider, dataRepositoryProvider);
    }
}
