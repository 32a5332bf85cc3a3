/*
 * Gives typed, non-null access to the views of the sign_and_clock_pop layout so callers can reach
 * them without their own id lookups. Callers get an instance from inflate, which builds the layout
 * and passes its root to bind, or from bind on a root they already have. bind looks up all
 * twenty-seven child views by id in a fixed order and calls the private constructor only when
 * every lookup has succeeded, so no public field is ever null. Each field is final and set once,
 * and the instance holds no other state.
 */
package com.ellevex.yykx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.ellevex.yykx.custom_view.RoundImageView;

/**
 * 签到/打卡弹框
 */
public final class SignAndClockPopBinding implements ViewBinding {
    /**
     * Typed as LinearLayout because bind casts the layout root to that class; callers reach it
     * only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;
    
    @NonNull
    public final ImageView ivBm;
    
    @NonNull
    public final ImageView ivClose;
    
    @NonNull
    public final ImageView ivClosePic;
    
    /**
     * Declared as the custom RoundImageView, not ImageView, so bind expects that class under this
     * id; a different view class there fails with a ClassCastException when the lookup result is
     * assigned, not with the missing-view error.
     */
    @NonNull
    public final RoundImageView ivShopImg;
    
    @NonNull
    public final ImageView ivShopImg1;
    
    /**
     * Neither this list nor rvGuide gets an adapter or layout manager here; the caller has to set
     * both before the list shows any rows.
     */
    @NonNull
    public final RecyclerView recyclerView;
    
    @NonNull
    public final RecyclerView rvGuide;
    
    @NonNull
    public final RelativeLayout titleBox;
    
    @NonNull
    public final TextView tvAbnormal;
    
    @NonNull
    public final TextView tvBz;
    
    @NonNull
    public final TextView tvCancel;
    
    @NonNull
    public final TextView tvImageVideo;
    
    @NonNull
    public final TextView tvKfBz;
    
    @NonNull
    public final TextView tvKfBz1;
    
    @NonNull
    public final TextView tvKfRemark;
    
    @NonNull
    public final TextView tvKhRemark;
    
    @NonNull
    public final TextView tvLocationAbnormal;
    
    @NonNull
    public final TextView tvMtz;
    
    @NonNull
    public final TextView tvName;
    
    @NonNull
    public final TextView tvProPosition;
    
    @NonNull
    public final TextView tvProPositionRemark;
    
    @NonNull
    public final TextView tvShopAbnormal;
    
    @NonNull
    public final TextView tvSignOther;
    
    @NonNull
    public final TextView tvSure;
    
    @NonNull
    public final TextView tvUpload;
    
    @NonNull
    public final TextView tvZjBz;
    
    @NonNull
    public final TextView tvZjRemark;
    
