/*
 * Presenter call pair; the base implementation's unsubscribe releases its subscriptions.
 */
package anda.travel.passenger.common.base;

public interface BasePresenter {
    void subscribe();

    void unsubscribe();
}
