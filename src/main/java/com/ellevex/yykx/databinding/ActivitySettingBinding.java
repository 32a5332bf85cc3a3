/*
 * Holds typed references to the children of the activity_setting layout, so callers reach its
 * eight LinearLayouts, the CyyTitleBar and three TextViews through final fields instead of
 * repeated ID lookups. Both inflate overloads build the tree from that layout and pass its root to
 * bind. bind finds every child by ID and hands them, with the root, to the private constructor. An
 * instance therefore exists only when every listed view was found; otherwise bind throws before
 * any object is made, and the fields never change afterwards.
 */
package com.ellevex.yykx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellevex.yykx.R;
import com.ellevex.yykx.custom_view.CyyTitleBar;

public final class ActivitySettingBinding implements ViewBinding {
    /**
     * Root of the bound tree; bind casts the view it receives to LinearLayout, so the layout's top
     * element must be one.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llCancel;

    @NonNull
    public final LinearLayout llInformation;

    @NonNull
    public final LinearLayout llPrivacy;

    @NonNull
    public final LinearLayout llQd;

    @NonNull
    public final LinearLayout llSdk;

    @NonNull
    public final LinearLayout llSetting;

    @NonNull
    public final LinearLayout llUser;

    @NonNull
    public final LinearLayout llVersion;

    @NonNull
    public final CyyTitleBar titleBar;

    @NonNull
    public final TextView tvTip;

    @NonNull
    public final TextView tvUpdate;

    @NonNull
    public final TextView tvVersion;

    /**
     * Private so that only bind creates instances, which means every argument has already been
     * checked for null.
     */
    private ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llCancel,
            @NonNull LinearLayout llInformation, @NonNull LinearLayout llPrivacy,
            @NonNull LinearLayout llQd, @NonNull LinearLayout llSdk, @NonNull LinearLayout llSetting,
            @NonNull LinearLayout llUser, @NonNull LinearLayout llVersion,
            @NonNull CyyTitleBar titleBar, @NonNull TextView tvTip, @NonNull TextView tvUpdate,
            @NonNull TextView tvVersion) {
        this.rootView = rootView;
        this.llCancel = llCancel;
        this.llInformation = llInformation;
        this.llPrivacy = llPrivacy;
        this.llQd = llQd;
        this.llSdk = llSdk;
        this.llSetting = llSetting;
        this.llUser = llUser;
        this.llVersion = llVersion;
        this.titleBar = titleBar;
        this.tvTip = tvTip;
        this.tvUpdate = tvUpdate;
        this.tvVersion = tvVersion;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no LayoutParams from a container and is attached nowhere,
        // so placing it is left to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build LayoutParams for the root from that container,
        // while attachToRoot stays false so the call returns the layout's own root rather than
        // parent; attaching is done separately below.
        View root = inflater.inflate(R.layout.activity_setting, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null, since it is dereferenced here.
            parent.addView(root);
        }
        // bind runs after attaching, so if a view is missing the root is already inside parent
        // when the exception is thrown.
        return bind(root);
    }

    @NonNull
    public static ActivitySettingBinding bind(@NonNull View rootView) {
        // Looks up each required child view; stops at the first missing one and reports its ID.
        int id;
        // The labelled block lets a failed lookup skip the return and fall through to the throw,
        // with id still holding the ID that failed; for example, if llCancel is found but
        // llInformation is not, id equals R.id.llInformation when the break happens.
        missingId: {
            id = R.id.llCancel;
            LinearLayout llCancel = ViewBindings.findChildViewById(rootView, id);
            if (llCancel == null) {
                break missingId;
            }

            id = R.id.llInformation;
            LinearLayout llInformation = ViewBindings.findChildViewById(rootView, id);
            if (llInformation == null) {
                break missingId;
            }

            id = R.id.llPrivacy;
            LinearLayout llPrivacy = ViewBindings.findChildViewById(rootView, id);
            if (llPrivacy == null) {
                break missingId;
            }

            id = R.id.llQd;
            LinearLayout llQd = ViewBindings.findChildViewById(rootView, id);
            if (llQd == null) {
                break missingId;
            }

            id = R.id.llSdk;
            LinearLayout llSdk = ViewBindings.findChildViewById(rootView, id);
            if (llSdk == null) {
                break missingId;
            }

            id = R.id.llSetting;
            LinearLayout llSetting = ViewBindings.findChildViewById(rootView, id);
            if (llSetting == null) {
                break missingId;
            }

            id = R.id.llUser;
            LinearLayout llUser = ViewBindings.findChildViewById(rootView, id);
            if (llUser == null) {
                break missingId;
            }

            id = R.id.llVersion;
            LinearLayout llVersion = ViewBindings.findChildViewById(rootView, id);
            if (llVersion == null) {
                break missingId;
            }

            id = R.id.titleBar;
            // The lookup's result type is inferred from the variable, so a view with this ID of a
            // class that is not CyyTitleBar fails with ClassCastException at this assignment
            // instead of yielding null.
            CyyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tvTip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            id = R.id.tvUpdate;
            TextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
            if (tvUpdate == null) {
                break missingId;
            }

            id = R.id.tvVersion;
            TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
            if (tvVersion == null) {
                break missingId;
            }

            // The root is only cast here, after every child lookup succeeded, so a root that is
            // not a LinearLayout throws ClassCastException at this point.
            return new ActivitySettingBinding((LinearLayout) rootView, llCancel, llInformation,
                    llPrivacy, llQd, llSdk, llSetting, llUser, llVersion, titleBar, tvTip,
                    tvUpdate, tvVersion);
        }
        // Turns the numeric ID into its full resource name for the message. For example, a missing
        // tvTip reports "com.ellevex.yykx:id/tvTip".
        String missingId = rootView.getResources().getResourceName(id);
        // Every failed lookup ends here, so if several views are absent only the first in the
        // order above is named.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
