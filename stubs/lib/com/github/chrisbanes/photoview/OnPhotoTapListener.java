/*
 * Stand-in for the unserved PhotoView library (com.github.chrisbanes.photoview): the listener
 * PhotoView calls when a tap lands on the photo, with the tap's position as fractions (0..1) of
 * the displayed image's width and height.
 */
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {
    void onPhotoTap(ImageView view, float x, float y);
}
