/*
 * Holds the screen's contract View, passed in by the activity, and provides it to the graph so
 * that the presenter's constructor gets the activity only through the contract interface.
 */
package anda.travel.passenger.module.exclusive.di;

import anda.travel.passenger.module.exclusive.PartnerApplyContract;

import dagger.Module;
import dagger.Provides;

@Module
public class PartnerApplyModule {
    private PartnerApplyContract.View view;

    public PartnerApplyModule(PartnerApplyContract.View view) {
        this.view = view;
    }

    @Provides
    PartnerApplyContract.View getView() {
        return view;
    }
}
