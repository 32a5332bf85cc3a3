/*
 * Builds styled text piece by piece into one SpannableStringBuilder, then sets it on a TextView
 * with applyTo. Each appendText call styles only the characters it adds, so pieces keep separate
 * colors, sizes and styles. Every call returns this, so the calls chain.
 */
package com.ellevex.yykx.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

/**
 * 拼接多段不同样式的文字
 */
public class SpannableBuilder {

    private final SpannableStringBuilder builder = new SpannableStringBuilder();

    public SpannableBuilder(Context context) {
    }

    /**
     * @param relativeSize text size relative to the TextView's own size
     * @param typeface     null keeps the TextView's typeface
     */
    public SpannableBuilder appendText(CharSequence text, int color, float relativeSize, Typeface typeface,
                                       boolean bold, boolean italic, boolean underline) {
        // start and end bracket just this piece. On an empty builder, appending "abc" gives 0 and
        // 3, and a following "de" gives 3 and 5.
        int start = builder.length();
        builder.append(text);
        int end = builder.length();
        // EXCLUSIVE_EXCLUSIVE keeps text appended later from taking on this piece's spans.
        builder.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new RelativeSizeSpan(relativeSize), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (typeface != null) {
            builder.setSpan(new CustomTypefaceSpan(typeface), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Bold alone gives BOLD (1), italic alone gives ITALIC (2), and both give BOLD_ITALIC (3).
        // Neither gives 0, which is NORMAL, and then no StyleSpan is added.
        int style = (bold ? Typeface.BOLD : 0) | (italic ? Typeface.ITALIC : 0);
        if (style != Typeface.NORMAL) {
            builder.setSpan(new StyleSpan(style), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (underline) {
            builder.setSpan(new UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    public void applyTo(TextView textView) {
        textView.setText(builder);
    }
}
