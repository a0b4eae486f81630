/*
 * Holds one static Context from init for getContext, which returns null before init.
 */
package anda.travel.base;

import android.content.Context;

public class AppContextHolder {
    private static Context context;

    public static void init(Context appContext) {
        context = appContext;
    }

    public static Context getContext() {
        return context;
    }
}
