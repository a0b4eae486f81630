package anda.travel.passenger.module.login.pwd.login;

import anda.travel.passenger.common.AppComponent;
import anda.travel.scope.PerActivity;

import dagger.Component;

/**
 * PwdLoginFragment的Dagger2代码注入接口
 */
@PerActivity
@Component(modules = PwdLoginModule.class, dependencies = AppComponent.class)
public interface PwdLoginComponent {
    /**
     * 注入PwdLoginFragment
     */
    void inject(PwdLoginFragment fragment);
}
