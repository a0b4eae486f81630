package anda.travel.passenger.module.home.controls;

import anda.travel.passenger.common.BaseFragment;

/**
 * A home controls page whose only member is a static factory returning a new, argument-free
 * fragment.
 */
public class HomeControlsFragment extends BaseFragment {
    public static HomeControlsFragment newInstance() {
        return new HomeControlsFragment();
    }
}
