/*
 * Binds the views of the multi-order layout under a LinearLayout root. bind checks nine required
 * children in a fixed order, llCurOrderBox first and tvSure last, and stops at the first one that
 * is absent; the exception then names that id. Both inflate overloads end in bind, so a binding
 * from either path holds the same checked views.
 */
package com.ellevex.yykx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellevex.yykx.R;
import com.ellevex.yykx.custom_view.CyyTitleBar;

/**
 * Holds the views of R.layout.activity_multi_order, the linked signing screen.
 */
public final class ActivityMultiOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llCurOrderBox;

  /**
   * rvList is only looked up here; this class sets neither its adapter nor its layout manager.
   */
  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final CyyTitleBar titleBar;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvLineNo;

  @NonNull
  public final TextView tvOrderNo;

  @NonNull
  public final TextView tvOtherTip;

  @NonNull
  public final TextView tvShopName;

  @NonNull
  public final TextView tvSure;

  /**
   * Private; bind calls it only once all nine lookups have returned views.
   */
  private ActivityMultiOrderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llCurOrderBox, @NonNull RecyclerView rvList,
      @NonNull CyyTitleBar titleBar, @NonNull TextView tvAddress, @NonNull TextView tvLineNo,
      @NonNull TextView tvOrderNo, @NonNull TextView tvOtherTip, @NonNull TextView tvShopName,
      @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.llCurOrderBox = llCurOrderBox;
    this.rvList = rvList;
    this.titleBar = titleBar;
    this.tvAddress = tvAddress;
    this.tvLineNo = tvLineNo;
    this.tvOrderNo = tvOrderNo;
    this.tvOtherTip = tvOtherTip;
    this.tvShopName = tvShopName;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMultiOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attach, as an activity does before
    // setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMultiOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater: the layout root is always what comes back, and
    // the parent is used only for layout params.
    View root = inflater.inflate(R.layout.activity_multi_order, parent, false);
    if (attachToParent) {
      // Adds root as the last child of parent; a null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMultiOrderBinding bind(@NonNull View rootView) {
    // Tracks the current lookup, so the code after the labelled block knows which id failed.
    int id;
    // Every break jumps past the return to the throw below; the return is reached only when no
    // lookup failed.
    missingId: {
      id = R.id.llCurOrderBox;
      LinearLayout llCurOrderBox = ViewBindings.findChildViewById(rootView, id);
      if (llCurOrderBox == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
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

      id = R.id.tvLineNo;
      TextView tvLineNo = ViewBindings.findChildViewById(rootView, id);
      if (tvLineNo == null) {
        break missingId;
      }

      id = R.id.tvOrderNo;
      TextView tvOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNo == null) {
        break missingId;
      }

      id = R.id.tvOtherTip;
      TextView tvOtherTip = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherTip == null) {
        break missingId;
      }

      id = R.id.tvShopName;
      TextView tvShopName = ViewBindings.findChildViewById(rootView, id);
      if (tvShopName == null) {
        break missingId;
      }

      id = R.id.tvSure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      return new ActivityMultiOrderBinding((LinearLayout) rootView, llCurOrderBox, rvList, titleBar,
          tvAddress, tvLineNo, tvOrderNo, tvOtherTip, tvShopName, tvSure);
    }
    // Example: a layout without tvOtherTip leaves id at R.id.tvOtherTip after six successful
    // lookups, and getResourceName turns it into the name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
