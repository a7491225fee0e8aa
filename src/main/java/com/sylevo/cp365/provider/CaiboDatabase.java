/*
 * Opens the SQLite file caibo.db at schema version 5 and creates two tables. accounts holds user
 * profile fields under an autoincrement _ID, and user_id, user_name, userMobile, userType and
 * userAccountStatus are required there. step holds a step number as text, a date as an integer and
 * a user id as text.
 */
package com.sylevo.cp365.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

import com.sylevo.cp365.util.LogUtils;

public class CaiboDatabase extends SQLiteOpenHelper{
    private static final String TAG = LogUtils.makeLogTag(CaiboDatabase.class);
    public CaiboDatabase(Context context) {
        // Raising this version makes SQLiteOpenHelper call onUpgrade on devices that hold an older
        // file.
        super(context, "caibo.db", null, 5);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The table name accounts and column user_id must match the literals CaiboProvider uses
        // for URI matching and user lookup.
        final String SQL_CREATE_TABLE_ACCOUNTS = "CREATE TABLE " + "accounts" + "("
                + BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "user_id" + " TEXT NOT NULL,"
                + "nick_name" + " TEXT,"
                + "user_name" + " TEXT NOT NULL,"
                + "userMobile" + " TEXT NOT NULL,"
                + "userType" + " TEXT NOT NULL,"
                + "userAccountStatus" + " TEXT NOT NULL,"
                + "userHeadPicUrl" + " TEXT,"
                + "userIdCardNo" + " TEXT,"
                + "userSex" + " TEXT,"
                + "userStatus" + " TEXT,"
                + "height" + " TEXT,"
                + "weight" + " TEXT,"
                + "true_name" + " TEXT)";
        db.execSQL(SQL_CREATE_TABLE_ACCOUNTS);

        final String SQL_CREATE_TABLE_STEP = "create table " + "step" + "("
                + "id integer primary key autoincrement,"
                + "number" +" text,"
                + "date"+" integer,"
                + "userId"+" text"+")";
        db.execSQL(SQL_CREATE_TABLE_STEP);
    }

    /**
     * Tables are dropped on every version jump, for example 4 to 5 or 3 to 5, and onCreate then
     * makes them anew.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        LogUtils.log(TAG, "upgrade from " + oldVersion + " to " + newVersion);
        // 这里选择每次升级都会更新
        final int DIFF = 1;

        // DIFF of 1 makes this true for any real upgrade, since onUpgrade runs only when
        // newVersion is greater than oldVersion.
        if (newVersion - oldVersion >= DIFF) {
            final String SQL_DROP_TABLE_ACCOUNTS = "DROP TABLE IF EXISTS " + "accounts";
            db.execSQL(SQL_DROP_TABLE_ACCOUNTS);
            final String SQL_DROP_TABLE_STEP = "DROP TABLE IF EXISTS " + "step";
            db.execSQL(SQL_DROP_TABLE_STEP);
        }

        // Rebuilds both tables with the same statements as a fresh install, so an upgraded schema
        // matches a new one.
        onCreate(db);
    }
}
