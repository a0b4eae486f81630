package anda.travel.passenger.module.login.forget.step2;

import dagger.Module;
import dagger.Provides;

/**
 * Supplies the activity to the graph as the contract's View and holds that reference for the
 * module's lifetime.
 */
@Module
public class ForgetPwd2Module {

    private ForgetPwd2Contract.View view;

    public ForgetPwd2Module(ForgetPwd2Contract.View view) {
        this.view = view;
    }

    @Provides
    ForgetPwd2Contract.View provideView() {
        return view;
    }

}
