/*
 * Builds the password-login screen's dependency graph. initialize turns an AppComponent and a
 * PwdLoginModule into providers, chains them into a presenter factory, and feeds that factory into
 * the fragment's member injector, which inject then runs. The Builder must receive both
 * dependencies before build, which otherwise throws IllegalStateException. No provider here caches
 * its result, so every presenter request creates a new PwdLoginPresenter and asks the AppComponent
 * again for its schedulers and repository.
 */
package anda.travel.passenger.module.login.pwd.login;

import anda.travel.passenger.common.AppComponent;
import anda.travel.passenger.data.passenger.PassengerRepository;
import anda.travel.utils.AppSchedulers;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * PwdLoginComponent的实现类,Dagger2的注解处理器根据注解，自动生成为PwdLoginComponent的实现类
 */
public final class DaggerPwdLoginComponent implements PwdLoginComponent {
  private Provider<AppSchedulers> preferencesProvider;

  private MembersInjector<PwdLoginPresenter> presenterMembersInjector;

  private Provider<PwdLoginContract.View> viewProvider;

  private Provider<PassengerRepository> dataProvider;

  private Provider<PwdLoginPresenter> presenterProvider;

  private MembersInjector<PwdLoginFragment> fragmentMembersInjector;

  private DaggerPwdLoginComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Each get asks the AppComponent again; Preconditions.checkNotNull turns a null answer into a
    // NullPointerException carrying the message below.
    this.preferencesProvider =
        new Factory<AppSchedulers>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public AppSchedulers get() {
            return Preconditions.checkNotNull(
                appComponent.appSchedulers(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // Fills both the presenter's preferences field and its base-class schedulers field from
    // preferencesProvider.
    this.presenterMembersInjector = PwdLoginPresenter_MembersInjector.create(preferencesProvider);

    this.viewProvider = PwdLoginModule_ProvideViewFactory.create(builder.pwdLoginModule);

    this.dataProvider =
        new Factory<PassengerRepository>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public PassengerRepository get() {
            return Preconditions.checkNotNull(
                appComponent.passengerRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // Every create call takes fields assigned earlier in initialize, so this order must hold;
    // assigning presenterProvider before its three inputs would hand the factory nulls.
    this.presenterProvider =
        PwdLoginPresenter_Factory.create(presenterMembersInjector, viewProvider, dataProvider);

    // The fragment injector sits at the end of the chain: one injectMembers call pulls a fresh
    // presenter through presenterProvider.
    this.fragmentMembersInjector = PwdLoginFragment_MembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(PwdLoginFragment fragment) {
    fragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private PwdLoginModule pwdLoginModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * The setters already reject null, so these checks only catch a setter that was never called;
     * the error names the missing type.
     */
    public PwdLoginComponent build() {
      if (pwdLoginModule == null) {
        throw new IllegalStateException(PwdLoginModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPwdLoginComponent(this);
    }

    public Builder setPwdLoginModule(PwdLoginModule pwdLoginModule) {
      this.pwdLoginModule = Preconditions.checkNotNull(pwdLoginModule);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
