/*
 * Binds a LinearLayout-rooted layout holding a SmartRefreshLayout and a SwipeRecyclerView to typed
 * fields. Both inflate overloads inflate the layout and pass its root to bind. bind looks up the
 * two views in order and either returns a binding with both set or throws, naming the first
 * missing id.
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

public final class FragmentDeliveryOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartRefreshLayout srlStore;

  @NonNull
  public final SwipeRecyclerView srvOrdList;

  private FragmentDeliveryOrderBinding(@NonNull LinearLayout rootView,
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
  public static FragmentDeliveryOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeliveryOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never does the attaching; passing parent only supplies layout parameters, and
    // the manual addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_delivery_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeliveryOrderBinding bind(@NonNull View rootView) {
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

      // The root is cast rather than looked up, so a layout whose top element is not a
      // LinearLayout fails here with ClassCastException instead of the missing-id error.
      return new FragmentDeliveryOrderBinding((LinearLayout) rootView, srlStore, srvOrdList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
