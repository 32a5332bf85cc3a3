/*
 * Binds a ConstraintLayout-rooted map screen layout to typed fields: an AMap MapView, a
 * SwipeRecyclerView, several Buttons, containers and TextViews, plus a nested
 * LineStatusLayoutBinding for an included sub-layout. Both inflate overloads inflate the layout
 * and pass its root to bind. bind resolves each required view in a fixed order and builds the
 * nested binding as soon as its root view is found. It either returns a binding with every field
 * set or throws for the first id that is absent.
 */
package com.ellevex.yykx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.MapView;
import com.ellevex.yykx.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class FragmentMapBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMap;

  @NonNull
  public final Button ivCheck;

  @NonNull
  public final Button ivGuide;

  @NonNull
  public final Button ivLine;

  /**
   * Holds a binding object rather than a view, so the included sub-layout's views are reached
   * through that object's own fields.
   */
  @NonNull
  public final LineStatusLayoutBinding lineStatusLayout;

  @NonNull
  public final LinearLayout llCk;

  @NonNull
  public final LinearLayout llJd;

  @NonNull
  public final LinearLayout llLeft;

  @NonNull
  public final LinearLayout llLocation;

  @NonNull
  public final LinearLayout llMapNo;

  /**
   * Typed as ConstraintLayout, unlike the other ll-prefixed fields, so the lookup in bind must use
   * that type too.
   */
  @NonNull
  public final ConstraintLayout llOrder;

  @NonNull
  public final LinearLayout llRight;

  @NonNull
  public final LinearLayout llStatus;

  @NonNull
  public final LinearLayout llUpOrDown;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final SwipeRecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlJd;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvMapNo;

  @NonNull
  public final TextView tvNavigation;

  @NonNull
  public final TextView tvRegion;

  @NonNull
  public final TextView tvTip;

  /**
   * Private, so instances come only from bind, which passes only views it has found.
   */
  private FragmentMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMap, @NonNull Button ivCheck, @NonNull Button ivGuide,
      @NonNull Button ivLine, @NonNull LineStatusLayoutBinding lineStatusLayout,
      @NonNull LinearLayout llCk, @NonNull LinearLayout llJd, @NonNull LinearLayout llLeft,
      @NonNull LinearLayout llLocation, @NonNull LinearLayout llMapNo,
      @NonNull ConstraintLayout llOrder, @NonNull LinearLayout llRight,
      @NonNull LinearLayout llStatus, @NonNull LinearLayout llUpOrDown, @NonNull MapView mapView,
      @NonNull SwipeRecyclerView recyclerView, @NonNull RelativeLayout rlJd,
      @NonNull TextView tvAddress, @NonNull TextView tvMapNo, @NonNull TextView tvNavigation,
      @NonNull TextView tvRegion, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.clMap = clMap;
    this.ivCheck = ivCheck;
    this.ivGuide = ivGuide;
    this.ivLine = ivLine;
    this.lineStatusLayout = lineStatusLayout;
    this.llCk = llCk;
    this.llJd = llJd;
    this.llLeft = llLeft;
    this.llLocation = llLocation;
    this.llMapNo = llMapNo;
    this.llOrder = llOrder;
    this.llRight = llRight;
    this.llStatus = llStatus;
    this.llUpOrDown = llUpOrDown;
    this.mapView = mapView;
    this.recyclerView = recyclerView;
    this.rlJd = rlJd;
    this.tvAddress = tvAddress;
    this.tvMapNo = tvMapNo;
    this.tvNavigation = tvNavigation;
    this.tvRegion = tvRegion;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; a non-null parent only contributes layout
    // parameters. Attachment happens in the addView below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup so that, after a break out of this block, it still names
    // the missing view. For example, if llCk is absent, the four earlier lookups and the nested
    // binding have already run and id equals R.id.llCk.
    missingId: {
      id = R.id.clMap;
      ConstraintLayout clMap = ViewBindings.findChildViewById(rootView, id);
      if (clMap == null) {
        break missingId;
      }

      id = R.id.ivCheck;
      Button ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.ivGuide;
      Button ivGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivGuide == null) {
        break missingId;
      }

      id = R.id.ivLine;
      Button ivLine = ViewBindings.findChildViewById(rootView, id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.lineStatusLayout;
      // The included layout is found as a plain View; only its presence is checked here before it
      // is handed to the nested bind.
      View lineStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (lineStatusLayout == null) {
        break missingId;
      }
      // The nested binding is built immediately, before the remaining lookups. Any exception from
      // LineStatusLayoutBinding.bind therefore propagates from here, and the ids after it are
      // never checked.
      LineStatusLayoutBinding binding_lineStatusLayout = LineStatusLayoutBinding.bind(lineStatusLayout);

      id = R.id.llCk;
      LinearLayout llCk = ViewBindings.findChildViewById(rootView, id);
      if (llCk == null) {
        break missingId;
      }

      id = R.id.llJd;
      LinearLayout llJd = ViewBindings.findChildViewById(rootView, id);
      if (llJd == null) {
        break missingId;
      }

      id = R.id.llLeft;
      LinearLayout llLeft = ViewBindings.findChildViewById(rootView, id);
      if (llLeft == null) {
        break missingId;
      }

      id = R.id.llLocation;
      LinearLayout llLocation = ViewBindings.findChildViewById(rootView, id);
      if (llLocation == null) {
        break missingId;
      }

      id = R.id.llMapNo;
      LinearLayout llMapNo = ViewBindings.findChildViewById(rootView, id);
      if (llMapNo == null) {
        break missingId;
      }

      id = R.id.llOrder;
      ConstraintLayout llOrder = ViewBindings.findChildViewById(rootView, id);
      if (llOrder == null) {
        break missingId;
      }

      id = R.id.llRight;
      LinearLayout llRight = ViewBindings.findChildViewById(rootView, id);
      if (llRight == null) {
        break missingId;
      }

      id = R.id.llStatus;
      LinearLayout llStatus = ViewBindings.findChildViewById(rootView, id);
      if (llStatus == null) {
        break missingId;
      }

      id = R.id.llUpOrDown;
      LinearLayout llUpOrDown = ViewBindings.findChildViewById(rootView, id);
      if (llUpOrDown == null) {
        break missingId;
      }

      id = R.id.mapView;
      // Only the reference is stored; no MapView lifecycle method is called in this class.
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      SwipeRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rlJd;
      RelativeLayout rlJd = ViewBindings.findChildViewById(rootView, id);
      if (rlJd == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvMapNo;
      TextView tvMapNo = ViewBindings.findChildViewById(rootView, id);
      if (tvMapNo == null) {
        break missingId;
      }

      id = R.id.tvNavigation;
      TextView tvNavigation = ViewBindings.findChildViewById(rootView, id);
      if (tvNavigation == null) {
        break missingId;
      }

      id = R.id.tvRegion;
      TextView tvRegion = ViewBindings.findChildViewById(rootView, id);
      if (tvRegion == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, with the nested binding passed in
      // place of the raw included view. The cast assumes the layout's top element is a
      // ConstraintLayout.
      return new FragmentMapBinding((ConstraintLayout) rootView, clMap, ivCheck, ivGuide, ivLine,
          binding_lineStatusLayout, llCk, llJd, llLeft, llLocation, llMapNo, llOrder, llRight,
          llStatus, llUpOrDown, mapView, recyclerView, rlJd, tvAddress, tvMapNo, tvNavigation,
          tvRegion, tvTip);
    }
    // getResourceName converts the id left by the failing lookup into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
