/*
 * Hosts the passenger home screen: a drawer with a menu, a map, home controls and a swappable
 * car-service panel, all built from fragments. On each resume it asks for the passenger's current
 * home order and, based on the returned status, shows one of several order dialogs that lead to
 * the order detail screen or to the car panel. It also checks location permission and shows a
 * settings dialog while permission is denied. Dialogs stored in the same field replace each other,
 * and the subscriptions started in onResume are cancelled in onStop. EventBus events open the
 * drawer, switch the car panel, finish the activity or open a protocol page, and a Runnable posted
 * in onCreate opens the protocol screen when a stored FIRST_INSTALL flag is false.
 */
package anda.travel.passenger.module.home;

import anda.travel.network.RetrofitRequestTool;
import anda.travel.passenger.R;
import anda.travel.passenger.common.Application;
import anda.travel.passenger.common.BaseActivity;
import anda.travel.passenger.data.config.ConfigRepository;
import anda.travel.passenger.data.entity.BusinessEntity;
import anda.travel.passenger.data.entity.HomeOrderEntity;
import anda.travel.passenger.data.home.OrderManager;
import anda.travel.passenger.data.order.OrderStatusSource;
import anda.travel.passenger.data.passenger.PassengerRepository;
import anda.travel.passenger.event.LoginEvent;
import anda.travel.passenger.event.MapEvent;
import anda.travel.passenger.event.UIEvent;
import anda.travel.passenger.event.UserEvent;
import anda.travel.passenger.helper.EventHelper;
import anda.travel.passenger.jpush.JPushUtil;
import anda.travel.passenger.module.bustransport.home.BusTransportFragment;
import anda.travel.passenger.module.detail.OrderDetailActivity;
import anda.travel.passenger.module.home.controls.HomeControlsFragment;
import anda.travel.passenger.module.home.menu.MenuFragment;
import anda.travel.passenger.module.home.special.SpecialHomeFragment;
import anda.travel.passenger.module.home.taxi.TaxiHomeFragment;
import anda.travel.passenger.module.login.protocol.ProtocolActivity;
import anda.travel.passenger.module.map.MapFragment;
import anda.travel.passenger.module.map.MapType;
import anda.travel.passenger.module.vo.LocationVO;
import anda.travel.passenger.protocol.UserProtocolActivity;
import anda.travel.passenger.service.socket.SocketService;
import anda.travel.passenger.util.LocationUtil;
import anda.travel.passenger.util.config.ConfigManager;
import anda.travel.passenger.view.dialog.SingleSelectorDialog;
import anda.travel.passenger.view.dialog.TwoSelectorDialog;
import anda.travel.utils.Logger;
import anda.travel.utils.PermissionUtil;
import anda.travel.utils.RxUtil;
import anda.travel.utils.AppSchedulers;
import anda.travel.view.dialog.BaseDialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.model.LatLng;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscription;

/**
 * desc: 包含菜单界面和首页界面.
 */
public class MainActivity extends BaseActivity implements Runnable {

    /**
     * Used here only as a key-value store: read with getBoolean, written with put, and passed to
     * RetrofitRequestTool to read the uuid and token.
     */
    @Inject
    AppSchedulers preferenceHelper;
    /**
     * Holds the home order state: its home status decides whether requestOrderStatus asks the
     * server, and it also receives waiting orders, status resets and back presses.
     */
    @Inject
    OrderManager orderManager;
    @Inject
    OrderStatusSource orderStatusSource;
    @Inject
    PassengerRepository passengerRepository;
    /**
     * Used only to store a zero coordinate when the user ignores the location dialog.
     */
    @Inject
    ConfigRepository configRepository;
    @Inject
    EventHelper eventHelper;

    /**
     * These references are set when a fragment is first created, and onAttachFragment refreshes
     * them when the framework attaches a fragment.
     */
    private MenuFragment menuFragment;
    private MapFragment mapFragment;
    private HomeControlsFragment homeControlsFragment;
    private BusTransportFragment busTransportFragment;
    private TaxiHomeFragment taxiHomeFragment;
    private SpecialHomeFragment specialHomeFragment;
    /**
     * Shared by the waiting, ongoing and unpaid order dialogs, so showing any of them dismisses
     * whichever one was open. onLocationPermissionChanged also checks it before showing the
     * location dialog.
     */
    private BaseDialog waitingOrderDialog;
    /**
     * Kept apart from waitingOrderDialog, so the two can be open at once; both are dismissed when
     * no active order comes back.
     */
    private BaseDialog commingOrderDialog;
    private BaseDialog locationCloseDialog;
    /**
     * Replaced on every resume by subscribeLocationPermission and cancelled in onStop.
     */
    private Subscription subscription;
    private Subscription orderStatusSubscription;

