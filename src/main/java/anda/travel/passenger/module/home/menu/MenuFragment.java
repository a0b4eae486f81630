package anda.travel.passenger.module.home.menu;

import anda.travel.passenger.common.BaseFragment;

/**
 * A menu page whose only member is a static factory returning a new fragment.
 */
public class MenuFragment extends BaseFragment {
    public static MenuFragment newInstance() {
        return new MenuFragment();
    }
}
