/*
 * Binds the line_status_layout layout, whose ConstraintLayout root holds four ImageViews, seven
 * TextViews and three plain Views. bind fetches all fourteen by id in a fixed order and aborts at
 * the first missing one. Only then does it pass them to the constructor in that same order. The
 * inflate overloads build the tree from the layout and delegate to bind, and getRoot returns the
 * root typed as ConstraintLayout.
 */
package com.ellevex.yykx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellevex.yykx.R;

/**
 * The public fields are the only handles to the child views; nothing here updates them, so the
 * code that owns the binding sets their text, images and visibility.
 */
public final class LineStatusLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDFC;

  @NonNull
  public final ImageView ivDZH;

  @NonNull
  public final ImageView ivPSZ;

  @NonNull
  public final ImageView ivYWC;

  @NonNull
  public final TextView tvDFC;

  @NonNull
  public final TextView tvDZH;

  @NonNull
  public final TextView tvDriverCode;

  @NonNull
  public final TextView tvOrderId;

  @NonNull
  public final TextView tvPSZ;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvYWC;

  /**
   * viewStatus, viewStatus1 and viewStatus2 are typed as plain View, so only View members are
   * reachable through them without a cast.
   */
  @NonNull
  public final View viewStatus;

  @NonNull
  public final View viewStatus1;

  @NonNull
  public final View viewStatus2;

  /**
   * Parameter order must match the argument order at the call in bind; many parameters share a
   * type, so a swapped pair still compiles and binds the wrong views without any error.
   */
  private LineStatusLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivDFC,
      @NonNull ImageView ivDZH, @NonNull ImageView ivPSZ, @NonNull ImageView ivYWC,
      @NonNull TextView tvDFC, @NonNull TextView tvDZH, @NonNull TextView tvDriverCode,
      @NonNull TextView tvOrderId, @NonNull TextView tvPSZ, @NonNull TextView tvStatus,
      @NonNull TextView tvYWC, @NonNull View viewStatus, @NonNull View viewStatus1,
      @NonNull View viewStatus2) {
    this.rootView = rootView;
    this.ivDFC = ivDFC;
    this.ivDZH = ivDZH;
    this.ivPSZ = ivPSZ;
    this.ivYWC = ivYWC;
    this.tvDFC = tvDFC;
    this.tvDZH = tvDZH;
    this.tvDriverCode = tvDriverCode;
    this.tvOrderId = tvOrderId;
    this.tvPSZ = tvPSZ;
    this.tvStatus = tvStatus;
    this.tvYWC = tvYWC;
    this.viewStatus = viewStatus;
    this.viewStatus1 = viewStatus1;
    this.viewStatus2 = viewStatus2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LineStatusLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate with a null parent and attachToParent false; the root gets no
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LineStatusLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; attaching is done separately and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.line_status_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LineStatusLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // id is overwritten before each lookup, so after any break it holds exactly the id that was
      // not found; later ids in this order are never checked.
      id = R.id.ivDFC;
      ImageView ivDFC = ViewBindings.findChildViewById(rootView, id);
      if (ivDFC == null) {
        break missingId;
      }

      id = R.id.ivDZH;
      ImageView ivDZH = ViewBindings.findChildViewById(rootView, id);
      if (ivDZH == null) {
        break missingId;
      }

      id = R.id.ivPSZ;
      ImageView ivPSZ = ViewBindings.findChildViewById(rootView, id);
      if (ivPSZ == null) {
        break missingId;
      }

      id = R.id.ivYWC;
      ImageView ivYWC = ViewBindings.findChildViewById(rootView, id);
      if (ivYWC == null) {
        break missingId;
      }

      id = R.id.tvDFC;
      TextView tvDFC = ViewBindings.findChildViewById(rootView, id);
      if (tvDFC == null) {
        break missingId;
      }

      id = R.id.tvDZH;
      TextView tvDZH = ViewBindings.findChildViewById(rootView, id);
      if (tvDZH == null) {
        break missingId;
      }

      id = R.id.tvDriverCode;
      TextView tvDriverCode = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverCode == null) {
        break missingId;
      }

      id = R.id.tvOrderId;
      TextView tvOrderId = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderId == null) {
        break missingId;
      }

      id = R.id.tvPSZ;
      TextView tvPSZ = ViewBindings.findChildViewById(rootView, id);
      if (tvPSZ == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvYWC;
      TextView tvYWC = ViewBindings.findChildViewById(rootView, id);
      if (tvYWC == null) {
        break missingId;
      }

      id = R.id.viewStatus;
      // A lookup typed as plain View accepts any widget class with this id, so for the three
      // status views only absence fails, not the kind of view.
      View viewStatus = ViewBindings.findChildViewById(rootView, id);
      if (viewStatus == null) {
        break missingId;
      }

      id = R.id.viewStatus1;
      View viewStatus1 = ViewBindings.findChildViewById(rootView, id);
      if (viewStatus1 == null) {
        break missingId;
      }

      id = R.id.viewStatus2;
      View viewStatus2 = ViewBindings.findChildViewById(rootView, id);
      if (viewStatus2 == null) {
        break missingId;
      }

      // Reached only after all fourteen checks pass; the cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new LineStatusLayoutBinding((ConstraintLayout) rootView, ivDFC, ivDZH, ivPSZ, ivYWC,
          tvDFC, tvDZH, tvDriverCode, tvOrderId, tvPSZ, tvStatus, tvYWC, viewStatus, viewStatus1,
          viewStatus2);
    }
    // Example: with viewStatus1 missing, the twelve earlier lookups succeed, viewStatus2 is
    // skipped, and the exception names viewStatus1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
