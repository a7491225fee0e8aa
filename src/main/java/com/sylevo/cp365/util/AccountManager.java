package com.sylevo.cp365.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.sylevo.cp365.caibodata.Account;
import com.sylevo.cp365.provider.CaiboContract;

/**
 * Keeps the logged-in account in the accounts table of CaiboProvider. The table holds at most one
 * row, the current account, and a copy is kept in memory so the many getAccount calls do not each
 * query the database.
 */
public class AccountManager {
    private final ContentResolver resolver;
    /**
     * Meaningful only while loaded is true.
     */
    private Account account;
    /**
     * Set once the table has been read, so a logged-out state (no row) is not queried again.
     */
    private boolean loaded;

    public AccountManager(Context context) {
        // The application context, so holding the resolver does not keep an activity alive.
        this.resolver = context.getApplicationContext().getContentResolver();
    }

    /**
     * Replaces the stored account, so a login as another user drops the previous one.
     */
    public synchronized void saveAccount(Account account) {
        ContentValues values = new ContentValues();
        values.put("user_id", account.userId);
        values.put("nick_name", account.nickName);
        values.put("user_name", account.userName);
        values.put("userMobile", account.userMobile);
        values.put("userType", account.userType);
        values.put("userAccountStatus", account.userAccountStatus);
        values.put("userHeadPicUrl", account.userHeadPicUrl);
        values.put("userIdCardNo", account.userIdCardNo);
        values.put("userSex", account.userSex);
        values.put("userStatus", account.userStatus);
        values.put("height", account.height);
        values.put("weight", account.weight);
        values.put("true_name", account.trueName);
        // Delete before insert keeps the table at one row; they are separate calls, so a failed
        // insert leaves the table empty.
        resolver.delete(CaiboContract.Accounts.accountsUri, null, null);
        resolver.insert(CaiboContract.Accounts.accountsUri, values);
        // The caller's object itself is kept, so later changes to it show in getAccount until the
        // next reload.
        this.account = account;
        this.loaded = true;
    }

    /**
     * Writes the given columns of the user's row; the in-memory copy is read again on the next
     * getAccount.
     */
    public synchronized void updateAccount(String userId, ContentValues values) {
        resolver.update(CaiboContract.Accounts.buildUserUri(userId), values, null, null);
        this.loaded = false;
    }

    /**
     * Null while nobody is logged in.
     */
    public synchronized Account getAccount() {
        if (!loaded) {
            // Reset first, so an empty table or a null cursor yields null.
            account = null;
            Cursor cursor = resolver.query(CaiboContract.Accounts.accountsUri, null, null, null, null);
            if (cursor != null) {
                try {
                    // Only the first row is read; saveAccount keeps the table to one.
                    if (cursor.moveToFirst()) {
                        account = new Account();
                        account.userId = cursor.getString(cursor.getColumnIndex("user_id"));
                        account.nickName = cursor.getString(cursor.getColumnIndex("nick_name"));
                        account.userName = cursor.getString(cursor.getColumnIndex("user_name"));
                        account.userMobile = cursor.getString(cursor.getColumnIndex("userMobile"));
                        account.userType = cursor.getString(cursor.getColumnIndex("userType"));
                        account.userAccountStatus = cursor.getString(cursor.getColumnIndex("userAccountStatus"));
                        account.userHeadPicUrl = cursor.getString(cursor.getColumnIndex("userHeadPicUrl"));
                        account.userIdCardNo = cursor.getString(cursor.getColumnIndex("userIdCardNo"));
                        account.userSex = cursor.getString(cursor.getColumnIndex("userSex"));
                        account.userStatus = cursor.getString(cursor.getColumnIndex("userStatus"));
                        account.height = cursor.getString(cursor.getColumnIndex("height"));
                        account.weight = cursor.getString(cursor.getColumnIndex("weight"));
                        account.trueName = cursor.getString(cursor.getColumnIndex("true_name"));
                    }
                } finally {
                    // Closed in finally so a failing column read does not leak the cursor.
                    cursor.close();
                }
            }
            // Set even when the cursor was null; only updateAccount makes a later call query
            // again.
            loaded = true;
        }
        return account;
    }

    /**
     * Removes the stored account; getAccount returns null afterwards.
     */
    public synchronized void deleteAccount() {
        resolver.delete(CaiboContract.Accounts.accountsUri, null, null);
        account = null;
        // No query follows: the null copy counts as loaded.
        loaded = true;
    }
}
