/*
 * Gives typed access to six child views of the upcoming_live_video layout: texts for the station
 * flag, indicator and title, a network image, and two PercentageCropImageView views for the
 * thumbnail and its gradient. inflate builds the tree and hands the root to bind. bind resolves
 * the ids in declaration order, then either returns a binding holding all six or throws naming the
 * first missing id. Callers use the public fields and getRoot, and the root must be a
 * ConstraintLayout.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.widget.PercentageCropImageView;
import com.cysario.sclib.R;

public final class UpcomingLiveVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView upcomingLiveStationFlag;

  @NonNull
  public final TextView upcomingLiveVideoIndicator;

  @NonNull
  public final ImageView upcomingLiveVideoNetwork;

  /**
   * The thumbnail and its gradient share the PercentageCropImageView type but are separate views
   * with distinct ids, and each is required.
   */
  @NonNull
  public final PercentageCropImageView upcomingLiveVideoThumbnail;

  @NonNull
  public final PercentageCropImageView upcomingLiveVideoThumbnailGradient;

  @NonNull
  public final TextView upcomingLiveVideoTitle;

  /**
   * Private, so a binding exists only after bind has found every view.
   */
  private UpcomingLiveVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView upcomingLiveStationFlag, @NonNull TextView upcomingLiveVideoIndicator,
      @NonNull ImageView upcomingLiveVideoNetwork,
      @NonNull PercentageCropImageView upcomingLiveVideoThumbnail,
      @NonNull PercentageCropImageView upcomingLiveVideoThumbnailGradient,
      @NonNull TextView upcomingLiveVideoTitle) {
    this.rootView = rootView;
    this.upcomingLiveStationFlag = upcomingLiveStationFlag;
    this.upcomingLiveVideoIndicator = upcomingLiveVideoIndicator;
    this.upcomingLiveVideoNetwork = upcomingLiveVideoNetwork;
    this.upcomingLiveVideoThumbnail = upcomingLiveVideoThumbnail;
    this.upcomingLiveVideoThumbnailGradient = upcomingLiveVideoThumbnailGradient;
    this.upcomingLiveVideoTitle = upcomingLiveVideoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpcomingLiveVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpcomingLiveVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the inflater return the layout root, not parent. A given
    // parent still sets the root's layout params.
    View root = inflater.inflate(R.layout.upcoming_live_video, parent, false);
    // Needs a non-null parent: with attachToParent true and parent null, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpcomingLiveVideoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A break from this block skips the return and falls through to the exception, with id naming
    // the lookup that failed.
    missingId: {
      id = R.id.upcoming_live_station_flag;
      TextView upcomingLiveStationFlag = ViewBindings.findChildViewById(rootView, id);
      if (upcomingLiveStationFlag == null) {
        break missingId;
      }

      id = R.id.upcoming_live_video_indicator;
      TextView upcomingLiveVideoIndicator = ViewBindings.findChildViewById(rootView, id);
      if (upcomingLiveVideoIndicator == null) {
        break missingId;
      }

      id = R.id.upcoming_live_video_network;
      ImageView upcomingLiveVideoNetwork = ViewBindings.findChildViewById(rootView, id);
      if (upcomingLiveVideoNetwork == null) {
        break missingId;
      }

      id = R.id.upcoming_live_video_thumbnail;
      PercentageCropImageView upcomingLiveVideoThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (upcomingLiveVideoThumbnail == null) {
        break missingId;
      }

      id = R.id.upcoming_live_video_thumbnail_gradient;
      // For example, if the five lookups above succeed and this one returns null, the block exits
      // with id set to R.id.upcoming_live_video_thumbnail_gradient, and the message names that
      // resource.
      PercentageCropImageView upcomingLiveVideoThumbnailGradient = ViewBindings.findChildViewById(rootView, id);
      if (upcomingLiveVideoThumbnailGradient == null) {
        break missingId;
      }

      id = R.id.upcoming_live_video_title;
      TextView upcomingLiveVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (upcomingLiveVideoTitle == null) {
        break missingId;
      }

      return new UpcomingLiveVideoBinding((ConstraintLayout) rootView, upcomingLiveStationFlag,
          upcomingLiveVideoIndicator, upcomingLiveVideoNetwork, upcomingLiveVideoThumbnail,
          upcomingLiveVideoThumbnailGradient, upcomingLiveVideoTitle);
    }
    // getResourceName maps the id to its package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
