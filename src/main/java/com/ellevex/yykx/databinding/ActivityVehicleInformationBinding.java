/*
 * Binds the activity_video-independent activity_vehicle_information layout to typed fields, so
 * callers reach its fourteen child views without doing their own lookups. A caller either inflates
 * the layout with one of the two inflate methods, which both end in bind, or passes an already
 * inflated root straight to bind. bind finds every required child under the root, casts the root
 * to LinearLayout and builds the instance through the private constructor. If any id is absent, it
 * throws rather than returning a partial object. All fields are final, so a binding stays tied to
 * the one view tree it was built from.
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

public final class ActivityVehicleInformationBinding implements ViewBinding {
  /**
   * The layout's outermost view, kept only so getRoot can return it; it holds the view bind was
   * given, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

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
   * Private, so bind is the only way to build an instance, and every field it receives has already
   * been checked as non-null.
   */
  private ActivityVehicleInformationBinding(@NonNull LinearLayout rootView,
      @NonNull RoundImageView ivQZX, @NonNull RoundImageView ivSYX, @NonNull RoundImageView ivXSZ,
      @NonNull CyyTitleBar titleBar, @NonNull TextView tvCLLX, @NonNull TextView tvCLLY,
      @NonNull TextView tvCLSYLX, @NonNull TextView tvCLXH, @NonNull TextView tvCPH,
      @NonNull TextView tvChangeCar, @NonNull TextView tvNJDQSJ, @NonNull TextView tvQZXDQSJ,
      @NonNull TextView tvSYXDQSJ, @NonNull TextView tvXSZ) {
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

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and comes back
   * detached; the caller must add getRoot() to a hierarchy or set it as content.
   */
  @NonNull
  public static ActivityVehicleInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVehicleInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters that suit that container, while
    // false stops it from attaching; any attaching happens below through addView.
    View root = inflater.inflate(R.layout.activity_vehicle_information, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree whose root is a LinearLayout containing these ids, including one
   * inflated elsewhere; findChildViewById searches the root's descendants, not the root itself.
   */
  @NonNull
  public static ActivityVehicleInformationBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order, so when several ids are missing the error names the earliest
      // one, starting with ivQZX.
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

      // Reaching this line means all fourteen lookups succeeded; the cast throws
      // ClassCastException if the root is not a LinearLayout.
      return new ActivityVehicleInformationBinding((LinearLayout) rootView, ivQZX, ivSYX, ivXSZ,
          titleBar, tvCLLX, tvCLLY, tvCLSYLX, tvCLXH, tvCPH, tvChangeCar, tvNJDQSJ, tvQZXDQSJ,
          tvSYXDQSJ, tvXSZ);
    }
    // Reached only through a break, so id still holds the lookup that failed; for example, with
    // tvCPH absent, getResourceName gives a name ending in :id/tvCPH.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is a thrown NullPointerException rather than a null return, so callers need no null
    // check, but the layout must contain every id listed here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
