/*
 * Bean with one string property, entBusiUuid, read and written through its getter and setter.
 */
package anda.travel.passenger.data.entity;

public class BusinessEntity {
    private String entBusiUuid;

    public String getEntBusiUuid() {
        return entBusiUuid;
    }

    public void setEntBusiUuid(String entBusiUuid) {
        this.entBusiUuid = entBusiUuid;
    }
}
