/*
 * Data object for the protocol section of the config: the addresses of the user agreement, privacy
 * policy and service statement pages. ConfigService fills it from the server response and
 * ConfigManager holds it. When the user or privacy address is empty, LoginFragment.openProtocol
 * shows the bundled page instead.
 */
package anda.travel.passenger.util.config;

/**
 * The addresses of the agreement pages.
 */
public class ProtocolConfig {
    private String userProtocolUrl;
    private String privacyProtocolUrl;
    private String serviceStatementUrl;

    public String getUserProtocolUrl() {
        return userProtocolUrl;
    }

    public void setUserProtocolUrl(String userProtocolUrl) {
        this.userProtocolUrl = userProtocolUrl;
    }

    public String getPrivacyProtocolUrl() {
        return privacyProtocolUrl;
    }

    public void setPrivacyProtocolUrl(String privacyProtocolUrl) {
        this.privacyProtocolUrl = privacyProtocolUrl;
    }

    public String getServiceStatementUrl() {
        return serviceStatementUrl;
    }

    public void setServiceStatementUrl(String serviceStatementUrl) {
        this.serviceStatementUrl = serviceStatementUrl;
    }
}
