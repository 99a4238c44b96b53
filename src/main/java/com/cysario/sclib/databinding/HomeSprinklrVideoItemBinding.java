/*
 * Wraps the home_sprinklr_video_item layout: inflate builds the view tree and hands its root to
 * bind, which looks up twelve required child views by id and stores them, with the root, in final
 * fields. Callers then reach the video player, spinner, mute and play icons, overflow menu,
 * metadata and title views through those fields without repeating any lookup. The object keeps no
 * other state, and any absent view makes bind throw an exception naming that view.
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

/**
 * Holds direct references to the inflated views, and instances are built only by bind because the
 * constructor is private.
 */
public final class HomeSprinklrVideoItemBinding implements ViewBinding {
  /**
   * Top-level view of the layout, returned by getRoot; bind fills it by casting the given root to
   * ConstraintLayout.
   */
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

  @NonNull
  public final ConstraintLayout playerWrapper;

  @NonNull
  public final ContentOverflowMenuView sprinklrOverflowMenu;

  @NonNull
  public final TextView sprinklrVideoSeeMore;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final ContentMetaDataView videoMetaData;

  @NonNull
  public final TextView videoTitle;

  /**
   * Stores each looked-up view as given; bind has already checked that every argument is non-null,
   * so no check repeats here.
   */
  private HomeSprinklrVideoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull SportsVideoView autoplayVideoView, @NonNull VideoSpinner autoplayingProgress,
      @NonNull TextView duration, @NonNull ImageView inlineVideoMuteUnmute,
      @NonNull ImageView inlineVideoPlayIcon, @NonNull FrameLayout muteClickRegion,
      @NonNull ConstraintLayout playerWrapper,
      @NonNull ContentOverflowMenuView sprinklrOverflowMenu,
      @NonNull TextView sprinklrVideoSeeMore, @NonNull ImageView thumbnail,
      @NonNull ContentMetaDataView videoMetaData, @NonNull TextView videoTitle) {
    this.rootView = rootView;
    this.autoplayVideoView = autoplayVideoView;
    this.autoplayingProgress = autoplayingProgress;
    this.duration = duration;
    this.inlineVideoMuteUnmute = inlineVideoMuteUnmute;
    this.inlineVideoPlayIcon = inlineVideoPlayIcon;
    this.muteClickRegion = muteClickRegion;
    this.playerWrapper = playerWrapper;
    this.sprinklrOverflowMenu = sprinklrOverflowMenu;
    this.sprinklrVideoSeeMore = sprinklrVideoSeeMore;
    this.thumbnail = thumbnail;
    this.videoMetaData = videoMetaData;
    this.videoTitle = videoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout params come from no container until it is added
   * to one.
   */
  @NonNull
  public static HomeSprinklrVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeSprinklrVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params from parent,
    // while the attach step is left to the check below.
    View root = inflater.inflate(R.layout.home_sprinklr_video_item, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails fast: every required view must exist under rootView, otherwise nothing is constructed
   * and an exception is thrown.
   */
  @NonNull
  public static HomeSprinklrVideoItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before each lookup so that after a break it still holds the id that was not
      // found; if only thumbnail is absent, the nine earlier lookups succeed and id ends as
      // R.id.thumbnail.
      id = R.id.autoplay_video_view;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // when the id is absent.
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

      id = R.id.sprinklr_overflow_menu;
      ContentOverflowMenuView sprinklrOverflowMenu = ViewBindings.findChildViewById(rootView, id);
      if (sprinklrOverflowMenu == null) {
        break missingId;
      }

      id = R.id.sprinklr_video_see_more;
      TextView sprinklrVideoSeeMore = ViewBindings.findChildViewById(rootView, id);
      if (sprinklrVideoSeeMore == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.video_meta_data;
      ContentMetaDataView videoMetaData = ViewBindings.findChildViewById(rootView, id);
      if (videoMetaData == null) {
        break missingId;
      }

      id = R.id.video_title;
      TextView videoTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoTitle == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; the cast still throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new HomeSprinklrVideoItemBinding((ConstraintLayout) rootView, autoplayVideoView,
          autoplayingProgress, duration, inlineVideoMuteUnmute, inlineVideoPlayIcon,
          muteClickRegion, playerWrapper, sprinklrOverflowMenu, sprinklrVideoSeeMore, thumbnail,
          videoMetaData, videoTitle);
    }
    // Reached only through a break; turns the numeric id into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
