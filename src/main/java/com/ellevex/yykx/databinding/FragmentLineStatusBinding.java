/*
 * Binds a LinearLayout-rooted layout containing a SmartRefreshLayout and a SwipeRecyclerView to
 * typed fields. It uses the same field names and lookup order as the delivery-order binding but is
 * backed by its own layout resource. Callers inflate through either inflate overload or pass an
 * existing root to bind, which returns only when both views are found.
 */
package com.ellevex.yykx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellevex.yykx.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class FragmentLineStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartRefreshLayout srlStore;

  @NonNull
  public final SwipeRecyclerView srvOrdList;

  private FragmentLineStatusBinding(@NonNull LinearLayout rootView,
      @NonNull SmartRefreshLayout srlStore, @NonNull SwipeRecyclerView srvOrdList) {
    this.rootView = rootView;
    this.srlStore = srlStore;
    this.srvOrdList = srvOrdList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLineStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLineStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the inflater uses parent only for layout parameters. The view is
    // attached afterwards through addView, which throws if attachToParent is true and parent is
    // null.
    View root = inflater.inflate(R.layout.fragment_line_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLineStatusBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.srlStore;
      SmartRefreshLayout srlStore = ViewBindings.findChildViewById(rootView, id);
      if (srlStore == null) {
        break missingId;
      }

      id = R.id.srvOrdList;
      SwipeRecyclerView srvOrdList = ViewBindings.findChildViewById(rootView, id);
      if (srvOrdList == null) {
        break missingId;
      }

      return new FragmentLineStatusBinding((LinearLayout) rootView, srlStore, srvOrdList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only by a break out of the labeled block. getResourceName turns the numeric id into
    // its resource name, so the message says which view the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
