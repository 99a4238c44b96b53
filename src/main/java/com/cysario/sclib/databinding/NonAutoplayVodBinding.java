/*
 * Gives typed access to the views of the non_autoplay_vod layout, whose root is a RelativeLayout:
 * a duration text and icon, a thumbnail container and image, and a title. Both inflate overloads
 * end in bind. bind finds each child by id in a fixed order and throws on the first one not found,
 * so a returned binding has all five views set. getRoot hands back the same view that bind
 * received.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.widget.PercentageCropImageView;
import com.cysario.sclib.R;

public final class NonAutoplayVodBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView videoDuration;

  @NonNull
  public final ImageView vodDurationImage;

  @NonNull
  public final ConstraintLayout vodThumbnailContainer;

  @NonNull
  public final PercentageCropImageView vodThumbnailImage;

  @NonNull
  public final TextView vodTitle;

  /**
   * Private, so bind is the only caller, and bind calls it only after every lookup has succeeded;
   * that is what lets each field be marked non-null.
   */
  private NonAutoplayVodBinding(@NonNull RelativeLayout rootView, @NonNull TextView videoDuration,
      @NonNull ImageView vodDurationImage, @NonNull ConstraintLayout vodThumbnailContainer,
      @NonNull PercentageCropImageView vodThumbnailImage, @NonNull TextView vodTitle) {
    this.rootView = rootView;
    this.videoDuration = videoDuration;
    this.vodDurationImage = vodDurationImage;
    this.vodThumbnailContainer = vodThumbnailContainer;
    this.vodThumbnailImage = vodThumbnailImage;
    this.vodTitle = vodTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NonAutoplayVodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NonAutoplayVodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, which is what
    // bind needs, while parent still supplies layout params. Attaching is then done by hand, so
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.non_autoplay_vod, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NonAutoplayVodBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.video_duration;
      TextView videoDuration = ViewBindings.findChildViewById(rootView, id);
      if (videoDuration == null) {
        break missingId;
      }

      id = R.id.vod_duration_image;
      ImageView vodDurationImage = ViewBindings.findChildViewById(rootView, id);
      if (vodDurationImage == null) {
        break missingId;
      }

      id = R.id.vod_thumbnail_container;
      ConstraintLayout vodThumbnailContainer = ViewBindings.findChildViewById(rootView, id);
      if (vodThumbnailContainer == null) {
        break missingId;
      }

      id = R.id.vod_thumbnail_image;
      PercentageCropImageView vodThumbnailImage = ViewBindings.findChildViewById(rootView, id);
      if (vodThumbnailImage == null) {
        break missingId;
      }

      id = R.id.vod_title;
      TextView vodTitle = ViewBindings.findChildViewById(rootView, id);
      if (vodTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type fails here with
      // ClassCastException, not with the missing-view message.
      return new NonAutoplayVodBinding((RelativeLayout) rootView, videoDuration, vodDurationImage,
          vodThumbnailContainer, vodThumbnailImage, vodTitle);
    }
    // id still holds the last value set before the break: if video_duration is found but
    // vod_duration_image is not, the message names vod_duration_image, in the package:type/entry
    // form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
