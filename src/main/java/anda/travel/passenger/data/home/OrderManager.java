package anda.travel.passenger.data.home;

import anda.travel.passenger.event.UIEvent;
import anda.travel.passenger.module.home.HomeStatus;

import org.greenrobot.eventbus.EventBus;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The home's order status: a back press leaves CONFIRM or WAITING for the initial status, and at
 * the initial status closes the home (UIEvent 7).
 */
@Singleton
public class OrderManager {
    private HomeStatus homeStatus = HomeStatus.INITIAL;
    private String waitingOrderUuid;

    @Inject
    public OrderManager() {
    }

    public HomeStatus getHomeStatus() {
        return homeStatus;
    }

    public String getWaitingOrderUuid() {
        return waitingOrderUuid;
    }

    public void setWaitingOrder(String orderUuid) {
        waitingOrderUuid = orderUuid;
        homeStatus = HomeStatus.WAITING;
    }

    public void resetStatus() {
        waitingOrderUuid = null;
        homeStatus = HomeStatus.INITIAL;
    }

    public void onBackPressed() {
        if (homeStatus == HomeStatus.INITIAL) {
            EventBus.getDefault().post(new UIEvent(7, null));
        } else {
            resetStatus();
        }
    }
}
