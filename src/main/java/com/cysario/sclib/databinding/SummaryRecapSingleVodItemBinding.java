/*
 * Holds typed references into the summary recap single VOD item layout: a ConstraintLayout root
 * with a cropping thumbnail image and two TextViews. inflate creates the root detached from any
 * parent, adds it only when attachToParent is true, then hands it to bind. bind resolves the
 * children one by one, stops at the first missing id and names it in a NullPointerException.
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

public final class SummaryRecapSingleVodItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The lookup in bind is generic, so the view with this id must really be a
   * PercentageCropImageView or the assignment fails with ClassCastException.
   */
  @NonNull
  public final PercentageCropImageView videoThumbnail;

  @NonNull
  public final TextView videoTitle;

  @NonNull
  public final TextView vodDurationTitle;

  private SummaryRecapSingleVodItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull PercentageCropImageView videoThumbnail, @NonNull TextView videoTitle,
      @NonNull TextView vodDurationTitle) {
    this.rootView = rootView;
    this.videoThumbnail = videoThumbnail;
    this.videoTitle = videoTitle;
    this.vodDurationTitle = vodDurationTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SummaryRecapSingleVodItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SummaryRecapSingleVodItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent but not attached here, so it gets parent-based layout
    // params and stays free for the caller or for the addView below.
    View root = inflater.inflate(R.layout.summary_recap_single_vod_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SummaryRecapSingleVodItemBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.video_thumbnail;
      PercentageCropImageView videoThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (videoThumbnail == null) {
        break missingId;
      }

      id = R.id.video_title;
      TextView videoTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoTitle == null) {
        break missingId;
      }

      id = R.id.vod_duration_title;
      TextView vodDurationTitle = ViewBindings.findChildViewById(rootView, id);
      if (vodDurationTitle == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the root is cast to ConstraintLayout to
      // match the field type.
      return new SummaryRecapSingleVodItemBinding((ConstraintLayout) rootView, videoThumbnail,
          videoTitle, vodDurationTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
