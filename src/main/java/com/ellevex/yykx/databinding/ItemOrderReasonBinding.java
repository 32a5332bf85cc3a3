/*
 * Binds the item_order_reason layout to typed fields. The inflate overloads build the view tree
 * from that layout and pass its root to bind. bind looks up a RecyclerView and four TextViews by
 * id, then hands them to the private constructor. Lookups run in a fixed order and stop at the
 * first id not found, so a binding exists only when all five children are present. Callers reach
 * the children through the public final fields and the whole tree through getRoot.
 */
package com.ellevex.yykx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellevex.yykx.R;

/**
 * Holds references only and never changes the views, so adapters, text and listeners are set by
 * whoever owns the binding.
 */
public final class ItemOrderReasonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvBz;

  @NonNull
  public final TextView tvReason;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvYcYy;

  private ItemOrderReasonBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvBz, @NonNull TextView tvReason,
      @NonNull TextView tvRemark, @NonNull TextView tvYcYy) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tvBz = tvBz;
    this.tvReason = tvReason;
    this.tvRemark = tvRemark;
    this.tvYcYy = tvYcYy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderReasonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching while still letting a non-null parent supply
    // layout params for the root; attaching happens next only on request, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_order_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderReasonBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvBz;
      TextView tvBz = ViewBindings.findChildViewById(rootView, id);
      if (tvBz == null) {
        break missingId;
      }

      id = R.id.tvReason;
      TextView tvReason = ViewBindings.findChildViewById(rootView, id);
      if (tvReason == null) {
        break missingId;
      }

      id = R.id.tvRemark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tvYcYy;
      TextView tvYcYy = ViewBindings.findChildViewById(rootView, id);
      if (tvYcYy == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the cast assumes the layout's root is a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new ItemOrderReasonBinding((ConstraintLayout) rootView, recyclerView, tvBz, tvReason,
          tvRemark, tvYcYy);
    }
    // Example: if tvReason is absent, id still holds R.id.tvReason, tvRemark and tvYcYy are never
    // looked up, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
