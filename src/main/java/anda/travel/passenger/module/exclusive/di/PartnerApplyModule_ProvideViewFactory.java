/*
 * Supplies the contract View by asking the module on every get(). A null from getView becomes a
 * NullPointerException with the message shown, so a module built with a null view fails during
 * injection rather than later inside the presenter.
 */
package anda.travel.passenger.module.exclusive.di;

import anda.travel.passenger.module.exclusive.PartnerApplyContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PartnerApplyModule_ProvideViewFactory implements Factory<PartnerApplyContract.View> {
  private final PartnerApplyModule module;
  public PartnerApplyModule_ProvideViewFactory(PartnerApplyModule module) {    assert module != null;
    this.module = module;
  }

  @Override
  public PartnerApplyContract.View get() {
    return Preconditions.checkNotNull(
        module.getView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PartnerApplyContract.View> create(PartnerApplyModule module) {
    return new PartnerApplyModule_ProvideViewFactory(module);
  }
}