    @BindView(R.id.dl_main)
    DrawerLayout mDlMain;

    /**
     * The context must be an Activity, because the cast runs after startActivity and throws for
     * any other Context. Passing 0, 0 turns off the transition animation.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(0, 0);
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Injection must happen before the lines below that use preferenceHelper.
        Application.getAppComponent().inject(this);

        // During super.onCreate the framework can reattach restored fragments, and
        // onAttachFragment fills these fields; the null checks then keep a second copy from being
        // added.
        if (menuFragment == null) {
            menuFragment = MenuFragment.newInstance();
            addFragment(R.id.fl_menu_container, menuFragment);
        }

        if (homeControlsFragment == null) {
            homeControlsFragment = HomeControlsFragment.newInstance();
            addFragment(R.id.fl_controls_container, homeControlsFragment);
        }

        if (mapFragment == null) {
            mapFragment = MapFragment.newInstance(MapType.HOME, 100);
            replaceFragment(R.id.fl_map_container, mapFragment);
        }

        SocketService.start(this);

        // Below Lollipop the drawer does not fit system windows and does not clip to its padding.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            mDlMain.setFitsSystemWindows(false);
            mDlMain.setClipToPadding(false);
        }

        // The push alias is set only when a uuid is stored; an empty or missing uuid skips it.
        if (!TextUtils.isEmpty(RetrofitRequestTool.getUuid(preferenceHelper))) {
            JPushUtil.setAlias(this, RetrofitRequestTool.getUuid(preferenceHelper));
        }
        // Shows nothing when the location service is already on.
        showLocationSettingsDialog();

        HomeInitializer.init();

        // run() fires one second later. onDestroy removes this callback, so it cannot fire after
        // the activity is destroyed.
        handler.postDelayed(this, 1000);
    }

    private void showLocationSettingsDialog() {
        if (LocationUtil.isLocationServiceOpen(this)) {
            return;
        }
        // The message asks the user to turn on GPS, WLAN and the mobile network for better
        // positioning. "Not now" only dismisses, and the confirm button opens the system location
        // settings.
        TwoSelectorDialog locationDialog = new TwoSelectorDialog(this, null,
            "打开GPS、WLAN和移动网络提升定位精准度，现在开启？" , "暂不开启", "去设置");
        locationDialog.setOutsideCancelable(true)
            .setCancelClickListener(BaseDialog::dismiss)
            .setConfirmClickListener(this::openLocationSettings)
            .show();
    }

    private void openLocationSettings(BaseDialog dialog) {
        dialog.dismiss();
        startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 0);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancels the location-permission check and the order status request that onResume
        // started, so their results cannot show a dialog once the activity is stopped.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        if (orderStatusSubscription != null) {
            orderStatusSubscription.unsubscribe();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 请求订单状态
        if (passengerRepository.isLoggedIn()) {
            requestOrderStatus();
        }

        // Runs on every resume, so the location dialog follows permission changes made in settings
        // while the app was in the background.
        subscribeLocationPermission();
        SocketService.checkRunning(this);

        // A non-empty stored token posts a LoginEvent to subscribers on every resume.
        if (!TextUtils.isEmpty(RetrofitRequestTool.getToken(preferenceHelper))) {
            EventBus.getDefault().post(new LoginEvent(1));
        }
    }

    /**
     * When the home status is CONFIRM or WAITING, the server is not asked. Only the waiting dialog
     * is dismissed in that case; a comming-order dialog stays open. Otherwise the result goes to
     * handleOrderStatus, and errors are only logged.
     */
    private void requestOrderStatus() {
        if (orderManager.getHomeStatus() == HomeStatus.CONFIRM
            || orderManager.getHomeStatus() == HomeStatus.WAITING) {
            if (waitingOrderDialog != null) {
                waitingOrderDialog.dismiss();
            }
            return;
        }
        orderStatusSubscription = orderStatusSource.getHomeOrder()
            .compose(RxUtil.applySchedulers())
            .subscribe(
            this::handleOrderStatus,
            MainActivity::logError
        );
    }

