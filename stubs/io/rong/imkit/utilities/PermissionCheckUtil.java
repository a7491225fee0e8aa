// Stand-in for RongCloud IMKit's PermissionCheckUtil (the host SDK is not served): true when all the
// permissions are granted, else asks the user for the missing ones and returns false.
package io.rong.imkit.utilities;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class PermissionCheckUtil {
    private static final int REQUEST_PERMISSIONS = 100;

    public static boolean requestPermissions(Fragment fragment, String[] permissions) {
        Activity activity = fragment.getActivity();
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (activity.checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return true;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.requestPermissions(missing.toArray(new String[missing.size()]), REQUEST_PERMISSIONS);
        }
        return false;
    }
}
