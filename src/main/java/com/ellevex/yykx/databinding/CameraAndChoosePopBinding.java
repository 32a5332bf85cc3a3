/*
 * Binds the camera_and_choose_pop layout, a LinearLayout holding the llClose container and three
 * text views, to typed fields. inflate builds the tree and passes it to bind. bind resolves the
 * four children in field order and either returns a complete binding or throws, naming the first
 * id it could not find. Its fields match CameraPopBinding's, but it inflates its own layout
 * resource.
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

public final class CameraAndChoosePopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout found by id somewhere below the root; it is a different view from rootView,
   * which is what getRoot returns.
   */
  @NonNull
  public final LinearLayout llClose;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvChoose;

  @NonNull
  public final TextView tvPhone;

  private CameraAndChoosePopBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llClose,
      @NonNull TextView tvCancel, @NonNull TextView tvChoose, @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.llClose = llClose;
    this.tvCancel = tvCancel;
    this.tvChoose = tvChoose;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraAndChoosePopBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is detached and gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraAndChoosePopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout parameters; attaching is done afterwards by addView
    // when requested.
    View root = inflater.inflate(R.layout.camera_and_choose_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraAndChoosePopBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Order matters only for errors: if llClose and tvPhone are both missing, the message names
      // llClose.
      id = R.id.llClose;
      LinearLayout llClose = ViewBindings.findChildViewById(rootView, id);
      if (llClose == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvChoose;
      TextView tvChoose = ViewBindings.findChildViewById(rootView, id);
      if (tvChoose == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException here.
      return new CameraAndChoosePopBinding((LinearLayout) rootView, llClose, tvCancel, tvChoose,
          tvPhone);
    }
    // id keeps the value set just before the failed lookup, so the name in the message matches the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
