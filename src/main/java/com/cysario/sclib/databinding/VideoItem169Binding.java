/*
 * Binds the video_item_16_9 layout, exposing its ConstraintLayout root plus two text views and two
 * PercentageCropImageView children as final fields. inflate builds the tree without attaching it
 * during inflation and then calls bind. bind resolves the four children by ID in a fixed order and
 * throws as soon as one cannot be found.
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

public final class VideoItem169Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView videoDuration;

  @NonNull
  public final PercentageCropImageView videoThumbnail;

  @NonNull
  public final PercentageCropImageView videoThumbnailGradient;

  @NonNull
  public final TextView videoTitle;

  private VideoItem169Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView videoDuration, @NonNull PercentageCropImageView videoThumbnail,
      @NonNull PercentageCropImageView videoThumbnailGradient, @NonNull TextView videoTitle) {
    this.rootView = rootView;
    this.videoDuration = videoDuration;
    this.videoThumbnail = videoThumbnail;
    this.videoThumbnailGradient = videoThumbnailGradient;
    this.videoTitle = videoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoItem169Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoItem169Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params can be created. Attaching is done
    // separately below, so that bind receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.video_item_16_9, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoItem169Binding bind(@NonNull View rootView) {
    // id is updated before each lookup, so after a break it still names the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.video_duration;
      TextView videoDuration = ViewBindings.findChildViewById(rootView, id);
      if (videoDuration == null) {
        break missingId;
      }

      id = R.id.video_thumbnail;
      PercentageCropImageView videoThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (videoThumbnail == null) {
        break missingId;
      }

      id = R.id.video_thumbnail_gradient;
      // The thumbnail and its gradient share a type, so swapping their IDs in the layout would
      // still bind without error; only the IDs tell the two apart.
      PercentageCropImageView videoThumbnailGradient = ViewBindings.findChildViewById(rootView, id);
      if (videoThumbnailGradient == null) {
        break missingId;
      }

      id = R.id.video_title;
      TextView videoTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoTitle == null) {
        break missingId;
      }

      // The root cast runs after all lookups succeed, and it throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new VideoItem169Binding((ConstraintLayout) rootView, videoDuration, videoThumbnail,
          videoThumbnailGradient, videoTitle);
    }
    // Example: if video_thumbnail_gradient is absent, the two earlier lookups succeed, id still
    // holds R.id.video_thumbnail_gradient, and the message ends in ":id/video_thumbnail_gradient".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
