/*
 * Bottom popup with take-photo and pick-from-album actions that forwards taps to its
 * ChoosePicListener, dropping them when no listener is set or when RepeatedClickUtil reports a
 * fast double click, while tvCancel and llClose dismiss it. Unlike CameraAndChoosePhotoPopup it
 * has no switch to hide the album action, and it declares its own ChoosePicListener, so a listener
 * written for one popup does not fit the other.
 */
package com.ellevex.yykx.ui.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.ellevex.yykx.R;
import com.ellevex.yykx.databinding.CameraPopBinding;
import com.ellevex.yykx.utils.RepeatedClickUtil;

import razerdp.basepopup.BasePopupWindow;

public class CameraPopup extends BasePopupWindow {

    private CameraPopBinding mBinding;
    private ChoosePicListener listener;

    public CameraPopup(Context context) {
        super(context);
        setContentView(R.layout.camera_pop);
        setPopupGravity(Gravity.BOTTOM);
    }

    /**
     * With no listener set, both actions do nothing, while the two dismiss actions still work.
     */
    public void setListener(ChoosePicListener listener) {
        this.listener = listener;
    }

    @Override
    public void onViewCreated(View contentView) {
        super.onViewCreated(contentView);
        mBinding = CameraPopBinding.bind(contentView);
        mBinding.tvCancel.setOnClickListener(v -> dismiss());

        mBinding.llClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mBinding.tvPhone.setOnClickListener(v -> {
            if (RepeatedClickUtil.isFastDoubleClick(v.getId())) return;
            if (listener != null) {
                listener.phone();
            }
        });


        mBinding.tvChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (RepeatedClickUtil.isFastDoubleClick(v.getId())) return;
                if (listener != null) {
                    listener.choose();
                }
            }
        });
    }


    public interface ChoosePicListener {
        /**
         * 拍照
         */
        void phone();

        /***
         * 相册选择
         */
        void choose();
    }
}
