/*
 * Declares the per-activity graph for the code-entry screen, drawing the View from
 * ForgetPwd2Module and the shared services from AppComponent.
 */
package anda.travel.passenger.module.login.forget.step2;

import anda.travel.scope.PerActivity;
import anda.travel.passenger.common.AppComponent;

import dagger.Component;

@Component(modules = ForgetPwd2Module.class,
        dependencies = AppComponent.class)
@PerActivity
public interface ForgetPwd2Component {
    void inject(ForgetPwd2Activity activity);
}
