/*
 * Dagger members injector for the main activity. It keeps six providers and, in injectMembers,
 * first runs the shared scheduler injection and then fills the activity's fields in a fixed order.
 * create is a static factory equivalent to the constructor.
 */
package anda.travel.passenger.module.home;

import anda.travel.passenger.common.ActivityInjector;
import anda.travel.passenger.data.config.ConfigRepository;
import anda.travel.passenger.data.home.OrderManager;
import anda.travel.passenger.data.order.OrderStatusSource;
import anda.travel.passenger.data.passenger.PassengerRepository;
import anda.travel.passenger.helper.EventHelper;
import anda.travel.utils.AppSchedulers;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<AppSchedulers> preferenceHelperProvider;
  private final Provider<OrderManager> orderManagerProvider;
  private final Provider<OrderStatusSource> orderStatusSourceProvider;
  private final Provider<PassengerRepository> passengerRepositoryProvider;
  private final Provider<ConfigRepository> configRepositoryProvider;
  private final Provider<EventHelper> eventHelperProvider;

  /**
   * Stores the providers without checking them for null, so a null provider only shows up as a
   * NullPointerException when injectMembers calls it.
   */
  public MainActivity_MembersInjector(Provider<AppSchedulers> preferenceHelperProvider,
      Provider<OrderManager> orderManagerProvider, Provider<OrderStatusSource> orderStatusSourceProvider,
      Provider<PassengerRepository> passengerRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider, Provider<EventHelper> eventHelperProvider) {
    this.preferenceHelperProvider = preferenceHelperProvider;
    this.orderManagerProvider = orderManagerProvider;
    this.orderStatusSourceProvider = orderStatusSourceProvider;
    this.passengerRepositoryProvider = passengerRepositoryProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.eventHelperProvider = eventHelperProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<AppSchedulers> preferenceHelperProvider,
      Provider<OrderManager> orderManagerProvider, Provider<OrderStatusSource> orderStatusSourceProvider,
      Provider<PassengerRepository> passengerRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider, Provider<EventHelper> eventHelperProvider) {
    return new MainActivity_MembersInjector(preferenceHelperProvider, orderManagerProvider,
        orderStatusSourceProvider, passengerRepositoryProvider, configRepositoryProvider, eventHelperProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // A null activity is rejected before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The AppSchedulers provider is called twice, once through ActivityInjector and once for
    // preferenceHelper. Whether both receive the same instance depends on the provider's scope.
    ActivityInjector.injectAppSchedulers(instance, preferenceHelperProvider);
    instance.preferenceHelper = preferenceHelperProvider.get();
    // OrderManager, OrderStatusSource and EventHelper are @Singleton. With scoped providers, every
    // injected activity shares one OrderManager and therefore one home status.
    instance.orderManager = orderManagerProvider.get();
    instance.orderStatusSource = orderStatusSourceProvider.get();
    instance.passengerRepository = passengerRepositoryProvider.get();
    instance.configRepository = configRepositoryProvider.get();
    instance.eventHelper = eventHelperProvider.get();
  }
}
