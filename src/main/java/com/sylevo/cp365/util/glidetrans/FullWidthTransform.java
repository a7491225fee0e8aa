/*
 * Glide bitmap transformation that rescales each loaded image so its width matches the device
 * screen width taken from the app-wide display metrics, ignoring the target size Glide requests.
 */
package com.sylevo.cp365.util.glidetrans;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.util.ImageUtils;

public class FullWidthTransform extends BitmapTransformation {
	public FullWidthTransform(Context context) {
		super(context);
	}

	@Override
	protected final Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
		// The float cast keeps the ratio fractional: a 540-pixel-wide image on a 1080-pixel screen
		// gives factor 2.0, and integer division would have truncated smaller ratios to 0.
		return ImageUtils.scaleBitmap(toTransform, (float) CaiboApp.getInstance().displayMetrics.widthPixels / toTransform.getWidth());
	}

	@Override
	public final String getId() {
		return "glide_FullWidthPic_id";
	}
}
