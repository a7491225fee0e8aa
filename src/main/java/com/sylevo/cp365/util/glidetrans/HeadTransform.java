/*
 * Glide transformation for avatars that scales each image so its width equals the header_width
 * dimension, then passes the scaled bitmap to the round-bitmap helper.
 */
package com.sylevo.cp365.util.glidetrans;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.sylevo.cp365.R;
import com.sylevo.cp365.util.ImageUtils;

public class HeadTransform extends BitmapTransformation {
    /**
     * Target width in pixels, read once from resources in the constructor so each transform reuses
     * it.
     */
    float headerWidth;

    public HeadTransform(Context context) {
        super(context);
        this.headerWidth = context.getResources().getDimension(R.dimen.header_width);
    }

    @Override
    protected final Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Scaling runs before rounding; for example, a header width of 120 and a 480-pixel-wide
        // source give factor 0.25.
        return ImageUtils.toRoundBitmap(ImageUtils.scaleBitmap(toTransform, this.headerWidth / toTransform.getWidth()));
    }

    @Override
    public final String getId() {
        return "glide_head_transid";
    }
}