    /**
     * A null entity or status 9 clears both dialog fields' dialogs. Statuses 1 to 4 each pick one
     * dialog, and any other status leaves the current dialogs as they are. For example, status 3
     * shows the unpaid dialog with that order's uuids.
     */
    private void handleOrderStatus(HomeOrderEntity entity) {
        if (entity == null || entity.getStatus() == 9) {
            if (waitingOrderDialog != null) {
                waitingOrderDialog.dismiss();
            }
            if (commingOrderDialog != null) {
                commingOrderDialog.dismiss();
            }
            return;
        }

        switch (entity.getStatus()) {
            case 1:
                showWaitingOrderDialog(entity.getOrderUuid(), entity.getEntBusiUuid());
                break;
            case 2:
                showOngoingOrderDialog(entity.getOrderUuid(), entity.getEntBusiUuid());
                break;
            case 3:
                showUnpaidOrderDialog(entity.getOrderUuid(), entity.getEntBusiUuid());
                break;
            case 4:
                showCommingOrderDialog(entity.getOrderUuid(), entity.getEntBusiUuid());
                break;
            default:
                break;
        }
    }

    private static void logError(Throwable throwable) {
        Logger.e("tom-->", "MainActivity#requestOrderStatus(): " + throwable);
    }

    /**
     * Replaces any earlier comming-order dialog. The dialog cannot be cancelled from outside, so
     * the user must choose one of its two buttons.
     */
    private void showCommingOrderDialog(String orderUuid, String entBusiUuid) {
        if (commingOrderDialog != null) {
            commingOrderDialog.dismiss();
        }
        commingOrderDialog =
            new TwoSelectorDialog(this, getString(R.string.dialog_content_comming_order),
                getString(R.string.dialog_title_comming_order),
                "我知道了", getString(R.string.enter_trip))
                .setCancelClickListener(BaseDialog::dismiss)
                .setConfirmClickListener(dialog -> onCommingOrderConfirmed(entBusiUuid, orderUuid, dialog));
        commingOrderDialog.setDialogCancelable(false);
        commingOrderDialog.show();
    }

    /**
     * Switches the panel before opening the detail screen; the fixed id goes to the default branch
     * of showCarFragment, which shows the special home fragment.
     */
    private void onCommingOrderConfirmed(String entBusiUuid, String orderUuid, BaseDialog dialog) {
        showCarFragment("ENTBUSINESS100000000000000000002");
        OrderDetailActivity.start(this, entBusiUuid, orderUuid);
        dialog.dismiss();
    }

    /**
     * Cannot be cancelled from outside; its single button hands the order to handleBusinessChoice.
     */
    public void showWaitingOrderDialog(String orderUuid, String entBusiUuid) {
        if (waitingOrderDialog != null) {
            waitingOrderDialog.dismiss();
        }
        waitingOrderDialog = new SingleSelectorDialog(this, null,
            getString(R.string.dialog_title_has_waiting_order), getString(R.string.enter_trip))
            .setConfirmClickListener(dialog -> handleBusinessChoice(entBusiUuid, orderUuid, dialog));
        waitingOrderDialog.setDialogCancelable(false);
        waitingOrderDialog.show();
    }

    /**
     * Every branch records the order as waiting in orderManager. None of them passes the "…004" id
     * to showCarFragment, so each choice shows the special home fragment. For example, "…001" goes
     * to the default branch of showCarFragment.
     */
    private void handleBusinessChoice(String entBusiUuid, String orderUuid, BaseDialog dialog) {
        switch (entBusiUuid) {
            case "ENTBUSINESS100000000000000000001":
                showCarFragment("ENTBUSINESS100000000000000000001");
                orderManager.setWaitingOrder(orderUuid);
                break;
            case "ENTBUSINESS100000000000000000002":
                showCarFragment("ENTBUSINESS100000000000000000002");
                orderManager.setWaitingOrder(orderUuid);
                break;
            case "ENTBUSINESS100000000000000000003":
                showCarFragment("ENTBUSINESS100000000000000000002");
                orderManager.setWaitingOrder(orderUuid);
                break;
            case "ENTBUSINESS100000000000000000004":
                showCarFragment("ENTBUSINESS100000000000000000002");
                orderManager.setWaitingOrder(orderUuid);
                break;
            default:
                showCarFragment("ENTBUSINESS100000000000000000002");
                orderManager.setWaitingOrder(orderUuid);
                break;
        }
        dialog.dismiss();
    }

