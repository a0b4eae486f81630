/*
 * Base fragment with toasts, a 500 ms double-click check, and loading-view calls passed to the
 * host activity.
 */
package anda.travel.passenger.common;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

public class BaseFragment extends Fragment {
    protected View rootView;
    private long lastClickTime;

    /**
     * True for a click within 500 ms of the one before.
     */
    protected boolean isFastDoubleClick() {
        long now = System.currentTimeMillis();
        // Same rule as BaseActivity.isFastClick: the first call is not fast, and every call, fast
        // or not, resets the mark.
        boolean fast = now - lastClickTime < 500;
        lastClickTime = now;
        return fast;
    }

    public void toast(int resId) {
        toast(getString(resId));
    }

    public void toast(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public void showLoadingView(boolean cancelable) {
        // Nothing happens when the host is not a BaseActivity or the fragment is detached, since
        // getActivity then returns null.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showLoadingView(cancelable);
        }
    }

    public void hideLoadingView() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).hideLoadingView();
        }
    }
}
