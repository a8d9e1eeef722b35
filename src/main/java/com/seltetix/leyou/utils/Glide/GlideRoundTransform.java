/*
 * Draws each loaded bitmap into an ARGB_8888 bitmap of the same size, with corners rounded to a
 * radius of cornerSize dp converted to pixels. The radius is fixed at construction, and getId puts
 * it into the cache key, so transforms with different radii are cached apart.
 */
package com.seltetix.leyou.utils.Glide;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * 圆角图片：角的半径为 cornerSize dp
 */
public class GlideRoundTransform extends BitmapTransformation {
    private float radius;

    public GlideRoundTransform(Context context, int cornerSize) {
        super(context);
        // Uses the system display density, so a cornerSize of 8 on a density-2 screen gives a 16
        // px radius.
        radius = Resources.getSystem().getDisplayMetrics().density * cornerSize;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // Reuses a pooled bitmap of the source size when one is free and allocates only on a miss;
        // outWidth and outHeight are not read, so the result keeps the source size.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The CLAMP shader fills the rounded rect with the source pixels and leaves the cut
        // corners transparent.
        paint.setShader(new BitmapShader(toTransform, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        new Canvas(result).drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        return result;
    }

    @Override
    public String getId() {
        return getClass().getName() + Math.round(radius);
    }
}
