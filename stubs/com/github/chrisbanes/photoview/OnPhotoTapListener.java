// Stand-in for the zoomable image view library's OnPhotoTapListener: a tap on the photo, as fractions (0..1) of its size.
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {
    void onPhotoTap(ImageView view, float x, float y);
}
