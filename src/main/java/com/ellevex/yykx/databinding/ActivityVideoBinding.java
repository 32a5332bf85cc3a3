/*
 * Binds the activity_video layout, a ConstraintLayout holding a JzvdStdVolumeAfterFullscreen
 * player, a CyyTitleBar and an ImageView, to typed fields. inflate builds the tree and hands it to
 * bind. bind resolves the three children by id in field order, throws with the first missing id's
 * name, and otherwise wraps them together with the root. Callers read the public fields after
 * construction, and nothing is looked up again later.
 */
package com.ellevex.yykx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellevex.yykx.R;
import com.ellevex.yykx.custom_view.CyyTitleBar;
import com.ellevex.yykx.ui.play.JzvdStdVolumeAfterFullscreen;

public final class ActivityVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final JzvdStdVolumeAfterFullscreen jzVideo;

  @NonNull
  public final CyyTitleBar titleBar;

  @NonNull
  public final ImageView volume;

  private ActivityVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull JzvdStdVolumeAfterFullscreen jzVideo, @NonNull CyyTitleBar titleBar,
      @NonNull ImageView volume) {
    this.rootView = rootView;
    this.jzVideo = jzVideo;
    this.titleBar = titleBar;
    this.volume = volume;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root has no container layout parameters and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout parameters; attaching is left to the check below, so it
    // happens once and only when asked for.
    View root = inflater.inflate(R.layout.activity_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // jzVideo is checked first, so a layout missing every id reports jzVideo.
      id = R.id.jzVideo;
      JzvdStdVolumeAfterFullscreen jzVideo = ViewBindings.findChildViewById(rootView, id);
      if (jzVideo == null) {
        break missingId;
      }

      id = R.id.titleBar;
      CyyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.volume;
      ImageView volume = ViewBindings.findChildViewById(rootView, id);
      if (volume == null) {
        break missingId;
      }

      // The cast throws ClassCastException when bind is given a root that is not a
      // ConstraintLayout.
      return new ActivityVideoBinding((ConstraintLayout) rootView, jzVideo, titleBar, volume);
    }
    // id holds whichever of the three lookups broke out; for example, if only the ImageView is
    // missing, id is R.id.volume and the message ends in :id/volume.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
