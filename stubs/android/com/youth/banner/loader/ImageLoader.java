/*
 * Stand-in for the youth Banner library's ImageLoader: the app's way of putting one banner image
 * (whatever object the app gave as the image's path) into an ImageView.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
