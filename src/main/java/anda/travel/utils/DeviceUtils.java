/*
 * Reads device identifiers from system services and the wlan0 interface; these methods return null
 * when a value is unavailable.
 */
package anda.travel.utils;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import java.net.NetworkInterface;
import java.util.Locale;

/**
 * Device identifiers; null where the device or its permissions give none.
 */
public class DeviceUtils {
    public static String getImei(Context context) {
        // A RuntimeException, such as a SecurityException when the phone permission is missing,
        // yields null.
        try {
            return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static String getImsi(Context context) {
        try {
            return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static String getMacAddress() {
        try {
            NetworkInterface wlan = NetworkInterface.getByName("wlan0");
            byte[] mac = wlan == null ? null : wlan.getHardwareAddress();
            if (mac == null) {
                return null;
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : mac) {
                // Each byte becomes two uppercase hex digits, joined by colons: 0x02, 0xAB gives
                // 02:AB. %02X treats a negative byte as unsigned.
                sb.append(sb.length() == 0 ? "" : ":").append(String.format(Locale.US, "%02X", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }

    public static String getIpAddress(Context context) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        int ip = wifi == null || wifi.getConnectionInfo() == null ? 0 : wifi.getConnectionInfo().getIpAddress();
        // 0 covers having no Wi-Fi service, no connection info, or no assigned address.
        if (ip == 0) {
            return null;
        }
        return (ip & 0xFF) + "." + (ip >> 8 & 0xFF) + "." + (ip >> 16 & 0xFF) + "." + (ip >> 24 & 0xFF);
    }
}
