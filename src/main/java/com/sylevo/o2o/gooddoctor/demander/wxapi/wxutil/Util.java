package com.sylevo.o2o.gooddoctor.demander.wxapi.wxutil;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * Bitmap helpers for WeChat messages.
 */
public class Util {

    /**
     * The bitmap as PNG bytes, e.g. for a message's thumbnail data.
     */
    public static byte[] bitmapToByteArray(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG keeps every pixel and ignores the quality, so large bitmaps give large arrays.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
