package anda.travel.passenger;

import static org.robolectric.Shadows.shadowOf;

import anda.travel.server.PassengerServer;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The tests' host part: the stand-in server on the app's server_url port, and waiting for the
 * main looper.
 */
public final class StandIn {
    public static final int PORT = 18765;

    public static PassengerServer startServer() {
        try {
            PassengerServer server = new PassengerServer(PORT);
            server.start();
            return server;
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds, for at most 5 s. */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 5 s");
            }
            idle(20);
        }
    }

    /** Lets the main looper run for the given milliseconds of real and clock time. */
    public static void idle(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
