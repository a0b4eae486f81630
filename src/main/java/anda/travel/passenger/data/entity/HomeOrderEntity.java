/*
 * Holds an order's int status, its order uuid and a business uuid, each with a plain getter and
 * setter. The order status source emits this entity from the API's home order call.
 */
package anda.travel.passenger.data.entity;

public class HomeOrderEntity {
    private int status;
    private String orderUuid;
    private String entBusiUuid;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getOrderUuid() {
        return orderUuid;
    }

    public void setOrderUuid(String orderUuid) {
        this.orderUuid = orderUuid;
    }

    public String getEntBusiUuid() {
        return entBusiUuid;
    }

    public void setEntBusiUuid(String entBusiUuid) {
        this.entBusiUuid = entBusiUuid;
    }
}
