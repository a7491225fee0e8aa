package com.sylevo.cp365.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.sylevo.cp365.service.step.StepService;

/**
 * Started after each login: it starts the background work of a logged-in user, the location check
 * (CheckLatestIntentService) and the pedometer (StepService), then stops itself.
 */
public class BackGroundService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startService(new Intent(this, CheckLatestIntentService.class));
        startService(new Intent(this, StepService.class));
        // Stops only if this startId is the latest, so a newer start keeps the service; the two
        // started services keep running.
        stopSelf(startId);
        // If killed, it is not restarted until the next login starts it again.
        return START_NOT_STICKY;
    }
}
