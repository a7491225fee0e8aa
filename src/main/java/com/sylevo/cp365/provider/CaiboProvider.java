/*
 * Exposes the accounts table through a ContentProvider. A URI is matched to either the whole table
 * or one user's rows, then turned into a SelectionBuilder carrying the table and, for a user URI,
 * a user_id filter. Query, update and delete combine that builder with the caller's own selection.
 * Insert accepts only the collection URI. Writes notify observers of the URI they were given, and
 * query cursors register on their URI. applyBatch wraps a list of operations in a single
 * transaction.
 */
package com.sylevo.cp365.provider;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.google.common.base.Optional;
import com.sylevo.cp365.util.LogUtils;

import java.util.ArrayList;
import java.util.Arrays;

public class CaiboProvider extends ContentProvider{
    /**
     * Set in onCreate, which the system runs before the other provider calls that use it.
     */
    CaiboDatabase dbHelper;
    private static final String TAG = LogUtils.makeLogTag(CaiboProvider.class);
    public static final int ACCOUNTS = 100;
    public static final int ACCOUNT_FROM_USER = 101;
    public static final UriMatcher uriMatcher;
    static {
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI("com.sylevo.o2o.gooddoctor.demander.sqlite.provider", "accounts", ACCOUNTS);
        uriMatcher.addURI("com.sylevo.o2o.gooddoctor.demander.sqlite.provider", "accounts/*", ACCOUNT_FROM_USER);
    }

    private void notifyUriChanged(Uri uri) {
        getContext().getContentResolver().notifyChange(uri, null);
    }

    /**
     * 通过Uri匹配来构建一个SQL语句
     * @param uri
     * @return
     */
    private static SelectionBuilder buildSelection(Uri uri) {
        final SelectionBuilder builder = new SelectionBuilder();
        final int match = uriMatcher.match(uri);
        switch (match) {
            case ACCOUNTS:
                builder.table("accounts");
                return builder;
            case ACCOUNT_FROM_USER:
                // For example, .../accounts/abc gives uid abc as the argument of user_id = ?.
                final String uid = CaiboContract.Accounts.getUserId(uri);
                builder.table("accounts")
                        .where("user_id" + " = ?", uid);
                return builder;
            default:
                // An unmatched URI gets a builder with neither table nor filter set.
                return builder;
        }
    }

    @Override
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations) throws OperationApplicationException {
        // The helper returns the same database object each time, so inserts, updates and deletes
        // run by the operations join this transaction.
        final SQLiteDatabase db=dbHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            final int opCount = operations.size();
            final ContentProviderResult[] results = new ContentProviderResult[opCount];
            for (int idx = 0; idx < opCount; ++idx) {
                // Each operation sees the results so far, which lets later operations
                // back-reference earlier ones.
                results[idx] = operations.get(idx).apply(this, results, idx);
            }
            // Marking success commits at endTransaction; an exception from any apply skips this
            // line, and the whole batch rolls back.
            db.setTransactionSuccessful();
            return results;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * 删除SQL语句
     * @param uri
     * @param selection
     * @param selectionArgs
     * @return
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // These defaults feed only the log line; the builder receives the original, possibly null,
        // selection and arguments.
        final String sel = Optional.fromNullable(selection).or("");
        final String[] selArgs = Optional.fromNullable(selectionArgs).or(new String[] {""});

        LogUtils.log(TAG, "delete uri = " + uri + " selection = " + sel + " selectionArgs = " + Arrays.asList(selArgs).toString());
        final SQLiteDatabase db = dbHelper.getWritableDatabase();
        final int rows = buildSelection(uri)
                .where(selection, selectionArgs)
                .delete(db);
        // Observers are notified even when no rows were deleted.
        notifyUriChanged(uri);
        return rows;
    }

    @Override
    public String getType(Uri uri) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        LogUtils.log(TAG, "insert uri = " + uri + " values = " + values.toString());
        final SQLiteDatabase db = dbHelper.getWritableDatabase();
        final int match = uriMatcher.match(uri);
        switch (match) {
            case ACCOUNTS:
                // insertOrThrow raises an exception instead of returning -1, for example when a
                // NOT NULL column such as user_name is missing.
                db.insertOrThrow("accounts", null, values);
                notifyUriChanged(uri);
                // The returned URI is built from the user_id value, not from the new row id.
                return CaiboContract.Accounts.buildUserUri(values.getAsString("user_id"));
            default:
                throw new UnsupportedOperationException("Unknown insert uri:" + uri);
        }
    }

    @Override
    public boolean onCreate() {
        dbHelper = new CaiboDatabase(getContext());
        // The database file opens lazily on the first get*Database call, not here.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        final SQLiteDatabase db = dbHelper.getReadableDatabase();
        final Cursor c = buildSelection(uri)
                .where(selection, selectionArgs)
                .query(db, projection, sortOrder);
        Context context = getContext();
        if (context != null) {
            // Cursors registered on this URI are told of later notifyChange calls from writes.
            c.setNotificationUri(context.getContentResolver(), uri);
        }
        return c;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        LogUtils.log(TAG,"update uri = " + uri + " values = " + values.toString());
        final SQLiteDatabase db = dbHelper.getWritableDatabase();
        final int rows = buildSelection(uri)
                .where(selection, selectionArgs)
                .update(db, values);
        // Notifies whether or not any row was actually changed.
        notifyUriChanged(uri);
        return rows;
    }
}
