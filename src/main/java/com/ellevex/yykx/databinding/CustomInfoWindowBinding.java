/*
 * Binds the custom_info_window layout, a ConstraintLayout with one tvAddress text view, to typed
 * fields; inflate builds the tree, and bind checks that tvAddress exists before wrapping it.
 */
package com.ellevex.yykx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellevex.yykx.R;

public final class CustomInfoWindowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAddress;

  private CustomInfoWindowBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvAddress) {
    this.rootView = rootView;
    this.tvAddress = tvAddress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomInfoWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is returned detached and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomInfoWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching is done separately, right after.
    View root = inflater.inflate(R.layout.custom_info_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomInfoWindowBinding bind(@NonNull View rootView) {
    // The single lookup throws immediately when tvAddress is absent, naming it by its resource
    // name.
    int id = R.id.tvAddress;
    TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
    if (tvAddress == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root of any type other than ConstraintLayout fails this cast with ClassCastException.
    return new CustomInfoWindowBinding((ConstraintLayout) rootView, tvAddress);
  }
}
