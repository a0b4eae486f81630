package anda.travel.passenger.module.bustransport.home;

import anda.travel.passenger.common.BaseFragment;

/**
 * A bus transport page whose only member is a static factory that returns a new fragment with no
 * arguments.
 */
public class BusTransportFragment extends BaseFragment {
    public static BusTransportFragment newInstance() {
        return new BusTransportFragment();
    }
}
