/*
 * Declares the per-activity injector for the first forgot-password screen, built from that
 * screen's module and the application component.
 */
package anda.travel.passenger.module.login.forget.step1;

import anda.travel.passenger.common.AppComponent;
import anda.travel.scope.PerActivity;

import dagger.Component;

@PerActivity
@Component(modules = ForgetPwd1Module.class, dependencies = AppComponent.class)
public interface ForgetPwd1Component {

    void inject(ForgetPwd1Activity activity);
}
