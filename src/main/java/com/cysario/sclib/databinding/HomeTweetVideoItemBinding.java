/*
 * Holds typed references to the thirteen required child views of a tweet video item: the player
 * view, its spinner and thumbnail, duration and gif labels, mute controls, play icon, text,
 * metadata and overflow menu. Both inflate overloads inflate the same layout and hand the result
 * to bind. bind resolves every child by id, in a fixed order, and either returns a binding or
 * throws naming the first id it could not find. The fields are final and assigned once in the
 * private constructor. Callers get the top ConstraintLayout through getRoot and reach each child
 * through the public fields.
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

import com.cydevia.leaguesections.home.common.ui.views.ContentMetaDataView;
import com.cydevia.leaguesections.home.common.ui.views.ContentOverflowMenuView;
import com.cydevia.uvpvideowrapper.SportsVideoView;
import com.cydevia.widget.VideoSpinner;
import com.cysario.sclib.R;

public final class HomeTweetVideoItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SportsVideoView autoplayVideoView;

  @NonNull
  public final VideoSpinner autoplayingProgress;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView gifTag;

  @NonNull
  public final ImageView inlineVideoMuteUnmute;

  @NonNull
  public final FrameLayout muteClickRegion;

  /**
   * A ConstraintLayout found by id beneath the root, kept separately from rootView.
   */
  @NonNull
  public final ConstraintLayout playerWrapper;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final ContentMetaDataView tweetMetadata;

  @NonNull
  public final ContentOverflowMenuView tweetOverflowMenu;

  @NonNull
  public final TextView tweetText;

  @NonNull
  public final ImageView tweetVideoPlayIcon;

  @NonNull
  public final TextView tweetVideoSeeMore;

  private HomeTweetVideoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull SportsVideoView autoplayVideoView, @NonNull VideoSpinner autoplayingProgress,
      @NonNull TextView duration, @NonNull TextView gifTag, @NonNull ImageView inlineVideoMuteUnmute,
      @NonNull FrameLayout muteClickRegion, @NonNull ConstraintLayout playerWrapper,
      @NonNull ImageView thumbnail, @NonNull ContentMetaDataView tweetMetadata,
      @NonNull ContentOverflowMenuView tweetOverflowMenu, @NonNull TextView tweetText,
      @NonNull ImageView tweetVideoPlayIcon, @NonNull TextView tweetVideoSeeMore) {
    this.rootView = rootView;
    this.autoplayVideoView = autoplayVideoView;
    this.autoplayingProgress = autoplayingProgress;
    this.duration = duration;
    this.gifTag = gifTag;
    this.inlineVideoMuteUnmute = inlineVideoMuteUnmute;
    this.muteClickRegion = muteClickRegion;
    this.playerWrapper = playerWrapper;
    this.thumbnail = thumbnail;
    this.tweetMetadata = tweetMetadata;
    this.tweetOverflowMenu = tweetOverflowMenu;
    this.tweetText = tweetText;
    this.tweetVideoPlayIcon = tweetVideoPlayIcon;
    this.tweetVideoSeeMore = tweetVideoSeeMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeTweetVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root gets no layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeTweetVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout params; attaching is a separate
    // step. A null parent combined with attachToParent true makes addView fail.
    View root = inflater.inflate(R.layout.home_tweet_video_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeTweetVideoItemBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    // The thirteen lookups stop at the first miss, so when several children are absent only the
    // earliest in this order is reported. For example, if gif_tag and thumbnail are both absent,
    // id still holds R.id.gif_tag at the break and thumbnail is never searched.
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

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.gif_tag;
      TextView gifTag = ViewBindings.findChildViewById(rootView, id);
      if (gifTag == null) {
        break missingId;
      }

      id = R.id.inline_video_mute_unmute;
      ImageView inlineVideoMuteUnmute = ViewBindings.findChildViewById(rootView, id);
      if (inlineVideoMuteUnmute == null) {
        break missingId;
      }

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

      id = R.id.tweet_metadata;
      ContentMetaDataView tweetMetadata = ViewBindings.findChildViewById(rootView, id);
      if (tweetMetadata == null) {
        break missingId;
      }

      id = R.id.tweet_overflow_menu;
      ContentOverflowMenuView tweetOverflowMenu = ViewBindings.findChildViewById(rootView, id);
      if (tweetOverflowMenu == null) {
        break missingId;
      }

      id = R.id.tweet_text;
      TextView tweetText = ViewBindings.findChildViewById(rootView, id);
      if (tweetText == null) {
        break missingId;
      }

      id = R.id.tweet_video_play_icon;
      ImageView tweetVideoPlayIcon = ViewBindings.findChildViewById(rootView, id);
      if (tweetVideoPlayIcon == null) {
        break missingId;
      }

      id = R.id.tweet_video_see_more;
      TextView tweetVideoSeeMore = ViewBindings.findChildViewById(rootView, id);
      if (tweetVideoSeeMore == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a ConstraintLayout, even if every
      // child id was found.
      return new HomeTweetVideoItemBinding((ConstraintLayout) rootView, autoplayVideoView,
          autoplayingProgress, duration, gifTag, inlineVideoMuteUnmute, muteClickRegion,
          playerWrapper, thumbnail, tweetMetadata, tweetOverflowMenu, tweetText, tweetVideoPlayIcon,
          tweetVideoSeeMore);
    }
    // getResourceName turns the integer id into its package:type/entry name, so the message reads
    // like "Missing required view with ID: <package>:id/gif_tag". If the id has no name in these
    // resources, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
