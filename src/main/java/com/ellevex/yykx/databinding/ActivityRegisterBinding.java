/*
 * Binds the activity_register layout to typed view references. The two inflate methods build the
 * view tree from R.layout.activity_register and hand its root to bind. bind looks up each required
 * child by id in a fixed order and passes them all to the private constructor. Every reference
 * lands in a final field, so a binding never changes once bind returns, and callers reach the
 * views directly through the public fields. If any child id is absent, bind throws rather than
 * return a partly filled binding, and the message names the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellevex.yykx.R;
import com.ellevex.yykx.custom_view.CyyTitleBar;
import com.ellevex.yykx.custom_view.RoundImageView;

/**
 * Implements ViewBinding so that code written against that interface can get the root through
 * getRoot without knowing this class. Instances come only from bind, because the constructor is
 * private.
 */
public final class ActivityRegisterBinding implements ViewBinding {
  /**
   * This is the top of the layout. bind casts the view it receives to LinearLayout, so the
   * layout's outermost element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etCPH;

  @NonNull
  public final EditText etJSZH;

  @NonNull
  public final EditText etName;

  /**
   * Typed as TextView despite its prefix. The view with this id only needs to be a TextView, and
   * callers get no EditText methods on it.
   */
  @NonNull
  public final TextView etPhone;

  @NonNull
  public final EditText etRemark;

  @NonNull
  public final EditText etSFZH;

  @NonNull
  public final ImageView ivDFC;

  @NonNull
  public final ImageView ivDZH;

  /**
   * Some image fields are RoundImageView and others plain ImageView. bind assigns each found view
   * to a local of the declared type, so changing a view's class in the layout means changing it
   * here too.
   */
  @NonNull
  public final RoundImageView ivJKZ;

  @NonNull
  public final RoundImageView ivJSZ;

  @NonNull
  public final ImageView ivPSZ;

  @NonNull
  public final RoundImageView ivQZX;

  @NonNull
  public final RoundImageView ivSFZFM;

  @NonNull
  public final RoundImageView ivSFZZM;

  @NonNull
  public final RoundImageView ivSYX;

  @NonNull
  public final RoundImageView ivXSZ;

  @NonNull
  public final ImageView ivYWC;

  @NonNull
  public final LinearLayout llBxXx;

  @NonNull
  public final LinearLayout llClxx;

  @NonNull
  public final LinearLayout llJcxx;

  @NonNull
  public final LinearLayout llZjxx;

  /**
   * The custom title bar. Like every field here, it is non-null once bind has returned.
   */
  @NonNull
  public final CyyTitleBar titleBar;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvCLLX;

  @NonNull
  public final TextView tvCLLY;

  @NonNull
  public final TextView tvCLSYLX;

  @NonNull
  public final TextView tvCLXH;

  @NonNull
  public final TextView tvDFC;

  @NonNull
  public final TextView tvDZH;

  @NonNull
  public final TextView tvHZYXQ;

  @NonNull
  public final TextView tvHzMs;

  @NonNull
  public final TextView tvJKZYXQ;

  @NonNull
  public final TextView tvNJDQSJ;

  @NonNull
  public final TextView tvPSZ;

  @NonNull
  public final TextView tvQZXSJ;

  @NonNull
  public final TextView tvSYXSJ;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvTop;

  @NonNull
  public final TextView tvWarehouse;

  @NonNull
  public final TextView tvXSZ;

  @NonNull
  public final TextView tvYWC;

  @NonNull
  public final TextView tvYXQ;

  @NonNull
  public final TextView tvZJCX;

  /**
   * Declared as plain View, so bind accepts any View subclass for these three ids and only checks
   * that they exist.
   */
  @NonNull
  public final View viewStatus;

  @NonNull
  public final View viewStatus1;

  @NonNull
  public final View viewStatus2;

