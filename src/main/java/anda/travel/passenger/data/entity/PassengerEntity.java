package anda.travel.passenger.data.entity;

/**
 * Holds a token, uuid, mobile and an int named setPassword, each with a getter and setter. The
 * remote source's login, register, password and passenger queries emit this entity.
 */
public class PassengerEntity {
    private String token;
    private String uuid;
    private String mobile;
    /**
     * This field is an int, not a boolean, and its accessors are named getSetPassword and
     * setSetPassword because the field name itself starts with "set".
     */
    private int setPassword;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getSetPassword() {
        return setPassword;
    }

    public void setSetPassword(int setPassword) {
        this.setPassword = setPassword;
    }
}
