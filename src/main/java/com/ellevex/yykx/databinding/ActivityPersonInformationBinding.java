/*
 * Binds the views of the activity_person_information layout to typed fields. Inflation produces
 * the tree, bind resolves each required id beneath the root in a fixed order, and the private
 * constructor stores the results. A missing id ends the process with an exception naming that
 * view. The binding holds only these references and never alters the views, which callers reach
 * through the public fields and getRoot.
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
import com.ellevex.yykx.custom_view.RoundImageView;

/**
 * Because the constructor is private and called only from bind, any instance carries a non-null
 * reference in every field.
 */
public final class ActivityPersonInformationBinding implements ViewBinding {
  /**
   * Root of the inflated layout; its LinearLayout type is why bind casts rootView before
   * constructing.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like rootView, every public field from here down is assigned once by the constructor and never
   * reassigned.
   */
  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final RoundImageView ivJKZ;

  @NonNull
  public final RoundImageView ivJSZ;

  @NonNull
  public final RoundImageView ivSFZFM;

  @NonNull
  public final RoundImageView ivSFZZM;

  @NonNull
  public final CyyTitleBar titleBar;

  @NonNull
  public final TextView tvContract;

  @NonNull
  public final TextView tvDriver;

  @NonNull
  public final TextView tvHZMS;

  @NonNull
  public final TextView tvHZYXQ;

  @NonNull
  public final TextView tvJKZYXQ;

  @NonNull
  public final TextView tvJSZH;

  @NonNull
  public final TextView tvJSZYXQ;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvSFZH;

  @NonNull
  public final TextView tvWarehouse;

  @NonNull
  public final TextView tvZJCX;

  /**
   * Stores its arguments unchecked, relying on bind to have rejected nulls.
   */
  private ActivityPersonInformationBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clTop, @NonNull ImageView ivHead, @NonNull RoundImageView ivJKZ,
      @NonNull RoundImageView ivJSZ, @NonNull RoundImageView ivSFZFM,
      @NonNull RoundImageView ivSFZZM, @NonNull CyyTitleBar titleBar,
      @NonNull TextView tvContract, @NonNull TextView tvDriver, @NonNull TextView tvHZMS,
      @NonNull TextView tvHZYXQ, @NonNull TextView tvJKZYXQ, @NonNull TextView tvJSZH,
      @NonNull TextView tvJSZYXQ, @NonNull TextView tvName, @NonNull TextView tvPhone,
      @NonNull TextView tvRemark, @NonNull TextView tvSFZH, @NonNull TextView tvWarehouse,
      @NonNull TextView tvZJCX) {
    this.rootView = rootView;
    this.clTop = clTop;
    this.ivHead = ivHead;
    this.ivJKZ = ivJKZ;
    this.ivJSZ = ivJSZ;
    this.ivSFZFM = ivSFZFM;
    this.ivSFZZM = ivSFZZM;
    this.titleBar = titleBar;
    this.tvContract = tvContract;
    this.tvDriver = tvDriver;
    this.tvHZMS = tvHZMS;
    this.tvHZYXQ = tvHZYXQ;
    this.tvJKZYXQ = tvJKZYXQ;
    this.tvJSZH = tvJSZH;
    this.tvJSZYXQ = tvJSZYXQ;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvRemark = tvRemark;
    this.tvSFZH = tvSFZH;
    this.tvWarehouse = tvWarehouse;
    this.tvZJCX = tvZJCX;
  }

  /**
   * Always returns the same LinearLayout passed to the constructor.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the returned root is detached.
   */
  @NonNull
  public static ActivityPersonInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null or addView throws NullPointerException.
   */
  @NonNull
  public static ActivityPersonInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the layout root instead of parent, which bind needs;
    // parent still provides layout parameters when one is given.
    View root = inflater.inflate(R.layout.activity_person_information, parent, false);
    if (attachToParent) {
      // Attached only after inflation, so root stays the layout root.
      parent.addView(root);
    }
    // A missing view makes bind throw, so no partly filled binding leaves this method.
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout containing every required id below it; the root itself is not
   * searched.
   */
  @NonNull
  public static ActivityPersonInformationBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    // Normal completion returns inside the block, so falling past it means a break left id set to
    // the failing lookup.
    missingId: {
      // Order decides which absent view is reported: if clTop and tvRemark were both absent, clTop
      // is named and tvRemark is never looked up.
      id = R.id.clTop;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.ivHead;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.ivJKZ;
      RoundImageView ivJKZ = ViewBindings.findChildViewById(rootView, id);
      if (ivJKZ == null) {
        break missingId;
      }

      id = R.id.ivJSZ;
      RoundImageView ivJSZ = ViewBindings.findChildViewById(rootView, id);
      if (ivJSZ == null) {
        break missingId;
      }

      id = R.id.ivSFZFM;
      RoundImageView ivSFZFM = ViewBindings.findChildViewById(rootView, id);
      if (ivSFZFM == null) {
        break missingId;
      }

      id = R.id.ivSFZZM;
      RoundImageView ivSFZZM = ViewBindings.findChildViewById(rootView, id);
      if (ivSFZZM == null) {
        break missingId;
      }

      id = R.id.titleBar;
      CyyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvContract;
      TextView tvContract = ViewBindings.findChildViewById(rootView, id);
      if (tvContract == null) {
        break missingId;
      }

      id = R.id.tvDriver;
      TextView tvDriver = ViewBindings.findChildViewById(rootView, id);
      if (tvDriver == null) {
        break missingId;
      }

      id = R.id.tvHZMS;
      TextView tvHZMS = ViewBindings.findChildViewById(rootView, id);
      if (tvHZMS == null) {
        break missingId;
      }

      id = R.id.tvHZYXQ;
      TextView tvHZYXQ = ViewBindings.findChildViewById(rootView, id);
      if (tvHZYXQ == null) {
        break missingId;
      }

      id = R.id.tvJKZYXQ;
      TextView tvJKZYXQ = ViewBindings.findChildViewById(rootView, id);
      if (tvJKZYXQ == null) {
        break missingId;
      }

      id = R.id.tvJSZH;
      TextView tvJSZH = ViewBindings.findChildViewById(rootView, id);
      if (tvJSZH == null) {
        break missingId;
      }

      id = R.id.tvJSZYXQ;
      TextView tvJSZYXQ = ViewBindings.findChildViewById(rootView, id);
      if (tvJSZYXQ == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvRemark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tvSFZH;
      TextView tvSFZH = ViewBindings.findChildViewById(rootView, id);
      if (tvSFZH == null) {
        break missingId;
      }

      id = R.id.tvWarehouse;
      TextView tvWarehouse = ViewBindings.findChildViewById(rootView, id);
      if (tvWarehouse == null) {
        break missingId;
      }

      id = R.id.tvZJCX;
      TextView tvZJCX = ViewBindings.findChildViewById(rootView, id);
      if (tvZJCX == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; a root of another class fails in this cast with
      // ClassCastException.
      return new ActivityPersonInformationBinding((LinearLayout) rootView, clTop, ivHead, ivJKZ,
          ivJSZ, ivSFZFM, ivSFZZM, titleBar, tvContract, tvDriver, tvHZMS, tvHZYXQ, tvJKZYXQ,
          tvJSZH, tvJSZYXQ, tvName, tvPhone, tvRemark, tvSFZH, tvWarehouse, tvZJCX);
    }
    // The resource name, for example com.ellevex.yykx:id/tvZJCX, makes the message name the view
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so bind's non-null result holds for callers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
