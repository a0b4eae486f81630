/*
 * Fills a PasswordActivity's injected fields from three providers: ApiService, AppSchedulers and
 * PasswordPresenter. PasswordComponentImpl creates it once in initialize and calls injectMembers
 * from inject(activity). Every call asks each provider again, so each injection gets a new
 * presenter from PasswordPresenter_Factory.
 */
package anda.travel.passenger.module.login.pwd;

import anda.travel.passenger.common.ActivityInjector;
import anda.travel.passenger.data.api.ApiService;
import anda.travel.utils.AppSchedulers;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PasswordActivity_MembersInjector implements MembersInjector<PasswordActivity> {
  private final Provider<ApiService> dataManagerProvider;

  private final Provider<AppSchedulers> preferencesProvider;

  private final Provider<PasswordPresenter> presenterProvider;

  public PasswordActivity_MembersInjector(
      Provider<ApiService> dataManagerProvider, Provider<AppSchedulers> preferencesProvider, Provider<PasswordPresenter> presenterProvider) {
    // The asserts run only when assertions are enabled; otherwise a null provider first fails
    // inside injectMembers.
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PasswordActivity> create(
      Provider<ApiService> dataManagerProvider, Provider<AppSchedulers> preferencesProvider, Provider<PasswordPresenter> presenterProvider) {
    return new PasswordActivity_MembersInjector(dataManagerProvider, preferencesProvider, presenterProvider);
  }

  @Override
  public void injectMembers(PasswordActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apiService = dataManagerProvider.get();
    // The schedulers are set through ActivityInjector rather than by a direct field write.
    ActivityInjector.injectAppSchedulers(instance, preferencesProvider);
    instance.presenter = presenterProvider.get();
  }

  /**
   * Sets only the presenter and leaves the other injected fields unchanged.
   */
  public static void injectPresenter(
      PasswordActivity instance, Provider<PasswordPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
