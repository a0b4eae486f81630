/*
 * Assigns a PwdLoginFragment's presenter field from a Provider. DaggerPwdLoginComponent.inject
 * uses injectMembers, while injectPresenter does the same assignment statically.
 */
package anda.travel.passenger.module.login.pwd.login;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * PwdLoginFragment的成员注入类。Dagger注解会根据注解@Inject自动生成对应的成员注入类
 */
public final class PwdLoginFragment_MembersInjector implements MembersInjector<PwdLoginFragment> {
  /**
   * Each injection calls get once; with the factory chain in DaggerPwdLoginComponent, that yields
   * a new presenter every time.
   */
  private final Provider<PwdLoginPresenter> presenterProvider;

  public PwdLoginFragment_MembersInjector(Provider<PwdLoginPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PwdLoginFragment> create(Provider<PwdLoginPresenter> presenterProvider) {
    return new PwdLoginFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PwdLoginFragment instance) {
    // A null fragment fails here with NullPointerException before the provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * Unlike injectMembers, there is no null check here: a null instance fails on the field
   * assignment.
   */
  public static void injectPresenter(PwdLoginFragment instance, Provider<PwdLoginPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
