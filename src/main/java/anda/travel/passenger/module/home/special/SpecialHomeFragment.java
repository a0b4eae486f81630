package anda.travel.passenger.module.home.special;

import anda.travel.passenger.common.BaseFragment;

/**
 * A special home page whose only member is a static factory returning a new, argument-free
 * fragment.
 */
public class SpecialHomeFragment extends BaseFragment {
    public static SpecialHomeFragment newInstance() {
        return new SpecialHomeFragment();
    }
}