  private ActivityRegisterBinding(@NonNull LinearLayout rootView, @NonNull EditText etCPH,
      @NonNull EditText etJSZH, @NonNull EditText etName, @NonNull TextView etPhone,
      @NonNull EditText etRemark, @NonNull EditText etSFZH, @NonNull ImageView ivDFC,
      @NonNull ImageView ivDZH, @NonNull RoundImageView ivJKZ, @NonNull RoundImageView ivJSZ,
      @NonNull ImageView ivPSZ, @NonNull RoundImageView ivQZX, @NonNull RoundImageView ivSFZFM,
      @NonNull RoundImageView ivSFZZM, @NonNull RoundImageView ivSYX, @NonNull RoundImageView ivXSZ,
      @NonNull ImageView ivYWC, @NonNull LinearLayout llBxXx, @NonNull LinearLayout llClxx,
      @NonNull LinearLayout llJcxx, @NonNull LinearLayout llZjxx, @NonNull CyyTitleBar titleBar,
      @NonNull TextView tvBack, @NonNull TextView tvCLLX, @NonNull TextView tvCLLY,
      @NonNull TextView tvCLSYLX, @NonNull TextView tvCLXH, @NonNull TextView tvDFC,
      @NonNull TextView tvDZH, @NonNull TextView tvHZYXQ, @NonNull TextView tvHzMs,
      @NonNull TextView tvJKZYXQ, @NonNull TextView tvNJDQSJ, @NonNull TextView tvPSZ,
      @NonNull TextView tvQZXSJ, @NonNull TextView tvSYXSJ, @NonNull TextView tvSave,
      @NonNull TextView tvTop, @NonNull TextView tvWarehouse, @NonNull TextView tvXSZ,
      @NonNull TextView tvYWC, @NonNull TextView tvYXQ, @NonNull TextView tvZJCX,
      @NonNull View viewStatus, @NonNull View viewStatus1, @NonNull View viewStatus2) {
    // Each reference is stored once here, and nothing reassigns these fields afterwards.
    this.rootView = rootView;
    this.etCPH = etCPH;
    this.etJSZH = etJSZH;
    this.etName = etName;
    this.etPhone = etPhone;
    this.etRemark = etRemark;
    this.etSFZH = etSFZH;
    this.ivDFC = ivDFC;
    this.ivDZH = ivDZH;
    this.ivJKZ = ivJKZ;
    this.ivJSZ = ivJSZ;
    this.ivPSZ = ivPSZ;
    this.ivQZX = ivQZX;
    this.ivSFZFM = ivSFZFM;
    this.ivSFZZM = ivSFZZM;
    this.ivSYX = ivSYX;
    this.ivXSZ = ivXSZ;
    this.ivYWC = ivYWC;
    this.llBxXx = llBxXx;
    this.llClxx = llClxx;
    this.llJcxx = llJcxx;
    this.llZjxx = llZjxx;
    this.titleBar = titleBar;
    this.tvBack = tvBack;
    this.tvCLLX = tvCLLX;
    this.tvCLLY = tvCLLY;
    this.tvCLSYLX = tvCLSYLX;
    this.tvCLXH = tvCLXH;
    this.tvDFC = tvDFC;
    this.tvDZH = tvDZH;
    this.tvHZYXQ = tvHZYXQ;
    this.tvHzMs = tvHzMs;
    this.tvJKZYXQ = tvJKZYXQ;
    this.tvNJDQSJ = tvNJDQSJ;
    this.tvPSZ = tvPSZ;
    this.tvQZXSJ = tvQZXSJ;
    this.tvSYXSJ = tvSYXSJ;
    this.tvSave = tvSave;
    this.tvTop = tvTop;
    this.tvWarehouse = tvWarehouse;
    this.tvXSZ = tvXSZ;
    this.tvYWC = tvYWC;
    this.tvYXQ = tvYXQ;
    this.tvZJCX = tvZJCX;
    this.viewStatus = viewStatus;
    this.viewStatus1 = viewStatus1;
    this.viewStatus2 = viewStatus2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view that bind received and cast, so it is the same object the caller inflated
    // or passed in.
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no parent layout parameters are applied to the root and nothing is attached.
    // The caller must place the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the root, while a non-null parent can still
    // supply layout parameters. Attaching happens separately below, so root is always the layout's
    // own top view and never the parent.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    // When attachToParent is true, parent must be non-null. A null parent makes addView throw
    // NullPointerException before any lookup runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if an id is missing, bind still throws even though the root
    // is already inside the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // A break skips the return and falls through to the throw below. Writing id before each lookup
    // is what makes that throw report the right view.
    missingId: {
      id = R.id.etCPH;
      // findChildViewById yields null when no view with this id is found under rootView. Assigning
      // the result to an EditText local also throws ClassCastException if the view found is of
      // another type.
      EditText etCPH = ViewBindings.findChildViewById(rootView, id);
      if (etCPH == null) {
        break missingId;
      }

      id = R.id.etJSZH;
      EditText etJSZH = ViewBindings.findChildViewById(rootView, id);
      if (etJSZH == null) {
        break missingId;
      }

      id = R.id.etName;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.etPhone;
      // Unlike the surrounding EditText lookups, the layout may use any TextView subclass for this
      // id.
      TextView etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.etRemark;
      EditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.etSFZH;
      EditText etSFZH = ViewBindings.findChildViewById(rootView, id);
      if (etSFZH == null) {
        break missingId;
      }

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

      id = R.id.ivPSZ;
      ImageView ivPSZ = ViewBindings.findChildViewById(rootView, id);
      if (ivPSZ == null) {
        break missingId;
      }

      id = R.id.ivQZX;
      RoundImageView ivQZX = ViewBindings.findChildViewById(rootView, id);
      if (ivQZX == null) {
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

      id = R.id.ivYWC;
      ImageView ivYWC = ViewBindings.findChildViewById(rootView, id);
      if (ivYWC == null) {
        break missingId;
      }

      id = R.id.llBxXx;
      LinearLayout llBxXx = ViewBindings.findChildViewById(rootView, id);
      if (llBxXx == null) {
        break missingId;
      }

      id = R.id.llClxx;
      LinearLayout llClxx = ViewBindings.findChildViewById(rootView, id);
      if (llClxx == null) {
        break missingId;
      }

      id = R.id.llJcxx;
      LinearLayout llJcxx = ViewBindings.findChildViewById(rootView, id);
      if (llJcxx == null) {
        break missingId;
      }

      id = R.id.llZjxx;
      LinearLayout llZjxx = ViewBindings.findChildViewById(rootView, id);
      if (llZjxx == null) {
        break missingId;
      }

      id = R.id.titleBar;
      // The custom CyyTitleBar type is required here, so the layout entry must be that class or a
      // subclass.
      CyyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvBack;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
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

      id = R.id.tvHZYXQ;
      TextView tvHZYXQ = ViewBindings.findChildViewById(rootView, id);
      if (tvHZYXQ == null) {
        break missingId;
      }

      id = R.id.tvHzMs;
      TextView tvHzMs = ViewBindings.findChildViewById(rootView, id);
      if (tvHzMs == null) {
        break missingId;
      }

      id = R.id.tvJKZYXQ;
      TextView tvJKZYXQ = ViewBindings.findChildViewById(rootView, id);
      if (tvJKZYXQ == null) {
        break missingId;
      }

      id = R.id.tvNJDQSJ;
      TextView tvNJDQSJ = ViewBindings.findChildViewById(rootView, id);
      if (tvNJDQSJ == null) {
        break missingId;
      }

      id = R.id.tvPSZ;
      TextView tvPSZ = ViewBindings.findChildViewById(rootView, id);
      if (tvPSZ == null) {
        break missingId;
      }

      id = R.id.tvQZXSJ;
      TextView tvQZXSJ = ViewBindings.findChildViewById(rootView, id);
      if (tvQZXSJ == null) {
        break missingId;
      }

      id = R.id.tvSYXSJ;
      TextView tvSYXSJ = ViewBindings.findChildViewById(rootView, id);
      if (tvSYXSJ == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tvTop;
      TextView tvTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTop == null) {
        break missingId;
      }

      id = R.id.tvWarehouse;
      TextView tvWarehouse = ViewBindings.findChildViewById(rootView, id);
      if (tvWarehouse == null) {
        break missingId;
      }

      id = R.id.tvXSZ;
      TextView tvXSZ = ViewBindings.findChildViewById(rootView, id);
      if (tvXSZ == null) {
        break missingId;
      }

      id = R.id.tvYWC;
      TextView tvYWC = ViewBindings.findChildViewById(rootView, id);
      if (tvYWC == null) {
        break missingId;
      }

      id = R.id.tvYXQ;
      TextView tvYXQ = ViewBindings.findChildViewById(rootView, id);
      if (tvYXQ == null) {
        break missingId;
      }

      id = R.id.tvZJCX;
      TextView tvZJCX = ViewBindings.findChildViewById(rootView, id);
      if (tvZJCX == null) {
        break missingId;
      }

      id = R.id.viewStatus;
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

      // Reached only when every lookup succeeded. The cast throws ClassCastException if the
      // layout's root is not a LinearLayout, and because it runs after all lookups, a missing id
      // is always reported before a wrong root type.
      return new ActivityRegisterBinding((LinearLayout) rootView, etCPH, etJSZH, etName, etPhone,
          etRemark, etSFZH, ivDFC, ivDZH, ivJKZ, ivJSZ, ivPSZ, ivQZX, ivSFZFM, ivSFZZM, ivSYX, ivXSZ,
          ivYWC, llBxXx, llClxx, llJcxx, llZjxx, titleBar, tvBack, tvCLLX, tvCLLY, tvCLSYLX, tvCLXH,
          tvDFC, tvDZH, tvHZYXQ, tvHzMs, tvJKZYXQ, tvNJDQSJ, tvPSZ, tvQZXSJ, tvSYXSJ, tvSave, tvTop,
          tvWarehouse, tvXSZ, tvYWC, tvYXQ, tvZJCX, viewStatus, viewStatus1, viewStatus2);
    }
    // Turns the numeric id into its full resource name, which includes the package and the id
    // entry, such as id/etName. Lookups after the first failure never run, so only one missing
    // view is named even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of inflate and bind need no try block. The
    // message is the fixed prefix joined with the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
