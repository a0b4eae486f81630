/*
 * Builds a presenter on every get(). It constructs one from the view and repository providers,
 * hands it to the members injector to set the fields the constructor leaves out, and returns that
 * same instance. Nothing is cached, so two calls give two separate presenters around the same
 * provided view.
 */
package anda.travel.passenger.module.exclusive;

import anda.travel.passenger.data.passenger.PassengerRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PartnerApplyPresenter_Factory implements Factory<PartnerApplyPresenter> {
  private final MembersInjector<PartnerApplyPresenter> membersInjector;
  private final Provider<PartnerApplyContract.View> viewProvider;
  private final Provider<PassengerRepository> repositoryProvider;
  public PartnerApplyPresenter_Factory(
      MembersInjector<PartnerApplyPresenter> membersInjector, Provider<PartnerApplyContract.View> viewProvider, Provider<PassengerRepository> repositoryProvider) {    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PartnerApplyPresenter get() {
    // Injection has to follow construction because MembersInjectors.injectMembers works on an
    // existing instance. In this component it sets the AppSchedulers field through
    // PartnerApplyPresenter_MembersInjector.
    return MembersInjectors.injectMembers(
        membersInjector,
        new PartnerApplyPresenter(viewProvider.get(), repositoryProvider.get()));
  }

  public static Factory<PartnerApplyPresenter> create(
      MembersInjector<PartnerApplyPresenter> membersInjector, Provider<PartnerApplyContract.View> viewProvider, Provider<PassengerRepository> repositoryProvider) {
    return new PartnerApplyPresenter_Factory(membersInjector, viewProvider, repositoryProvider);
  }
}
