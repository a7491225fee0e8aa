/*
 * Two Glide helpers that start a load from a url into an ImageView: one sets an optional
 * placeholder that also serves as the error image, and the other applies the given bitmap
 * transformations.
 */
package com.sylevo.cp365.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class GlideUtil {

    /**
     * Loads url into the view; placeholderRes shows while loading and when the load fails, and -1
     * means none.
     */
    public static void loadImage(Context context, String url, ImageView imageView, int placeholderRes) {
        DrawableRequestBuilder<String> request = Glide.with(context).load(url);
        // Only a real resource id goes to the builder, so -1 leaves the request with no
        // placeholder and no error image.
        if (placeholderRes != -1) {
            request = request.placeholder(placeholderRes).error(placeholderRes);
        }
        request.into(imageView);
    }

    public static void loadWithTransformations(Context context, String url, ImageView imageView, BitmapTransformation[] transformations) {
        Glide.with(context).load(url).transform(transformations).into(imageView);
    }
}
