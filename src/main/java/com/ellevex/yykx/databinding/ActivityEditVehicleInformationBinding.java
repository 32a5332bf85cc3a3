/*
 * Gives typed access to the views of the activity_edit_vehicle_information layout. Either inflate
 * overload builds the view tree and hands its root to bind, and a caller that already holds the
 * tree can call bind directly. bind looks up fourteen required ids in a fixed order and passes the
 * results to the private constructor, so a returned binding has every field set. A missing id ends
 * bind with a NullPointerException instead. getRoot returns the same root that bind received.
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
import com.ellevex.yykx.custom_view.RoundImageView;

public final class ActivityEditVehicleInformationBinding implements ViewBinding {
  /**
   * The view bind received, cast to LinearLayout; callers reach it only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public field here, this is set once by the constructor to the view bind found under
   * the R.id of the same name.
   */
  @NonNull
  public final RoundImageView ivQZX;

  @NonNull
  public final RoundImageView ivSYX;

  @NonNull
  public final RoundImageView ivXSZ;

  @NonNull
  public final CyyTitleBar titleBar;

  @NonNull
  public final TextView tvCLLX;

  @NonNull
  public final TextView tvCLLY;

  @NonNull
  public final TextView tvCLSYLX;

  @NonNull
  public final TextView tvCLXH;

  @NonNull
  public final TextView tvCPH;

  @NonNull
  public final TextView tvChangeCar;

  @NonNull
  public final TextView tvNJDQSJ;

  @NonNull
  public final TextView tvQZXDQSJ;

  @NonNull
  public final TextView tvSYXDQSJ;

  @NonNull
  public final TextView tvXSZ;

  /**
   * Private, so bind is the only caller, and it calls this only after all fourteen lookups came
   * back non-null.
   */
  private ActivityEditVehicleInformationBinding(@NonNull LinearLayout rootView, @NonNull RoundImageView ivQZX,
      @NonNull RoundImageView ivSYX, @NonNull RoundImageView ivXSZ, @NonNull CyyTitleBar titleBar,
      @NonNull TextView tvCLLX, @NonNull TextView tvCLLY, @NonNull TextView tvCLSYLX,
      @NonNull TextView tvCLXH, @NonNull TextView tvCPH, @NonNull TextView tvChangeCar,
      @NonNull TextView tvNJDQSJ, @NonNull TextView tvQZXDQSJ, @NonNull TextView tvSYXDQSJ,
      @NonNull TextView tvXSZ) {
    this.rootView = rootView;
    this.ivQZX = ivQZX;
    this.ivSYX = ivSYX;
    this.ivXSZ = ivXSZ;
    this.titleBar = titleBar;
    this.tvCLLX = tvCLLX;
    this.tvCLLY = tvCLLY;
    this.tvCLSYLX = tvCLSYLX;
    this.tvCLXH = tvCLXH;
    this.tvCPH = tvCPH;
    this.tvChangeCar = tvChangeCar;
    this.tvNJDQSJ = tvNJDQSJ;
    this.tvQZXDQSJ = tvQZXDQSJ;
    this.tvSYXDQSJ = tvSYXDQSJ;
    this.tvXSZ = tvXSZ;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditVehicleInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditVehicleInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent, if any, only supplies layout params for the
    // root, and attaching is done by hand below, so bind receives the same root either way.
    View root = inflater.inflate(R.layout.activity_edit_vehicle_information, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditVehicleInformationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a null result breaks out with id still naming the missing
    // view. Only the first missing view in this order is reported.
    missingId: {
      id = R.id.ivQZX;
      RoundImageView ivQZX = ViewBindings.findChildViewById(rootView, id);
      if (ivQZX == null) {
        break missingId;
      }

      id = R.id.ivSYX;
      RoundImageView ivSYX = ViewBindings.findChildViewById(rootView, id);
      if (ivSYX == null) {
        break missingId;
      }

      id = R.id.ivXSZ;
      RoundImageView ivXSZ = ViewBindings.findChildViewById(rootView, id);
      if (ivXSZ == null) {
        break missingId;
      }

      id = R.id.titleBar;
      CyyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvCLLX;
      TextView tvCLLX = ViewBindings.findChildViewById(rootView, id);
      if (tvCLLX == null) {
        break missingId;
      }

      id = R.id.tvCLLY;
      TextView tvCLLY = ViewBindings.findChildViewById(rootView, id);
      if (tvCLLY == null) {
        break missingId;
      }

      id = R.id.tvCLSYLX;
      TextView tvCLSYLX = ViewBindings.findChildViewById(rootView, id);
      if (tvCLSYLX == null) {
        break missingId;
      }

      id = R.id.tvCLXH;
      TextView tvCLXH = ViewBindings.findChildViewById(rootView, id);
      if (tvCLXH == null) {
        break missingId;
      }

      id = R.id.tvCPH;
      TextView tvCPH = ViewBindings.findChildViewById(rootView, id);
      if (tvCPH == null) {
        break missingId;
      }

      id = R.id.tvChangeCar;
      TextView tvChangeCar = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeCar == null) {
        break missingId;
      }

      id = R.id.tvNJDQSJ;
      TextView tvNJDQSJ = ViewBindings.findChildViewById(rootView, id);
      if (tvNJDQSJ == null) {
        break missingId;
      }

      id = R.id.tvQZXDQSJ;
      TextView tvQZXDQSJ = ViewBindings.findChildViewById(rootView, id);
      if (tvQZXDQSJ == null) {
        break missingId;
      }

      id = R.id.tvSYXDQSJ;
      TextView tvSYXDQSJ = ViewBindings.findChildViewById(rootView, id);
      if (tvSYXDQSJ == null) {
        break missingId;
      }

      id = R.id.tvXSZ;
      TextView tvXSZ = ViewBindings.findChildViewById(rootView, id);
      if (tvXSZ == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new ActivityEditVehicleInformationBinding((LinearLayout) rootView, ivQZX, ivSYX,
          ivXSZ, titleBar, tvCLLX, tvCLLY, tvCLSYLX, tvCLXH, tvCPH, tvChangeCar, tvNJDQSJ,
          tvQZXDQSJ, tvSYXDQSJ, tvXSZ);
    }
    // Only reached by a break. getResourceName gives the full package:type/entry name, so a
    // missing tvCPH yields a message ending in id/tvCPH.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