    /**
     * Reuses waitingOrderDialog, so it replaces a waiting or unpaid dialog that is already
     * showing.
     */
    private void showOngoingOrderDialog(String orderUuid, String entBusiUuid) {
        if (waitingOrderDialog != null) {
            waitingOrderDialog.dismiss();
        }
        waitingOrderDialog = new SingleSelectorDialog(this, null,
            getString(R.string.dialog_title_has_ongoing_order), getString(R.string.continue_trip))
            .setConfirmClickListener(dialog -> onOngoingOrderContinue(entBusiUuid, orderUuid, dialog));
        waitingOrderDialog.setDialogCancelable(false);
        waitingOrderDialog.show();
    }

    /**
     * Dismisses first, then opens the order detail for the same business and order uuids.
     */
    private void onOngoingOrderContinue(String entBusiUuid, String orderUuid, BaseDialog dialog) {
        dialog.dismiss();
        OrderDetailActivity.start(this, entBusiUuid, orderUuid);
    }

    /**
     * Unlike the other order dialogs, it does not call setDialogCancelable. The cancel button only
     * dismisses, and confirm opens the order detail.
     */
    public void showUnpaidOrderDialog(String orderUuid, String entBusiUuid) {
        if (waitingOrderDialog != null) {
            waitingOrderDialog.dismiss();
        }
        waitingOrderDialog = new TwoSelectorDialog(this, "订单未支付",
            getString(R.string.dialog_title_has_paying_order),
            getString(R.string.continue_know), getString(R.string.continue_pay))
            .setConfirmClickListener(dialog -> openOrderDetail(entBusiUuid, orderUuid, dialog))
            .setCancelClickListener(BaseDialog::dismiss);
        waitingOrderDialog.show();
    }

    private void openOrderDetail(String entBusiUuid, String orderUuid, BaseDialog dialog) {
        OrderDetailActivity.start(this, entBusiUuid, orderUuid);
        dialog.dismiss();
    }

    private void showLocationCloseDialog() {
        if (locationCloseDialog != null) {
            locationCloseDialog.dismiss();
        }

        // The format string takes the app name in both of its arguments.
        String locationCloseContent =
            getString(R.string.location_close_content,
                getString(R.string.app_name),
                getString(R.string.app_name));
        locationCloseDialog = new TwoSelectorDialog(this,
            getString(R.string.location_close),
            locationCloseContent,
            getString(R.string.location_close_ignore),
            getString(R.string.location_close_enable))
            .setCancelClickListener(this::ignoreLocationClose)
            .setConfirmClickListener(this::openAppSettings);

        // Can be cancelled from outside, unlike the order dialogs.
        locationCloseDialog.setDialogCancelable(true);
        locationCloseDialog.show();
    }

    /**
     * Besides dismissing, it stores zero latitude and longitude and posts a MapEvent with the
     * MY_LOCATION type, so the map can go on without a real fix.
     */
    private void ignoreLocationClose(BaseDialog dialog) {
        dialog.dismiss();
        configRepository.saveLatLng(new LatLng(0, 0));
        EventBus.getDefault().post(new MapEvent(
            104,
            LocationVO.LocationVOType.MY_LOCATION));
    }

