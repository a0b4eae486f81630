/*
 * Exposes PasswordModule.provideView as a Factory. get() returns the module's stored view on each
 * call and throws NullPointerException if the module holds a null view.
 */
package anda.travel.passenger.module.login.pwd;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PasswordModule_ProvideViewFactory implements Factory<PasswordContract.View> {
  private final PasswordModule module;

  public PasswordModule_ProvideViewFactory(PasswordModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public PasswordContract.View get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PasswordContract.View> create(PasswordModule module) {
    return new PasswordModule_ProvideViewFactory(module);
  }
}
