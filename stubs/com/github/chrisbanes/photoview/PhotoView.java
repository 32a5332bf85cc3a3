// Stand-in for the zoomable image view library's PhotoView: an ImageView that shows the photo fitted and centred,
// reports taps on the photo, zooms on double tap (1 -> medium -> maximum -> 1) and by pinching up to the
// maximum scale, and pans when zoomed.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    private final Matrix base = new Matrix();
    private final Matrix zoom = new Matrix();
    private final GestureDetector gestures;
    private final ScaleGestureDetector scaling;
    private OnPhotoTapListener photoTapListener;
    private float mediumScale = 1.75f;
    private float maximumScale = 3f;

    public PhotoView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                reportTap(e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float scale = scale();
                float target = scale < mediumScale ? mediumScale : scale < maximumScale ? maximumScale : 1f;
                if (target == 1f) {
                    zoom.reset();
                } else {
                    zoom.postScale(target / scale, target / scale, e.getX(), e.getY());
                }
                // The new scale is set at once, where PhotoView animates the zoom.
                apply();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (scale() <= 1f) {
                    return false;
                }
                // Pans with no limit, so the photo can be dragged out of the view, and a swipe
                // does not fling; PhotoView keeps the photo's edges inside the view.
                zoom.postTranslate(-dx, -dy);
                apply();
                return true;
            }
        });
        scaling = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float target = Math.max(1f, Math.min(maximumScale, scale() * detector.getScaleFactor()));
                zoom.postScale(target / scale(), target / scale(), detector.getFocusX(), detector.getFocusY());
                apply();
                return true;
            }
        });
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        photoTapListener = listener;
    }

    public void setMaximumScale(float scale) {
        // Any value is taken here; PhotoView throws IllegalArgumentException unless the medium
        // scale is below the maximum.
        maximumScale = scale;
    }

    public void setMediumScale(float scale) {
        mediumScale = scale;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (scale() > 1f && getParent() != null) {
            // While zoomed, the parent never gets the drag here, even at the photo's edge, where
            // PhotoView hands it over.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        scaling.onTouchEvent(event);
        gestures.onTouchEvent(event);
        return true;
    }

    private float scale() {
        float[] values = new float[9];
        zoom.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /** Fits the photo into the view, centred, and drops any zoom. */
    private void fit() {
        Drawable d = getDrawable();
        if (zoom == null || d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        base.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                new RectF(0, 0, getWidth() - getPaddingLeft() - getPaddingRight(),
                        getHeight() - getPaddingTop() - getPaddingBottom()), Matrix.ScaleToFit.CENTER);
        zoom.reset();
        apply();
    }

    private void apply() {
        Matrix m = new Matrix(base);
        m.postConcat(zoom);
        setImageMatrix(m);
    }

    /** Maps the tap from view to photo coordinates; taps beside the photo are not reported. */
    private void reportTap(float x, float y) {
        Drawable d = getDrawable();
        if (photoTapListener == null || d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        Matrix inverse = new Matrix();
        getImageMatrix().invert(inverse);
        float[] p = {x - getPaddingLeft(), y - getPaddingTop()};
        inverse.mapPoints(p);
        float fx = p[0] / d.getIntrinsicWidth();
        float fy = p[1] / d.getIntrinsicHeight();
        if (fx >= 0 && fx <= 1 && fy >= 0 && fy <= 1) {
            photoTapListener.onPhotoTap(this, fx, fy);
        }
    }
}
