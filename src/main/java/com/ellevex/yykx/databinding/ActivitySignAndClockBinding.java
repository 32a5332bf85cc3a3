/*
 * Binds the activity_sign_and_clock layout to typed final fields under a LinearLayout root: four
 * ImageViews, a RoundImageView, two RecyclerViews, a RelativeLayout and seventeen TextViews. Data
 * flows one way: an inflate overload builds the tree, bind looks up all 25 children in a fixed
 * order, and the private constructor stores them. If any lookup returns null, bind throws and no
 * instance exists, so every field of a live binding is non-null. The binding only holds views; it
 * sets no text, images, adapters or listeners.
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

public final class ActivitySignAndClockBinding implements ViewBinding {
    /**
     * Must be a LinearLayout, because bind casts the root it receives to that type.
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
     * Looked up under this exact type, so the layout element with this ID must be a RoundImageView
     * or a subclass; any other class fails with ClassCastException inside bind.
     */
    @NonNull
    public final RoundImageView ivShopImg;

    @NonNull
    public final ImageView ivShopImg1;

    /**
     * Only the view is stored; nothing here sets an adapter or layout manager, so a caller must do
     * so before this list or rvGuide can show items.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RecyclerView rvGuide;

    /**
     * Typed as RelativeLayout, so changing that element's class in the layout means changing this
     * field and its lookup in bind too.
     */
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
    public final TextView tvKfRemark;

    @NonNull
    public final TextView tvKhBz;

    @NonNull
    public final TextView tvKhRemark;

    @NonNull
    public final TextView tvLocationAbnormal;

    @NonNull
    public final TextView tvMtz;

    @NonNull
    public final TextView tvName;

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
     * Seventeen parameters share the TextView type, so swapping two arguments in bind's call would
     * still compile but would bind fields to the wrong views; the argument order in bind must
     * match this list.
     */
    private ActivitySignAndClockBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBm,
            @NonNull ImageView ivClose, @NonNull ImageView ivClosePic,
            @NonNull RoundImageView ivShopImg, @NonNull ImageView ivShopImg1,
            @NonNull RecyclerView recyclerView, @NonNull RecyclerView rvGuide,
            @NonNull RelativeLayout titleBox, @NonNull TextView tvAbnormal, @NonNull TextView tvBz,
            @NonNull TextView tvCancel, @NonNull TextView tvImageVideo, @NonNull TextView tvKfBz,
            @NonNull TextView tvKfRemark, @NonNull TextView tvKhBz, @NonNull TextView tvKhRemark,
            @NonNull TextView tvLocationAbnormal, @NonNull TextView tvMtz,
            @NonNull TextView tvName, @NonNull TextView tvShopAbnormal,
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
        this.tvKfRemark = tvKfRemark;
        this.tvKhBz = tvKhBz;
        this.tvKhRemark = tvKhRemark;
        this.tvLocationAbnormal = tvLocationAbnormal;
        this.tvMtz = tvMtz;
        this.tvName = tvName;
        this.tvShopAbnormal = tvShopAbnormal;
        this.tvSignOther = tvSignOther;
        this.tvSure = tvSure;
        this.tvUpload = tvUpload;
        this.tvZjBz = tvZjBz;
        this.tvZjRemark = tvZjRemark;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the LinearLayout passed to bind, narrowing the View type declared by
        // ViewBinding.
        return rootView;
    }

    @NonNull
    public static ActivitySignAndClockBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent and no attaching, so the root gets no LayoutParams from a container
        // and must be placed by the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySignAndClockBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so the call returns the layout's root, not parent;
        // parent only supplies LayoutParams for that root.
        View root = inflater.inflate(R.layout.activity_sign_and_clock, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent, which is dereferenced here.
            parent.addView(root);
        }
        // bind runs after the root is added, so a missing view throws while the tree is already
        // attached to parent.
        return bind(root);
    }

    /**
     * Can also be called on a tree inflated elsewhere, provided its root is a LinearLayout and all
     * 25 child IDs exist beneath it.
     */
    @NonNull
    public static ActivitySignAndClockBinding bind(@NonNull View rootView) {
        // Looks up each required child view; stops at the first missing one and reports its ID.
        int id;
        // A failed lookup breaks out of this block past the return, leaving id set to the ID that
        // was not found.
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
            // The generic lookup takes its type from the variable, so a view with this ID of
            // another class throws ClassCastException at this assignment rather than yielding
            // null.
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
            // Both RecyclerViews are checked before the RelativeLayout and the TextViews, so if
            // one of them is absent the message names it even when later views are missing too.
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
            // First of the seventeen TextView lookups; each follows the same find, check and break
            // steps.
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

            id = R.id.tvKfRemark;
            TextView tvKfRemark = ViewBindings.findChildViewById(rootView, id);
            if (tvKfRemark == null) {
                break missingId;
            }

            id = R.id.tvKhBz;
            TextView tvKhBz = ViewBindings.findChildViewById(rootView, id);
            if (tvKhBz == null) {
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

            // Last check; getting past it means all 25 children were found, so the constructor
            // receives no null.
            id = R.id.tvZjRemark;
            TextView tvZjRemark = ViewBindings.findChildViewById(rootView, id);
            if (tvZjRemark == null) {
                break missingId;
            }

            // The root is cast only now, so a root that is not a LinearLayout throws
            // ClassCastException after every child lookup has already succeeded.
            return new ActivitySignAndClockBinding((LinearLayout) rootView, ivBm, ivClose,
                    ivClosePic, ivShopImg, ivShopImg1, recyclerView, rvGuide, titleBox, tvAbnormal,
                    tvBz, tvCancel, tvImageVideo, tvKfBz, tvKfRemark, tvKhBz, tvKhRemark,
                    tvLocationAbnormal, tvMtz, tvName, tvShopAbnormal, tvSignOther, tvSure,
                    tvUpload, tvZjBz, tvZjRemark);
        }
        // Converts the failed numeric ID into its resource name for the message; for a missing
        // tvSure, for example, the name ends in id/tvSure.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing view in lookup order is reported, even if several are absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
