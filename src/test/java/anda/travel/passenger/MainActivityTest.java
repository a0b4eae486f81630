/*
 * Robolectric tests of the home screen against the server from WithServer. They check the
 * fragments the launcher adds, and that recreation keeps exactly those three. They check which
 * dialog each resume brings up for the open order's status, and that a reply arriving after the
 * home is destroyed shows nothing. They also cover both buttons of the location-permission dialog,
 * and how UIEvent types switch the car fragment, open the drawer and finish the activity.
 */
package anda.travel.passenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import anda.travel.passenger.common.Application;
import anda.travel.passenger.data.config.ConfigRepository;
import anda.travel.passenger.data.entity.BusinessEntity;
import anda.travel.passenger.event.MapEvent;
import anda.travel.passenger.event.UIEvent;
import anda.travel.passenger.module.bustransport.home.BusTransportFragment;
import anda.travel.passenger.module.detail.OrderDetailActivity;
import anda.travel.passenger.module.home.MainActivity;
import anda.travel.passenger.module.home.controls.HomeControlsFragment;
import anda.travel.passenger.module.home.menu.MenuFragment;
import anda.travel.passenger.module.home.special.SpecialHomeFragment;
import anda.travel.passenger.module.login.protocol.ProtocolActivity;
import anda.travel.passenger.module.map.MapFragment;
import anda.travel.passenger.module.vo.LocationVO;
import anda.travel.view.dialog.BaseDialog;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends WithServer {
    /**
     * MapEvents delivered through onMapEvent; they arrive only in the test that registers this
     * object.
     */
    private final List<MapEvent> mapEvents = new ArrayList<>();

    @Subscribe
    public void onMapEvent(MapEvent event) {
        mapEvents.add(event);
    }

    /**
     * The fragment now in the given container, or null if the container is empty.
     */
    private static Fragment in(MainActivity activity, int containerId) {
        return activity.getSupportFragmentManager().findFragmentById(containerId);
    }

    private static String text(int resId) {
        return RuntimeEnvironment.getApplication().getString(resId);
    }

    @Test
    public void launcherStartsThroughTheApplicationWithItsFragments() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof Application);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = controller.get();
        assertTrue(in(home, R.id.fl_menu_container) instanceof MenuFragment);
        assertTrue(in(home, R.id.fl_controls_container) instanceof HomeControlsFragment);
        assertTrue(in(home, R.id.fl_map_container) instanceof MapFragment);
        // The car container stays empty until an order or a UIEvent picks a fragment.
        assertNull(in(home, R.id.fl_home_car_container));

        // After StandIn.idle(1100), the app has started ProtocolActivity on its own.
        StandIn.idle(1100);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ProtocolActivity.class.getName(), next.getComponent().getClassName());

        FragmentManager fragments = controller.recreate().get().getSupportFragmentManager();
        // Three fragments after recreation means the restored menu, controls and map were not
        // added a second time.
        assertEquals(3, fragments.getFragments().size());
    }

    @Test
    public void theOpenOrderDecidesTheDialogOnResume() {
        // With location granted, the permission dialog does not appear, so only the order dialogs
        // are tested.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        StandIn.login(server, "13800000001");
        // createOrder returns the new order's uuid, and the order exists before the home starts.
        String order = StandIn.repository().createOrder("ENTBUSINESS100000000000000000001", 0, 0, 0, 0, true,
                null, null).toBlocking().first();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = controller.get();

        StandIn.idleUntil(() -> StandIn.dialogWith(text(R.string.dialog_title_has_waiting_order)) != null);
        StandIn.click(StandIn.dialogWith(text(R.string.dialog_title_has_waiting_order)), R.id.tv_confirm);
        // Confirming the waiting-order dialog puts SpecialHomeFragment into the car container.
        assertTrue(in(home, R.id.fl_home_car_container) instanceof SpecialHomeFragment);

        server.setOrderStatus(order, 2);
        controller.pause().resume();
        // The first resume after status 2 shows no ongoing-order dialog; only the resume after
        // back, below, brings it up.
        StandIn.idle(300);
        assertNull("WAITING asks no server", StandIn.dialogWith(text(R.string.dialog_title_has_ongoing_order)));
        home.onBackPressed();
        // This back does not finish the home, unlike the last back of the test.
        assertFalse(home.isFinishing());
        controller.pause().resume();
        StandIn.idleUntil(() -> StandIn.dialogWith(text(R.string.dialog_title_has_ongoing_order)) != null);
        StandIn.click(StandIn.dialogWith(text(R.string.dialog_title_has_ongoing_order)), R.id.tv_confirm);
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Confirming the ongoing-order dialog opens the order detail with the order's uuid as
        // ORDER_UUID.
        assertEquals(order, detail.getStringExtra("ORDER_UUID"));

        server.setOrderStatus(order, 3);
        controller.pause().resume();
        StandIn.idleUntil(() -> StandIn.dialogWith(text(R.string.dialog_title_has_paying_order)) != null);
        BaseDialog unpaid = StandIn.dialogWith(text(R.string.dialog_title_has_paying_order));
        server.setOrderStatus(order, 9);
        controller.pause().resume();
        // Status 9 on the next resume takes down the still-open paying dialog.
        StandIn.idleUntil(() -> !unpaid.isShowing());

        home.onBackPressed();
        StandIn.idle(50);
        // With no dialog left, back finishes the home.
        assertTrue(home.isFinishing());
    }

    @Test
    public void aComingOrderOpensTheTripOverTheSpecialHome() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        StandIn.login(server, "13800000002");
        String order = StandIn.repository().createOrder("ENTBUSINESS100000000000000000004", 0, 0, 0, 0, true,
                null, null).toBlocking().first();
        server.setOrderStatus(order, 4);
        TestScheduler io = new TestScheduler();
        // Routing the io scheduler to a TestScheduler holds every io task until triggerActions, so
        // the reply comes only after the first home is destroyed.
        RxJavaHooks.setOnIOScheduler(scheduler -> io);
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        // Reset before the second home is built, so its requests run normally.
        RxJavaHooks.reset();
        io.triggerActions();
        StandIn.idle(10);
        assertNull("a home that is gone shows no answer", StandIn.dialogWith("行程提醒"));
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandIn.idleUntil(() -> StandIn.dialogWith("您预约的行程即将开始") != null);
        // The dialog is found by its content, and its title is checked separately.
        BaseDialog coming = StandIn.dialogWith("行程提醒");
        assertEquals("行程提醒", ((TextView) coming.findViewById(R.id.tv_title)).getText().toString());
        StandIn.click(coming, R.id.tv_confirm);
        assertTrue(in(home, R.id.fl_home_car_container) instanceof SpecialHomeFragment);
        // Confirming both puts the special home in place and opens a screen carrying the order's
        // uuid.
        assertEquals(order, shadowOf(home).getNextStartedActivity().getStringExtra("ORDER_UUID"));
    }

    @Test
    public void locationPermissionDeniedOffersToIgnoreOrEnable() {
        // Registered only here, so mapEvents fills only in this test.
        EventBus.getDefault().register(this);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        StandIn.idleUntil(() -> StandIn.dialogWith(text(R.string.location_close)) != null);
        StandIn.click(StandIn.dialogWith(text(R.string.location_close)), R.id.tv_cancel);
        // Cancel goes on without location: the stored position becomes 0,0 and a MapEvent of type
        // 104 for MY_LOCATION is posted.
        assertEquals("{\"latitude\":0.0,\"longitude\":0.0}",
                Application.getAppComponent().appSchedulers().getString(ConfigRepository.KEY_LAT_LNG));
        assertEquals(104, mapEvents.get(0).type);
        assertEquals(LocationVO.LocationVOType.MY_LOCATION, mapEvents.get(0).locationType);

        // Each resume checks the permission again and shows the dialog while it is still denied.
        controller.pause().resume();
        StandIn.idleUntil(() -> StandIn.dialogWith(text(R.string.location_close)) != null);
        StandIn.click(StandIn.dialogWith(text(R.string.location_close)), R.id.tv_confirm);
        Intent settings = shadowOf(controller.get()).getNextStartedActivity();
        // Confirm opens this app's details page in the system settings.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());

        controller.pause().resume();
        StandIn.idleUntil(() -> StandIn.dialogWith(text(R.string.location_close)) != null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        controller.pause().resume();
        // After the grant, the next resume takes down the dialog that was still showing.
        StandIn.idleUntil(() -> StandIn.dialogWith(text(R.string.location_close)) == null);
    }

    @Test
    public void uiEventsDriveTheHome() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        BusinessEntity bus = new BusinessEntity();
        bus.setEntBusiUuid("ENTBUSINESS100000000000000000004");
        EventBus.getDefault().post(new UIEvent(2, bus));
        StandIn.idle(10);
        // Type 2 with business uuid ending in 4 shows BusTransportFragment. Ending in 3 shows
        // SpecialHomeFragment, and a null business leaves SpecialHomeFragment in place.
        assertTrue(in(home, R.id.fl_home_car_container) instanceof BusTransportFragment);
        bus.setEntBusiUuid("ENTBUSINESS100000000000000000003");
        EventBus.getDefault().post(new UIEvent(2, bus));
        StandIn.idle(10);
        assertTrue(in(home, R.id.fl_home_car_container) instanceof SpecialHomeFragment);
        EventBus.getDefault().post(new UIEvent(2, null));
        StandIn.idle(10);
        assertTrue(in(home, R.id.fl_home_car_container) instanceof SpecialHomeFragment);

        DrawerLayout drawer = home.findViewById(R.id.dl_main);
        EventBus.getDefault().post(new UIEvent(1, null));
        Canvas canvas = new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        // Idles and draws the decor up to 50 times, stopping once the drawer reports open, so the
        // opening animation gets frames to run on.
        for (int i = 0; i < 50 && !drawer.isDrawerOpen(Gravity.START); i++) {
            StandIn.idle(20);
            home.getWindow().getDecorView().draw(canvas);
        }
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        EventBus.getDefault().post(new UIEvent(7, null));
        // Type 7 finishes the home at once, with no idling.
        assertTrue(home.isFinishing());
    }
}
