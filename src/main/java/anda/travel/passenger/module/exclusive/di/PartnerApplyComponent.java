/*
 * Declares the component that injects PartnerApplyActivity, combining PartnerApplyModule with what
 * AppComponent exposes, under the PerActivity scope.
 */
package anda.travel.passenger.module.exclusive.di;

import anda.travel.passenger.common.AppComponent;
import anda.travel.passenger.module.exclusive.PartnerApplyActivity;
import anda.travel.scope.PerActivity;

import dagger.Component;

@Component(modules = PartnerApplyModule.class, dependencies = AppComponent.class)
@PerActivity
public interface PartnerApplyComponent {
    void injectMembers(PartnerApplyActivity activity);
}
