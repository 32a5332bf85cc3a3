/*
 * Typed access to the views of the account cancellation layout: the title bar, the phone text, the
 * send code text and the confirm text. inflate builds the layout and passes its root to bind,
 * which finds each child by id and throws at the first one that is absent.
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
import com.ellevex.yykx.custom_view.CyyTitleBar;

/**
 * Holds the views of R.layout.activity_logout, the account cancellation screen.
 */
public final class ActivityLogoutBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CyyTitleBar titleBar;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvSendCode;

  @NonNull
  public final TextView tvSure;

  private ActivityLogoutBinding(@NonNull LinearLayout rootView, @NonNull CyyTitleBar titleBar,
      @NonNull TextView tvPhone, @NonNull TextView tvSendCode, @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.tvPhone = tvPhone;
    this.tvSendCode = tvSendCode;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and then added to the parent only when asked, so the returned root is
    // always the layout root; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_logout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogoutBinding bind(@NonNull View rootView) {
    // The id under lookup is kept here so the error after the block can name it.
    int id;
    // The first absent view breaks out of the block, skipping the remaining lookups.
    missingId: {
      id = R.id.titleBar;
      CyyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvSendCode;
      TextView tvSendCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSendCode == null) {
        break missingId;
      }

      id = R.id.tvSure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      // All four views are found here; the root has to be a LinearLayout or the cast throws.
      return new ActivityLogoutBinding((LinearLayout) rootView, titleBar, tvPhone, tvSendCode,
          tvSure);
    }
    // Resolves the id to its resource name for a readable error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
