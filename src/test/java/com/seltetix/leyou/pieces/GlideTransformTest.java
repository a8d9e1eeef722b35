/*
 * Applies two Glide bitmap transformations to a solid red bitmap and checks single pixels of the
 * result. Robolectric's native graphics mode is on, so the pixels read back come from real
 * drawing. The rounded transform must keep the size and clear only the corners. The circle
 * transform must crop the centre square and clear everything outside the circle.
 */
package com.seltetix.leyou.pieces;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.seltetix.leyou.utils.Glide.GlideCircleTransform;
import com.seltetix.leyou.utils.Glide.GlideRoundTransform;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GlideTransformTest {

    /**
     * Fills a bitmap of the given size with red and wraps it in a BitmapResource. It asks the
     * transformation for output of that same size and unwraps the resulting bitmap.
     */
    private Bitmap transform(BitmapTransformation transformation, int width, int height) {
        Bitmap red = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        return transformation.transform(BitmapResource.obtain(red, new BitmapPoolAdapter()), width, height).get();
    }

    @Test
    public void roundTransformCutsTheCornersOnly() {
        // Radius 10 on a 60x40 bitmap: the corner pixel (0,0) lies outside the rounded arc. The
        // top-edge midpoint (30,0) and the centre (30,20) must stay red.
        Bitmap round = transform(new GlideRoundTransform(RuntimeEnvironment.getApplication(), 10), 60, 40);
        assertEquals(60, round.getWidth());
        assertEquals(Color.TRANSPARENT, round.getPixel(0, 0));
        assertEquals(Color.RED, round.getPixel(30, 0));
        assertEquals(Color.RED, round.getPixel(30, 20));
    }

    @Test
    public void circleTransformCropsTheMiddleSquareToACircle() {
        Bitmap circle = transform(new GlideCircleTransform(RuntimeEnvironment.getApplication()), 60, 40);
        assertEquals(40, circle.getWidth());
        assertEquals(40, circle.getHeight());
        // A 60x40 input gives a 40x40 circle of radius 20 centred at (20,20). (2,2) is about 25.5
        // from the centre, so it is outside and transparent. (20,1) is 19 away, so it is inside
        // and red.
        assertEquals(Color.TRANSPARENT, circle.getPixel(2, 2));
        assertEquals(Color.RED, circle.getPixel(20, 20));
        assertEquals(Color.RED, circle.getPixel(20, 1));
    }
}
