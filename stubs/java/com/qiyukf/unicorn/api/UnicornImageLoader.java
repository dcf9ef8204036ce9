// Stand-in for the Qiyu customer-service SDK (com.qiyukf): a plain stand-in written from this app's calls; it connects to no service.
package com.qiyukf.unicorn.api;

import android.graphics.Bitmap;

/** The app's image loader, handed to the SDK at init. */
public interface UnicornImageLoader {
    Bitmap loadImageSync(String uri, int width, int height);

    void loadImage(String uri, int width, int height, ImageLoaderListener listener);
}