    private void openAppSettings(BaseDialog dialog) {
        dialog.dismiss();

        // Opens this app's system details page so the user can grant location permission; NEW_TASK
        // is set on the intent.
        Uri packageURI = Uri.parse("package:" + getPackageName());
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void subscribeLocationPermission() {
        // The empty string only triggers the chain; checkLocationPermission ignores it and returns
        // whether location permission is denied.
        subscription =
            Observable.just("")
                .compose(RxUtil.applySchedulers())
                .map(this::checkLocationPermission)
                .subscribe(this::onLocationPermissionChanged, MainActivity::ignoreError);
    }

    /**
     * Errors are swallowed, so a failed check leaves both dialogs unchanged.
     */
    private static void ignoreError(Throwable throwable) {
    }

    private Boolean checkLocationPermission(String s) {
        return PermissionUtil.isLocationDenied(this);
    }

    /**
     * When permission is denied, the dialog is not shown over a visible order dialog in
     * waitingOrderDialog. Once permission is granted, any open location dialog is dismissed.
     */
    private void onLocationPermissionChanged(Boolean denied) {
        if (denied) {
            if (waitingOrderDialog == null || !waitingOrderDialog.isShowing()) {
                showLocationCloseDialog();
            }
        } else {
            if (locationCloseDialog != null) {
                locationCloseDialog.dismiss();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUIEvent(UIEvent event) {
        // Type 1 opens the drawer. Type 2 resets the order state and switches the car panel. Type
        // 7 finishes the activity, and other types are ignored.
        switch (event.type) {
            case 1:
                mDlMain.openDrawer(Gravity.START);
                break;
            case 2:
                orderManager.resetStatus();

                // The event object must be a BusinessEntity or null; another type makes the cast
                // throw.
                BusinessEntity businessEntity = (BusinessEntity) event.obj;

                if (businessEntity != null) {
                    showCarFragment(businessEntity.getEntBusiUuid());
                }
                break;
            case 7:
                finish();
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onUserEvent(UserEvent event) {
        switch (event.type) {
            case 1:
                // Runs only when Build.MANUFACTURER equals the fixed value and the stored flag is
                // still true, with true as its default. Setting the flag to false below keeps the
                // page from opening again.
                if ("Meizu".equals(Build.MANUFACTURER) && preferenceHelper.getBoolean("isFirstEntry", true)) {
                    String h5Url;
                    // Uses the server-configured statement URL when a config is loaded, and falls
                    // back to the bundled asset page otherwise.
                    if (ConfigManager.getInstance().getConfig() != null) {
                        h5Url = ConfigManager.getInstance().getConfig().getServiceStatementUrl();
                    } else {
                        h5Url = "file:////android_asset/UserServiceStatement.html";
                    }
                    UserProtocolActivity.start(getApplicationContext(), h5Url);
                    preferenceHelper.put("isFirstEntry", false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only the "…004" id shows the bus transport fragment. Any other id, including null-free
     * unknown ones, shows the special home fragment. Each branch creates its fragment once, reuses
     * it on later calls, and posts UIEvent type 12 with false for bus and true otherwise.
     */
    public void showCarFragment(String from) {
        switch (from) {
            case "ENTBUSINESS100000000000000000004":
                if (busTransportFragment == null) {
                    busTransportFragment = BusTransportFragment.newInstance();
                }
                EventBus.getDefault().post(new UIEvent(12, false));
                replaceFragment(R.id.fl_home_car_container, busTransportFragment);
                break;
            default:
                if (specialHomeFragment == null) {
                    specialHomeFragment = SpecialHomeFragment.newInstance();
                }

                EventBus.getDefault().post(new UIEvent(12, true));
                replaceFragment(R.id.fl_home_car_container, specialHomeFragment);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(this);
    }

    /**
     * Field initializers run before onCreate, so the handler exists when onCreate posts to it.
     */
    Handler handler = new Handler();

    /**
     * super is not called, so pressing back does not finish the activity here; orderManager
     * decides what happens.
     */
    @Override
    public void onBackPressed() {
        orderManager.onBackPressed();
    }

    /**
     * Keeps the fragment fields pointing at the instances the framework attaches, including
     * fragments it re-creates after process recreation. TaxiHomeFragment is not tracked here.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof MenuFragment) {
            menuFragment = (MenuFragment) fragment;
        }
        if (fragment instanceof MapFragment) {
            mapFragment = (MapFragment) fragment;
        }

        if (fragment instanceof HomeControlsFragment) {
            homeControlsFragment = (HomeControlsFragment) fragment;
        }
        if (fragment instanceof SpecialHomeFragment) {
            specialHomeFragment = (SpecialHomeFragment) fragment;
        }
        if (fragment instanceof BusTransportFragment) {
            busTransportFragment = (BusTransportFragment) fragment;
        }
    }

    /**
     * Opens the protocol screen when the stored FIRST_INSTALL value reads false. It runs once per
     * onCreate, one second after the activity is created.
     */
    @Override
    public void run() {
        if (!preferenceHelper.getBoolean("FIRST_INSTALL")) {
            ProtocolActivity.start(this);
        }
    }
}
