/*
 * Wraps the root of the yykx_custom_loading_dialog layout, a FrameLayout. The binding exposes no
 * child views, so bind looks nothing up and only checks and casts the root. As in the other
 * bindings, inflate builds the layout and then passes its root to bind.
 */
package com.ellevex.yykx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ellevex.yykx.R;

/**
 * Has no child fields, so getRoot is the only way to reach the layout.
 */
public final class YykxCustomLoadingDialogBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    
    private YykxCustomLoadingDialogBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static YykxCustomLoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static YykxCustomLoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so the call returns the layout root; the flag is handled by addView
        // below.
        View root = inflater.inflate(R.layout.yykx_custom_loading_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static YykxCustomLoadingDialogBinding bind(@NonNull View rootView) {
        // With no child lookups, a null root is the only case this method checks; it fails at once
        // instead of storing null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Needs the root to be a FrameLayout, or the cast throws a ClassCastException.
        return new YykxCustomLoadingDialogBinding((FrameLayout) rootView);
    }
}
