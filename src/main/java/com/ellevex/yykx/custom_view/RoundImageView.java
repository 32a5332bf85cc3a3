/*
 * An image view that clips everything it draws to a rounded rectangle covering the whole view. The
 * corner radius is read once at construction and reused on every draw.
 */
package com.ellevex.yykx.custom_view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.ellevex.yykx.R;
import com.ellevex.yykx.utils.CyyDimenUtil;

/**
 * 圆角图片：the image is clipped to a rounded rectangle of the layout attribute radius (4dp when
 * not set).
 */
public class RoundImageView extends AppCompatImageView {

    private final Path path = new Path();
    private final RectF rect = new RectF();
    private float radius;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
        // getDimension gives pixels for the XML value; the fallback is taken from
        // CyyDimenUtil.dp2px with 4.
        radius = a.getDimension(R.styleable.RoundImageView_radius, CyyDimenUtil.dp2px(context, 4f));
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is rebuilt from the current width and height on every draw, so a resize needs
        // no extra handling.
        path.reset();
        rect.set(0, 0, getWidth(), getHeight());
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // save and restore keep the clip to the image drawing, leaving the canvas as it was for
        // whatever is drawn next.
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
