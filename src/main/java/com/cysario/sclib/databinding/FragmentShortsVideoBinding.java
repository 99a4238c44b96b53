/*
 * Binds the shorts video layout, a ConstraintLayout holding the video player, subtitles,
 * thumbnail, scrims, content and ad seek bars, ad time text, loading spinner, pause indicator,
 * error and description texts, an up-next tag and a guideline, into one object with a typed field
 * per view. inflate builds the tree from R.layout.fragment_shorts_video and hands its root to
 * bind. bind resolves fifteen child ids in field order and throws on the first one missing. The
 * root is exposed twice, through getRoot and through the public rootContainer field.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.media3.ui.SubtitleView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.uvpvideowrapper.SportsVideoView;
import com.cydevia.widget.PercentageCropImageView;
import com.cydevia.widget.VideoSpinner;
import com.cysario.sclib.R;

public final class FragmentShortsVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView adTimeRemaining;

  @NonNull
  public final AppCompatSeekBar adTimeSeekbar;

  @NonNull
  public final ImageView bottomScrim;

  @NonNull
  public final AppCompatSeekBar contentSeekbar;

  @NonNull
  public final TextView error;

  /**
   * A Guideline is a ConstraintLayout positioning helper that draws nothing; it is still bound and
   * required like any other child.
   */
  @NonNull
  public final Guideline midlineGuide;

  @NonNull
  public final ImageView pauseIndicator;

  /**
   * Same object as rootView; bind takes it from the root by cast, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final PercentageCropImageView shortThumbnail;

  @NonNull
  public final TextView shortsUpNextTag;

  @NonNull
  public final SportsVideoView sportsVideoView;

  @NonNull
  public final ImageView topScrim;

  @NonNull
  public final SubtitleView verticalSubtitles;

  @NonNull
  public final TextView videoDescription;

  @NonNull
  public final FrameLayout videoLayout;

  @NonNull
  public final VideoSpinner videoLoading;

  /**
   * Private, so instances come only from bind, which passes a non-null value for every argument.
   */
  private FragmentShortsVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView adTimeRemaining, @NonNull AppCompatSeekBar adTimeSeekbar,
      @NonNull ImageView bottomScrim, @NonNull AppCompatSeekBar contentSeekbar,
      @NonNull TextView error, @NonNull Guideline midlineGuide, @NonNull ImageView pauseIndicator,
      @NonNull ConstraintLayout rootContainer, @NonNull PercentageCropImageView shortThumbnail,
      @NonNull TextView shortsUpNextTag, @NonNull SportsVideoView sportsVideoView,
      @NonNull ImageView topScrim, @NonNull SubtitleView verticalSubtitles,
      @NonNull TextView videoDescription, @NonNull FrameLayout videoLayout,
      @NonNull VideoSpinner videoLoading) {
    this.rootView = rootView;
    this.adTimeRemaining = adTimeRemaining;
    this.adTimeSeekbar = adTimeSeekbar;
    this.bottomScrim = bottomScrim;
    this.contentSeekbar = contentSeekbar;
    this.error = error;
    this.midlineGuide = midlineGuide;
    this.pauseIndicator = pauseIndicator;
    this.rootContainer = rootContainer;
    this.shortThumbnail = shortThumbnail;
    this.shortsUpNextTag = shortsUpNextTag;
    this.sportsVideoView = sportsVideoView;
    this.topScrim = topScrim;
    this.verticalSubtitles = verticalSubtitles;
    this.videoDescription = videoDescription;
    this.videoLayout = videoLayout;
    this.videoLoading = videoLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShortsVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShortsVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attachToParent is applied by addView below, which needs a
    // non-null parent, so bind always gets the layout root.
    View root = inflater.inflate(R.layout.fragment_shorts_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShortsVideoBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // Lookups follow field order and stop at the first null, leaving id on that view. For example,
    // if content_seekbar is missing, the message names it and the later ids, from error through
    // video_loading, are never searched.
    missingId: {
      id = R.id.ad_time_remaining;
      // findChildViewById is generic, so each assignment casts the found view to the field's type.
      // A view with the right id but the wrong class throws ClassCastException rather than
      // breaking out of the block.
      TextView adTimeRemaining = ViewBindings.findChildViewById(rootView, id);
      if (adTimeRemaining == null) {
        break missingId;
      }

      id = R.id.ad_time_seekbar;
      AppCompatSeekBar adTimeSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (adTimeSeekbar == null) {
        break missingId;
      }

      id = R.id.bottom_scrim;
      ImageView bottomScrim = ViewBindings.findChildViewById(rootView, id);
      if (bottomScrim == null) {
        break missingId;
      }

      id = R.id.content_seekbar;
      AppCompatSeekBar contentSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (contentSeekbar == null) {
        break missingId;
      }

      id = R.id.error;
      TextView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.midline_guide;
      Guideline midlineGuide = ViewBindings.findChildViewById(rootView, id);
      if (midlineGuide == null) {
        break missingId;
      }

      id = R.id.pauseIndicator;
      ImageView pauseIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pauseIndicator == null) {
        break missingId;
      }

      // rootContainer is the root itself, so no lookup is made for it. This cast throws
      // ClassCastException if the layout root is not a ConstraintLayout, before the remaining ids
      // are checked.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.short_thumbnail;
      PercentageCropImageView shortThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (shortThumbnail == null) {
        break missingId;
      }

      id = R.id.shorts_up_next_tag;
      TextView shortsUpNextTag = ViewBindings.findChildViewById(rootView, id);
      if (shortsUpNextTag == null) {
        break missingId;
      }

      id = R.id.sports_video_view;
      SportsVideoView sportsVideoView = ViewBindings.findChildViewById(rootView, id);
      if (sportsVideoView == null) {
        break missingId;
      }

      id = R.id.top_scrim;
      ImageView topScrim = ViewBindings.findChildViewById(rootView, id);
      if (topScrim == null) {
        break missingId;
      }

      id = R.id.vertical_subtitles;
      SubtitleView verticalSubtitles = ViewBindings.findChildViewById(rootView, id);
      if (verticalSubtitles == null) {
        break missingId;
      }

      id = R.id.video_description;
      TextView videoDescription = ViewBindings.findChildViewById(rootView, id);
      if (videoDescription == null) {
        break missingId;
      }

      id = R.id.video_layout;
      FrameLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }

      id = R.id.video_loading;
      VideoSpinner videoLoading = ViewBindings.findChildViewById(rootView, id);
      if (videoLoading == null) {
        break missingId;
      }

      // rootView and rootContainer receive the same object; the arguments follow the constructor's
      // parameter order, which matches the field order.
      return new FragmentShortsVideoBinding((ConstraintLayout) rootView, adTimeRemaining, adTimeSeekbar,
          bottomScrim, contentSeekbar, error, midlineGuide, pauseIndicator, rootContainer,
          shortThumbnail, shortsUpNextTag, sportsVideoView, topScrim, verticalSubtitles,
          videoDescription, videoLayout, videoLoading);
    }
    // id holds the lookup that failed, and getResourceName gives its package:type/name form for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
