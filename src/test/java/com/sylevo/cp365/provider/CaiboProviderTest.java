/*
 * Exercises the account ContentProvider through the app's ContentResolver, and the database helper
 * directly. The tests check that the logged-in account row follows updates and is removed on
 * logout, and that applyBatch is all-or-nothing. They also check that rows are addressed by user
 * id and that a database one schema version older is upgraded in place.
 */
package com.sylevo.cp365.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.Jobs;
import com.sylevo.cp365.util.AccountManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class CaiboProviderTest {
    /**
     * applyBatch is routed by this authority, so it must match the provider's.
     */
    private static final String AUTHORITY = "com.sylevo.o2o.gooddoctor.demander.sqlite.provider";
    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    private int count(Uri uri) {
        Cursor cursor = resolver.query(uri, null, null, null, null);
        try {
            return cursor.getCount();
        } finally {
            cursor.close();
        }
    }

    /**
     * Fills every column the batch test shows the table requires, all from userId.
     */
    private static ContentProviderOperation insert(String userId) {
        return ContentProviderOperation.newInsert(CaiboContract.Accounts.accountsUri).withValue("user_id", userId)
                .withValue("user_name", userId).withValue("userMobile", userId).withValue("userType", "2")
                .withValue("userAccountStatus", "1").build();
    }

    @Test
    public void theLoggedInAccountIsStoredUpdatedAndForgotten() throws Exception {
        Jobs.startServer();
        Jobs.logIn();
        AccountManager accounts = CaiboApp.getInstance().getAppComponent().accountManager();
        ContentValues nick = new ContentValues();
        nick.put("nick_name", "安安");
        // The update is expected to reach the app's cached account at once, not only the stored
        // row.
        accounts.updateAccount("10001", nick);
        assertEquals("安安", CaiboApp.getInstance().getAccount().nickName);
        assertEquals(1, count(CaiboContract.Accounts.buildUserUri("10001")));
        // logout is expected to clear both the cached account and every stored account row.
        CaiboApp.getInstance().logout();
        assertNull(CaiboApp.getInstance().getAccount());
        assertEquals(0, count(CaiboContract.Accounts.accountsUri));
    }

    @Test
    public void batchesApplyWhollyOrNotAtAllAndRowsAreFoundByUserId() throws Exception {
        ArrayList<ContentProviderOperation> batch = new ArrayList<>();
        batch.add(insert("7"));
        // The second insert lacks required columns, so the whole batch fails and the first row
        // must be rolled back too.
        batch.add(ContentProviderOperation.newInsert(CaiboContract.Accounts.accountsUri).withValue("user_id", "8").build());
        try {
            resolver.applyBatch(AUTHORITY, batch);
            fail("a row without its required columns was stored");
        } catch (RuntimeException expected) {
            assertEquals(0, count(CaiboContract.Accounts.accountsUri));
        }
        // With the bad operation replaced, both rows go in; deleting by user URI then removes
        // exactly the row for user 7.
        batch.set(1, insert("8"));
        resolver.applyBatch(AUTHORITY, batch);
        assertEquals(1, resolver.delete(CaiboContract.Accounts.buildUserUri("7"), null, null));
        assertEquals(1, count(CaiboContract.Accounts.accountsUri));
        assertEquals(1, count(CaiboContract.Accounts.buildUserUri("8")));
        try {
            // A user URI addresses one existing row and refuses inserts.
            resolver.insert(CaiboContract.Accounts.buildUserUri("9"), new ContentValues());
            fail("inserted under a user's address");
        } catch (UnsupportedOperationException expected) {
        }
    }

    @Test
    public void anInstalledDatabaseOneVersionOlderIsUpgraded() {
        // Constructing the helper does not open the file, so deleting caibo.db next still gives a
        // fresh start.
        final CaiboDatabase current = new CaiboDatabase(RuntimeEnvironment.getApplication());
        RuntimeEnvironment.getApplication().deleteDatabase("caibo.db");
        // A version 4 file with the current schema is created by delegating onCreate; its empty
        // onUpgrade never runs on a new file. Opening the file through CaiboDatabase then runs its
        // upgrade to 5, and queryNumEntries would throw if accounts were missing.
        new SQLiteOpenHelper(RuntimeEnvironment.getApplication(), "caibo.db", null, 4) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                current.onCreate(db);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase().close();
        SQLiteDatabase db = current.getWritableDatabase();
        assertEquals(5, db.getVersion());
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "accounts"));
    }
}
