/*
 * Declares the activity-scoped injector that supplies PasswordActivity's dependencies from
 * PasswordModule and AppComponent.
 */
package anda.travel.passenger.module.login.pwd;

import anda.travel.passenger.common.AppComponent;
import anda.travel.scope.PerActivity;

import dagger.Component;

@PerActivity
@Component(modules = PasswordModule.class, dependencies = AppComponent.class)
public interface PasswordComponent {

    void inject(PasswordActivity activity);
}
