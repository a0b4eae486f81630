/*
 * Fills a PwdLoginPresenter's injected fields from one AppSchedulers provider: the base-class
 * field through BasePresenterImpl_MembersInjector, then the preferences field.
 */
package anda.travel.passenger.module.login.pwd.login;

import anda.travel.passenger.common.BasePresenterImpl_MembersInjector;
import anda.travel.utils.AppSchedulers;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * PwdLoginPresenter的成员注入类。Dagger注解会根据注解@Inject自动生成对应的成员注入类
 */
public final class PwdLoginPresenter_MembersInjector implements MembersInjector<PwdLoginPresenter> {
  /**
   * In DaggerPwdLoginComponent this provider calls appComponent.appSchedulers() on every get, so
   * the two fields come from separate calls.
   */
  private final Provider<AppSchedulers> preferencesProvider;

  public PwdLoginPresenter_MembersInjector(Provider<AppSchedulers> preferencesProvider) {
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<PwdLoginPresenter> create(Provider<AppSchedulers> preferencesProvider) {
    return new PwdLoginPresenter_MembersInjector(preferencesProvider);
  }

  @Override
  public void injectMembers(PwdLoginPresenter instance) {
    // A null presenter fails with NullPointerException before either field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base class fields are injected first, then preferences; the provider is asked twice, once
    // for each.
    BasePresenterImpl_MembersInjector.injectAppSchedulers(instance, preferencesProvider);
    instance.preferences = preferencesProvider.get();
  }
}
