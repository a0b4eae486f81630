/*
 * Creates a LoginPresenter on each get. The constructor receives the view and the
 * PassengerRepository; the members injector then sets the injected fields, and the same instance
 * is returned.
 */
package anda.travel.passenger.module.login;

import anda.travel.passenger.data.passenger.PassengerRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  /**
   * Sets the presenter's schedulers fields after it is constructed.
   */
  private final MembersInjector<LoginPresenter> membersInjector;

  private final Provider<LoginContract.View> viewProvider;

  private final Provider<PassengerRepository> repositoryProvider;

  public LoginPresenter_Factory(MembersInjector<LoginPresenter> membersInjector,
      Provider<LoginContract.View> viewProvider, Provider<PassengerRepository> repositoryProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LoginPresenter get() {
    // Injected fields are set only after the constructor returns, so the constructor cannot use
    // schedulers. Nothing is cached, so two get calls give two presenters.
    return MembersInjectors.injectMembers(
        membersInjector, new LoginPresenter(viewProvider.get(), repositoryProvider.get()));
  }

  public static Factory<LoginPresenter> create(MembersInjector<LoginPresenter> membersInjector,
      Provider<LoginContract.View> viewProvider, Provider<PassengerRepository> repositoryProvider) {
    return new LoginPresenter_Factory(membersInjector, viewProvider, repositoryProvider);
  }
}
