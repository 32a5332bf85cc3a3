/*
 * Shows a title and message at the top of the screen to explain a permission request, with a
 * single button that only dismisses it. mBinding is assigned in onViewCreated, so setView can be
 * called only after the content view exists.
 */
package com.ellevex.yykx.ui.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import com.ellevex.yykx.R;
import com.ellevex.yykx.databinding.PermissionPopBinding;

import razerdp.basepopup.BasePopupWindow;

public class PermissionTipPopup extends BasePopupWindow {

    private PermissionPopBinding mBinding;

    public PermissionTipPopup(Context context) {
        super(context);
        setContentView(R.layout.permission_pop);
        setPopupGravity(Gravity.TOP);
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        super.onViewCreated(contentView);
        mBinding=PermissionPopBinding.bind(contentView);
        mBinding.tvYes.setOnClickListener(view -> dismiss());
    }


    public void setView(String title,String tips){
        mBinding.tvTitle.setText(title);
        mBinding.tvContent.setText(tips);
    }
}
