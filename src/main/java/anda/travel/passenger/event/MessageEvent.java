/*
 * An event carrying only an int code in a public, mutable field.
 */
package anda.travel.passenger.event;

public class MessageEvent {
    public int code;

    public MessageEvent(int code) {
        this.code = code;
    }
}
