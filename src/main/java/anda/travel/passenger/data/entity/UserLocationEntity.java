package anda.travel.passenger.data.entity;

/**
 * Holds a location as an area code, longitude, latitude and address, all kept as strings, each
 * with a plain getter and setter.
 */
public class UserLocationEntity {
    private String adCode;
    /**
     * Coordinates are strings here, while LocationHolder.Location stores doubles. Moving a value
     * between the two types needs a parse or a format step.
     */
    private String lng;
    private String lat;
    private String address;

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
