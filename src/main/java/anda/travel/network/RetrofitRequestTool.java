/*
 * Reads and writes the token, uuid and phone strings in the AppSchedulers store under fixed keys,
 * and builds an OkHttp interceptor that puts the stored token into a request header.
 */
package anda.travel.network;

import anda.travel.utils.AppSchedulers;

import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * The login credentials kept in the preferences; the token goes with every request.
 */
public class RetrofitRequestTool {
    private static final String KEY_TOKEN = "token";
    private static final String KEY_UUID = "uuid";
    private static final String KEY_PHONE = "phone";

    public static String getToken(AppSchedulers sp) {
        return sp.getString(KEY_TOKEN);
    }

    public static void saveToken(AppSchedulers sp, String token) {
        sp.put(KEY_TOKEN, token);
    }

    public static String getUuid(AppSchedulers sp) {
        return sp.getString(KEY_UUID);
    }

    public static void saveUuid(AppSchedulers sp, String uuid) {
        sp.put(KEY_UUID, uuid);
    }

    public static String getPhone(AppSchedulers sp) {
        return sp.getString(KEY_PHONE);
    }

    public static void savePhone(AppSchedulers sp, String phone) {
        sp.put(KEY_PHONE, phone);
    }

    public static Interceptor tokenInterceptor(AppSchedulers sp) {
        // The token is read again for every request, so a token saved later applies to the next
        // call without rebuilding the client; when none is stored, the request goes out unchanged.
        return chain -> {
            String token = getToken(sp);
            Request request = chain.request();
            if (token != null) {
                request = request.newBuilder().header(KEY_TOKEN, token).build();
            }
            return chain.proceed(request);
        };
    }
}
