/*
 * A singleton with an injectable empty constructor and no state.
 */
package anda.travel.passenger.helper;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class EventHelper {
    @Inject
    public EventHelper() {
    }
}
