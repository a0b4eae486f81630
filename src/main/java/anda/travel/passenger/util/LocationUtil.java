/*
 * Reports whether location is switched on: true when the GPS or the network provider is enabled,
 * and false only when both are off.
 */
package anda.travel.passenger.util;

import android.content.Context;
import android.location.LocationManager;

public class LocationUtil {
    public static boolean isLocationServiceOpen(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }
}
