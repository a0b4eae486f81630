package anda.travel.passenger.module.login.pwd.login;

import anda.travel.passenger.common.BasePresenterImpl_MembersInjector;
import anda.travel.utils.AppSchedulers;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * PwdLoginPresenter的成员注入类。Dagger注解会根据注解@Inject自动生成对应的成员注入类
 */
public final class PwdLoginPresenter_MembersInjector implements MembersInjector<PwdLoginPresenter> {
  private final Provider<AppSchedulers> utilsProvider;

  public PwdLoginPresenter_MembersInjector(Provider<AppSchedulers> utilsProvider) {
    assert utilsProvider != null;
    this.utilsProvider = utilsProvider;
  }

  public static MembersInjector<PwdLoginPresenter> create(Provider<AppSchedulers> utilsProvider) {
    return new PwdLoginPresenter_MembersInjector(utilsProvider);
  }

  @Override
  public void injectMembers(PwdLoginPresenter instance) {
    // A null instance throws NullPointerException before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base class fields are injected first, then threadHelper; the provider is asked twice, once
    // for each.
    BasePresenterImpl_MembersInjector.injectAppSchedulers(instance, utilsProvider);
    instance.threadHelper = utilsProvider.get();
  }
}
