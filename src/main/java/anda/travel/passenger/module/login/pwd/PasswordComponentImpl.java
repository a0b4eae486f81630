/*
 * Implements PasswordComponent by wiring providers once in initialize and reusing them on each
 * inject call. The Builder requires both a PasswordModule and an AppComponent. ApiService,
 * AppSchedulers and PassengerRepository come from the AppComponent through small adapter
 * factories, and the view comes from the module. These feed PasswordPresenter_Factory and the
 * activity injector. Nothing is cached here, so every get() asks the AppComponent again and every
 * inject builds a new presenter.
 */
package anda.travel.passenger.module.login.pwd;

import anda.travel.passenger.common.AppComponent;
import anda.travel.passenger.data.api.ApiService;
import anda.travel.passenger.data.passenger.PassengerRepository;
import anda.travel.utils.AppSchedulers;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PasswordComponentImpl implements PasswordComponent {
  private Provider<ApiService> apiServiceProvider;

  private Provider<AppSchedulers> preferencesProvider;

  private MembersInjector<PasswordPresenter> passwordPresenterMembersInjector;

  private Provider<PasswordContract.View> provideViewProvider;

  private Provider<PassengerRepository> repositoryProvider;

  private Provider<PasswordPresenter> passwordPresenterProvider;

  private MembersInjector<PasswordActivity> activityMembersInjector;

  /**
   * Reachable only through Builder.build, which has already checked that both inputs are set.
   */
  private PasswordComponentImpl(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The order matters: each provider must exist before the factory or injector that takes it.
    // The activity injector comes last because it needs the ApiService, schedulers and presenter
    // providers.
    this.apiServiceProvider = new Lazy_apiServiceProvider(builder.appComponent);
    this.preferencesProvider = new Lazy_appSchedulersProvider(builder.appComponent);
    this.passwordPresenterMembersInjector = PasswordPresenter_MembersInjector.create(preferencesProvider);
    this.provideViewProvider = PasswordModule_ProvideViewFactory.create(builder.module);
    this.repositoryProvider = new Lazy_repositoryProvider(builder.appComponent);
    this.passwordPresenterProvider =
        PasswordPresenter_Factory.create(passwordPresenterMembersInjector, provideViewProvider, repositoryProvider);
    this.activityMembersInjector =
        PasswordActivity_MembersInjector.create(apiServiceProvider, preferencesProvider, passwordPresenterProvider);
  }

  @Override
  public void inject(PasswordActivity activity) {
    activityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private PasswordModule module;

    private AppComponent appComponent;

    private Builder() {}

    public PasswordComponent build() {
      // build fails at once with the missing type's name, instead of failing later inside a
      // provider.
      if (module == null) {
        throw new IllegalStateException(PasswordModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new PasswordComponentImpl(this);
    }

    public Builder module(PasswordModule module) {
      // Null is rejected when set, so build sees null only when a setter was never called.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts an AppComponent accessor to a Provider; a null from the AppComponent throws
   * NullPointerException at get() time, not at build time.
   */
  private static class Lazy_apiServiceProvider implements Factory<ApiService> {
    private final AppComponent appComponent;

    Lazy_apiServiceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ApiService get() {
      return Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class Lazy_appSchedulersProvider implements Factory<AppSchedulers> {
    private final AppComponent appComponent;

    Lazy_appSchedulersProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppSchedulers get() {
      return Preconditions.checkNotNull(appComponent.appSchedulers(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class Lazy_repositoryProvider implements Factory<PassengerRepository> {
    private final AppComponent appComponent;

    Lazy_repositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PassengerRepository get() {
      return Preconditions.checkNotNull(appComponent.passengerRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
