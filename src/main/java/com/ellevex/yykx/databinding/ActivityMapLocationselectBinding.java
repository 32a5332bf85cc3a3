/*
 * Typed access to the views of the map point picker layout: the map, a location icon inside its
 * container, and cancel and confirm texts. inflate builds the layout and hands its root to bind,
 * which finds each child by id and throws at the first one that is absent. The fields are set once
 * in the constructor and read directly afterwards.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.MapView;
import com.ellevex.yykx.R;

/**
 * Holds the views of R.layout.activity_map_locationselect, the screen that picks a point on the map.
 */
public final class ActivityMapLocationselectBinding implements ViewBinding {
  /**
   * Root of the layout; getRoot returns it and bind casts the given view to this type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final LinearLayout llLocation;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSure;

  private ActivityMapLocationselectBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivLocation, @NonNull LinearLayout llLocation, @NonNull MapView mapView,
      @NonNull TextView tvCancel, @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.ivLocation = ivLocation;
    this.llLocation = llLocation;
    this.mapView = mapView;
    this.tvCancel = tvCancel;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapLocationselectBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout params from the XML are not applied to any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapLocationselectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached and then added by hand, keeping the layout root as the binding
    // root; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_map_locationselect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapLocationselectBinding bind(@NonNull View rootView) {
    // Keeps the id under lookup, so the error after the block names exactly the absent view.
    int id;
    // Lookups run in this order and break out at the first absent view, so only one missing id is
    // ever reported.
    missingId: {
      id = R.id.ivLocation;
      ImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.llLocation;
      LinearLayout llLocation = ViewBindings.findChildViewById(rootView, id);
      if (llLocation == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvSure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      // Reached only when all five views exist; the root must be a LinearLayout or the cast
      // throws.
      return new ActivityMapLocationselectBinding((LinearLayout) rootView, ivLocation, llLocation,
          mapView, tvCancel, tvSure);
    }
    // getResourceName gives the id's full name, so the exception points to the view missing from
    // the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
