/*
 * Data object for the wechat section of the config, with the app id and secret; ConfigManager
 * keeps it beside ProtocolConfig.
 */
package anda.travel.passenger.util.config;

public class WechatConfig {
    private String appId;
    private String appSecret;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }
}
