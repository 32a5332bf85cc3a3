/*
 * Binds the activity_simple_adjust_order layout to typed fields under a RelativeLayout root: three
 * SwipeRecyclerViews, a LinearLayout, a CyyTitleBar and a TextView. An inflate overload builds the
 * tree and passes its root to bind. bind looks up the six children in a fixed order and passes
 * them to the private constructor, or throws if any is missing. A live binding therefore holds
 * only non-null views, and those references never change.
 */
package com.ellevex.yykx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellevex.yykx.R;
import com.ellevex.yykx.custom_view.CyyTitleBar;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class ActivitySimpleAdjustOrderBinding implements ViewBinding {
    /**
     * The root must be a RelativeLayout, since bind casts the view it receives to that type.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * All three SwipeRecyclerView fields are only stored here; nothing in this class sets an
     * adapter, layout manager or swipe behaviour on them.
     */
    @NonNull
    public final SwipeRecyclerView areaRecyclerView;

    @NonNull
    public final SwipeRecyclerView bigRecyclerView;

    @NonNull
    public final LinearLayout llUpOrDown;

    @NonNull
    public final SwipeRecyclerView rvSmallOrder;

    @NonNull
    public final CyyTitleBar titleBar;

    @NonNull
    public final TextView tvTip;

    /**
     * Private so that only bind can create an instance after all six lookups have succeeded.
     */
    private ActivitySimpleAdjustOrderBinding(@NonNull RelativeLayout rootView,
            @NonNull SwipeRecyclerView areaRecyclerView, @NonNull SwipeRecyclerView bigRecyclerView,
            @NonNull LinearLayout llUpOrDown, @NonNull SwipeRecyclerView rvSmallOrder,
            @NonNull CyyTitleBar titleBar, @NonNull TextView tvTip) {
        this.rootView = rootView;
        this.areaRecyclerView = areaRecyclerView;
        this.bigRecyclerView = bigRecyclerView;
        this.llUpOrDown = llUpOrDown;
        this.rvSmallOrder = rvSmallOrder;
        this.titleBar = titleBar;
        this.tvTip = tvTip;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySimpleAdjustOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySimpleAdjustOrderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the layout's root is returned; parent, if given, only supplies
        // its LayoutParams.
        View root = inflater.inflate(R.layout.activity_simple_adjust_order, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent, which is dereferenced here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySimpleAdjustOrderBinding bind(@NonNull View rootView) {
        // Looks up each required child view; stops at the first missing one and reports its ID.
        int id;
        // A null lookup breaks out of this block to the throw, with id still set to the ID that
        // failed; for example, if only rvSmallOrder is missing, id equals R.id.rvSmallOrder.
        missingId: {
            id = R.id.areaRecyclerView;
            SwipeRecyclerView areaRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (areaRecyclerView == null) {
                break missingId;
            }

            id = R.id.bigRecyclerView;
            SwipeRecyclerView bigRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (bigRecyclerView == null) {
                break missingId;
            }

            id = R.id.llUpOrDown;
            LinearLayout llUpOrDown = ViewBindings.findChildViewById(rootView, id);
            if (llUpOrDown == null) {
                break missingId;
            }

            id = R.id.rvSmallOrder;
            SwipeRecyclerView rvSmallOrder = ViewBindings.findChildViewById(rootView, id);
            if (rvSmallOrder == null) {
                break missingId;
            }

            id = R.id.titleBar;
            CyyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tvTip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            // The root is cast only after all children are found, so a root of another class
            // throws ClassCastException here.
            return new ActivitySimpleAdjustOrderBinding((RelativeLayout) rootView, areaRecyclerView,
                    bigRecyclerView, llUpOrDown, rvSmallOrder, titleBar, tvTip);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing view in lookup order is named, even if several are absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
