/*
 * Started service that records in a static flag whether it exists: onCreate sets the flag and
 * onDestroy clears it. checkRunning calls startService only when the flag is clear.
 */
package anda.travel.passenger.service.socket;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

/**
 * The app's long-running service; checkRunning starts it again when it has stopped.
 */
public class SocketService extends Service {
    /**
     * The flag lives per process; a new process starts with false, so its first checkRunning
     * starts the service.
     */
    private static boolean running;

    public static void start(Context context) {
        context.startService(new Intent(context, SocketService.class));
    }

    public static void checkRunning(Context context) {
        if (!running) {
            start(context);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        running = true;
    }

    @Override
    public void onDestroy() {
        running = false;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind to it.
        return null;
    }
}
