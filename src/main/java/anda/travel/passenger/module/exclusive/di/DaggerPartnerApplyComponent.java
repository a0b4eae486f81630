/*
 * Assembles the partner application screen's dependency graph from an AppComponent and a
 * PartnerApplyModule, then injects the activity. The builder must receive both before build().
 * initialize then creates the providers in dependency order, ending with the activity injector.
 * The providers backed by AppComponent call it on every get(), and the presenter provider caches
 * nothing, so each injection builds a new presenter around the module's view.
 */
package anda.travel.passenger.module.exclusive.di;

import anda.travel.passenger.common.AppComponent;
import anda.travel.passenger.data.api.ApiService;
import anda.travel.passenger.data.passenger.PassengerRepository;
import anda.travel.passenger.module.exclusive.PartnerApplyActivity;
import anda.travel.passenger.module.exclusive.PartnerApplyActivity_MembersInjector;
import anda.travel.passenger.module.exclusive.PartnerApplyContract;
import anda.travel.passenger.module.exclusive.PartnerApplyPresenter;
import anda.travel.passenger.module.exclusive.PartnerApplyPresenter_Factory;
import anda.travel.passenger.module.exclusive.PartnerApplyPresenter_MembersInjector;
import anda.travel.utils.AppSchedulers;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPartnerApplyComponent implements PartnerApplyComponent {
  private Provider<ApiService> dataManagerProvider;
  private Provider<AppSchedulers> preferencesProvider;
  private MembersInjector<PartnerApplyPresenter> presenterMembersInjector;
  private Provider<PartnerApplyContract.View> viewProvider;
  private Provider<PassengerRepository> repositoryProvider;
  private Provider<PartnerApplyPresenter> presenterProvider;
  private MembersInjector<PartnerApplyActivity> activityMembersInjector;
  /**
   * The constructor is private, so instances come only from Builder.build, which has already
   * checked both inputs.
   */
  private DaggerPartnerApplyComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }
  public static Builder builder() {
    return new Builder();
  }
  private void initialize(final Builder builder) {
    // Each AppComponent-backed factory captures the appComponent reference when it is created and
    // asks it again on every get(); a null reply throws a NullPointerException with the message
    // shown instead of injecting null.
    this.dataManagerProvider =
        new Factory<ApiService>() {
          private final AppComponent appComponent = builder.appComponent;
          @Override
          public ApiService get() {
            return Preconditions.checkNotNull(
                appComponent.apiService(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.preferencesProvider =
        new Factory<AppSchedulers>() {
          private final AppComponent appComponent = builder.appComponent;
          @Override
          public AppSchedulers get() {
            return Preconditions.checkNotNull(
                appComponent.appSchedulers(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // The order matters because later factories take earlier fields as arguments:
    // presenterProvider needs the injector, view and repository providers, and
    // activityMembersInjector needs presenterProvider. Moving one of them earlier would pass a
    // field that is still null.
    this.presenterMembersInjector =
        PartnerApplyPresenter_MembersInjector.create(preferencesProvider);
    // The view comes from the module, which holds the activity given to its constructor.
    this.viewProvider =
        PartnerApplyModule_ProvideViewFactory.create(builder.partnerApplyModule);
    this.repositoryProvider =
        new Factory<PassengerRepository>() {
          private final AppComponent appComponent = builder.appComponent;
          @Override
          public PassengerRepository get() {
            return Preconditions.checkNotNull(
                appComponent.passengerRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.presenterProvider =
        PartnerApplyPresenter_Factory.create(
            presenterMembersInjector, viewProvider, repositoryProvider);
    this.activityMembersInjector =
        PartnerApplyActivity_MembersInjector.create(
            dataManagerProvider, preferencesProvider, presenterProvider);
  }
  @Override
  public void injectMembers(PartnerApplyActivity activity) {
    activityMembersInjector.injectMembers(activity);
  }
  public static final class Builder {
    private PartnerApplyModule partnerApplyModule;
    private AppComponent appComponent;
    private Builder() {}
    public PartnerApplyComponent build() {
      // Both inputs are required, and a missing one throws IllegalStateException naming its class;
      // for example, build() without appComponent passes the first check and fails on the second.
      if (partnerApplyModule == null) {
        throw new IllegalStateException(
            PartnerApplyModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPartnerApplyComponent(this);
    }
    public Builder partnerApplyModule(PartnerApplyModule partnerApplyModule) {
      // checkNotNull rejects null at this call, so a null module fails here instead of in build.
      this.partnerApplyModule = Preconditions.checkNotNull(partnerApplyModule);
      return this;
    }
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
