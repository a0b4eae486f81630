/*
 * Keeps the current location in one public static field that any code may read or replace. The
 * value it holds is an immutable snapshot of area code, coordinates and address.
 */
package anda.travel.passenger.data.location;

/**
 * The live location, null until the first fix.
 */
public class LocationHolder {
    /**
     * To update the location, assign a new Location object, because a Location's own fields cannot
     * change after construction.
     */
    public static Location currentLocation;

    /**
     * All four fields are final and set once in the constructor. Latitude and longitude are stored
     * as doubles.
     */
    public static class Location {
        private final String adCode;
        private final double latitude;
        private final double longitude;
        private final String address;

        public Location(String adCode, double latitude, double longitude, String address) {
            this.adCode = adCode;
            this.latitude = latitude;
            this.longitude = longitude;
            this.address = address;
        }

        public String getAdCode() {
            return adCode;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public String getAddress() {
            return address;
        }
    }
}
