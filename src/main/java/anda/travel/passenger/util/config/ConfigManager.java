/*
 * Process-wide holder of the protocol and WeChat config. ConfigService.requestConfig writes both
 * together on success, so readers such as LoginFragment must handle null until the first response.
 */
package anda.travel.passenger.util.config;

/**
 * Holds the config that ConfigService fetched; null until it arrives.
 */
public class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();

    private ProtocolConfig config;
    private WechatConfig wechatConfig;

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public ProtocolConfig getConfig() {
        return config;
    }

    public WechatConfig getWechatConfig() {
        return wechatConfig;
    }

    public void setConfig(ProtocolConfig config, WechatConfig wechatConfig) {
        this.config = config;
        this.wechatConfig = wechatConfig;
    }
}
