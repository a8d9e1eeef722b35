/*
 * Adapts Glide to the banner library's ImageLoader and loads each banner path into its ImageView;
 * path must be a String, or the cast throws.
 */
package com.seltetix.leyou.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * banner图片加载
 */
public class MyLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load((String) path).into(imageView);
    }
}
