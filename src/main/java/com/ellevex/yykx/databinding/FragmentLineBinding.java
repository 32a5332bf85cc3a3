/*
 * Binds a LinearLayout-rooted layout with a TabLayout, a ViewPager2 and four TextViews to typed
 * fields. The one-argument inflate delegates to the three-argument one with no parent, which
 * inflates the layout and hands the root to bind. bind resolves the six views in declaration order
 * and either returns a binding in which every field is set or throws for the first view it cannot
 * find, so callers never see a partly filled instance.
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

import com.google.android.material.tabs.TabLayout;
import com.ellevex.yykx.R;

public final class FragmentLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvReset;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final ViewPager2 viewPage;

  private FragmentLineBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabLayout,
      @NonNull TextView title, @NonNull TextView tvEndTime, @NonNull TextView tvReset,
      @NonNull TextView tvStartTime, @NonNull ViewPager2 viewPage) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.title = title;
    this.tvEndTime = tvEndTime;
    this.tvReset = tvReset;
    this.tvStartTime = tvStartTime;
    this.viewPage = viewPage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets a non-null parent provide layout parameters.
    // addView then attaches the root only when asked, and it requires parent to be non-null in
    // that case.
    View root = inflater.inflate(R.layout.fragment_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLineBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. id is overwritten
    // before each lookup, so after a break it names the view that was absent; for example, it is
    // R.id.tvReset when the first three views were found.
    missingId: {
      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvEndTime;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tvReset;
      TextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tvStartTime;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.viewPage;
      ViewPager2 viewPage = ViewBindings.findChildViewById(rootView, id);
      if (viewPage == null) {
        break missingId;
      }

      // All six lookups have succeeded at this point. The cast of rootView to LinearLayout assumes
      // the layout's top element is that type.
      return new FragmentLineBinding((LinearLayout) rootView, tabLayout, title, tvEndTime, tvReset,
          tvStartTime, viewPage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
