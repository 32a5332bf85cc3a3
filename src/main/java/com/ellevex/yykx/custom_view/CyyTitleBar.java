/*
 * A title bar view that inflates its own layout into itself and fills the centre and right text
 * from XML attributes. It then calls build() so that empty right text is hidden. Every setter
 * returns this for chaining. setRightText does not call build(), so a caller that changes the
 * right text later must call build() again for its visibility to follow.
 */
package com.ellevex.yykx.custom_view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ellevex.yykx.R;
import com.ellevex.yykx.databinding.CyyBasicUiLayoutTitlebarBinding;

/**
 * 标题栏：返回键、居中标题、右侧文字按钮。
 * The title and the right text come from the layout attributes centerText and rightText; the
 * setters change them later. build() shows the right text only when it has text.
 */
public class CyyTitleBar extends FrameLayout {

    private final CyyBasicUiLayoutTitlebarBinding binding;

    public CyyTitleBar(Context context) {
        this(context, null);
    }

    public CyyTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing this with attach true puts the inflated layout straight into this FrameLayout.
        binding = CyyBasicUiLayoutTitlebarBinding.inflate(LayoutInflater.from(context), this, true);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CyyTitleBar);
        // An unset attribute gives null, which the TextView shows as empty text.
        binding.centerText.setText(a.getString(R.styleable.CyyTitleBar_centerText));
        binding.rightText.setText(a.getString(R.styleable.CyyTitleBar_rightText));
        // The TypedArray must be recycled once read; build() runs after this, when the texts are
        // in place.
        a.recycle();
        build();
    }

    public CyyTitleBar setBackListener(View.OnClickListener listener) {
        binding.leftIcon.setOnClickListener(listener);
        return this;
    }

    /**
     * Takes any CharSequence, so styled text with spans can be used as the title.
     */
    public CyyTitleBar setCenterSpanText(CharSequence text) {
        binding.centerText.setText(text);
        return this;
    }

    public CyyTitleBar setRightText(CharSequence text) {
        binding.rightText.setText(text);
        return this;
    }

    public CyyTitleBar setRightTextColor(int color) {
        binding.rightText.setTextColor(color);
        return this;
    }

    public CyyTitleBar setRightTextBg(int drawableRes) {
        binding.rightText.setBackgroundResource(drawableRes);
        return this;
    }

    public CyyTitleBar setRightListener(View.OnClickListener listener) {
        binding.rightText.setOnClickListener(listener);
        return this;
    }

    public TextView getRightTextView() {
        return binding.rightText;
    }

    public void build() {
        // Empty or null text hides the view with GONE, so it frees its space; any text makes it
        // visible again.
        binding.rightText.setVisibility(TextUtils.isEmpty(binding.rightText.getText()) ? View.GONE : View.VISIBLE);
    }
}
