package com.sylevo.cp365.util;

import android.os.Environment;

import java.io.File;

public class CommonContract {
    /**
     * Folder for the photos the app takes or crops; it is created when this class is first used,
     * so the camera can write into it.
     */
    public static final String IMAGE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/cp365/images";

    static {
        // mkdirs returns false when the folder already exists, and the result is ignored either
        // way.
        new File(IMAGE_PATH).mkdirs();
    }
}
