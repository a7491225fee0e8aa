package com.sylevo.cp365.util.climimg;

import com.sylevo.cp365.util.CommonContract;

/**
 * Where the avatar crop screen writes the cropped head image; each crop replaces the last one.
 */
public class CropUtil {

    public static String getCropImagePath() {
        // This lives in IMAGE_PATH, which CommonContract creates on first use.
        return CommonContract.IMAGE_PATH + "/crop_head.jpg";
    }
}
