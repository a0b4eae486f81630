package anda.travel.passenger.module.home;

/**
 * Three home states. OrderManager's setWaitingOrder sets WAITING, and resetStatus sets INITIAL.
 */
public enum HomeStatus {
    INITIAL, CONFIRM, WAITING
}
