/*
 * Typed access to the views of the main layout. inflate builds the layout and passes its root to
 * bind, which finds each of the five children by id and throws at the first one that is absent.
 * The fields are set once and read directly by the screen that switches pages and labels.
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
import androidx.viewpager2.widget.ViewPager2;

import com.ellevex.yykx.R;

/**
 * Holds the views of activity_main: the tab pager and the four tab labels under it.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind casts the view it is given to this type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvLine;

  @NonNull
  public final TextView tvMap;

  @NonNull
  public final TextView tvMy;

  @NonNull
  public final TextView tvOrder;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull TextView tvLine,
      @NonNull TextView tvMap, @NonNull TextView tvMy, @NonNull TextView tvOrder,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tvLine = tvLine;
    this.tvMap = tvMap;
    this.tvMy = tvMy;
    this.tvOrder = tvOrder;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout params are not applied to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached and then added if asked, so the binding's root is the layout
    // root; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Records the id under lookup so the error after the block can name the absent view.
    int id;
    // The first view not found breaks out, so the remaining lookups are skipped and only that id
    // is reported.
    missingId: {
      id = R.id.tvLine;
      TextView tvLine = ViewBindings.findChildViewById(rootView, id);
      if (tvLine == null) {
        break missingId;
      }

      id = R.id.tvMap;
      TextView tvMap = ViewBindings.findChildViewById(rootView, id);
      if (tvMap == null) {
        break missingId;
      }

      id = R.id.tvMy;
      TextView tvMy = ViewBindings.findChildViewById(rootView, id);
      if (tvMy == null) {
        break missingId;
      }

      id = R.id.tvOrder;
      TextView tvOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvOrder == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all five views exist; the root must be a LinearLayout or the cast
      // throws.
      return new ActivityMainBinding((LinearLayout) rootView, tvLine, tvMap, tvMy, tvOrder,
          viewPager);
    }
    // The numeric id becomes its resource name so the exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
