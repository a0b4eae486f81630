/*
 * Holds the current session's ApiService in a static slot. getCurrent returns null until
 * setCurrent is called, and ConfigService.requestConfig needs a non-null session.
 */
package anda.travel.passenger.session;

import anda.travel.passenger.data.api.ApiService;

/**
 * What the app's running session reaches the server through.
 */
public class AppSession {
    private static AppSession current;

    private final ApiService apiService;

    public AppSession(ApiService apiService) {
        this.apiService = apiService;
    }

    public static AppSession getCurrent() {
        return current;
    }

    public static void setCurrent(AppSession session) {
        current = session;
    }

    public ApiService getApiService() {
        return apiService;
    }
}
