package io.rong.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import io.rong.imlib.model.UserInfo;

import java.util.HashMap;

/**
 * The app's IM state: the preferences that keep the IM token and the signed-in user
 * (DEMO_TOKEN, DEMO_USERID, DEMO_USER_NAME, DEMO_USER_PORTRAIT) and a cache of the chat user
 * infos built from them. init must run before getInstance is used.
 */
public class DemoContext {
    /**
     * This stays null until init runs, so getInstance returns null before then.
     */
    private static DemoContext mDemoContext;
    private final SharedPreferences mPreferences;
    private final HashMap<String, UserInfo> mUserInfos = new HashMap<>();

    private DemoContext(Context context) {
        mPreferences = context.getSharedPreferences("DemoContext", Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        // The application context is kept, so this long-lived object holds no screen.
        mDemoContext = new DemoContext(context.getApplicationContext());
    }

    public static DemoContext getInstance() {
        return mDemoContext;
    }

    public SharedPreferences getSharedPreferences() {
        return mPreferences;
    }

    public void deleteUserInfos() {
        mUserInfos.clear();
    }

    /**
     * Puts the signed-in user kept in the preferences into the cache; nothing when no user id is
     * stored.
     */
    public void loadAllUserInfos() {
        // Only the one stored user is loaded, and any other id stays missing from the cache.
        String userId = mPreferences.getString("DEMO_USERID", null);
        if (userId != null) {
            // An empty stored portrait parses to an empty Uri, not null.
            mUserInfos.put(userId, new UserInfo(userId, mPreferences.getString("DEMO_USER_NAME", ""),
                    Uri.parse(mPreferences.getString("DEMO_USER_PORTRAIT", ""))));
        }
    }

    /**
     * Reloads the cache when it lacks the user, so a user stored after the last load is found.
     */
    public UserInfo getUserInfosById(String userId) {
        // Each lookup of an id not in the cache reads the preferences again.
        if (!mUserInfos.containsKey(userId)) {
            loadAllUserInfos();
        }
        return mUserInfos.get(userId);
    }

    public UserInfo getUserInfoById(String userId) {
        return mUserInfos.get(userId);
    }
}
