package anda.travel.passenger.protocol;

import anda.travel.passenger.common.H5Activity;

import android.content.Context;
import android.content.Intent;

/**
 * The statement page; it may be opened from the application context.
 */
public class UserProtocolActivity extends H5Activity {

    public static void start(Context context, String url) {
        context.startActivity(new Intent(context, UserProtocolActivity.class)
                .putExtra("URL", url).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
