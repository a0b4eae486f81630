/*
 * Supplies the PwdLoginContract.View given to its constructor to the Dagger graph.
 */
package anda.travel.passenger.module.login.pwd.login;

import dagger.Module;
import dagger.Provides;

@Module // 声明一个module,主要是提供对象
public class PwdLoginModule {

  /**
   * Returned as-is by provideView; if it is null, PwdLoginModule_ProvideViewFactory.get rejects
   * it.
   */
  private PwdLoginContract.View view;

  public PwdLoginModule(PwdLoginContract.View view) {
    this.view = view;
  }

  @Provides
  PwdLoginContract.View provideView() {
    return view;
  }
}
