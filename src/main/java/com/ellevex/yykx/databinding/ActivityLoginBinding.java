/*
 * Typed access to the views of the login screen layout: the phone and code inputs, the agree
 * toggle image with its text, the send code text and the tvYH and tvYs texts. inflate builds the
 * layout and hands its root to bind, which looks up every child by id and throws if any of them is
 * absent. The fields are set once and then read directly by the screen.
 */
package com.ellevex.yykx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellevex.yykx.R;

/**
 * Holds the views of R.layout.activity_login, the login screen; btLogin is an image button.
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Root of the layout; getRoot returns it and bind casts the given view to this type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btLogin;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivAgree;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvSendCode;

  @NonNull
  public final TextView tvYH;

  @NonNull
  public final TextView tvYs;

  /**
   * Private, so a binding exists only after bind has found every view.
   */
  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull ImageView btLogin,
      @NonNull EditText etCode, @NonNull EditText etPhone, @NonNull ImageView ivAgree,
      @NonNull TextView tvAgree, @NonNull TextView tvSendCode, @NonNull TextView tvYH,
      @NonNull TextView tvYs) {
    this.rootView = rootView;
    this.btLogin = btLogin;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.ivAgree = ivAgree;
    this.tvAgree = tvAgree;
    this.tvSendCode = tvSendCode;
    this.tvYH = tvYH;
    this.tvYs = tvYs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout params from the XML are not applied to any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and only then added, so bind sees the layout root itself;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up, so the error after the block names the view that was absent.
    int id;
    // Each lookup leaves the block at the first absent view, so only one missing id is ever
    // reported, the first in this order.
    missingId: {
      id = R.id.btLogin;
      ImageView btLogin = ViewBindings.findChildViewById(rootView, id);
      if (btLogin == null) {
        break missingId;
      }

      id = R.id.etCode;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.etPhone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.ivAgree;
      ImageView ivAgree = ViewBindings.findChildViewById(rootView, id);
      if (ivAgree == null) {
        break missingId;
      }

      id = R.id.tvAgree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tvSendCode;
      TextView tvSendCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSendCode == null) {
        break missingId;
      }

      id = R.id.tvYH;
      TextView tvYH = ViewBindings.findChildViewById(rootView, id);
      if (tvYH == null) {
        break missingId;
      }

      id = R.id.tvYs;
      TextView tvYs = ViewBindings.findChildViewById(rootView, id);
      if (tvYs == null) {
        break missingId;
      }

      // Reached only with all eight views present; the root must be a LinearLayout, or the cast
      // throws.
      return new ActivityLoginBinding((LinearLayout) rootView, btLogin, etCode, etPhone, ivAgree,
          tvAgree, tvSendCode, tvYH, tvYs);
    }
    // The numeric id is turned into its resource name so the exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
