/*
 * Fills the activity's injected fields from three providers: the API service, the app schedulers
 * and the presenter. The component creates one injector with its providers and calls injectMembers
 * on each activity it is given; get() is called on each provider at that moment.
 */
package anda.travel.passenger.module.exclusive;

import anda.travel.passenger.common.ActivityInjector;
import anda.travel.passenger.data.api.ApiService;
import anda.travel.utils.AppSchedulers;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PartnerApplyActivity_MembersInjector implements MembersInjector<PartnerApplyActivity> {
  private final Provider<ApiService> dataManagerProvider;
  private final Provider<AppSchedulers> preferencesProvider;
  private final Provider<PartnerApplyPresenter> presenterProvider;
  /**
   * The asserts run only when assertions are enabled; otherwise a null provider shows up later as
   * a NullPointerException inside injectMembers.
   */
  public PartnerApplyActivity_MembersInjector(
      Provider<ApiService> dataManagerProvider, Provider<AppSchedulers> preferencesProvider, Provider<PartnerApplyPresenter> presenterProvider) {    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PartnerApplyActivity> create(
      Provider<ApiService> dataManagerProvider, Provider<AppSchedulers> preferencesProvider, Provider<PartnerApplyPresenter> presenterProvider) {
    return new PartnerApplyActivity_MembersInjector(dataManagerProvider, preferencesProvider, presenterProvider);
  }

  @Override
  public void injectMembers(PartnerApplyActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // apiService and the schedulers go to fields not declared in PartnerApplyActivity itself, the
    // schedulers through ActivityInjector; the presenter is set last.
    instance.apiService = dataManagerProvider.get();
    ActivityInjector.injectAppSchedulers(instance, preferencesProvider);
    instance.presenter = presenterProvider.get();
  }

  /**
   * Sets only the presenter and leaves the other fields untouched; injectMembers does not call it.
   */
  public static void injectPresenter(PartnerApplyActivity instance, Provider<PartnerApplyPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
