/*
 * Gives typed, non-null access to the nine child views of the sign_other_place layout, which has
 * an editable remark box, an image list and confirm and cancel controls. inflate builds the layout
 * and passes the root to bind, and bind looks up each child by id and builds the object only when
 * all are found. The fields are final and never change after construction.
 */
package com.ellevex.yykx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellevex.yykx.R;

/**
 * 签到其他地点
 */
public final class SignOtherPlaceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    
    /**
     * The one editable view in this layout; the binding never reads or clears its text, so callers
     * own its content.
     */
    @NonNull
    public final EditText etRemark;
    
    /**
     * No adapter or layout manager is set here; the caller must attach both before images appear.
     */
    @NonNull
    public final RecyclerView imgRecyclerView;
    
    @NonNull
    public final ImageView ivClose;
    
    @NonNull
    public final RelativeLayout rlRemark;
    
    @NonNull
    public final TextView tvBz;
    
    @NonNull
    public final TextView tvCancel;
    
    @NonNull
    public final TextView tvName;
    
    @NonNull
    public final TextView tvSure;
    
    @NonNull
    public final TextView tvUpload;
    
    /**
     * Private, so bind is the only way to build an instance, after it has checked every view. Six
     * parameters are TextViews, so a wrong order here or in bind would compile without error.
     */
    private SignOtherPlaceBinding(@NonNull LinearLayout rootView, @NonNull EditText etRemark,
            @NonNull RecyclerView imgRecyclerView, @NonNull ImageView ivClose,
            @NonNull RelativeLayout rlRemark, @NonNull TextView tvBz, @NonNull TextView tvCancel,
            @NonNull TextView tvName, @NonNull TextView tvSure, @NonNull TextView tvUpload) {
        this.rootView = rootView;
        this.etRemark = etRemark;
        this.imgRecyclerView = imgRecyclerView;
        this.ivClose = ivClose;
        this.rlRemark = rlRemark;
        this.tvBz = tvBz;
        this.tvCancel = tvCancel;
        this.tvName = tvName;
        this.tvSure = tvSure;
        this.tvUpload = tvUpload;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SignOtherPlaceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SignOtherPlaceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false even with a parent, so the parent only supplies layout params and the
        // call returns the layout root.
        View root = inflater.inflate(R.layout.sign_other_place, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SignOtherPlaceBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id and report it below.
        int id;
        // Lookups follow the field order. For example, if rlRemark were absent, etRemark,
        // imgRecyclerView and ivClose are found, then id stays at R.id.rlRemark for the message.
        missingId: {
            id = R.id.etRemark;
            EditText etRemark = ViewBindings.findChildViewById(rootView, id);
            if (etRemark == null) {
                break missingId;
            }

            id = R.id.imgRecyclerView;
            RecyclerView imgRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (imgRecyclerView == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.rlRemark;
            RelativeLayout rlRemark = ViewBindings.findChildViewById(rootView, id);
            if (rlRemark == null) {
                break missingId;
            }

            id = R.id.tvBz;
            TextView tvBz = ViewBindings.findChildViewById(rootView, id);
            if (tvBz == null) {
                break missingId;
            }

            id = R.id.tvCancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvSure;
            TextView tvSure = ViewBindings.findChildViewById(rootView, id);
            if (tvSure == null) {
                break missingId;
            }

            id = R.id.tvUpload;
            TextView tvUpload = ViewBindings.findChildViewById(rootView, id);
            if (tvUpload == null) {
                break missingId;
            }

            // The layout root must itself be a LinearLayout for this cast to succeed.
            return new SignOtherPlaceBinding((LinearLayout) rootView, etRemark, imgRecyclerView,
                    ivClose, rlRemark, tvBz, tvCancel, tvName, tvSure, tvUpload);
        }
        // Reached only through a break; gives the full resource name of the id that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
