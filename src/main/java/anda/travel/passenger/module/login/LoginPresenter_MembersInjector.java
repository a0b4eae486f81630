/*
 * Sets a LoginPresenter's AppSchedulers fields: the inherited one through
 * BasePresenterImpl_MembersInjector, then the class's own schedulers field. A null presenter
 * throws NullPointerException.
 */
package anda.travel.passenger.module.login;

import anda.travel.passenger.common.BasePresenterImpl_MembersInjector;
import anda.travel.utils.AppSchedulers;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginPresenter_MembersInjector implements MembersInjector<LoginPresenter> {
  private final Provider<AppSchedulers> schedulersProvider;

  public LoginPresenter_MembersInjector(Provider<AppSchedulers> schedulersProvider) {
    assert schedulersProvider != null;
    this.schedulersProvider = schedulersProvider;
  }

  public static MembersInjector<LoginPresenter> create(Provider<AppSchedulers> schedulersProvider) {
    return new LoginPresenter_MembersInjector(schedulersProvider);
  }

  @Override
  public void injectMembers(LoginPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BasePresenterImpl_MembersInjector.injectAppSchedulers(instance, schedulersProvider);
    // This calls the provider a second time. With the lambda in DaggerLoginComponent, that asks
    // the app component again rather than reusing the first value.
    instance.schedulers = schedulersProvider.get();
  }
}
