/*
 * Dagger member injector that sets a BasePresenterImpl's appSchedulers field from a provider,
 * either through injectMembers or the static helper.
 */
package anda.travel.passenger.common;

import anda.travel.utils.AppSchedulers;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BasePresenterImpl_MembersInjector implements MembersInjector<BasePresenterImpl> {
  private final Provider<AppSchedulers> appSchedulersProvider;

  public BasePresenterImpl_MembersInjector(Provider<AppSchedulers> appSchedulersProvider) {
    assert appSchedulersProvider != null;
    this.appSchedulersProvider = appSchedulersProvider;
  }

  @Override
  public void injectMembers(BasePresenterImpl instance) {
    // injectMembers rejects a null target with NullPointerException; the static
    // injectAppSchedulers makes no such check. Both call get on every injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.appSchedulers = appSchedulersProvider.get();
  }

  public static void injectAppSchedulers(BasePresenterImpl instance, Provider<AppSchedulers> appSchedulersProvider) {
    instance.appSchedulers = appSchedulersProvider.get();
  }
}
