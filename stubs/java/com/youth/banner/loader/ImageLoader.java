// Stand-in for Banner 1.4 (com.youth.banner): a small replacement written from this app's calls.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/** Loads one banner image (a URL, a resource id...) into the ImageView the Banner made. */
public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
