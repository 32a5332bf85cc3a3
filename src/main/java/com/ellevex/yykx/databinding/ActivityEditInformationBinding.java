/*
 * Gives typed access to the twenty child views of the activity_edit_information layout, including
 * four RoundImageView instances, a CyyTitleBar and two EditText fields. The inflate overloads load
 * the layout and pass its root to bind. bind looks each id up in order and stops at the first one
 * that is absent, throwing NullPointerException with that id's resource name; otherwise it passes
 * all views to the private constructor. Fields are public and final, so a caller reads views
 * directly but cannot replace them.
 */
package com.ellevex.yykx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public final class ActivityEditInformationBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the very view bind was called with, so adding it to a container
   * moves that same view.
   */
  @NonNull
  private final LinearLayout rootView;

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

  /**
   * Declared EditText, unlike the TextView fields around it, so the view under R.id.tvJSZH must be
   * an EditText or a subclass, and getText on it yields an Editable.
   */
  @NonNull
  public final EditText tvJSZH;

  @NonNull
  public final TextView tvJSZYXQ;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvRemark;

  /**
   * Also an EditText, found under R.id.tvSFZH; bind fails with ClassCastException if that id names
   * a plain TextView in the layout.
   */
  @NonNull
  public final EditText tvSFZH;

  @NonNull
  public final TextView tvWarehouse;

  @NonNull
  public final TextView tvZJCX;

  /**
   * Takes one argument per field in the order bind finds them; with runs of TextView parameters, a
   * swapped argument would still compile, so edits here must be mirrored in the call inside bind.
   */
  private ActivityEditInformationBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clTop, @NonNull ImageView ivHead, @NonNull RoundImageView ivJKZ,
      @NonNull RoundImageView ivJSZ, @NonNull RoundImageView ivSFZFM,
      @NonNull RoundImageView ivSFZZM, @NonNull CyyTitleBar titleBar,
      @NonNull TextView tvContract, @NonNull TextView tvDriver, @NonNull TextView tvHZMS,
      @NonNull TextView tvHZYXQ, @NonNull TextView tvJKZYXQ, @NonNull EditText tvJSZH,
      @NonNull TextView tvJSZYXQ, @NonNull TextView tvName, @NonNull TextView tvPhone,
      @NonNull TextView tvRemark, @NonNull EditText tvSFZH, @NonNull TextView tvWarehouse,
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

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the inflated root has no parent layout params and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so inflate returns the layout root itself; attaching is done by
    // addView below, which throws NullPointerException if attachToParent is true but parent is
    // null.
    View root = inflater.inflate(R.layout.activity_edit_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditInformationBinding bind(@NonNull View rootView) {

    // Holds the id of the lookup in progress; because it is set before each search, its value at a
    // break is exactly the missing id.
    int id;
    missingId: {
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
      EditText tvJSZH = ViewBindings.findChildViewById(rootView, id);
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
      EditText tvSFZH = ViewBindings.findChildViewById(rootView, id);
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

      // Reached only when all twenty lookups returned views; the root cast to LinearLayout throws
      // ClassCastException for any other root type.
      return new ActivityEditInformationBinding((LinearLayout) rootView, clTop, ivHead, ivJKZ,
          ivJSZ, ivSFZFM, ivSFZZM, titleBar, tvContract, tvDriver, tvHZMS, tvHZYXQ, tvJKZYXQ,
          tvJSZH, tvJSZYXQ, tvName, tvPhone, tvRemark, tvSFZH, tvWarehouse, tvZJCX);
    }
    // For example, a layout lacking tvPhone leaves id at R.id.tvPhone, and the message is the
    // fixed prefix followed by its resource name; the later ids tvRemark through tvZJCX are not
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
