/*
 * Binds the views of a location-upload layout whose root is a LinearLayout. inflate loads the
 * layout and passes its root to bind. bind looks up each required child by id and either builds
 * the binding or throws, naming the first id it could not find. Callers keep the binding and reach
 * views through its public final fields, with getRoot giving the view to pass to setContentView.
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
import com.ellevex.yykx.custom_view.CyyTitleBar;

/**
 * Holds the views of R.layout.activity_map_locationupload, the location correction screen.
 */
public final class ActivityMapLocationuploadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final LinearLayout llPicBox;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final CyyTitleBar titleBar;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvModify;

  @NonNull
  public final TextView tvSave;

  /**
   * Private, so bind is the only way in, and every field holds a view that bind has already found.
   */
  private ActivityMapLocationuploadBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivPic, @NonNull LinearLayout llPicBox,
      @NonNull MapView mapView, @NonNull CyyTitleBar titleBar, @NonNull TextView tvCancel,
      @NonNull TextView tvModify, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivPic = ivPic;
    this.llPicBox = llPicBox;
    this.mapView = mapView;
    this.titleBar = titleBar;
    this.tvCancel = tvCancel;
    this.tvModify = tvModify;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapLocationuploadBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the root of the XML are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapLocationuploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false and added by hand below, so the returned view is the
    // layout root, not the parent; parent still supplies the layout params.
    View root = inflater.inflate(R.layout.activity_map_locationupload, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapLocationuploadBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it still names the view that was missing.
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivPic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.llPicBox;
      LinearLayout llPicBox = ViewBindings.findChildViewById(rootView, id);
      if (llPicBox == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      CyyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvModify;
      TextView tvModify = ViewBindings.findChildViewById(rootView, id);
      if (tvModify == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; any other root throws ClassCastException here, after
      // every lookup has succeeded.
      return new ActivityMapLocationuploadBinding((LinearLayout) rootView, ivClose, ivPic, llPicBox,
          mapView, titleBar, tvCancel, tvModify, tvSave);
    }
    // Example: when ivPic is absent, id is R.id.ivPic at the break, so the message ends with that
    // id's full resource name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
