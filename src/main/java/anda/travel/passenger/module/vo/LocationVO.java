/*
 * Holds only the nested LocationVOType enum, whose sole constant is MY_LOCATION.
 */
package anda.travel.passenger.module.vo;

public class LocationVO {
    public enum LocationVOType {
        MY_LOCATION
    }
}
