/*
 * Shows a popup that can't be closed by tapping outside, with text supplied by setData and two
 * buttons that forward taps to the yes and no listeners. Setters return the dialog so calls can be
 * chained before show. The views are looked up and the text is applied only in onCreate, which
 * runs on the first show, so setData must come before that. Taps that RepeatedClickUtil judges too
 * fast are dropped, and neither button dismisses the dialog itself, leaving that to the listeners.
 * show and dismiss are skipped unless the owner activity passes YYKXActivityUtil.isAvailable.
 */
package com.ellevex.yykx.custom_view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ellevex.yykx.R;
import com.ellevex.yykx.utils.LogUtils;
import com.ellevex.yykx.utils.RepeatedClickUtil;
import com.ellevex.yykx.utils.YYKXActivityUtil;

/**
 * 弹窗
 */

public class AppVersionDialog extends Dialog {

    private TextView tvUpdate;
    private TextView tvCancel;
    private TextView tvContent;
    private onNoOnclickListener noOnclickListener;
    private onYesOnclickListener yesOnclickListener;
    private String content;


    public interface onNoOnclickListener {
        void onNoClick();
    }

    public interface onYesOnclickListener {
        void onYesOnclick();
    }

    public AppVersionDialog(Context context) {
        super(context);
        setOwnerActivity(context);
    }

    public AppVersionDialog(Context context, int themeResId) {
        super(context, themeResId);
        setOwnerActivity(context);
    }

    protected AppVersionDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        setOwnerActivity(context);
    }

    /**
     * The owner activity is recorded only for an Activity context. For any other context it stays
     * unset and only an error is logged, and show and dismiss later check this owner.
     */
    private void setOwnerActivity(Context context) {
        if (context instanceof Activity) {
            super.setOwnerActivity(((Activity) context));
        } else {
            LogUtils.e(AppVersionDialog.class, "CyyDialog needs context as Activity!!!");
        }
    }

    public AppVersionDialog setNoOnclickListener(onNoOnclickListener onNoOnclickListener) {
        this.noOnclickListener = onNoOnclickListener;
        return this;
    }

    public AppVersionDialog setYesOnclickListener(onYesOnclickListener onYesOnclickListener) {
        this.yesOnclickListener = onYesOnclickListener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.version_popup);
        setCanceledOnTouchOutside(false);

        initView();
        initEvent();
    }

    private void initView() {
        tvUpdate = findViewById(R.id.tvUpdate);
        tvCancel = findViewById(R.id.tvCancel);
        tvContent = findViewById(R.id.tvContent);

        // The text is applied once here, so calling setData after the dialog is created does not
        // change what is shown.
        tvContent.setText(content);

    }

    public AppVersionDialog setData(String content) {
        this.content = content;
        return this;
    }

    private void initEvent() {
        tvUpdate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A tap that RepeatedClickUtil judges too fast for this button's id is ignored,
                // and with no listener set the tap does nothing.
                if (!RepeatedClickUtil.isFastDoubleClick(tvUpdate.getId())) {
                    if (null != yesOnclickListener) {
                        yesOnclickListener.onYesOnclick();
                    }
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!RepeatedClickUtil.isFastDoubleClick(tvCancel.getId())) {
                    if (null != noOnclickListener) {
                        noOnclickListener.onNoClick();
                    }
                }
            }
        });
    }

    /**
     * 设置隐藏cancel
     */
    public void setTvCancelGone() {
        // tvCancel is assigned only in onCreate, so call this after the dialog has been shown at
        // least once.
        tvCancel.setVisibility(View.GONE);
    }

    @Override
    public void show() {
        // only show while the owner activity is still usable
        if (YYKXActivityUtil.isAvailable(getOwnerActivity())) {
            super.show();
        }
    }

    @Override
    public void dismiss() {
        // When the owner activity fails the availability check, the call is ignored and the dialog
        // is left as it is, matching the guard in show.
        if (YYKXActivityUtil.isAvailable(getOwnerActivity())) {
            super.dismiss();
        }
    }


}
