package anda.travel.passenger;

import anda.travel.server.PassengerServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;

/**
 * Tests of screens and data that reach the server: the stand-in runs for the class, and each test
 * gets a new EventBus.
 */
public abstract class WithServer {
    protected static PassengerServer server;

    @BeforeClass
    public static void startServer() {
        server = StandIn.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void freshEventBus() {
        StandIn.freshEventBus();
    }
}
