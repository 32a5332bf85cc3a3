/*
 * Binds the activity_trajectory layout to an AMap MapView and a CyyTitleBar under a LinearLayout
 * root. Either inflate overload builds the tree and calls bind, which finds both children and
 * constructs the binding, or throws naming the first one missing.
 */
package com.ellevex.yykx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.MapView;
import com.ellevex.yykx.R;
import com.ellevex.yykx.custom_view.CyyTitleBar;

public final class ActivityTrajectoryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Only the reference is stored; nothing here calls any lifecycle method on the map view, so
     * the host must do so.
     */
    @NonNull
    public final MapView mapView;

    @NonNull
    public final CyyTitleBar titleBar;

    private ActivityTrajectoryBinding(@NonNull LinearLayout rootView, @NonNull MapView mapView,
            @NonNull CyyTitleBar titleBar) {
        this.rootView = rootView;
        this.mapView = mapView;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTrajectoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTrajectoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the layout's root is returned; parent only supplies its
        // LayoutParams.
        View root = inflater.inflate(R.layout.activity_trajectory, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTrajectoryBinding bind(@NonNull View rootView) {
        // Looks up each required child view; stops at the first missing one and reports its ID.
        int id;
        // A failed lookup breaks to the throw, with id still holding the missing ID; if mapView is
        // absent, titleBar is never looked up.
        missingId: {
            id = R.id.mapView;
            MapView mapView = ViewBindings.findChildViewById(rootView, id);
            if (mapView == null) {
                break missingId;
            }

            id = R.id.titleBar;
            CyyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // The cast happens only after both lookups succeed; a root that is not a LinearLayout
            // throws ClassCastException here.
            return new ActivityTrajectoryBinding((LinearLayout) rootView, mapView, titleBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
