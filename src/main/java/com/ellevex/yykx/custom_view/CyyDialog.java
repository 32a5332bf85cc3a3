/*
 * A confirm dialog with a title, a message and yes and no buttons, built from a view binding
 * inflated once in the constructor. Callers chain the setters to fill texts, colours and listeners
 * in any order. Each button click first passes a fast double click check keyed by that button's
 * view id and only then calls the stored listener. Neither button dismisses the dialog by itself,
 * so each listener decides whether to close it.
 */
package com.ellevex.yykx.custom_view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;

import com.ellevex.yykx.databinding.CyyBasicUiDialogBinding;
import com.ellevex.yykx.utils.RepeatedClickUtil;

/**
 * 提示弹框：标题、内容、确定/取消。
 * The views are inflated in the constructor, so every setter works before and after show().
 */
public class CyyDialog extends Dialog {

    /**
     * Owned for the dialog's whole life; every setter writes straight into these views.
     */
    private final CyyBasicUiDialogBinding binding;
    private onNoOnclickListener noOnclickListener;
    private onYesOnclickListener yesOnclickListener;

    public interface onNoOnclickListener {
        void onNoClick();
    }

    public interface onYesOnclickListener {
        void onYesOnclick();
    }

    public CyyDialog(Context context, int themeResId) {
        super(context, themeResId);
        // Only an Activity context becomes the owner activity; any other context leaves the owner
        // unset.
        if (context instanceof Activity) {
            setOwnerActivity((Activity) context);
        }
        binding = CyyBasicUiDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // A tap outside the dialog does nothing, so it closes through the listeners or the back
        // key, which Dialog still treats as cancel by default.
        setCanceledOnTouchOutside(false);
        binding.yes.setOnClickListener(v -> {
            // A rapid second tap, or a listener that was never set, turns the click into a no-op.
            if (!RepeatedClickUtil.isFastDoubleClick(binding.yes.getId()) && yesOnclickListener != null) {
                yesOnclickListener.onYesOnclick();
            }
        });
        binding.no.setOnClickListener(v -> {
            if (!RepeatedClickUtil.isFastDoubleClick(binding.no.getId()) && noOnclickListener != null) {
                noOnclickListener.onNoClick();
            }
        });
    }

    public void setTitle(String title) {
        binding.title.setText(title);
    }

    public void setMessage(String message) {
        binding.message.setText(message);
    }

    /**
     * Replaces the message text, then sets its size in sp, its colour and a bold or normal weight;
     * a null typeface keeps the default font family.
     */
    public CyyDialog setMessageStyle(String message, int textSizeSp, int color, boolean bold) {
        binding.message.setText(message);
        binding.message.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        binding.message.setTextColor(color);
        binding.message.setTypeface(null, bold ? Typeface.BOLD : Typeface.NORMAL);
        return this;
    }

    public CyyDialog setYesOnclickListener(String text, onYesOnclickListener listener) {
        binding.yes.setText(text);
        yesOnclickListener = listener;
        return this;
    }

    /**
     * Sets the colour first, then hands the text and listener to the two-argument form, so both
     * overloads store the listener the same way.
     */
    public CyyDialog setYesOnclickListener(String text, int color, onYesOnclickListener listener) {
        binding.yes.setTextColor(color);
        return setYesOnclickListener(text, listener);
    }

    public CyyDialog setNoOnclickListener(String text, onNoOnclickListener listener) {
        binding.no.setText(text);
        noOnclickListener = listener;
        return this;
    }

    public CyyDialog setNoOnclickListener(String text, int color, onNoOnclickListener listener) {
        binding.no.setTextColor(color);
        return setNoOnclickListener(text, listener);
    }

    /**
     * 1 hides the title, any other value (0) shows it.
     */
    public CyyDialog setTitleVisibleOrGone(int flag) {
        binding.title.setVisibility(flag == 1 ? View.GONE : View.VISIBLE);
        return this;
    }

    /**
     * Shows or hides the cancel button together with the divider beside it.
     */
    public void setNoBtnVisible(int visibility) {
        // Takes a View visibility constant such as View.GONE or View.VISIBLE and applies it to
        // both views, so no divider is left beside a hidden button.
        binding.no.setVisibility(visibility);
        binding.viewLine.setVisibility(visibility);
    }
}
