/*
 * Holds typed references to the views of the activity_adjust_order layout: two SwipeRecyclerView
 * lists, a map view, a title bar and four text views. inflate loads the layout and delegates to
 * bind, which looks up the eight child ids in order. bind constructs the holder only when all
 * eight are present and throws on the first missing one. The binding keeps only references; it
 * forwards no map lifecycle calls and sets no adapters, which stay with the caller.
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

import com.amap.api.maps.MapView;
import com.ellevex.yykx.R;
import com.ellevex.yykx.custom_view.CyyTitleBar;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class ActivityAdjustOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwipeRecyclerView bigRecyclerView;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final SwipeRecyclerView recyclerView;

  @NonNull
  public final CyyTitleBar titleBar;

  @NonNull
  public final TextView tvAuto;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvSimple;

  @NonNull
  public final TextView tvSwitch;

  /**
   * Arguments follow the lookup order in bind; the root is typed LinearLayout, so getRoot can
   * return that type instead of View.
   */
  private ActivityAdjustOrderBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeRecyclerView bigRecyclerView, @NonNull MapView mapView,
      @NonNull SwipeRecyclerView recyclerView, @NonNull CyyTitleBar titleBar,
      @NonNull TextView tvAuto, @NonNull TextView tvSave, @NonNull TextView tvSimple,
      @NonNull TextView tvSwitch) {
    this.rootView = rootView;
    this.bigRecyclerView = bigRecyclerView;
    this.mapView = mapView;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.tvAuto = tvAuto;
    this.tvSave = tvSave;
    this.tvSimple = tvSimple;
    this.tvSwitch = tvSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdjustOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdjustOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, supplies the root's layout params; attach is left false here and done by
    // addView below, so both paths return through bind.
    View root = inflater.inflate(R.layout.activity_adjust_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdjustOrderBinding bind(@NonNull View rootView) {

    int id;
    missingId: {
      id = R.id.bigRecyclerView;
      // A view of another class under R.id.bigRecyclerView fails with ClassCastException at this
      // assignment, since the lookup's generic return type is cast to the variable's type.
      SwipeRecyclerView bigRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (bigRecyclerView == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      SwipeRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      CyyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvAuto;
      TextView tvAuto = ViewBindings.findChildViewById(rootView, id);
      if (tvAuto == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tvSimple;
      TextView tvSimple = ViewBindings.findChildViewById(rootView, id);
      if (tvSimple == null) {
        break missingId;
      }

      id = R.id.tvSwitch;
      TextView tvSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitch == null) {
        break missingId;
      }

      // Only reached after all eight lookups found a view, so no field of the result is null.
      return new ActivityAdjustOrderBinding((LinearLayout) rootView, bigRecyclerView, mapView,
          recyclerView, titleBar, tvAuto, tvSave, tvSimple, tvSwitch);
    }
    // Example: if the layout lacks tvSave, the block breaks with id equal to R.id.tvSave and the
    // message ends with that id's resource name; tvSimple and tvSwitch are then never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
