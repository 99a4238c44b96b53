/*
 * Inflates and binds a list-item layout whose ConstraintLayout root holds a duration label, a
 * title and two PercentageCropImageView views. inflate builds the view tree and passes it to bind.
 * bind resolves the four children by ID in a fixed order and casts the root only after that, so a
 * binding exists only when every child was found.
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

public final class SoccerVideoListItemBinding implements ViewBinding {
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

  private SoccerVideoListItemBinding(@NonNull ConstraintLayout rootView,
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
  public static SoccerVideoListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoccerVideoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides layout params here without attaching, and adding is left to the check below.
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.soccer_video_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoccerVideoListItemBinding bind(@NonNull View rootView) {
    int id;
    // The lookups sit in a labelled block, so any miss jumps past the constructor with id set to
    // the ID that failed. For instance, a missing video_thumbnail_gradient stops binding before
    // video_title is checked.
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
      PercentageCropImageView videoThumbnailGradient = ViewBindings.findChildViewById(rootView, id);
      if (videoThumbnailGradient == null) {
        break missingId;
      }

      id = R.id.video_title;
      TextView videoTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoTitle == null) {
        break missingId;
      }

      // The cast comes after all lookups. A root that is not a ConstraintLayout but has all four
      // children therefore raises ClassCastException instead of the missing-ID error.
      return new SoccerVideoListItemBinding((ConstraintLayout) rootView, videoDuration,
          videoThumbnail, videoThumbnailGradient, videoTitle);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message names the
    // absent view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
