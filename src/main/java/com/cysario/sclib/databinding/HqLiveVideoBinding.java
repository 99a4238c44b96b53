/*
 * Binds a live video card layout to typed references for its duration and title TextViews and its
 * two PercentageCropImageViews, the thumbnail and the gradient drawn over it. inflate builds the
 * view tree and passes it to bind. bind finds each of the four children by id, then either wraps
 * them with the root ConstraintLayout or throws naming the first missing id. The binding holds no
 * other state.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.widget.PercentageCropImageView;
import com.cysario.sclib.R;

public final class HqLiveVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView hqVideoDuration;

  @NonNull
  public final PercentageCropImageView hqVideoThumbnail;

  @NonNull
  public final PercentageCropImageView hqVideoThumbnailGradient;

  @NonNull
  public final TextView hqVideoTitle;

  private HqLiveVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView hqVideoDuration, @NonNull PercentageCropImageView hqVideoThumbnail,
      @NonNull PercentageCropImageView hqVideoThumbnailGradient, @NonNull TextView hqVideoTitle) {
    this.rootView = rootView;
    this.hqVideoDuration = hqVideoDuration;
    this.hqVideoThumbnail = hqVideoThumbnail;
    this.hqVideoThumbnailGradient = hqVideoThumbnailGradient;
    this.hqVideoTitle = hqVideoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HqLiveVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HqLiveVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the view is added afterwards, and only when
    // asked. parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.hq_live_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HqLiveVideoBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    // Checks run duration, thumbnail, gradient, title; with the gradient and title both missing,
    // the message names hq_video_thumbnail_gradient.
    missingId: {
      id = R.id.hq_video_duration;
      TextView hqVideoDuration = ViewBindings.findChildViewById(rootView, id);
      if (hqVideoDuration == null) {
        break missingId;
      }

      id = R.id.hq_video_thumbnail;
      PercentageCropImageView hqVideoThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (hqVideoThumbnail == null) {
        break missingId;
      }

      id = R.id.hq_video_thumbnail_gradient;
      PercentageCropImageView hqVideoThumbnailGradient = ViewBindings.findChildViewById(rootView, id);
      if (hqVideoThumbnailGradient == null) {
        break missingId;
      }

      id = R.id.hq_video_title;
      TextView hqVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (hqVideoTitle == null) {
        break missingId;
      }

      // The cast requires the bound view to be a ConstraintLayout, or ClassCastException is thrown
      // after all four children were found.
      return new HqLiveVideoBinding((ConstraintLayout) rootView, hqVideoDuration, hqVideoThumbnail,
          hqVideoThumbnailGradient, hqVideoTitle);
    }
    // Resolves the failing numeric id to its resource name so the message identifies the view by
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
