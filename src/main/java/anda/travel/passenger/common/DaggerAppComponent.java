/*
 * Dagger component implementation: the Builder takes the AppModule, and initialize wires lazy
 * providers for the module's bindings, the repositories and helpers, and the two activity member
 * injectors that the inject methods delegate to.
 */
package anda.travel.passenger.common;

import anda.travel.passenger.data.api.ApiService;
import anda.travel.passenger.data.config.ConfigRepository;
import anda.travel.passenger.data.home.OrderManager;
import anda.travel.passenger.data.local.source.PassengerLocalSource;
import anda.travel.passenger.data.order.OrderStatusSource;
import anda.travel.passenger.data.passenger.PassengerRepository;
import anda.travel.passenger.data.passenger.remote.PassengerRemoteSource;
import anda.travel.passenger.helper.EventHelper;
import anda.travel.passenger.module.home.MainActivity;
import anda.travel.passenger.module.home.MainActivity_MembersInjector;
import anda.travel.passenger.module.login.protocol.ProtocolActivity;
import anda.travel.passenger.module.login.protocol.ProtocolActivity_MembersInjector;
import anda.travel.utils.AppSchedulers;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The app's component: every binding is a singleton of the application.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<AppSchedulers> appSchedulersProvider;

  private Provider<ApiService> apiServiceProvider;

  private Provider<PassengerRepository> passengerRepositoryProvider;

  private MembersInjector<MainActivity> mainActivityMembersInjector;

  private MembersInjector<ProtocolActivity> protocolActivityMembersInjector;

  private DaggerAppComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * No object is built here: the lambdas read the provider fields only when get is called, and
   * DoubleCheck makes each provider create its value once, under a lock, and then return that same
   * value.
   */
  private void initialize(final Builder builder) {
    final AppModule module = builder.appModule;
    this.appSchedulersProvider = DoubleCheck.provider((Factory<AppSchedulers>) module::provideAppSchedulers);
    this.apiServiceProvider = DoubleCheck.provider(
        (Factory<ApiService>) () -> module.provideApiService(appSchedulersProvider.get()));
    // appSchedulersProvider.get() is called twice, but both calls return the one cached
    // AppSchedulers, so the local source and the repository share it.
    this.passengerRepositoryProvider = DoubleCheck.provider((Factory<PassengerRepository>) () ->
        new PassengerRepository(new PassengerLocalSource(appSchedulersProvider.get()),
            new PassengerRemoteSource(apiServiceProvider.get()), appSchedulersProvider.get()));
    // These four providers are kept only as locals, so within this component their objects are
    // reached solely by injecting a MainActivity.
    Provider<OrderManager> orderManagerProvider = DoubleCheck.provider((Factory<OrderManager>) OrderManager::new);
    Provider<OrderStatusSource> orderStatusSourceProvider = DoubleCheck.provider(
        (Factory<OrderStatusSource>) () -> new OrderStatusSource(apiServiceProvider.get()));
    Provider<ConfigRepository> configRepositoryProvider = DoubleCheck.provider(
        (Factory<ConfigRepository>) () -> new ConfigRepository(appSchedulersProvider.get()));
    Provider<EventHelper> eventHelperProvider = DoubleCheck.provider((Factory<EventHelper>) EventHelper::new);
    // Each injector holds providers rather than values, so injecting two activities gives both the
    // same singletons.
    this.mainActivityMembersInjector = MainActivity_MembersInjector.create(appSchedulersProvider,
        orderManagerProvider, orderStatusSourceProvider, passengerRepositoryProvider,
        configRepositoryProvider, eventHelperProvider);
    this.protocolActivityMembersInjector = ProtocolActivity_MembersInjector.create(appSchedulersProvider);
  }

  @Override
  public ApiService apiService() {
    // The first call creates the OkHttp client and the Retrofit service, and also the
    // AppSchedulers they read.
    return apiServiceProvider.get();
  }

  @Override
  public AppSchedulers appSchedulers() {
    return appSchedulersProvider.get();
  }

  @Override
  public PassengerRepository passengerRepository() {
    return passengerRepositoryProvider.get();
  }

  @Override
  public void inject(MainActivity activity) {
    // Injection uses the same providers, so an activity receives the objects that the component's
    // getters return.
    mainActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ProtocolActivity activity) {
    protocolActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private AppModule appModule;

    /**
     * The private constructor leaves builder() as the only way to obtain a Builder.
     */
    private Builder() {}

    public AppComponent build() {
      // build fails with IllegalStateException when appModule was never set; appModule(null)
      // already throws through checkNotNull.
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