    /**
     * Private, so bind is the only way to build an instance, and it first checks every view. Most
     * parameters share the type TextView, so swapping two of them here or in the call inside bind
     * would still compile and quietly wire a field to the wrong view.
     */
    private SignAndClockPopBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBm,
            @NonNull ImageView ivClose, @NonNull ImageView ivClosePic,
            @NonNull RoundImageView ivShopImg, @NonNull ImageView ivShopImg1,
            @NonNull RecyclerView recyclerView, @NonNull RecyclerView rvGuide,
            @NonNull RelativeLayout titleBox, @NonNull TextView tvAbnormal, @NonNull TextView tvBz,
            @NonNull TextView tvCancel, @NonNull TextView tvImageVideo, @NonNull TextView tvKfBz,
            @NonNull TextView tvKfBz1, @NonNull TextView tvKfRemark, @NonNull TextView tvKhRemark,
            @NonNull TextView tvLocationAbnormal, @NonNull TextView tvMtz,
            @NonNull TextView tvName, @NonNull TextView tvProPosition,
            @NonNull TextView tvProPositionRemark, @NonNull TextView tvShopAbnormal,
            @NonNull TextView tvSignOther, @NonNull TextView tvSure, @NonNull TextView tvUpload,
            @NonNull TextView tvZjBz, @NonNull TextView tvZjRemark) {
        this.rootView = rootView;
        this.ivBm = ivBm;
        this.ivClose = ivClose;
        this.ivClosePic = ivClosePic;
        this.ivShopImg = ivShopImg;
        this.ivShopImg1 = ivShopImg1;
        this.recyclerView = recyclerView;
        this.rvGuide = rvGuide;
        this.titleBox = titleBox;
        this.tvAbnormal = tvAbnormal;
        this.tvBz = tvBz;
        this.tvCancel = tvCancel;
        this.tvImageVideo = tvImageVideo;
        this.tvKfBz = tvKfBz;
        this.tvKfBz1 = tvKfBz1;
        this.tvKfRemark = tvKfRemark;
        this.tvKhRemark = tvKhRemark;
        this.tvLocationAbnormal = tvLocationAbnormal;
        this.tvMtz = tvMtz;
        this.tvName = tvName;
        this.tvProPosition = tvProPosition;
        this.tvProPositionRemark = tvProPositionRemark;
        this.tvShopAbnormal = tvShopAbnormal;
        this.tvSignOther = tvSignOther;
        this.tvSure = tvSure;
        this.tvUpload = tvUpload;
        this.tvZjBz = tvZjBz;
        this.tvZjRemark = tvZjRemark;
    }

    /**
     * Returns the same root object on every call; callers add this view to a window or container,
     * not the binding itself.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so the root is neither attached nor given layout params from a parent, and
     * the caller must add it somewhere before it can show.
     */
    @NonNull
    public static SignAndClockPopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SignAndClockPopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the root gets layout params that suit it, but attach is false so
        // the call returns the layout root and not the parent; attaching happens separately below.
        View root = inflater.inflate(R.layout.sign_and_clock_pop, parent, false);
        // A true flag needs a non-null parent, or addView throws. The root is attached before bind
        // runs, so if a view turns out to be missing, the root is already in the parent when the
        // exception is thrown.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any root whose subtree holds these ids, including one inflated elsewhere; the
     * lookups search the root's children, not the root itself.
     */
    @NonNull
    public static SignAndClockPopBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id and report it below.
        int id;
        // id is set before each lookup, so at a break it still holds the id that failed. For
        // example, if the layout lacked tvMtz, the first seventeen lookups succeed, the eighteenth
        // breaks with id at R.id.tvMtz, and the error names that entry.
        missingId: {
            id = R.id.ivBm;
            ImageView ivBm = ViewBindings.findChildViewById(rootView, id);
            if (ivBm == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ivClosePic;
            ImageView ivClosePic = ViewBindings.findChildViewById(rootView, id);
            if (ivClosePic == null) {
                break missingId;
            }

            id = R.id.ivShopImg;
            RoundImageView ivShopImg = ViewBindings.findChildViewById(rootView, id);
            if (ivShopImg == null) {
                break missingId;
            }

            id = R.id.ivShopImg1;
            ImageView ivShopImg1 = ViewBindings.findChildViewById(rootView, id);
            if (ivShopImg1 == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.rvGuide;
            RecyclerView rvGuide = ViewBindings.findChildViewById(rootView, id);
            if (rvGuide == null) {
                break missingId;
            }

            id = R.id.titleBox;
            RelativeLayout titleBox = ViewBindings.findChildViewById(rootView, id);
            if (titleBox == null) {
                break missingId;
            }

            id = R.id.tvAbnormal;
            TextView tvAbnormal = ViewBindings.findChildViewById(rootView, id);
            if (tvAbnormal == null) {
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

            id = R.id.tvImageVideo;
            TextView tvImageVideo = ViewBindings.findChildViewById(rootView, id);
            if (tvImageVideo == null) {
                break missingId;
            }

            id = R.id.tvKfBz;
            TextView tvKfBz = ViewBindings.findChildViewById(rootView, id);
            if (tvKfBz == null) {
                break missingId;
            }

            id = R.id.tvKfBz1;
            TextView tvKfBz1 = ViewBindings.findChildViewById(rootView, id);
            if (tvKfBz1 == null) {
                break missingId;
            }

            id = R.id.tvKfRemark;
            TextView tvKfRemark = ViewBindings.findChildViewById(rootView, id);
            if (tvKfRemark == null) {
                break missingId;
            }

            id = R.id.tvKhRemark;
            TextView tvKhRemark = ViewBindings.findChildViewById(rootView, id);
            if (tvKhRemark == null) {
                break missingId;
            }

            id = R.id.tvLocationAbnormal;
            TextView tvLocationAbnormal = ViewBindings.findChildViewById(rootView, id);
            if (tvLocationAbnormal == null) {
                break missingId;
            }

            id = R.id.tvMtz;
            TextView tvMtz = ViewBindings.findChildViewById(rootView, id);
            if (tvMtz == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvProPosition;
            TextView tvProPosition = ViewBindings.findChildViewById(rootView, id);
            if (tvProPosition == null) {
                break missingId;
            }

            id = R.id.tvProPositionRemark;
            TextView tvProPositionRemark = ViewBindings.findChildViewById(rootView, id);
            if (tvProPositionRemark == null) {
                break missingId;
            }

            id = R.id.tvShopAbnormal;
            TextView tvShopAbnormal = ViewBindings.findChildViewById(rootView, id);
            if (tvShopAbnormal == null) {
                break missingId;
            }

            id = R.id.tvSignOther;
            TextView tvSignOther = ViewBindings.findChildViewById(rootView, id);
            if (tvSignOther == null) {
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

            id = R.id.tvZjBz;
            TextView tvZjBz = ViewBindings.findChildViewById(rootView, id);
            if (tvZjBz == null) {
                break missingId;
            }

            id = R.id.tvZjRemark;
            TextView tvZjRemark = ViewBindings.findChildViewById(rootView, id);
            if (tvZjRemark == null) {
                break missingId;
            }

            // Runs only after all twenty-seven lookups succeed; the cast then needs the root
            // itself to be a LinearLayout, or it throws a ClassCastException.
            return new SignAndClockPopBinding((LinearLayout) rootView, ivBm, ivClose, ivClosePic,
                    ivShopImg, ivShopImg1, recyclerView, rvGuide, titleBox, tvAbnormal, tvBz,
                    tvCancel, tvImageVideo, tvKfBz, tvKfBz1, tvKfRemark, tvKhRemark,
                    tvLocationAbnormal, tvMtz, tvName, tvProPosition, tvProPositionRemark,
                    tvShopAbnormal, tvSignOther, tvSure, tvUpload, tvZjBz, tvZjRemark);
        }
        // Reached only through a break; turns the numeric id into its full resource name so the
        // message names the view.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning null, which keeps the @NonNull promise on the return value.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
