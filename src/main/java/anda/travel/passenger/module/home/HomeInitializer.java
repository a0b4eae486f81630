package anda.travel.passenger.module.home;

/**
 * Readies the home when it is created.
 */
public class HomeInitializer {
    /**
     * The home starts with no business in its car container: an order or UIEvent 2 chooses one.
     */
    public static void init() {
    }
}
