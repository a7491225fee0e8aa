/*
 * Counts steps for the signed-in account by passing accelerometer events to a StepDetector, and
 * keeps today's total in the pedometer database. onStartCommand loads or inserts the row for the
 * user id and the yyyyMMdd date and seeds the shared static StepDetector.stepCount from it.
 * onCreate registers the detector on a background thread. onDestroy unregisters it and writes the
 * count back into that row.
 */
package com.sylevo.cp365.service.step;

import android.app.Service;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.IBinder;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.caibodata.Step;
import com.sylevo.cp365.provider.PedometerDB;
import com.sylevo.cp365.util.LogUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class StepService extends Service {
    public static final String TAG = LogUtils.makeLogTag(StepService.class);
    SensorManager sensorManager;
    StepDetector stepDetector;
    /**
     * All of these are set in onStartCommand: today's yyyyMMdd date, the matching database row,
     * and the database handle that onDestroy later writes through.
     */
    private String date;
    private SimpleDateFormat dateFormat;
    private Step step;
    private PedometerDB pedometerDb;

    public StepService() {
    }

    /**
     * Returning null means clients can start this service but cannot bind to it.
     */
    public IBinder onBind(Intent arg0) {
        return null;
    }

    public void onCreate() {
        super.onCreate();
        // The database read and the sensor registration run off the main thread, so onCreate
        // returns before the listener is in place.
        new Thread(new Runnable() {

            @Override
            public void run() {
                LogUtils.logD(TAG, "StepService startStepDetector");
                if (CaiboApp.getInstance().getAccount() != null) {
                    stepDetector = new StepDetector(StepService.this);
                    // The stored total is read only while the shared count is still 0, so a count
                    // already held in memory is not overwritten. This block uses its own local
                    // date and step rather than the fields.
                    if (StepDetector.stepCount == 0) {
                        SimpleDateFormat  dateFormat=new SimpleDateFormat("yyyyMMdd");
                        String date = dateFormat.format(new Date());
                        Step step = PedometerDB.getInstance(StepService.this).getStep(CaiboApp.getInstance().getAccount().userId, date);
                        if (step != null) {
                            StepDetector.stepCount = step.getNumber();
                        } else {
                            StepDetector.stepCount = 0;
                        }
                    }
                    sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
                    Sensor defaultSensor = sensorManager
                            .getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
                    sensorManager.registerListener(stepDetector, defaultSensor,
                            SensorManager.SENSOR_DELAY_FASTEST);
                }
            }
        }).start();
    }

    public void onDestroy() {
        super.onDestroy();
        // A null detector means onCreate found no account and registered nothing. The write-back
        // uses step and pedometerDb, which only onStartCommand assigns, so it depends on that
        // method having run with an account.
        if (stepDetector != null) {
            sensorManager.unregisterListener(stepDetector);
            step.setNumber(StepDetector.stepCount);
            pedometerDb.updateStep(step);
        }

    }

    public int onStartCommand(Intent intent, int flags, int startId) {
        dateFormat = new SimpleDateFormat("yyyyMMdd");
        date = dateFormat.format(new Date());
        pedometerDb = PedometerDB.getInstance(this);
        if (CaiboApp.getInstance().getAccount() != null) {
            step = pedometerDb.getStep(CaiboApp.getInstance().getAccount().userId,date);
            // On the first start of the day for this user, a zeroed row is stored for onDestroy to
            // update. If a row holding 1200 is found instead, the count is seeded with 1200.
            if (step == null) {
                step = new Step();
                step.setDate(date);
                step.setUserId(CaiboApp.getInstance().getAccount().userId);
                step.setNumber(0);
                StepDetector.stepCount = 0;
                pedometerDb.insertStep(step);
            } else {
                StepDetector.stepCount = step.getNumber();
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }


}
