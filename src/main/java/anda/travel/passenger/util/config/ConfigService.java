/*
 * Requests the config through the session's ApiService. On success, the protocol and wechat
 * entries replace both values in ConfigManager; on failure, the error is only logged and the
 * previous values stay.
 */
package anda.travel.passenger.util.config;

import anda.travel.passenger.session.AppSession;
import anda.travel.utils.Logger;
import anda.travel.utils.RxUtil;

/**
 * Fetches the config from the server into ConfigManager.
 */
public class ConfigService {
    private static final ConfigService INSTANCE = new ConfigService();

    public static ConfigService getInstance() {
        return INSTANCE;
    }

    public void requestConfig(AppSession session) {
        // The session must be non-null, since getApiService is called on it right away.
        session.getApiService().getConfig()
                .compose(RxUtil.applySchedulers())
                .subscribe(config -> ConfigManager.getInstance().setConfig(
                        config.getObject("protocol", ProtocolConfig.class),
                        config.getObject("wechat", WechatConfig.class)),
                        e -> Logger.e("ConfigService", "requestConfig: " + e));
    }
}
