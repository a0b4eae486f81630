/*
 * Sets the one presenter field the constructor leaves unset: the AppSchedulers value, which it
 * passes to BasePresenterImpl_MembersInjector along with the provider. The component gives this
 * injector to PartnerApplyPresenter_Factory, which runs it right after building each presenter.
 */
package anda.travel.passenger.module.exclusive;

import anda.travel.passenger.common.BasePresenterImpl_MembersInjector;
import anda.travel.utils.AppSchedulers;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PartnerApplyPresenter_MembersInjector implements MembersInjector<PartnerApplyPresenter> {
  private final Provider<AppSchedulers> preferencesProvider;
  public PartnerApplyPresenter_MembersInjector(Provider<AppSchedulers> preferencesProvider) {    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<PartnerApplyPresenter> create(Provider<AppSchedulers> preferencesProvider) {
    return new PartnerApplyPresenter_MembersInjector(preferencesProvider);
  }

  @Override
  public void injectMembers(PartnerApplyPresenter instance) {
    // A null presenter fails with a NullPointerException before any provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BasePresenterImpl_MembersInjector.injectAppSchedulers(instance, preferencesProvider);
  }
}
