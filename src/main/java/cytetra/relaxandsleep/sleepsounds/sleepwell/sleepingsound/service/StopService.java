/*
 * Shuts the app down when started: onCreate clears the notification, stops the sound service, then
 * ends the process, so no later lifecycle call runs.
 */
package cytetra.relaxandsleep.sleepsounds.sleepwell.sleepingsound.service;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import cytetra.relaxandsleep.sleepsounds.sleepwell.sleepingsound.notification.BackgroundSoundService;

public class StopService extends Service {

    NotificationManager notificationmanager;
    @Override
    public void onCreate() {
        super.onCreate();
        notificationmanager=(NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Removes only the notification posted under id 0.
        notificationmanager.cancel(0);
               stopService(new Intent(StopService.this, BackgroundSoundService.class));
        ActivityManager am=(ActivityManager) getSystemService(ACTIVITY_SERVICE);
        am.killBackgroundProcesses(getPackageName());
        stopSelf();
        // Ends the whole process right away, so nothing after this line runs.
        System.exit(0);

    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, never bound.
        return null;
    }
}
