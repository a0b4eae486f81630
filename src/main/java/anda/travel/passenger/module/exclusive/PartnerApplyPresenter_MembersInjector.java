package anda.travel.passenger.module.exclusive;

import anda.travel.passenger.common.BasePresenterImpl_MembersInjector;
import anda.travel.utils.AppSchedulers;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter's schedulers through BasePresenterImpl_MembersInjector.
 */
public final class PartnerApplyPresenter_MembersInjector implements MembersInjector<PartnerApplyPresenter> {
  private final Provider<AppSchedulers> utilsProvider;
  public PartnerApplyPresenter_MembersInjector(Provider<AppSchedulers> utilsProvider) {    assert utilsProvider != null;
    this.utilsProvider = utilsProvider;
  }

  public static MembersInjector<PartnerApplyPresenter> create(Provider<AppSchedulers> utilsProvider) {
    return new PartnerApplyPresenter_MembersInjector(utilsProvider);
  }

  @Override
  public void injectMembers(PartnerApplyPresenter instance) {
    // A null instance fails with NullPointerException rather than being skipped.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BasePresenterImpl_MembersInjector.injectAppSchedulers(instance, utilsProvider);
  }
}
