/*
 * Gives typed access to the views of the activity_line_detail layout. Its LinearLayout root holds
 * a ConstraintLayout, a RecyclerView, a NestedScrollView, a CyyTitleBar and twenty-three
 * TextViews, plus a nested layout exposed as its own LineStatusLayoutBinding. The inflate
 * overloads build the tree and pass the root to bind. bind looks every id up in declaration order
 * and constructs the binding only when all lookups succeed. The first id whose lookup fails is
 * turned into a resource name and thrown as a NullPointerException.
 */
package com.ellevex.yykx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellevex.yykx.R;
import com.ellevex.yykx.custom_view.CyyTitleBar;

public final class ActivityLineDetailBinding implements ViewBinding {
  /**
   * The root view bind received, cast to LinearLayout; getRoot hands back this same instance.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is final and set once by the constructor from the lookup in bind for the
   * matching id.
   */
  @NonNull
  public final ConstraintLayout clLineInfo;

  /**
   * Unlike the other fields, this holds a binding object, not a view. bind finds the view under
   * R.id.lineStatusLayout and wraps it with LineStatusLayoutBinding.bind.
   */
  @NonNull
  public final LineStatusLayoutBinding lineStatusLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final CyyTitleBar titleBar;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvArriveTime;

  @NonNull
  public final TextView tvCFSJ;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvDWS;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvDriver;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvGLS;

  @NonNull
  public final TextView tvJSSJ;

  @NonNull
  public final TextView tvLineInfo;

  @NonNull
  public final TextView tvLineNo;

  @NonNull
  public final TextView tvMileage;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvPointNum;

  @NonNull
  public final TextView tvSDL;

  @NonNull
  public final TextView tvSJGLS;

  @NonNull
  public final TextView tvSJMileage;

  @NonNull
  public final TextView tvSendTime;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTrajectory;

  @NonNull
  public final TextView tvXLBH;

  @NonNull
  public final TextView tvZPR;

