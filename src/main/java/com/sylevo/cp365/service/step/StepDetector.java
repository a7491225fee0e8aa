package com.sylevo.cp365.service.step;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/**
 * Counts steps from accelerometer samples. Each stride lifts the length of the acceleration above
 * gravity and then drops it below; one rise above HIGH followed by a fall below LOW is one step,
 * and steps closer than MIN_STEP_INTERVAL_NS are taken as shaking and not counted.
 */
public class StepDetector implements SensorEventListener {
    /**
     * Today's count, shared by StepService and the screens that show or sync it.
     */
    public static int stepCount = 0;
    /**
     * The count the server last confirmed.
     */
    public static int syncedStepCount = 0;
    /**
     * The server's figure for today's steps, as text.
     */
    public static String amount = "";

    /**
     * In m/s²; gravity, about 9.81, lies between LOW and HIGH, so a device at rest crosses
     * neither.
     */
    private static final float HIGH = 11.5f;
    private static final float LOW = 8.5f;
    /**
     * 250 ms, so at most four steps a second are counted.
     */
    private static final long MIN_STEP_INTERVAL_NS = 250000000L;

    private boolean above;
    private long lastStepTime;

    /**
     * The context is not needed for counting; the detector only reads the samples it is given.
     */
    public StepDetector(Context context) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // A null sensor is let through and read as an accelerometer sample.
        if (event.sensor != null && event.sensor.getType() != Sensor.TYPE_ACCELEROMETER) {
            return;
        }
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        // Resting at (0, 0, 9.81) gives 9.81, between the thresholds; (3, 4, 10.5) gives about
        // 11.6, above HIGH.
        double magnitude = Math.sqrt(x * x + y * y + z * z);
        if (magnitude > HIGH) {
            above = true;
        } else if (magnitude < LOW && above) {
            above = false;
            // A fall that comes too soon still clears above, so that stride is dropped rather than
            // counted later. lastStepTime starts at 0, so the first step counts.
            if (event.timestamp - lastStepTime >= MIN_STEP_INTERVAL_NS) {
                lastStepTime = event.timestamp;
                stepCount++;
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // The thresholds hold at any accuracy, so a change needs no action.
    }
}
