/*
 * Login graph built from LoginModule and AppComponent; inject fills LoginFragment's @Inject
 * fields.
 */
package anda.travel.passenger.module.login;

import anda.travel.passenger.common.AppComponent;
import anda.travel.scope.PerActivity;

import dagger.Component;

@PerActivity
@Component(modules = LoginModule.class, dependencies = AppComponent.class)
public interface LoginComponent {
    void inject(LoginFragment fragment);
}
