package anda.travel.passenger.jpush;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

/**
 * Binds the push alias (the passenger's uuid) to this device.
 */
public class JPushUtil {
    private static int sequence;

    public static void setAlias(Context context, String alias) {
        JPushInterface.setAlias(context, ++sequence, alias);
    }
}
