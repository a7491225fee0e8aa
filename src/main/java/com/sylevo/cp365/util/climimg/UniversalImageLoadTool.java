package com.sylevo.cp365.util.climimg;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Shows local images with Universal Image Loader, which MainActivity sets up. The crop file keeps
 * one path, so these loads skip the caches, which would otherwise show an earlier crop.
 */
public class UniversalImageLoadTool {
    /**
     * The options are built once and shared. With both caches off, every call decodes the file
     * anew.
     */
    private static final DisplayImageOptions NO_CACHE_OPTIONS = new DisplayImageOptions.Builder()
            .cacheInMemory(false)
            .cacheOnDisk(false)
            .build();

    public static void displayImage(String uri, ImageView imageView) {
        // ImageLoader must have been initialised before this, or displayImage throws.
        ImageLoader.getInstance().displayImage(uri, imageView, NO_CACHE_OPTIONS);
    }
}
