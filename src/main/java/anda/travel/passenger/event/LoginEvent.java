/*
 * An event carrying a single int type code in a public, mutable field.
 */
package anda.travel.passenger.event;

public class LoginEvent {
    public int type;

    public LoginEvent(int type) {
        this.type = type;
    }
}
