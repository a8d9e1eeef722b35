// Stand-in for the banner library's ImageLoader: the member this app calls (the Banner loads each page through it).
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    /** Shows the image at path (whatever the app put in the banner's list) in imageView. */
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
