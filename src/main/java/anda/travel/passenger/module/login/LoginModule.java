/*
 * Supplies the LoginContract.View given at construction to the login graph; LoginFragment passes
 * itself.
 */
package anda.travel.passenger.module.login;

import dagger.Module;
import dagger.Provides;

@Module
public class LoginModule {
  private LoginContract.View view;

  public LoginModule(LoginContract.View view) {
    this.view = view;
  }

  @Provides
  LoginContract.View provideView() {
    return view;
  }
}
