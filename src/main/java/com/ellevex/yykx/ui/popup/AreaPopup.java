/*
 * A popup from the BasePopupWindow library that shows one line of text above its anchor. The
 * constructor inflates area_pop and places it at the top with a transparent background.
 * onViewCreated binds that content view, and setContent writes the text into it. setContent relies
 * on mBinding, which onViewCreated sets, so it must come after the content view exists.
 */
package com.ellevex.yykx.ui.popup;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import com.ellevex.yykx.R;
import com.ellevex.yykx.databinding.AreaPopBinding;

import razerdp.basepopup.BasePopupWindow;

/**
 * Shows the full name of an area chip (the chip cuts it to 4 characters) above the tapped chip.
 */
public class AreaPopup extends BasePopupWindow {

    private AreaPopBinding mBinding;

    public AreaPopup(Context context) {
        super(context);
        setContentView(R.layout.area_pop);
        setPopupGravity(Gravity.TOP);
        setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        super.onViewCreated(contentView);
        mBinding = AreaPopBinding.bind(contentView);
    }

    /**
     * @param position the chip's position in the area list
     * @param area     the area name
     */
    public void setContent(int position, String area) {
        mBinding.tvArea.setText(area);
    }
}
