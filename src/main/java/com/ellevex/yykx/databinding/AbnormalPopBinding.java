/*
 * Binds the views of the abnormal_pop layout to typed fields so callers can reach them without
 * repeated lookups. A caller either inflates the layout through one of the two inflate methods or
 * hands an already inflated root to bind. Both paths end in bind, which looks up twenty child ids
 * in a fixed order and either builds the holder or throws on the first id it cannot find. The root
 * must be a LinearLayout, and every field is set once in the private constructor.
 */
package com.ellevex.yykx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellevex.yykx.R;

public final class AbnormalPopBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which the ViewBinding interface requires; it is
   * the same object passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below is non-null once construction succeeds, because bind returns only
   * after every lookup has found a view, so callers need no null checks.
   */
  @NonNull
  public final EditText etRemark;

  @NonNull
  public final RecyclerView imgRecyclerView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final LinearLayout llType;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlRemark;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvAbnormal;

  @NonNull
  public final TextView tvBz;

  @NonNull
  public final TextView tvCanNotSign;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvRemarkNum;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvUpload;

  @NonNull
  public final TextView tvYc;

  /**
   * Private, so bind is the only way to get an instance and the non-null guarantee on every field
   * holds; arguments arrive in the same order as the lookups in bind.
   */
  private AbnormalPopBinding(@NonNull LinearLayout rootView, @NonNull EditText etRemark,
      @NonNull RecyclerView imgRecyclerView, @NonNull ImageView ivClose, @NonNull ImageView ivImage,
      @NonNull LinearLayout llType, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rlRemark, @NonNull TextView tv, @NonNull TextView tv1,
      @NonNull TextView tvAbnormal, @NonNull TextView tvBz, @NonNull TextView tvCanNotSign,
      @NonNull TextView tvCancel, @NonNull TextView tvName, @NonNull TextView tvNum,
      @NonNull TextView tvRemarkNum, @NonNull TextView tvSure, @NonNull TextView tvType,
      @NonNull TextView tvUpload, @NonNull TextView tvYc) {
    this.rootView = rootView;
    this.etRemark = etRemark;
    this.imgRecyclerView = imgRecyclerView;
    this.ivClose = ivClose;
    this.ivImage = ivImage;
    this.llType = llType;
    this.recyclerView = recyclerView;
    this.rlRemark = rlRemark;
    this.tv = tv;
    this.tv1 = tv1;
    this.tvAbnormal = tvAbnormal;
    this.tvBz = tvBz;
    this.tvCanNotSign = tvCanNotSign;
    this.tvCancel = tvCancel;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvRemarkNum = tvRemarkNum;
    this.tvSure = tvSure;
    this.tvType = tvType;
    this.tvUpload = tvUpload;
    this.tvYc = tvYc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent, so the root gets no layout params from a parent and nothing
   * is attached.
   */
  @NonNull
  public static AbnormalPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AbnormalPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, even when attachToParent is true, so the parent only supplies
    // layout params and attaching happens explicitly below.
    View root = inflater.inflate(R.layout.abnormal_pop, parent, false);
    // With attachToParent true and a null parent, addView throws NullPointerException before bind
    // runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AbnormalPopBinding bind(@NonNull View rootView) {

    // id is assigned before each lookup, so after a failed lookup leaves the labelled block, id
    // still holds the id that was missing; if etRemark is found but imgRecyclerView is not, id is
    // R.id.imgRecyclerView at the break.
    int id;
    missingId: {
      id = R.id.etRemark;
      EditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.imgRecyclerView;
      RecyclerView imgRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (imgRecyclerView == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.llType;
      LinearLayout llType = ViewBindings.findChildViewById(rootView, id);
      if (llType == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rlRemark;
      RelativeLayout rlRemark = ViewBindings.findChildViewById(rootView, id);
      if (rlRemark == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tvAbnormal;
      TextView tvAbnormal = ViewBindings.findChildViewById(rootView, id);
      if (tvAbnormal == null) {
        break missingId;
      }

      id = R.id.tvBz;
      TextView tvBz = ViewBindings.findChildViewById(rootView, id);
      if (tvBz == null) {
        break missingId;
      }

      id = R.id.tvCanNotSign;
      TextView tvCanNotSign = ViewBindings.findChildViewById(rootView, id);
      if (tvCanNotSign == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNum;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tvRemarkNum;
      TextView tvRemarkNum = ViewBindings.findChildViewById(rootView, id);
      if (tvRemarkNum == null) {
        break missingId;
      }

      id = R.id.tvSure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tvUpload;
      TextView tvUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvUpload == null) {
        break missingId;
      }

      id = R.id.tvYc;
      TextView tvYc = ViewBindings.findChildViewById(rootView, id);
      if (tvYc == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded; the cast throws ClassCastException if the
      // root passed in is not a LinearLayout.
      return new AbnormalPopBinding((LinearLayout) rootView, etRemark, imgRecyclerView, ivClose,
          ivImage, llType, recyclerView, rlRemark, tv, tv1, tvAbnormal, tvBz, tvCanNotSign,
          tvCancel, tvName, tvNum, tvRemarkNum, tvSure, tvType, tvUpload, tvYc);
    }
    // getResourceName turns the numeric id into its full resource name for the message; only the
    // first missing id is reported, because the lookups stop at the first break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
