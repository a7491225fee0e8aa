package com.sylevo.cp365.network;

import android.os.Build;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * RxJava 1 asks the system class loader for android.os.Build$VERSION. Under this build that finds
 * android-all's own Build, whose static init needs native code outside the sandbox, and every
 * observeOn or flatMap then fails. This answers the sandbox's SDK level instead. Needs
 * instrumentedPackages "rx.internal.util".
 */
@Implements(className = "rx.internal.util.PlatformDependent", isInAndroidSdk = false)
public class ShadowPlatformDependent {
    @Implementation
    protected static int resolveAndroidApiVersion() {
        // Answers the sandbox's configured SDK level, so android-all's Build class is never
        // initialised.
        return Build.VERSION.SDK_INT;
    }
}
