/*
 * Typed access to the views of the cancellation notice layout: an agree toggle image with its
 * text, the title bar and continue and quit texts. inflate builds the layout and passes its root
 * to bind, which finds every child by id and throws at the first one missing. Each field is set
 * once in the constructor and read directly afterwards.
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

import com.ellevex.yykx.R;
import com.ellevex.yykx.custom_view.CyyTitleBar;

/**
 * Holds the views of R.layout.activity_logout_explain, the cancellation notice screen.
 */
public final class ActivityLogoutExplainBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot and cast from the view that bind receives.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAgree;

  @NonNull
  public final CyyTitleBar titleBar;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final TextView tvQuit;

  /**
   * Private, so an instance exists only once bind has found all five views.
   */
  private ActivityLogoutExplainBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAgree,
      @NonNull CyyTitleBar titleBar, @NonNull TextView tvAgree, @NonNull TextView tvContinue,
      @NonNull TextView tvQuit) {
    this.rootView = rootView;
    this.ivAgree = ivAgree;
    this.titleBar = titleBar;
    this.tvAgree = tvAgree;
    this.tvContinue = tvContinue;
    this.tvQuit = tvQuit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogoutExplainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogoutExplainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching and added by hand afterwards, which keeps the
    // layout root as the binding root; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_logout_explain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogoutExplainBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so a break out of the block reports that exact view.
    int id;
    // Lookups run in this order and leave the block at the first absent view, so only that id is
    // reported.
    missingId: {
      id = R.id.ivAgree;
      ImageView ivAgree = ViewBindings.findChildViewById(rootView, id);
      if (ivAgree == null) {
        break missingId;
      }

      id = R.id.titleBar;
      CyyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvAgree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tvContinue;
      TextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.tvQuit;
      TextView tvQuit = ViewBindings.findChildViewById(rootView, id);
      if (tvQuit == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; a root that is not a LinearLayout makes the cast
      // throw.
      return new ActivityLogoutExplainBinding((LinearLayout) rootView, ivAgree, titleBar, tvAgree,
          tvContinue, tvQuit);
    }
    // getResourceName turns the numeric id into a readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
