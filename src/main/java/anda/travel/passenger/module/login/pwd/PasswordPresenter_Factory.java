/*
 * Creates a new PasswordPresenter on every get(). It passes the view and repository from their
 * providers to the @Inject constructor, then runs the members injector so that the inherited
 * schedulers field is filled. PasswordComponentImpl hands this factory to the activity injector,
 * so each inject call yields a separate presenter.
 */
package anda.travel.passenger.module.login.pwd;

import anda.travel.passenger.data.passenger.PassengerRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PasswordPresenter_Factory implements Factory<PasswordPresenter> {
  private final MembersInjector<PasswordPresenter> membersInjector;

  private final Provider<PasswordContract.View> viewProvider;

  private final Provider<PassengerRepository> repositoryProvider;

  public PasswordPresenter_Factory(
      MembersInjector<PasswordPresenter> membersInjector, Provider<PasswordContract.View> viewProvider, Provider<PassengerRepository> repositoryProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PasswordPresenter get() {
    // The constructor runs first and member injection after it, so injected inherited fields are
    // still unset while the constructor runs.
    return MembersInjectors.injectMembers(
        membersInjector,
        new PasswordPresenter(viewProvider.get(), repositoryProvider.get()));
  }

  public static Factory<PasswordPresenter> create(
      MembersInjector<PasswordPresenter> membersInjector,
      Provider<PasswordContract.View> viewProvider,
      Provider<PassengerRepository> repositoryProvider) {
    return new PasswordPresenter_Factory(membersInjector, viewProvider, repositoryProvider);
  }
}
