/*
 * Application entry that builds the Dagger component once and exposes it statically;
 * getAppComponent returns null until onCreate has run.
 */
package anda.travel.passenger.common;

import anda.travel.base.AppContextHolder;
import anda.travel.passenger.session.AppSession;
import anda.travel.passenger.util.config.ConfigService;

public class Application extends android.app.Application {
    private static AppComponent appComponent;

    public static AppComponent getAppComponent() {
        return appComponent;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppContextHolder.init(this);
        appComponent = DaggerAppComponent.builder().appModule(new AppModule(this)).build();
        // The session must be current before requestConfig runs, since the config request is given
        // AppSession.getCurrent().
        AppSession.setCurrent(new AppSession(appComponent.apiService()));
        ConfigService.getInstance().requestConfig(AppSession.getCurrent());
    }
}
