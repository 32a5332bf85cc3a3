/*
 * Typed access to the views of the place search layout. inflate builds the layout and passes its
 * root to bind, which finds the search box, the result list and the map view by id and throws at
 * the first one missing.
 */
package com.ellevex.yykx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.MapView;
import com.ellevex.yykx.R;

/**
 * Holds the views of R.layout.activity_map, the place search screen: map, search box and result list.
 */
public final class ActivityMapBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText inputEdittext;

  @NonNull
  public final ListView listView;

  @NonNull
  public final MapView mapView;

  private ActivityMapBinding(@NonNull LinearLayout rootView, @NonNull EditText inputEdittext,
      @NonNull ListView listView, @NonNull MapView mapView) {
    this.rootView = rootView;
    this.inputEdittext = inputEdittext;
    this.listView = listView;
    this.mapView = mapView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching and added only when asked, so bind receives the layout root;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so a failed lookup reports the right view.
    int id;
    // Each absent view breaks out at once, so only the first missing id in this order is reported.
    missingId: {
      id = R.id.inputEdittext;
      EditText inputEdittext = ViewBindings.findChildViewById(rootView, id);
      if (inputEdittext == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      // All three views were found; a root that is not a LinearLayout makes the cast throw.
      return new ActivityMapBinding((LinearLayout) rootView, inputEdittext, listView, mapView);
    }
    // Turns the id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
