package com.sylevo.cp365.util;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * The camera writes each photo over the same file, so the caller finds the latest one at
 * getPhotoPath.
 */
public class CameraUtil {

    public static Intent getTakePhotoIntent() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT set, the camera writes the full-size photo to this file instead of
        // returning a small thumbnail in the result.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(getPhotoPath())));
        return intent;
    }

    public static String getPhotoPath() {
        return CommonContract.IMAGE_PATH + "/camera_photo.jpg";
    }
}
