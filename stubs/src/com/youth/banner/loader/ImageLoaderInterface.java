// Stand-in for Banner 1.x ImageLoaderInterface: creates and fills each page view of a Banner.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

public interface ImageLoaderInterface<T extends View> {
    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
