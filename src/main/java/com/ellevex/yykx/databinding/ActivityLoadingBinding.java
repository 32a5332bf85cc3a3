/*
 * Typed access to the views of the loading screen layout. inflate builds the layout and passes its
 * root to bind, and bind looks up each required child by id and throws if any of them is absent.
 * The fields are set once in the private constructor and then read directly by the screen that
 * uses them.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellevex.yykx.R;
import com.ellevex.yykx.custom_view.CyyTitleBar;

/**
 * Holds the views of R.layout.activity_loading, the loading screen: order list, select-all bar and load button.
 */
public final class ActivityLoadingBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind casts the view it is given to this type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSelectAll;

  @NonNull
  public final LinearLayout llSelect;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CyyTitleBar titleBar;

  @NonNull
  public final TextView tvAllNum;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvZC;

  private ActivityLoadingBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSelectAll,
      @NonNull LinearLayout llSelect, @NonNull RecyclerView recyclerView,
      @NonNull CyyTitleBar titleBar, @NonNull TextView tvAllNum, @NonNull TextView tvNum,
      @NonNull TextView tvZC) {
    this.rootView = rootView;
    this.ivSelectAll = ivSelectAll;
    this.llSelect = llSelect;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.tvAllNum = tvAllNum;
    this.tvNum = tvNum;
    this.tvZC = tvZC;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout params are not resolved against any
   * container.
   */
  @NonNull
  public static ActivityLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and then added by hand, so the binding's root is
    // the layout's own root and not the parent; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoadingBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so a break out of the block reports exactly the view that was
    // absent.
    int id;
    // Each lookup breaks out at the first absent view, so the error names only the first missing
    // id in this order.
    missingId: {
      id = R.id.ivSelectAll;
      ImageView ivSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectAll == null) {
        break missingId;
      }

      id = R.id.llSelect;
      LinearLayout llSelect = ViewBindings.findChildViewById(rootView, id);
      if (llSelect == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      CyyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvAllNum;
      TextView tvAllNum = ViewBindings.findChildViewById(rootView, id);
      if (tvAllNum == null) {
        break missingId;
      }

      id = R.id.tvNum;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tvZC;
      TextView tvZC = ViewBindings.findChildViewById(rootView, id);
      if (tvZC == null) {
        break missingId;
      }

      // Reached only when all seven views are found; the cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new ActivityLoadingBinding((LinearLayout) rootView, ivSelectAll, llSelect,
          recyclerView, titleBar, tvAllNum, tvNum, tvZC);
    }
    // getResourceName gives the id's full package:type/entry name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
