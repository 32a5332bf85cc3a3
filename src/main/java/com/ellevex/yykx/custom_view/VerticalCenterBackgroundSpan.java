/*
 * A text span that draws its characters inside a rounded coloured box, with the text in its own
 * colour. getSize tells the layout how wide the span is, and draw paints the box and then the
 * text, centred on the middle of the line. Both measure the text with the same paint, so the box
 * fills exactly the width that was reserved.
 */
package com.ellevex.yykx.custom_view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * 圆角背景标签：draws the text on a rounded background, centred vertically on the line.
 */
public class VerticalCenterBackgroundSpan extends ReplacementSpan {

    private final int bgColor;
    private final int textColor;
    private final int radius;
    private final int vPadding;
    private final int hPadding;

    public VerticalCenterBackgroundSpan(int bgColor, int textColor, int radius, int vPadding, int hPadding) {
        this.bgColor = bgColor;
        this.textColor = textColor;
        this.radius = radius;
        this.vPadding = vPadding;
        this.hPadding = hPadding;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Copying the paint's own metrics keeps the line as tall as plain text would be, so
        // vPadding adds no height to the line.
        if (fm != null) {
            paint.getFontMetricsInt(fm);
        }
        // Text width plus hPadding on both sides; for example 40px of text with hPadding 6 gives
        // 52.
        return Math.round(paint.measureText(text, start, end)) + 2 * hPadding;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        float lineCenter = (top + bottom) / 2f;
        float textHeight = fm.descent - fm.ascent;
        // The box is the text height plus vPadding above and below, centred on the midpoint of top
        // and bottom.
        RectF rect = new RectF(x, lineCenter - textHeight / 2 - vPadding,
                x + paint.measureText(text, start, end) + 2 * hPadding, lineCenter + textHeight / 2 + vPadding);
        int oldColor = paint.getColor();
        paint.setColor(bgColor);
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setColor(textColor);
        // The baseline is placed so the middle of the glyphs sits on lineCenter; ascent is
        // negative, so with ascent -20 and descent 6 the baseline is lineCenter + 7.
        canvas.drawText(text, start, end, x + hPadding, lineCenter - (fm.ascent + fm.descent) / 2, paint);
        // The paint is shared with the rest of the text, so its colour is put back afterwards.
        paint.setColor(oldColor);
    }
}
