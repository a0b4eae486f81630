/*
 * A singleton that forwards the home order request to the injected ApiService and returns the
 * API's Observable unchanged.
 */
package anda.travel.passenger.data.order;

import anda.travel.passenger.data.api.ApiService;
import anda.travel.passenger.data.entity.HomeOrderEntity;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;

@Singleton
public class OrderStatusSource {
    private final ApiService api;

    @Inject
    public OrderStatusSource(ApiService api) {
        this.api = api;
    }

    /**
     * The passenger's open order, or null when there is none.
     */
    public Observable<HomeOrderEntity> getHomeOrder() {
        // Adds no scheduler, cache or error handling. The subscriber chooses threads and handles
        // any failure.
        return api.getHomeOrder();
    }
}
