/*
 * Binds the news_headline_video_view_v2 layout, a ConstraintLayout root with six required
 * children, to typed fields. inflate creates the view and passes it to bind. bind finds each child
 * by id in order and either builds the binding with all six or throws, naming the first absent id.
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

import com.cydevia.widget.CircleImageView;
import com.cydevia.widget.PercentageCropImageView;
import com.cysario.sclib.R;

public final class NewsHeadlineVideoViewV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView headlineElapsedtime;

  @NonNull
  public final PercentageCropImageView headlineImage;

  @NonNull
  public final ConstraintLayout headlineImagesContainer;

  @NonNull
  public final TextView headlineTitle;

  @NonNull
  public final TextView headlineVideoDuration;

  @NonNull
  public final CircleImageView playerImage;

  private NewsHeadlineVideoViewV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView headlineElapsedtime, @NonNull PercentageCropImageView headlineImage,
      @NonNull ConstraintLayout headlineImagesContainer, @NonNull TextView headlineTitle,
      @NonNull TextView headlineVideoDuration, @NonNull CircleImageView playerImage) {
    this.rootView = rootView;
    this.headlineElapsedtime = headlineElapsedtime;
    this.headlineImage = headlineImage;
    this.headlineImagesContainer = headlineImagesContainer;
    this.headlineTitle = headlineTitle;
    this.headlineVideoDuration = headlineVideoDuration;
    this.playerImage = playerImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsHeadlineVideoViewV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsHeadlineVideoViewV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only lends layout params; with attachToParent true the view is
    // added below, and a null parent then throws.
    View root = inflater.inflate(R.layout.news_headline_video_view_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsHeadlineVideoViewV2Binding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Lookups run in the order of the fields, and the first null breaks out with id left at that
    // view. For example, a missing headline_title means headline_video_duration and player_image
    // are never looked up.
    missingId: {
      id = R.id.headline_elapsedtime;
      // The lookup result is cast to TextView on assignment, so a view of another class under this
      // id throws ClassCastException instead of reaching the missing-view path.
      TextView headlineElapsedtime = ViewBindings.findChildViewById(rootView, id);
      if (headlineElapsedtime == null) {
        break missingId;
      }

      id = R.id.headline_image;
      PercentageCropImageView headlineImage = ViewBindings.findChildViewById(rootView, id);
      if (headlineImage == null) {
        break missingId;
      }

      id = R.id.headline_images_container;
      ConstraintLayout headlineImagesContainer = ViewBindings.findChildViewById(rootView, id);
      if (headlineImagesContainer == null) {
        break missingId;
      }

      id = R.id.headline_title;
      TextView headlineTitle = ViewBindings.findChildViewById(rootView, id);
      if (headlineTitle == null) {
        break missingId;
      }

      id = R.id.headline_video_duration;
      TextView headlineVideoDuration = ViewBindings.findChildViewById(rootView, id);
      if (headlineVideoDuration == null) {
        break missingId;
      }

      id = R.id.player_image;
      CircleImageView playerImage = ViewBindings.findChildViewById(rootView, id);
      if (playerImage == null) {
        break missingId;
      }

      // Reached only with all six views non-null; the root cast here throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new NewsHeadlineVideoViewV2Binding((ConstraintLayout) rootView, headlineElapsedtime,
          headlineImage, headlineImagesContainer, headlineTitle, headlineVideoDuration,
          playerImage);
    }
    // The id left by the failed lookup is mapped to its package:type/entry resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is created on failure, so callers never see a partly filled instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
