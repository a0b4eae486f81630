/*
 * Opens the phone dialer with the number filled in. ACTION_DIAL leaves placing the call to the
 * user, so no call permission is needed.
 */
package anda.travel.passenger.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class CallUtils {
    /**
     * Opens the dialer with the number.
     */
    public static void call(Context context, String phone) {
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }
}
