// Stand-in for the ShareSDK (not served): the platforms ShareHelper shares to, kept by name.
package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;

/**
 * Keeps developer info and one platform per name in static maps; initSDK does nothing here, unlike
 * ShareSDK, which initializes the SDK.
 */
public class ShareSDK {
    private static final HashMap<String, Platform> PLATFORMS = new HashMap<>();
    private static final HashMap<String, HashMap<String, Object>> DEV_INFO = new HashMap<>();

    public static void initSDK(Context context) {
    }

    public static void setPlatformDevInfo(String name, HashMap<String, Object> devInfo) {
        DEV_INFO.put(name, devInfo);
    }

    public static HashMap<String, Object> getPlatformDevInfo(String name) {
        return DEV_INFO.get(name);
    }

    public static Platform getPlatform(String name) {
        Platform platform = PLATFORMS.get(name);
        if (platform == null) {
            platform = new Platform(name);
            PLATFORMS.put(name, platform);
        }
        return platform;
    }
}
