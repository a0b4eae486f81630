/*
 * Returns true while ACCESS_FINE_LOCATION is not granted. The check goes through
 * ContextCompat.checkSelfPermission.
 */
package anda.travel.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

public class PermissionUtil {
    public static boolean isLocationDenied(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED;
    }
}
