/*
 * Bottom popup offering a take-photo action and, optionally, a pick-from-album action, forwarding
 * taps to a ChoosePicListener set by the host while tvCancel and llClose dismiss it. Taps are
 * dropped when no listener is set or when RepeatedClickUtil reports a fast double click. The album
 * action is shown unless the two-argument constructor is given false.
 */
package com.ellevex.yykx.ui.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.ellevex.yykx.R;
import com.ellevex.yykx.databinding.CameraAndChoosePopBinding;
import com.ellevex.yykx.utils.RepeatedClickUtil;

import razerdp.basepopup.BasePopupWindow;

public class CameraAndChoosePhotoPopup extends BasePopupWindow {

    private CameraAndChoosePopBinding mBinding;
    private ChoosePicListener listener;
    /**
     * Defaults to true, so the one-argument constructor always shows the album action.
     */
    private boolean isChoose = true;

    public CameraAndChoosePhotoPopup(Context context) {
        super(context);
        setContentView(R.layout.camera_and_choose_pop);
        setPopupGravity(Gravity.BOTTOM);
    }

    public CameraAndChoosePhotoPopup(Context context, boolean isChoose) {
        super(context);
        // Assigned before setContentView, so the flag is already set by the time onViewCreated
        // reads it.
        this.isChoose = isChoose;
        setContentView(R.layout.camera_and_choose_pop);
        setPopupGravity(Gravity.BOTTOM);
    }

    public void setListener(ChoosePicListener listener) {
        this.listener = listener;
    }

    @Override
    public void onViewCreated(View contentView) {
        super.onViewCreated(contentView);
        mBinding = CameraAndChoosePopBinding.bind(contentView);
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

        // With false the album row is GONE, so choose() cannot be triggered from this popup.
        mBinding.tvChoose.setVisibility(isChoose?View.VISIBLE:View.GONE);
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
