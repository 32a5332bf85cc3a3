/*
 * Binds the item_simple_order_adjust layout, a LinearLayout root that holds three TextViews found
 * by id. inflate creates the tree from that layout, and bind validates the three lookups in order
 * before passing them to the private constructor. As a result, a returned binding always has every
 * field set.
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

/**
 * Fields are final and set once in the constructor, so each binding stays tied to the view tree it
 * was made from; a new tree needs a fresh call to bind.
 */
public final class ItemSimpleOrderAdjustBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvLineNo;

  @NonNull
  public final TextView tvShopName;

  private ItemSimpleOrderAdjustBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAddress, @NonNull TextView tvLineNo, @NonNull TextView tvShopName) {
    this.rootView = rootView;
    this.tvAddress = tvAddress;
    this.tvLineNo = tvLineNo;
    this.tvShopName = tvShopName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSimpleOrderAdjustBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSimpleOrderAdjustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned view as the layout's root rather than
    // the parent, which is what bind and the cast below expect.
    View root = inflater.inflate(R.layout.item_simple_order_adjust, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSimpleOrderAdjustBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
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

      id = R.id.tvShopName;
      TextView tvShopName = ViewBindings.findChildViewById(rootView, id);
      if (tvShopName == null) {
        break missingId;
      }

      // Reached only when tvAddress, tvLineNo and tvShopName were all found; the cast throws
      // ClassCastException if the root is not a LinearLayout.
      return new ItemSimpleOrderAdjustBinding((LinearLayout) rootView, tvAddress, tvLineNo,
          tvShopName);
    }
    // Example: with tvLineNo absent, the tvAddress lookup succeeds, tvShopName is skipped, and the
    // message carries the resource name of tvLineNo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
