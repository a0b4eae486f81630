/*
 * Base for activities: an optional translucent status bar, EventBus registration for the
 * activity's lifetime, fragment helpers, toasts, one reused progress dialog and a 500 ms click
 * throttle.
 */
package anda.travel.passenger.common;

import anda.travel.passenger.data.api.ApiService;
import anda.travel.passenger.event.UserEvent;
import anda.travel.utils.AppSchedulers;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.widget.Toast;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseActivity extends AppCompatActivity {
    public ApiService apiService;
    protected AppSchedulers appSchedulers;

    /**
     * Checked in onCreate together with isFullScreen; both must be true for the translucent flag
     * to be added.
     */
    private boolean defaultSetupEnabled = true;
    private ProgressDialog loadingView;
    private long lastClickTime;

    /**
     * A full-screen page draws under a translucent status bar.
     */
    protected boolean isFullScreen() {
        return true;
    }

    /**
     * Turns off the default window setup; called before super.onCreate.
     */
    protected void setDefaultSetupEnabled(boolean enabled) {
        defaultSetupEnabled = enabled;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (defaultSetupEnabled && isFullScreen()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // EventBus refuses to register a class with no Subscribe method, which onUserEvent
        // supplies; subclasses may override it and receive events on the main thread. The
        // unregister in onDestroy stops delivery to a destroyed activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Dismissing here keeps the dialog from outliving the window; it does nothing if no dialog
        // was ever made.
        hideLoadingView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(UserEvent event) {
    }

    protected void addFragment(int containerId, Fragment fragment) {
        getSupportFragmentManager().beginTransaction().add(containerId, fragment).commit();
    }

    protected void replaceFragment(int containerId, Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commit();
    }

    public void toast(int resId) {
        toast(getString(resId));
    }

    public void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showLoadingView(boolean cancelable) {
        // One dialog is created lazily and reused; each call only updates whether the user can
        // cancel it.
        if (loadingView == null) {
            loadingView = new ProgressDialog(this);
        }
        loadingView.setCancelable(cancelable);
        loadingView.show();
    }

    public void hideLoadingView() {
        if (loadingView != null) {
            loadingView.dismiss();
        }
    }

    /**
     * True for a click within 500 ms of the one before.
     */
    protected boolean isFastClick() {
        long now = System.currentTimeMillis();
        // lastClickTime starts at 0, so the first click is never fast. Clicks at 1000, 1300 and
        // 1900 ms give true then false, since 300 < 500 but 600 is not; fast clicks also move the
        // mark.
        boolean fast = now - lastClickTime < 500;
        lastClickTime = now;
        return fast;
    }
}
