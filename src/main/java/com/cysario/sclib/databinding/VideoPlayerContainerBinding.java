/*
 * Binds the video_player_container layout. Its RelativeLayout root holds a toolbar, the player
 * control, a VideoPlayerContainer, a loading image, an overlay, a progress spinner, a pre-event
 * decorator, the video view and its container, and a ConstraintLayout with play/pause and seek
 * forward/rewind pieces. inflate builds the tree and passes it to bind, which resolves nineteen
 * children by ID in a fixed order and throws on the first one that is absent. The root is exposed
 * twice: as rootView through getRoot and as topLevelContainerRoot, which are the same object.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.uvpvideowrapper.SportsVideoView;
import com.cydevia.videoplayer.player.ui.PreEventVideoDecorator;
import com.cydevia.videoplayer.player.ui.VideoPlayerContainer;
import com.cydevia.videoplayer.player.ui.VideoPlayerControl;
import com.cydevia.widget.PercentageCropImageView;
import com.cydevia.widget.VideoSpinner;
import com.cysario.sclib.R;

public final class VideoPlayerContainerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the root view itself, not a child. bind casts rootView to fill it, because the child
   * search starts below the root and could not return it.
   */
  @NonNull
  public final RelativeLayout topLevelContainerRoot;

  @NonNull
  public final Toolbar videoFragmentToolbar;

  @NonNull
  public final VideoPlayerControl videoPlayerControl;

  @NonNull
  public final VideoPlayerContainer videoPlayerFrameLayout;

  @NonNull
  public final PercentageCropImageView videoPlayerLoadingImage;

  @NonNull
  public final ImageView videoPlayerOverlay;

  @NonNull
  public final ImageView videoPlayerPlayPause;

  @NonNull
  public final ConstraintLayout videoPlayerPlaybackControlContainer;

  /**
   * This is a ConstraintLayout Group. It has no children of its own; it applies visibility and
   * elevation to the views whose IDs it lists in the layout, so toggling it affects all of those
   * views at once.
   */
  @NonNull
  public final Group videoPlayerPlaybackControls;

  /**
   * This is a second Group. Its referenced IDs are set in the layout, separately from the playback
   * controls group.
   */
  @NonNull
  public final Group videoPlayerPlaybackSeekControls;

  @NonNull
  public final PreEventVideoDecorator videoPlayerPreEventDecorator;

  @NonNull
  public final VideoSpinner videoPlayerProgress;

  @NonNull
  public final ImageView videoPlayerSeekForward;

  /**
   * This is typed as plain View, so any view class the layout uses for this ID passes the lookup
   * without a ClassCastException.
   */
  @NonNull
  public final View videoPlayerSeekForwardClickHandler;

  @NonNull
  public final TextView videoPlayerSeekForwardTxt;

  @NonNull
  public final ImageView videoPlayerSeekRewind;

  /**
   * Like the forward click handler, this is a plain View, so any view class with this ID binds.
   */
  @NonNull
  public final View videoPlayerSeekRewindClickHandler;

  @NonNull
  public final TextView videoPlayerSeekRewindTxt;

  @NonNull
  public final ConstraintLayout videoPlayerVideoContainer;

  @NonNull
  public final SportsVideoView videoPlayerVideoView;

  /**
   * This receives the root twice. bind passes the same reference as rootView and as
   * topLevelContainerRoot, so both fields always name one view.
   */
  private VideoPlayerContainerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout topLevelContainerRoot, @NonNull Toolbar videoFragmentToolbar,
      @NonNull VideoPlayerControl videoPlayerControl,
      @NonNull VideoPlayerContainer videoPlayerFrameLayout,
      @NonNull PercentageCropImageView videoPlayerLoadingImage,
      @NonNull ImageView videoPlayerOverlay, @NonNull ImageView videoPlayerPlayPause,
      @NonNull ConstraintLayout videoPlayerPlaybackControlContainer,
      @NonNull Group videoPlayerPlaybackControls, @NonNull Group videoPlayerPlaybackSeekControls,
      @NonNull PreEventVideoDecorator videoPlayerPreEventDecorator,
      @NonNull VideoSpinner videoPlayerProgress, @NonNull ImageView videoPlayerSeekForward,
      @NonNull View videoPlayerSeekForwardClickHandler,
      @NonNull TextView videoPlayerSeekForwardTxt, @NonNull ImageView videoPlayerSeekRewind,
      @NonNull View videoPlayerSeekRewindClickHandler, @NonNull TextView videoPlayerSeekRewindTxt,
      @NonNull ConstraintLayout videoPlayerVideoContainer,
      @NonNull SportsVideoView videoPlayerVideoView) {
    this.rootView = rootView;
    this.topLevelContainerRoot = topLevelContainerRoot;
    this.videoFragmentToolbar = videoFragmentToolbar;
    this.videoPlayerControl = videoPlayerControl;
    this.videoPlayerFrameLayout = videoPlayerFrameLayout;
    this.videoPlayerLoadingImage = videoPlayerLoadingImage;
    this.videoPlayerOverlay = videoPlayerOverlay;
    this.videoPlayerPlayPause = videoPlayerPlayPause;
    this.videoPlayerPlaybackControlContainer = videoPlayerPlaybackControlContainer;
    this.videoPlayerPlaybackControls = videoPlayerPlaybackControls;
    this.videoPlayerPlaybackSeekControls = videoPlayerPlaybackSeekControls;
    this.videoPlayerPreEventDecorator = videoPlayerPreEventDecorator;
    this.videoPlayerProgress = videoPlayerProgress;
    this.videoPlayerSeekForward = videoPlayerSeekForward;
    this.videoPlayerSeekForwardClickHandler = videoPlayerSeekForwardClickHandler;
    this.videoPlayerSeekForwardTxt = videoPlayerSeekForwardTxt;
    this.videoPlayerSeekRewind = videoPlayerSeekRewind;
    this.videoPlayerSeekRewindClickHandler = videoPlayerSeekRewindClickHandler;
    this.videoPlayerSeekRewindTxt = videoPlayerSeekRewindTxt;
    this.videoPlayerVideoContainer = videoPlayerVideoContainer;
    this.videoPlayerVideoView = videoPlayerVideoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlayerContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlayerContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout root even when a parent is
    // given. The parent is used only to resolve the root's layout params.
    View root = inflater.inflate(R.layout.video_player_container, parent, false);
    // A true attachToParent with a null parent fails at this addView call, so callers that attach
    // must supply a container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlayerContainerBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup. Leaving the labeled block therefore carries the ID of
    // the failed lookup down to the error message.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException at once, before any child is checked.
      RelativeLayout topLevelContainerRoot = (RelativeLayout) rootView;

      id = R.id.video_fragment_toolbar;
      // findChildViewById returns a type inferred from the assignment. A view found with this ID
      // but of another class fails with ClassCastException instead of the missing-view
      // NullPointerException.
      Toolbar videoFragmentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (videoFragmentToolbar == null) {
        break missingId;
      }

      id = R.id.video_player_control;
      VideoPlayerControl videoPlayerControl = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerControl == null) {
        break missingId;
      }

      id = R.id.video_player_frame_layout;
      VideoPlayerContainer videoPlayerFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerFrameLayout == null) {
        break missingId;
      }

      id = R.id.video_player_loading_image;
      PercentageCropImageView videoPlayerLoadingImage = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerLoadingImage == null) {
        break missingId;
      }

      id = R.id.video_player_overlay;
      ImageView videoPlayerOverlay = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerOverlay == null) {
        break missingId;
      }

      id = R.id.video_player_play_pause;
      ImageView videoPlayerPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerPlayPause == null) {
        break missingId;
      }

      id = R.id.video_player_playback_control_container;
      ConstraintLayout videoPlayerPlaybackControlContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerPlaybackControlContainer == null) {
        break missingId;
      }

      id = R.id.video_player_playback_controls;
      // A Group is itself a View in the hierarchy, so it is found by ID like any other child.
      Group videoPlayerPlaybackControls = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerPlaybackControls == null) {
        break missingId;
      }

      id = R.id.video_player_playback_seek_controls;
      Group videoPlayerPlaybackSeekControls = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerPlaybackSeekControls == null) {
        break missingId;
      }

      id = R.id.video_player_pre_event_decorator;
      PreEventVideoDecorator videoPlayerPreEventDecorator = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerPreEventDecorator == null) {
        break missingId;
      }

      id = R.id.video_player_progress;
      VideoSpinner videoPlayerProgress = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerProgress == null) {
        break missingId;
      }

      id = R.id.video_player_seek_forward;
      ImageView videoPlayerSeekForward = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerSeekForward == null) {
        break missingId;
      }

      id = R.id.video_player_seek_forward_click_handler;
      // Only a View is required here, so this lookup fails only when the ID is absent, never
      // because of the view's class.
      View videoPlayerSeekForwardClickHandler = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerSeekForwardClickHandler == null) {
        break missingId;
      }

      id = R.id.video_player_seek_forward_txt;
      TextView videoPlayerSeekForwardTxt = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerSeekForwardTxt == null) {
        break missingId;
      }

      id = R.id.video_player_seek_rewind;
      ImageView videoPlayerSeekRewind = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerSeekRewind == null) {
        break missingId;
      }

      id = R.id.video_player_seek_rewind_click_handler;
      View videoPlayerSeekRewindClickHandler = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerSeekRewindClickHandler == null) {
        break missingId;
      }

      id = R.id.video_player_seek_rewind_txt;
      TextView videoPlayerSeekRewindTxt = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerSeekRewindTxt == null) {
        break missingId;
      }

      id = R.id.video_player_video_container;
      ConstraintLayout videoPlayerVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerVideoContainer == null) {
        break missingId;
      }

      id = R.id.video_player_video_view;
      // This is the last lookup. Reaching the constructor means all nineteen children were found
      // and each matched its declared type.
      SportsVideoView videoPlayerVideoView = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerVideoView == null) {
        break missingId;
      }

      // The same cast already succeeded when topLevelContainerRoot was set, so it cannot fail
      // here. Both arguments are the same root object.
      return new VideoPlayerContainerBinding((RelativeLayout) rootView, topLevelContainerRoot,
          videoFragmentToolbar, videoPlayerControl, videoPlayerFrameLayout,
          videoPlayerLoadingImage, videoPlayerOverlay, videoPlayerPlayPause,
          videoPlayerPlaybackControlContainer, videoPlayerPlaybackControls,
          videoPlayerPlaybackSeekControls, videoPlayerPreEventDecorator, videoPlayerProgress,
          videoPlayerSeekForward, videoPlayerSeekForwardClickHandler, videoPlayerSeekForwardTxt,
          videoPlayerSeekRewind, videoPlayerSeekRewindClickHandler, videoPlayerSeekRewindTxt,
          videoPlayerVideoContainer, videoPlayerVideoView);
    }
    // Example: if the layout lacks video_player_seek_rewind_txt, the sixteen lookups before it
    // succeed, id holds that ID, and the message ends in ":id/video_player_seek_rewind_txt".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
