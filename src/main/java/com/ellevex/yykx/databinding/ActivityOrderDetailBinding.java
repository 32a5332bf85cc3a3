/*
 * Binds the views of the activity_order_detail layout to typed fields, so callers reach each view
 * without their own findViewById calls. Either inflate overload builds the view tree and then
 * hands its root to bind. bind looks up every required child by id and throws at the first one
 * that is absent; otherwise it passes them all to the private constructor. The resulting object
 * only holds references: it keeps no other state and does not change the views. Callers read the
 * public fields and use getRoot as the top of the tree.
 */
package com.ellevex.yykx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellevex.yykx.R;
import com.ellevex.yykx.custom_view.CyyTitleBar;
import com.ellevex.yykx.custom_view.RoundImageView;

/**
 * Each instance is made only by bind, since the constructor is private, so a binding exists only
 * when every looked-up view was found.
 */
public final class ActivityOrderDetailBinding implements ViewBinding {
  /**
   * The outer view of the layout, exposed through getRoot; it is typed LinearLayout because bind
   * casts the root it is given to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This and every public view field below is final and set once by the constructor, so callers
   * may keep the reference for the binding's life; the views themselves stay mutable and belong to
   * the tree under rootView.
   */
  @NonNull
  public final ConstraintLayout clAbnormal;

  @NonNull
  public final RecyclerView imgRecyclerView;

  @NonNull
  public final RoundImageView ivShop;

  @NonNull
  public final RoundImageView ivShop1;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView rvGuide;

  @NonNull
  public final ScrollView snBox;

  @NonNull
  public final CyyTitleBar titleBar;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvGuide;

  @NonNull
  public final TextView tvKfBz1;

  @NonNull
  public final TextView tvKfRemark;

  @NonNull
  public final TextView tvKhDz;

  @NonNull
  public final TextView tvKhdh;

  @NonNull
  public final TextView tvKhxm;

  @NonNull
  public final TextView tvLineNo;

  @NonNull
  public final TextView tvMdMc;

  @NonNull
  public final TextView tvMtz;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOrderInfo;

  @NonNull
  public final TextView tvOrderNo;

  @NonNull
  public final TextView tvOrderStatus;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPsd;

  @NonNull
  public final TextView tvShZy;

  @NonNull
  public final TextView tvShopInfo;

  @NonNull
  public final TextView tvShopName;

  @NonNull
  public final TextView tvSignFor;

  @NonNull
  public final TextView tvYcInfo;

