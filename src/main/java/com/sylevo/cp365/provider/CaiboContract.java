/*
 * Builds content URIs for account rows: a base authority URI, a collection URI ending in accounts,
 * and per-user URIs that append a user id.
 */
package com.sylevo.cp365.provider;

import android.net.Uri;
import android.provider.BaseColumns;

public class CaiboContract {
    public interface AccountColumns extends BaseColumns {}
    public static final Uri contentUri = Uri.parse("content://com.sylevo.o2o.gooddoctor.demander.sqlite.provider");

    public static class Accounts implements AccountColumns {
        public static final Uri accountsUri = contentUri.buildUpon().appendPath("accounts").build();
        public static Uri buildUserUri(String userId) {
            return accountsUri.buildUpon().appendPath(userId).build();
        }
        public static String getUserId(Uri uri) {
            // Index 1 because segment 0 is accounts; for example, .../accounts/42 yields 42.
            return uri.getPathSegments().get(1);
        }
    }
}
