/*
 * Collects the twelve child views of the activity_clock_in layout, including a CyyTitleBar and a
 * ConstraintLayout, into final fields on one object. Callers reach it through inflate, which loads
 * the layout under an optional parent, or through bind on an existing root. In both cases bind
 * does the lookups in declaration order. It either returns a fully populated binding or throws
 * NullPointerException naming the first absent id.
 */
package com.ellevex.yykx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellevex.yykx.R;
import com.ellevex.yykx.custom_view.CyyTitleBar;

public final class ActivityClockInBinding implements ViewBinding {
  /**
   * Typed LinearLayout because bind casts the root to that class; a layout whose top element is
   * some other view makes bind throw ClassCastException after all lookups pass.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clDk;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final ImageView ivYes;

  @NonNull
  public final LinearLayout llStatus;

  @NonNull
  public final TextView text;

  @NonNull
  public final CyyTitleBar titleBar;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvDk;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvWarehouseName;

  /**
   * No checks happen here; the non-null contract rests on bind, the only caller, having found
   * every view.
   */
  private ActivityClockInBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clDk, @NonNull ImageView ivHead, @NonNull ImageView ivPic,
      @NonNull ImageView ivYes, @NonNull LinearLayout llStatus, @NonNull TextView text,
      @NonNull CyyTitleBar titleBar, @NonNull TextView tvAddress, @NonNull TextView tvDk,
      @NonNull TextView tvName, @NonNull TextView tvTime, @NonNull TextView tvWarehouseName) {
    this.rootView = rootView;
    this.clDk = clDk;
    this.ivHead = ivHead;
    this.ivPic = ivPic;
    this.ivYes = ivYes;
    this.llStatus = llStatus;
    this.text = text;
    this.titleBar = titleBar;
    this.tvAddress = tvAddress;
    this.tvDk = tvDk;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.tvWarehouseName = tvWarehouseName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClockInBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach, so the root is created without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClockInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_clock_in, parent, false);
    // The root is added only after inflation ran with attach false, because passing true to
    // inflate would make it return the parent instead of the layout root, which bind could not
    // use.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClockInBinding bind(@NonNull View rootView) {

    // The labelled block lets every failed lookup jump to the same error path, with id naming what
    // was not found.
    int id;
    missingId: {
      id = R.id.clDk;
      ConstraintLayout clDk = ViewBindings.findChildViewById(rootView, id);
      if (clDk == null) {
        break missingId;
      }

      id = R.id.ivHead;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.ivPic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.ivYes;
      ImageView ivYes = ViewBindings.findChildViewById(rootView, id);
      if (ivYes == null) {
        break missingId;
      }

      id = R.id.llStatus;
      LinearLayout llStatus = ViewBindings.findChildViewById(rootView, id);
      if (llStatus == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.titleBar;
      CyyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvDk;
      TextView tvDk = ViewBindings.findChildViewById(rootView, id);
      if (tvDk == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvWarehouseName;
      TextView tvWarehouseName = ViewBindings.findChildViewById(rootView, id);
      if (tvWarehouseName == null) {
        break missingId;
      }

      // All twelve lookups succeeded; the argument order must match the constructor's parameter
      // list, since several arguments share a type and a swap would still compile.
      return new ActivityClockInBinding((LinearLayout) rootView, clDk, ivHead, ivPic, ivYes,
          llStatus, text, titleBar, tvAddress, tvDk, tvName, tvTime, tvWarehouseName);
    }
    // getResourceName yields the full resource name for the message; because the lookups stop at
    // the first null, a missing ivPic is reported even if tvTime is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