  private ActivityOrderDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clAbnormal, @NonNull RecyclerView imgRecyclerView,
      @NonNull RoundImageView ivShop, @NonNull RoundImageView ivShop1,
      @NonNull RecyclerView recyclerView, @NonNull RecyclerView rvGuide,
      @NonNull ScrollView snBox, @NonNull CyyTitleBar titleBar, @NonNull TextView tvAddress,
      @NonNull TextView tvGuide, @NonNull TextView tvKfBz1, @NonNull TextView tvKfRemark,
      @NonNull TextView tvKhDz, @NonNull TextView tvKhdh, @NonNull TextView tvKhxm,
      @NonNull TextView tvLineNo, @NonNull TextView tvMdMc, @NonNull TextView tvMtz,
      @NonNull TextView tvName, @NonNull TextView tvOrderInfo, @NonNull TextView tvOrderNo,
      @NonNull TextView tvOrderStatus, @NonNull TextView tvPhone, @NonNull TextView tvPsd,
      @NonNull TextView tvShZy, @NonNull TextView tvShopInfo, @NonNull TextView tvShopName,
      @NonNull TextView tvSignFor, @NonNull TextView tvYcInfo) {
    this.rootView = rootView;
    this.clAbnormal = clAbnormal;
    this.imgRecyclerView = imgRecyclerView;
    this.ivShop = ivShop;
    this.ivShop1 = ivShop1;
    this.recyclerView = recyclerView;
    this.rvGuide = rvGuide;
    this.snBox = snBox;
    this.titleBar = titleBar;
    this.tvAddress = tvAddress;
    this.tvGuide = tvGuide;
    this.tvKfBz1 = tvKfBz1;
    this.tvKfRemark = tvKfRemark;
    this.tvKhDz = tvKhDz;
    this.tvKhdh = tvKhdh;
    this.tvKhxm = tvKhxm;
    this.tvLineNo = tvLineNo;
    this.tvMdMc = tvMdMc;
    this.tvMtz = tvMtz;
    this.tvName = tvName;
    this.tvOrderInfo = tvOrderInfo;
    this.tvOrderNo = tvOrderNo;
    this.tvOrderStatus = tvOrderStatus;
    this.tvPhone = tvPhone;
    this.tvPsd = tvPsd;
    this.tvShZy = tvShZy;
    this.tvShopInfo = tvShopInfo;
    this.tvShopName = tvShopName;
    this.tvSignFor = tvSignFor;
    this.tvYcInfo = tvYcInfo;
  }

  /**
   * Returns the same LinearLayout on every call, the top of the bound tree that a caller attaches
   * or displays.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is inflated on its own and left detached, so the caller must attach
   * it itself.
   */
  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since a true flag with a null parent
   * makes parent.addView throw NullPointerException.
   */
  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false lets the parent supply layout parameters
    // while the call still returns the layout's own root; with true, LayoutInflater would return
    // parent instead, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.activity_order_detail, parent, false);
    if (attachToParent) {
      // Attaching here, after inflation, keeps root pointing at the layout root in both cases.
      parent.addView(root);
    }
    // Any missing child makes bind throw, so a failed inflate never returns a half-filled binding.
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout whose tree contains every required id; the lookups search
   * beneath rootView, not rootView itself.
   */
  @NonNull
  public static ActivityOrderDetailBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    // The block ends only by return or by break, so reaching the code after it means a lookup
    // failed and id still holds that lookup's id.
    missingId: {
      // Lookups run in field order and stop at the first miss, so only one absent view is
      // reported: if both tvKhdh and tvPhone were absent, the message names tvKhdh because it is
      // checked first.
      id = R.id.clAbnormal;
      ConstraintLayout clAbnormal = ViewBindings.findChildViewById(rootView, id);
      if (clAbnormal == null) {
        break missingId;
      }

      id = R.id.imgRecyclerView;
      RecyclerView imgRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (imgRecyclerView == null) {
        break missingId;
      }

      id = R.id.ivShop;
      RoundImageView ivShop = ViewBindings.findChildViewById(rootView, id);
      if (ivShop == null) {
        break missingId;
      }

      id = R.id.ivShop1;
      RoundImageView ivShop1 = ViewBindings.findChildViewById(rootView, id);
      if (ivShop1 == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rvGuide;
      RecyclerView rvGuide = ViewBindings.findChildViewById(rootView, id);
      if (rvGuide == null) {
        break missingId;
      }

      id = R.id.snBox;
      ScrollView snBox = ViewBindings.findChildViewById(rootView, id);
      if (snBox == null) {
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

      id = R.id.tvGuide;
      TextView tvGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvGuide == null) {
        break missingId;
      }

      id = R.id.tvKfBz1;
      TextView tvKfBz1 = ViewBindings.findChildViewById(rootView, id);
      if (tvKfBz1 == null) {
        break missingId;
      }

      id = R.id.tvKfRemark;
      TextView tvKfRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvKfRemark == null) {
        break missingId;
      }

      id = R.id.tvKhDz;
      TextView tvKhDz = ViewBindings.findChildViewById(rootView, id);
      if (tvKhDz == null) {
        break missingId;
      }

      id = R.id.tvKhdh;
      TextView tvKhdh = ViewBindings.findChildViewById(rootView, id);
      if (tvKhdh == null) {
        break missingId;
      }

      id = R.id.tvKhxm;
      TextView tvKhxm = ViewBindings.findChildViewById(rootView, id);
      if (tvKhxm == null) {
        break missingId;
      }

      id = R.id.tvLineNo;
      TextView tvLineNo = ViewBindings.findChildViewById(rootView, id);
      if (tvLineNo == null) {
        break missingId;
      }

      id = R.id.tvMdMc;
      TextView tvMdMc = ViewBindings.findChildViewById(rootView, id);
      if (tvMdMc == null) {
        break missingId;
      }

      id = R.id.tvMtz;
      TextView tvMtz = ViewBindings.findChildViewById(rootView, id);
      if (tvMtz == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvOrderInfo;
      TextView tvOrderInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderInfo == null) {
        break missingId;
      }

      id = R.id.tvOrderNo;
      TextView tvOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNo == null) {
        break missingId;
      }

      id = R.id.tvOrderStatus;
      TextView tvOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderStatus == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvPsd;
      TextView tvPsd = ViewBindings.findChildViewById(rootView, id);
      if (tvPsd == null) {
        break missingId;
      }

      id = R.id.tvShZy;
      TextView tvShZy = ViewBindings.findChildViewById(rootView, id);
      if (tvShZy == null) {
        break missingId;
      }

      id = R.id.tvShopInfo;
      TextView tvShopInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvShopInfo == null) {
        break missingId;
      }

      id = R.id.tvShopName;
      TextView tvShopName = ViewBindings.findChildViewById(rootView, id);
      if (tvShopName == null) {
        break missingId;
      }

      id = R.id.tvSignFor;
      TextView tvSignFor = ViewBindings.findChildViewById(rootView, id);
      if (tvSignFor == null) {
        break missingId;
      }

      id = R.id.tvYcInfo;
      TextView tvYcInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvYcInfo == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeded; a root that is not a LinearLayout fails
      // here with ClassCastException rather than with the missing-view message.
      return new ActivityOrderDetailBinding((LinearLayout) rootView, clAbnormal, imgRecyclerView,
          ivShop, ivShop1, recyclerView, rvGuide, snBox, titleBar, tvAddress, tvGuide, tvKfBz1,
          tvKfRemark, tvKhDz, tvKhdh, tvKhxm, tvLineNo, tvMdMc, tvMtz, tvName, tvOrderInfo,
          tvOrderNo, tvOrderStatus, tvPhone, tvPsd, tvShZy, tvShopInfo, tvShopName, tvSignFor,
          tvYcInfo);
    }
    // getResourceName turns the int id into its package:type/name form, for example
    // com.ellevex.yykx:id/tvYcInfo, so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's @NonNull result true for every caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
