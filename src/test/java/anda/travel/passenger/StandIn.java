package anda.travel.passenger;

import static org.robolectric.Shadows.shadowOf;

import anda.travel.passenger.common.Application;
import anda.travel.passenger.data.entity.PassengerEntity;
import anda.travel.passenger.data.passenger.PassengerRepository;
import anda.travel.server.PassengerServer;
import anda.travel.view.dialog.BaseDialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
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

    /** A new default EventBus, so that no screen of an earlier test hears this test's events. */
    public static void freshEventBus() {
        try {
            Field field = EventBus.class.getDeclaredField("defaultInstance");
            field.setAccessible(true);
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static PassengerRepository repository() {
        return Application.getAppComponent().passengerRepository();
    }

    /** Logs the mobile in with the SMS code the server printed, as the app does. */
    public static PassengerEntity login(PassengerServer server, String mobile) {
        repository().requestSmsCode(mobile, "1").toBlocking().first();
        return repository().loginWithPhone(mobile, server.lastCode(mobile, 1), RuntimeEnvironment.getApplication())
                .toBlocking().first();
    }

    /** The showing dialog whose title or content is the text, or null. */
    public static BaseDialog dialogWith(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof BaseDialog && dialog.isShowing()
                    && (text.equals(((TextView) dialog.findViewById(R.id.tv_title)).getText().toString())
                    || text.equals(((TextView) dialog.findViewById(R.id.tv_content)).getText().toString()))) {
                return (BaseDialog) dialog;
            }
        }
        return null;
    }

    public static void click(Dialog dialog, int buttonId) {
        dialog.findViewById(buttonId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** A tap, apart from the one before as the pages' fast-click checks want. */
    public static void tap(Activity activity, int id) {
        idle(600);
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String toastAfter(Runnable action) {
        ShadowToast.reset();
        action.run();
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }
}
