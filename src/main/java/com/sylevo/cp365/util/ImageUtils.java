package com.sylevo.cp365.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.media.ExifInterface;

import java.io.IOException;

public class ImageUtils {

    /**
     * The bitmap scaled by the same factor in both directions; 1 returns the bitmap itself.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, float scale) {
        if (scale == 1f) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        // The last argument filters pixels while scaling. For example, a 400x300 bitmap at 0.5
        // gives 200x150.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * The largest centred square of the bitmap, cut to a circle; outside the circle is transparent.
     */
    public static Bitmap toRoundBitmap(Bitmap bitmap) {
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        // These offsets centre the square: a 600x400 bitmap gives size 400, left 100 and top 0.
        int left = (bitmap.getWidth() - size) / 2;
        int top = (bitmap.getHeight() - size) / 2;
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // The circle is drawn first so that, with SRC_IN set next, the bitmap shows only where the
        // circle already covers the output.
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, new Rect(left, top, left + size, top + size), new Rect(0, 0, size, size), paint);
        return output;
    }

    /**
     * The bitmap turned clockwise by degrees; 0 returns the bitmap itself.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        // A null bitmap is passed straight back, so a failed decode can go through without a
        // check.
        if (degrees == 0 || bitmap == null) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // The result takes the rotated bounds, so 90 or 270 degrees swaps the sides: 600x400
        // becomes 400x600.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * How far the camera turned the photo, from its EXIF orientation: 0, 90, 180 or 270. A file
     * without EXIF data reads as 0.
     */
    public static int readPictureDegree(String path) {
        try {
            // A missing orientation tag reads as ORIENTATION_NORMAL. Mirrored orientations also
            // fall to the default and give 0.
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            // A file that cannot be read counts as upright instead of failing the caller.
            return 0;
        }
    }
}
