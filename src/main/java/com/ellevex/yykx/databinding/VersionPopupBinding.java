/*
 * Gives typed access to the three text views of the version_popup layout: a cancel control, a
 * content text and an update control. inflate builds the layout and passes the root to bind, and
 * bind looks up each view by id and builds the binding only when all three are found. Nothing is
 * read or set on the views here; callers fill in text and listeners.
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

/**
 * 提示版本弹框
 */
public final class VersionPopupBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    
    @NonNull
    public final TextView tvCancel;
    
    @NonNull
    public final TextView tvContent;
    
    @NonNull
    public final TextView tvUpdate;
    
    private VersionPopupBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel,
            @NonNull TextView tvContent, @NonNull TextView tvUpdate) {
        this.rootView = rootView;
        this.tvCancel = tvCancel;
        this.tvContent = tvContent;
        this.tvUpdate = tvUpdate;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VersionPopupBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the root is neither attached nor given parent-derived layout params, so
        // the caller must place it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VersionPopupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.version_popup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VersionPopupBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id and report it below.
        int id;
        // Lookups run in the order tvCancel, tvContent, tvUpdate. If only tvUpdate were missing,
        // the first two succeed and id is left at R.id.tvUpdate for the message.
        missingId: {
            id = R.id.tvCancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tvContent;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tvUpdate;
            TextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
            if (tvUpdate == null) {
                break missingId;
            }

            // Needs the layout root itself to be a LinearLayout, or the cast throws after all
            // three lookups have succeeded.
            return new VersionPopupBinding((LinearLayout) rootView, tvCancel, tvContent, tvUpdate);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning null so the @NonNull return always holds.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
