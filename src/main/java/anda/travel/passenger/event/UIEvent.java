/*
 * An event with an int type and an untyped payload; OrderManager posts type 7 with a null payload.
 */
package anda.travel.passenger.event;

public class UIEvent {
    public int type;
    public Object obj;

    public UIEvent(int type, Object obj) {
        this.type = type;
        this.obj = obj;
    }
}
