/*
 * Fills the injected fields that PasswordPresenter inherits from BasePresenterImpl, delegating to
 * BasePresenterImpl_MembersInjector with the AppSchedulers provider. PasswordPresenter declares no
 * injected fields of its own for this to set.
 */
package anda.travel.passenger.module.login.pwd;

import anda.travel.passenger.common.BasePresenterImpl_MembersInjector;
import anda.travel.utils.AppSchedulers;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PasswordPresenter_MembersInjector implements MembersInjector<PasswordPresenter> {
  private final Provider<AppSchedulers> preferencesProvider;

  public PasswordPresenter_MembersInjector(Provider<AppSchedulers> preferencesProvider) {
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<PasswordPresenter> create(Provider<AppSchedulers> preferencesProvider) {
    return new PasswordPresenter_MembersInjector(preferencesProvider);
  }

  @Override
  public void injectMembers(PasswordPresenter instance) {
    // A null instance fails with NullPointerException before anything is delegated.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BasePresenterImpl_MembersInjector.injectAppSchedulers(instance, preferencesProvider);
  }
}
