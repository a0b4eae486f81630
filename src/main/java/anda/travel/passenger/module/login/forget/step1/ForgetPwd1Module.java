/*
 * Supplies the screen's view, the object passed to its constructor, to the presenter when the
 * dependency graph builds it.
 */
package anda.travel.passenger.module.login.forget.step1;

import dagger.Module;
import dagger.Provides;

@Module
public class ForgetPwd1Module {

    private ForgetPwd1Contract.View view;

    public ForgetPwd1Module(ForgetPwd1Contract.View view) {
        this.view = view;
    }

    @Provides
    ForgetPwd1Contract.View provideView() {
        return view;
    }
}
