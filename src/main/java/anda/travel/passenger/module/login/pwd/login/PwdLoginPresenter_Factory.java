/*
 * Creates PwdLoginPresenter instances: get builds one through the constructor, using a View and a
 * PassengerRepository from their providers, and runs the members injector on it before returning
 * it.
 */
package anda.travel.passenger.module.login.pwd.login;

import anda.travel.passenger.data.passenger.PassengerRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * PwdLoginPresenter的工厂类。是由Dagger框架的注解处理器根据注解自动生成。
 */
public final class PwdLoginPresenter_Factory implements Factory<PwdLoginPresenter> {
  /**
   * Applied to each new presenter to fill preferences and the base-class schedulers field.
   */
  private final MembersInjector<PwdLoginPresenter> membersInjector;

  private final Provider<PwdLoginContract.View> viewProvider;

  private final Provider<PassengerRepository> dataManagerProvider;

  public PwdLoginPresenter_Factory(
          MembersInjector<PwdLoginPresenter> membersInjector,
          Provider<PwdLoginContract.View> viewProvider,
          Provider<PassengerRepository> dataManagerProvider) {
    // These asserts check only when the JVM runs with assertions enabled; otherwise a null
    // provider fails later, in get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  /**
   * Constructor injection comes first, then field injection, so preferences is null during the
   * constructor. Every get pulls the view and repository providers again and returns a new
   * presenter.
   */
  @Override
  public PwdLoginPresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector,
        new PwdLoginPresenter(viewProvider.get(), dataManagerProvider.get()));
  }

  /**
   * DaggerPwdLoginComponent.initialize calls this with the member injector, the view provider and
   * the repository provider.
   */
  public static Factory<PwdLoginPresenter> create(
          MembersInjector<PwdLoginPresenter> membersInjector,
          Provider<PwdLoginContract.View> viewProvider,
          Provider<PassengerRepository> dataManagerProvider) {
    return new PwdLoginPresenter_Factory(membersInjector, viewProvider, dataManagerProvider);
  }
}
