/*
 * isNotEmpty is false for null and "" and true for anything else, including " ".
 */
package anda.travel.passenger.util;

public class StringUtil {
    public static boolean isNotEmpty(String s) {
        return s != null && s.length() > 0;
    }
}
