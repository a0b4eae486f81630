/*
 * Builds the object graph for the login screen. Builder collects a LoginModule and an
 * AppComponent, and build checks that both were set. initialize then wires the providers so that
 * inject fills LoginFragment.presenter. The presenter gets its view from the module, and its
 * PassengerRepository and AppSchedulers from the app component. No provider here caches its value,
 * so each inject call creates a new presenter.
 */
package anda.travel.passenger.module.login;

import anda.travel.passenger.common.AppComponent;
import anda.travel.passenger.data.passenger.PassengerRepository;
import anda.travel.utils.AppSchedulers;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Gives LoginFragment its presenter: the fragment as the view, the repository and preferences from
 * the app component.
 */
public final class DaggerLoginComponent implements LoginComponent {
  private MembersInjector<LoginFragment> fragmentMembersInjector;

  private DaggerLoginComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The lambdas ask the app component again on every get. A null result throws
   * NullPointerException instead of reaching the presenter.
   */
  private void initialize(final Builder builder) {
    final AppComponent appComponent = builder.appComponent;
    Provider<AppSchedulers> schedulersProvider = () -> Preconditions.checkNotNull(
        appComponent.appSchedulers(), "Cannot return null from a non-@Nullable component method");
    Provider<PassengerRepository> repositoryProvider = () -> Preconditions.checkNotNull(
        appComponent.passengerRepository(), "Cannot return null from a non-@Nullable component method");
    Provider<LoginPresenter> presenterProvider = LoginPresenter_Factory.create(
        LoginPresenter_MembersInjector.create(schedulersProvider),
        LoginModule_ProvideViewFactory.create(builder.loginModule), repositoryProvider);
    this.fragmentMembersInjector = LoginFragment_MembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(LoginFragment fragment) {
    fragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private LoginModule loginModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both setters already reject null, so these checks catch a setter that was never called. For
     * example, build() after only setAppComponent throws with LoginModule's name.
     */
    public LoginComponent build() {
      if (loginModule == null) {
        throw new IllegalStateException(LoginModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLoginComponent(this);
    }

    public Builder setLoginModule(LoginModule loginModule) {
      this.loginModule = Preconditions.checkNotNull(loginModule);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