  /**
   * Private; bind calls it once every lookup has returned non-null, passing arguments in the same
   * order as the fields.
   */
  private ActivityLineDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clLineInfo, @NonNull LineStatusLayoutBinding lineStatusLayout,
      @NonNull RecyclerView recyclerView, @NonNull NestedScrollView scrollView,
      @NonNull CyyTitleBar titleBar, @NonNull TextView tvAddress, @NonNull TextView tvArriveTime,
      @NonNull TextView tvCFSJ, @NonNull TextView tvCreateTime, @NonNull TextView tvDWS,
      @NonNull TextView tvDetail, @NonNull TextView tvDriver, @NonNull TextView tvEndTime,
      @NonNull TextView tvGLS, @NonNull TextView tvJSSJ, @NonNull TextView tvLineInfo,
      @NonNull TextView tvLineNo, @NonNull TextView tvMileage, @NonNull TextView tvNum,
      @NonNull TextView tvPointNum, @NonNull TextView tvSDL, @NonNull TextView tvSJGLS,
      @NonNull TextView tvSJMileage, @NonNull TextView tvSendTime, @NonNull TextView tvTime,
      @NonNull TextView tvTrajectory, @NonNull TextView tvXLBH, @NonNull TextView tvZPR) {
    this.rootView = rootView;
    this.clLineInfo = clLineInfo;
    this.lineStatusLayout = lineStatusLayout;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.titleBar = titleBar;
    this.tvAddress = tvAddress;
    this.tvArriveTime = tvArriveTime;
    this.tvCFSJ = tvCFSJ;
    this.tvCreateTime = tvCreateTime;
    this.tvDWS = tvDWS;
    this.tvDetail = tvDetail;
    this.tvDriver = tvDriver;
    this.tvEndTime = tvEndTime;
    this.tvGLS = tvGLS;
    this.tvJSSJ = tvJSSJ;
    this.tvLineInfo = tvLineInfo;
    this.tvLineNo = tvLineNo;
    this.tvMileage = tvMileage;
    this.tvNum = tvNum;
    this.tvPointNum = tvPointNum;
    this.tvSDL = tvSDL;
    this.tvSJGLS = tvSJGLS;
    this.tvSJMileage = tvSJMileage;
    this.tvSendTime = tvSendTime;
    this.tvTime = tvTime;
    this.tvTrajectory = tvTrajectory;
    this.tvXLBH = tvXLBH;
    this.tvZPR = tvZPR;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the stored root, the same view passed into bind, not a fresh lookup.
    return rootView;
  }

  @NonNull
  public static ActivityLineDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no parent layout params and is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLineDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that attachment happens only through the explicit addView below.
    // A non-null parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_line_detail, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLineDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every step writes id before the lookup, so a null result breaks out of this block with id
    // naming the view that was missing. The order of steps decides which missing view is reported
    // when several are absent.
    missingId: {
      id = R.id.clLineInfo;
      // This is the first lookup, so if clLineInfo is missing, nothing else is looked up.
      ConstraintLayout clLineInfo = ViewBindings.findChildViewById(rootView, id);
      if (clLineInfo == null) {
        break missingId;
      }

      id = R.id.lineStatusLayout;
      // Looked up as a plain View and null-checked here first, so a missing lineStatusLayout view
      // is reported by this method with its own id before the nested bind runs.
      View lineStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (lineStatusLayout == null) {
        break missingId;
      }
      // The nested binding is built in the middle of the lookups, so any exception it throws
      // leaves this method before the ids from recyclerView onward are checked.
      LineStatusLayoutBinding binding_lineStatusLayout = LineStatusLayoutBinding.bind(lineStatusLayout);

      id = R.id.recyclerView;
      // Only existence is checked here; the RecyclerView is handed over without any adapter set by
      // this class.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      // The NestedScrollView and the views inside it are all looked up from rootView, so where a
      // view sits in the tree does not change how it is found.
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      CyyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvArriveTime;
      TextView tvArriveTime = ViewBindings.findChildViewById(rootView, id);
      if (tvArriveTime == null) {
        break missingId;
      }

      id = R.id.tvCFSJ;
      TextView tvCFSJ = ViewBindings.findChildViewById(rootView, id);
      if (tvCFSJ == null) {
        break missingId;
      }

      id = R.id.tvCreateTime;
      TextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tvDWS;
      TextView tvDWS = ViewBindings.findChildViewById(rootView, id);
      if (tvDWS == null) {
        break missingId;
      }

      id = R.id.tvDetail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tvDriver;
      TextView tvDriver = ViewBindings.findChildViewById(rootView, id);
      if (tvDriver == null) {
        break missingId;
      }

      id = R.id.tvEndTime;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tvGLS;
      TextView tvGLS = ViewBindings.findChildViewById(rootView, id);
      if (tvGLS == null) {
        break missingId;
      }

      id = R.id.tvJSSJ;
      TextView tvJSSJ = ViewBindings.findChildViewById(rootView, id);
      if (tvJSSJ == null) {
        break missingId;
      }

      id = R.id.tvLineInfo;
      TextView tvLineInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvLineInfo == null) {
        break missingId;
      }

      id = R.id.tvLineNo;
      TextView tvLineNo = ViewBindings.findChildViewById(rootView, id);
      if (tvLineNo == null) {
        break missingId;
      }

      id = R.id.tvMileage;
      TextView tvMileage = ViewBindings.findChildViewById(rootView, id);
      if (tvMileage == null) {
        break missingId;
      }

      id = R.id.tvNum;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tvPointNum;
      TextView tvPointNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPointNum == null) {
        break missingId;
      }

      id = R.id.tvSDL;
      TextView tvSDL = ViewBindings.findChildViewById(rootView, id);
      if (tvSDL == null) {
        break missingId;
      }

      id = R.id.tvSJGLS;
      TextView tvSJGLS = ViewBindings.findChildViewById(rootView, id);
      if (tvSJGLS == null) {
        break missingId;
      }

      id = R.id.tvSJMileage;
      TextView tvSJMileage = ViewBindings.findChildViewById(rootView, id);
      if (tvSJMileage == null) {
        break missingId;
      }

      id = R.id.tvSendTime;
      TextView tvSendTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSendTime == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTrajectory;
      TextView tvTrajectory = ViewBindings.findChildViewById(rootView, id);
      if (tvTrajectory == null) {
        break missingId;
      }

      id = R.id.tvXLBH;
      TextView tvXLBH = ViewBindings.findChildViewById(rootView, id);
      if (tvXLBH == null) {
        break missingId;
      }

      id = R.id.tvZPR;
      TextView tvZPR = ViewBindings.findChildViewById(rootView, id);
      if (tvZPR == null) {
        break missingId;
      }

      // The binding for lineStatusLayout is passed here instead of the raw view. The cast throws
      // ClassCastException when rootView is not a LinearLayout.
      return new ActivityLineDetailBinding((LinearLayout) rootView, clLineInfo,
          binding_lineStatusLayout, recyclerView, scrollView, titleBar, tvAddress, tvArriveTime,
          tvCFSJ, tvCreateTime, tvDWS, tvDetail, tvDriver, tvEndTime, tvGLS, tvJSSJ, tvLineInfo,
          tvLineNo, tvMileage, tvNum, tvPointNum, tvSDL, tvSJGLS, tvSJMileage, tvSendTime, tvTime,
          tvTrajectory, tvXLBH, tvZPR);
    }
    // Only a break reaches here, so id is the first failed lookup's id. getResourceName expands it
    // to package:type/entry form, e.g. a missing tvZPR gives a message ending in id/tvZPR.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no binding is constructed after any lookup in this method has failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
