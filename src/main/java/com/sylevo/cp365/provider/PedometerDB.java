package com.sylevo.cp365.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.sylevo.cp365.caibodata.Step;

/**
 * The daily step counts in table step of caibo.db, one row per user and day (date as yyyyMMdd).
 */
public class PedometerDB {
    private static PedometerDB pedometerDB;
    private final SQLiteDatabase db;

    private PedometerDB(Context context) {
        db = new CaiboDatabase(context).getWritableDatabase();
    }

    /**
     * Synchronized so two threads cannot each build an instance. The application context is kept
     * so that no activity is held for the life of the process.
     */
    public synchronized static PedometerDB getInstance(Context context) {
        if (pedometerDB == null) {
            pedometerDB = new PedometerDB(context.getApplicationContext());
        }
        return pedometerDB;
    }

    /**
     * The user's row for date, or null when there is none.
     */
    public Step getStep(String userId, String date) {
        // If more than one row matches, only the first is read.
        Cursor cursor = db.query("step", new String[]{"number", "date", "userId"}, "userId = ? AND date = ?",
                new String[]{userId, date}, null, null, null);
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            Step step = new Step();
            step.setNumber(cursor.getInt(0));
            step.setDate(cursor.getString(1));
            step.setUserId(cursor.getString(2));
            return step;
        } finally {
            // In finally so the cursor is closed on the early null return and on an exception too.
            cursor.close();
        }
    }

    /**
     * Does not check whether the day already has a row; updateStep changes an existing one.
     */
    public void insertStep(Step step) {
        ContentValues values = new ContentValues();
        values.put("number", String.valueOf(step.getNumber()));
        values.put("date", step.getDate());
        values.put("userId", step.getUserId());
        db.insert("step", null, values);
    }

    /**
     * Writes the count of the step's user and date.
     */
    public void updateStep(Step step) {
        ContentValues values = new ContentValues();
        values.put("number", String.valueOf(step.getNumber()));
        // Changes no row when the user has none for that date, so insertStep must create it first.
        db.update("step", values, "userId = ? AND date = ?", new String[]{step.getUserId(), step.getDate()});
    }
}
