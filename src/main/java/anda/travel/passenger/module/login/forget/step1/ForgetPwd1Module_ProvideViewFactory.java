/*
 * Returns the module's view on each get and throws NullPointerException if the module returns
 * null, so a module built with a null view fails only when the view is first requested.
 */
package anda.travel.passenger.module.login.forget.step1;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ForgetPwd1Module_ProvideViewFactory implements Factory<ForgetPwd1Contract.View> {
    private final ForgetPwd1Module module;

    public ForgetPwd1Module_ProvideViewFactory(ForgetPwd1Module module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public ForgetPwd1Contract.View get() {
        return Preconditions.checkNotNull(
                module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ForgetPwd1Contract.View> create(ForgetPwd1Module module) {
        return new ForgetPwd1Module_ProvideViewFactory(module);
    }
}
