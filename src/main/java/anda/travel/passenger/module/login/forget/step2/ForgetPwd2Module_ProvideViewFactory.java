/*
 * Wraps ForgetPwd2Module's provideView in a Factory so the presenter factory can pull the View,
 * and fails with NullPointerException if the module holds null.
 */
package anda.travel.passenger.module.login.forget.step2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provider for the contract's View that asks ForgetPwd2Module on every get.
 */
public final class ForgetPwd2Module_ProvideViewFactory implements Factory<ForgetPwd2Contract.View> {

    private final ForgetPwd2Module module;

    @Override
    public ForgetPwd2Contract.View get() {
        return provideView();
    }

    public ForgetPwd2Module_ProvideViewFactory(ForgetPwd2Module module) {
        // Only an assert guards the module, so with assertions off a null module surfaces on the
        // first get.
        assert module != null;
        this.module = module;
    }

    public ForgetPwd2Contract.View provideView() {
        return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ForgetPwd2Contract.View> create(ForgetPwd2Module module) {
        return new ForgetPwd2Module_ProvideViewFactory(module);
    }
}
