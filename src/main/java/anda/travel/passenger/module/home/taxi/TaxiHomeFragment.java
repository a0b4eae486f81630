/*
 * Screen fragment that adds nothing to BaseFragment and has no behavior of its own.
 */
package anda.travel.passenger.module.home.taxi;

import anda.travel.passenger.common.BaseFragment;

public class TaxiHomeFragment extends BaseFragment {
}
