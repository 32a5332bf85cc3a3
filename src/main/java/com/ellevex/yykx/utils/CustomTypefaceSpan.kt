/*
 * Span that sets one given Typeface on the paint for both drawing and measuring, so spanned text
 * is measured and drawn in the same face.
 */
package com.ellevex.yykx.utils

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

class CustomTypefaceSpan(private val customTypeface: Typeface) : TypefaceSpan("") {

    override fun updateDrawState(ds: TextPaint) {
        ds.typeface = customTypeface
    }

    override fun updateMeasureState(paint: TextPaint) {
        paint.typeface = customTypeface
    }

}
