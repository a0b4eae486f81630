/*
 * Wraps a PwdLoginModule as a Factory so the component can ask it for the View on demand.
 */
package anda.travel.passenger.module.login.pwd.login;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * PwdLoginModule的Provides提供对象的工厂类，是由Dagger框架根据注解@Provides自动生成。
 */
public final class PwdLoginModule_ProvideViewFactory implements Factory<PwdLoginContract.View> {
  private final PwdLoginModule module;

  public PwdLoginModule_ProvideViewFactory(PwdLoginModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public PwdLoginContract.View get() {
    // Every get calls provideView again, which returns the same stored view; a null result becomes
    // a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PwdLoginContract.View> create(PwdLoginModule module) {
    return new PwdLoginModule_ProvideViewFactory(module);
  }
}
