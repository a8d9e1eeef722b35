package com.seltetix.leyou.utils.Glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class GlideUtil {
    /**
     * 图片加载
     *
     * @param ctx
     * @param url
     * @param imageView
     */
    public static void ShowImage(Context ctx, String url, ImageView imageView){
        // asBitmap decodes everything as a still bitmap, so an animated GIF shows only a frame.
        Glide.with(ctx).load(url).asBitmap().into(imageView);
    }

    /**
     * 加载圆角背景图片
     *
     * @param ctx
     * @param url
     * @param imageView
     * @param cornerSize
     */
    public static void ShowRoundCornerImg(Context ctx, String url, ImageView imageView, int cornerSize) {
        // SOURCE caches the original download rather than the transformed result, so the same URL
        // shown with different corner sizes reuses one cached file.
        Glide.with(ctx).load(url).diskCacheStrategy(DiskCacheStrategy.SOURCE).transform(new BitmapTransformation[]{new GlideRoundTransform(ctx, cornerSize)}).into(imageView);
    }
    /**
     * 加载圆角背景图片
     *
     * @param ctx
     * @param id
     * @param imageView
     * @param cornerSize
     */
    public static void ShowRoundCornerImg(Context ctx, int id, ImageView imageView, int cornerSize) {
        // Boxing to Integer makes Glide treat the value as a drawable resource id rather than a
        // URI or string.
        Glide.with(ctx).load(Integer.valueOf(id)).diskCacheStrategy(DiskCacheStrategy.SOURCE).transform(new BitmapTransformation[]{new GlideRoundTransform(ctx, cornerSize)}).into(imageView);
    }

    /**
     * 加载圆形图片
     *
     * @param ctx
     * @param url
     * @param imageView
     */
    public static void ShowCircleImg(Context ctx, String url, ImageView imageView) {
        Glide.with(ctx).load(url).transform(new BitmapTransformation[]{new GlideCircleTransform(ctx)}).into(imageView);
    }

    /**
     * 加载圆形图片，加载中和失败时显示 imgRes
     *
     * @param ctx
     * @param url
     * @param imageView
     * @param imgRes
     */
    public static void ShowCircleImg(Context ctx, String url, ImageView imageView, int imgRes) {
        // The same drawable serves as both placeholder and error image, so a failed load looks
        // like one still loading.
        Glide.with(ctx).load(url).placeholder(imgRes).error(imgRes).transform(new BitmapTransformation[]{new GlideCircleTransform(ctx)}).into(imageView);
    }

}
