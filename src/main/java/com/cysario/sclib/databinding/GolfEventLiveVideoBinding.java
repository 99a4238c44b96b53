/*
 * Connects the views of the golf_event_live_video layout to typed final fields so callers avoid
 * repeated id lookups. Both inflate overloads inflate the layout and pass its root to bind. bind
 * finds six required children by id, casts the root to RelativeLayout and builds the binding
 * through the private constructor. If a child cannot be found, bind stops with a
 * NullPointerException that names the resource, so a returned binding always has every field set.
 * The fields are final, so an instance stays tied to the view tree it was built from.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.uvpvideowrapper.SportsVideoView;
import com.cydevia.widget.VideoSpinner;
import com.cysario.sclib.R;

/**
 * A view binding class for the layout golf_event_live_video.xml
 */
public final class GolfEventLiveVideoBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind passes the same object here and as golfEventVideoContainer, so both
   * fields name the one RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView golfEventLiveAudioIndicator;

  @NonNull
  public final ImageView golfEventLivePlay;

  @NonNull
  public final VideoSpinner golfEventLiveProgress;

  @NonNull
  public final ImageView golfEventLiveThumbnail;

  @NonNull
  public final ImageView golfEventLiveThumbnailGradient;

  @NonNull
  public final SportsVideoView golfEventLiveVideo;

  @NonNull
  public final RelativeLayout golfEventVideoContainer;

  /**
   * Private so that instances come only from bind, after every child has been found.
   */
  private GolfEventLiveVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView golfEventLiveAudioIndicator, @NonNull ImageView golfEventLivePlay,
      @NonNull VideoSpinner golfEventLiveProgress, @NonNull ImageView golfEventLiveThumbnail,
      @NonNull ImageView golfEventLiveThumbnailGradient,
      @NonNull SportsVideoView golfEventLiveVideo,
      @NonNull RelativeLayout golfEventVideoContainer) {
    this.rootView = rootView;
    this.golfEventLiveAudioIndicator = golfEventLiveAudioIndicator;
    this.golfEventLivePlay = golfEventLivePlay;
    this.golfEventLiveProgress = golfEventLiveProgress;
    this.golfEventLiveThumbnail = golfEventLiveThumbnail;
    this.golfEventLiveThumbnailGradient = golfEventLiveThumbnailGradient;
    this.golfEventLiveVideo = golfEventLiveVideo;
    this.golfEventVideoContainer = golfEventVideoContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GolfEventLiveVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to create LayoutParams from, so the root's
    // layout_ attributes do not become LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GolfEventLiveVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false so the call returns this layout's own root rather
    // than the parent. The parent is still passed so the inflater can build matching LayoutParams.
    View root = inflater.inflate(R.layout.golf_event_live_video, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, so that case requires a non-null parent.
      parent.addView(root);
    }
    return GolfEventLiveVideoBinding.bind(root);
  }

  @NonNull
  public static GolfEventLiveVideoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Example: if golf_event_live_play is absent, the first check passes and id is then set to
      // R.id.golf_event_live_play. The second lookup returns null, and control jumps past the
      // block with that id still held.
      id = R.id.golf_event_live_audio_indicator;
      ImageView golfEventLiveAudioIndicator = ViewBindings.findChildViewById(rootView, id);
      if (golfEventLiveAudioIndicator == null) {
        break missingId;
      }

      id = R.id.golf_event_live_play;
      ImageView golfEventLivePlay = ViewBindings.findChildViewById(rootView, id);
      if (golfEventLivePlay == null) {
        break missingId;
      }

      id = R.id.golf_event_live_progress;
      VideoSpinner golfEventLiveProgress = ViewBindings.findChildViewById(rootView, id);
      if (golfEventLiveProgress == null) {
        break missingId;
      }

      id = R.id.golf_event_live_thumbnail;
      ImageView golfEventLiveThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (golfEventLiveThumbnail == null) {
        break missingId;
      }

      id = R.id.golf_event_live_thumbnail_gradient;
      ImageView golfEventLiveThumbnailGradient = ViewBindings.findChildViewById(rootView, id);
      if (golfEventLiveThumbnailGradient == null) {
        break missingId;
      }

      id = R.id.golf_event_live_video;
      SportsVideoView golfEventLiveVideo = ViewBindings.findChildViewById(rootView, id);
      if (golfEventLiveVideo == null) {
        break missingId;
      }

      // The root doubles as the container field. The cast throws ClassCastException if the root is
      // not a RelativeLayout.
      RelativeLayout golfEventVideoContainer = (RelativeLayout) rootView;

      return new GolfEventLiveVideoBinding((RelativeLayout) rootView, golfEventLiveAudioIndicator,
          golfEventLivePlay, golfEventLiveProgress, golfEventLiveThumbnail,
          golfEventLiveThumbnailGradient, golfEventLiveVideo, golfEventVideoContainer);
    }
    // getResourceName returns the full name in package:type/entry form, so the message reads like
    // "Missing required view with ID: <package>:id/golf_event_live_play".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
