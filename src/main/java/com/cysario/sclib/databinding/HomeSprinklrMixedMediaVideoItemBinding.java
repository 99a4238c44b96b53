/*
 * Inflates the home_sprinklr_mixed_media_video_item layout and exposes its ConstraintLayout root
 * along with eight required descendants, among them a SportsVideoView, a VideoSpinner, a thumbnail
 * and the mute controls. Both inflate overloads lead to bind. bind looks up each descendant by id
 * in a fixed order and only then calls the private constructor. The binding keeps plain references
 * and does no lookups after construction.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.uvpvideowrapper.SportsVideoView;
import com.cydevia.widget.VideoSpinner;
import com.cysario.sclib.R;

public final class HomeSprinklrMixedMediaVideoItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SportsVideoView autoplayVideoView;

  @NonNull
  public final VideoSpinner autoplayingProgress;

  @NonNull
  public final TextView duration;

  @NonNull
  public final ImageView inlineVideoMuteUnmute;

  @NonNull
  public final ImageView inlineVideoPlayIcon;

  @NonNull
  public final FrameLayout muteClickRegion;

  /**
   * Found by id under the root, so it is a nested layout separate from the one getRoot returns,
   * though both are ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout playerWrapper;

  @NonNull
  public final ImageView thumbnail;

  private HomeSprinklrMixedMediaVideoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull SportsVideoView autoplayVideoView, @NonNull VideoSpinner autoplayingProgress,
      @NonNull TextView duration, @NonNull ImageView inlineVideoMuteUnmute,
      @NonNull ImageView inlineVideoPlayIcon, @NonNull FrameLayout muteClickRegion,
      @NonNull ConstraintLayout playerWrapper, @NonNull ImageView thumbnail) {
    this.rootView = rootView;
    this.autoplayVideoView = autoplayVideoView;
    this.autoplayingProgress = autoplayingProgress;
    this.duration = duration;
    this.inlineVideoMuteUnmute = inlineVideoMuteUnmute;
    this.inlineVideoPlayIcon = inlineVideoPlayIcon;
    this.muteClickRegion = muteClickRegion;
    this.playerWrapper = playerWrapper;
    this.thumbnail = thumbnail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeSprinklrMixedMediaVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no container layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeSprinklrMixedMediaVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so a given parent only supplies layout parameters. The root is
    // added on the next line only when requested, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.home_sprinklr_mixed_media_video_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeSprinklrMixedMediaVideoItemBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block to report the id that was not found.
    int id;
    // A null lookup jumps past the constructor call with id naming that view. Since checks run in
    // order, if both autoplay_video_view and thumbnail are absent, autoplay_video_view is the one
    // reported.
    missingId: {
      id = R.id.autoplay_video_view;
      SportsVideoView autoplayVideoView = ViewBindings.findChildViewById(rootView, id);
      if (autoplayVideoView == null) {
        break missingId;
      }

      id = R.id.autoplaying_progress;
      VideoSpinner autoplayingProgress = ViewBindings.findChildViewById(rootView, id);
      if (autoplayingProgress == null) {
        break missingId;
      }

      // The lookup searches only below this root, so a view with the same short id elsewhere in
      // the window is not picked up.
      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.inline_video_mute_unmute;
      ImageView inlineVideoMuteUnmute = ViewBindings.findChildViewById(rootView, id);
      if (inlineVideoMuteUnmute == null) {
        break missingId;
      }

      id = R.id.inline_video_play_icon;
      ImageView inlineVideoPlayIcon = ViewBindings.findChildViewById(rootView, id);
      if (inlineVideoPlayIcon == null) {
        break missingId;
      }

      // Typed as FrameLayout. If the layout declares another class for this id, the assignment
      // throws ClassCastException instead of reporting a missing id.
      id = R.id.mute_click_region;
      FrameLayout muteClickRegion = ViewBindings.findChildViewById(rootView, id);
      if (muteClickRegion == null) {
        break missingId;
      }

      id = R.id.player_wrapper;
      ConstraintLayout playerWrapper = ViewBindings.findChildViewById(rootView, id);
      if (playerWrapper == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      return new HomeSprinklrMixedMediaVideoItemBinding((ConstraintLayout) rootView,
          autoplayVideoView, autoplayingProgress, duration, inlineVideoMuteUnmute,
          inlineVideoPlayIcon, muteClickRegion, playerWrapper, thumbnail);
    }
    // Reached only after a break. getResourceName turns id into the form package:id/entry for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
