/*
 * Inflates or wraps the collapsed video-player layout and holds a typed reference to each of its
 * 21 named child views plus the root ConstraintLayout. Both inflate overloads end in bind, which
 * looks up every child by id in a fixed order and builds the object only when all lookups succeed.
 * If any view is missing, bind stops at the first one and throws a NullPointerException naming
 * that id. Callers then use the public final fields directly; nothing is looked up again after
 * construction.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.uvpvideowrapper.SportsVideoView;
import com.cydevia.widget.ClosedCaptionButton;
import com.cysario.sclib.R;

/**
 * Instances exist only through bind, so holding one means every child listed below was present
 * when it was built.
 */
public final class CollapsingVideoViewCollapsedBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; its type matches the cast bind applies, so a layout
   * whose root is not a ConstraintLayout fails there rather than later.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatSeekBar autoplaySeekbar;

  @NonNull
  public final ImageView autoplayThumbnail;

  @NonNull
  public final ClosedCaptionButton collapsibleVideoViewCaptions;

  @NonNull
  public final TextView collapsibleVideoViewLiveTitle;

  @NonNull
  public final LinearLayout collapsibleVideoViewTimestamp;

  @NonNull
  public final TextView collapsibleVideoViewTitleExpanded;

  @NonNull
  public final LinearLayout collapsibleVideoViewTitleGroup;

  /**
   * Like every field here, the declared type must match the class of the view carrying this id in
   * the layout, or the typed lookup in bind fails with a ClassCastException.
   */
  @NonNull
  public final SportsVideoView collapsibleVideoViewVideo;

  @NonNull
  public final ImageView collapsibleVideoViewVideoClose;

  @NonNull
  public final TextView collapsibleVideoViewVideoDescription;

  @NonNull
  public final TextView collapsibleVideoViewVideoDurationEnd;

  @NonNull
  public final TextView collapsibleVideoViewVideoDurationStart;

  @NonNull
  public final ProgressBar collapsibleVideoViewVideoProgress;

  @NonNull
  public final LinearLayout controls;

  @NonNull
  public final ConstraintLayout controlsOverlay;

  @NonNull
  public final ImageView headerVideoExpand;

  @NonNull
  public final ImageView headerVideoPlayPause;

  @NonNull
  public final TextView liveStationFlag;

  @NonNull
  public final ImageView mute;

  @NonNull
  public final ImageView noAutoplayPlay;

  @NonNull
  public final TextView videoStatusTag;

  /**
   * Private and called only from bind after each lookup returned non-null, so every field is set
   * once and is never null afterwards.
   */
  private CollapsingVideoViewCollapsedBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatSeekBar autoplaySeekbar, @NonNull ImageView autoplayThumbnail,
      @NonNull ClosedCaptionButton collapsibleVideoViewCaptions,
      @NonNull TextView collapsibleVideoViewLiveTitle,
      @NonNull LinearLayout collapsibleVideoViewTimestamp,
      @NonNull TextView collapsibleVideoViewTitleExpanded,
      @NonNull LinearLayout collapsibleVideoViewTitleGroup,
      @NonNull SportsVideoView collapsibleVideoViewVideo,
      @NonNull ImageView collapsibleVideoViewVideoClose,
      @NonNull TextView collapsibleVideoViewVideoDescription,
      @NonNull TextView collapsibleVideoViewVideoDurationEnd,
      @NonNull TextView collapsibleVideoViewVideoDurationStart,
      @NonNull ProgressBar collapsibleVideoViewVideoProgress, @NonNull LinearLayout controls,
      @NonNull ConstraintLayout controlsOverlay, @NonNull ImageView headerVideoExpand,
      @NonNull ImageView headerVideoPlayPause, @NonNull TextView liveStationFlag,
      @NonNull ImageView mute, @NonNull ImageView noAutoplayPlay,
      @NonNull TextView videoStatusTag) {
    this.rootView = rootView;
    this.autoplaySeekbar = autoplaySeekbar;
    this.autoplayThumbnail = autoplayThumbnail;
    this.collapsibleVideoViewCaptions = collapsibleVideoViewCaptions;
    this.collapsibleVideoViewLiveTitle = collapsibleVideoViewLiveTitle;
    this.collapsibleVideoViewTimestamp = collapsibleVideoViewTimestamp;
    this.collapsibleVideoViewTitleExpanded = collapsibleVideoViewTitleExpanded;
    this.collapsibleVideoViewTitleGroup = collapsibleVideoViewTitleGroup;
    this.collapsibleVideoViewVideo = collapsibleVideoViewVideo;
    this.collapsibleVideoViewVideoClose = collapsibleVideoViewVideoClose;
    this.collapsibleVideoViewVideoDescription = collapsibleVideoViewVideoDescription;
    this.collapsibleVideoViewVideoDurationEnd = collapsibleVideoViewVideoDurationEnd;
    this.collapsibleVideoViewVideoDurationStart = collapsibleVideoViewVideoDurationStart;
    this.collapsibleVideoViewVideoProgress = collapsibleVideoViewVideoProgress;
    this.controls = controls;
    this.controlsOverlay = controlsOverlay;
    this.headerVideoExpand = headerVideoExpand;
    this.headerVideoPlayPause = headerVideoPlayPause;
    this.liveStationFlag = liveStationFlag;
    this.mute = mute;
    this.noAutoplayPlay = noAutoplayPlay;
    this.videoStatusTag = videoStatusTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout params derived from a container; the caller
   * supplies them when it adds the view.
   */
  @NonNull
  public static CollapsingVideoViewCollapsedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attachment is done by hand after inflating so that bind always receives the layout's own root,
   * not the parent that inflate would return when attaching.
   */
  @NonNull
  public static CollapsingVideoViewCollapsedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false still lets LayoutInflater build the root's layout
    // params from that parent's type.
    View root = inflater.inflate(R.layout.collapsing_video_view_collapsed, parent, false);
    // A non-null parent is required when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an already inflated view tree, for example one a RecyclerView or Fragment created
   * itself, by checking the ids one after another in the order of the fields.
   */
  @NonNull
  public static CollapsingVideoViewCollapsedBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The success path returns from inside this block, so control only reaches the code after it
    // through a break with id still holding the failed lookup.
    missingId: {
      id = R.id.autoplay_seekbar;
      // ViewBindings.findChildViewById searches the root's descendants but not the root itself, so
      // none of these ids may sit on the root view.
      AppCompatSeekBar autoplaySeekbar = ViewBindings.findChildViewById(rootView, id);
      if (autoplaySeekbar == null) {
        break missingId;
      }

      id = R.id.autoplay_thumbnail;
      ImageView autoplayThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (autoplayThumbnail == null) {
        break missingId;
      }

      id = R.id.collapsible_video_view_captions;
      ClosedCaptionButton collapsibleVideoViewCaptions = ViewBindings.findChildViewById(rootView, id);
      if (collapsibleVideoViewCaptions == null) {
        break missingId;
      }

      id = R.id.collapsible_video_view_live_title;
      TextView collapsibleVideoViewLiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (collapsibleVideoViewLiveTitle == null) {
        break missingId;
      }

      id = R.id.collapsible_video_view_timestamp;
      LinearLayout collapsibleVideoViewTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (collapsibleVideoViewTimestamp == null) {
        break missingId;
      }

      id = R.id.collapsible_video_view_title_expanded;
      TextView collapsibleVideoViewTitleExpanded = ViewBindings.findChildViewById(rootView, id);
      if (collapsibleVideoViewTitleExpanded == null) {
        break missingId;
      }

      id = R.id.collapsible_video_view_title_group;
      LinearLayout collapsibleVideoViewTitleGroup = ViewBindings.findChildViewById(rootView, id);
      if (collapsibleVideoViewTitleGroup == null) {
        break missingId;
      }

      // For example, if the layout lacks collapsible_video_view_video, the eight earlier lookups
      // succeed, id is left at that resource id, and the break skips every later lookup.
      id = R.id.collapsible_video_view_video;
      SportsVideoView collapsibleVideoViewVideo = ViewBindings.findChildViewById(rootView, id);
      if (collapsibleVideoViewVideo == null) {
        break missingId;
      }

      id = R.id.collapsible_video_view_video_close;
      ImageView collapsibleVideoViewVideoClose = ViewBindings.findChildViewById(rootView, id);
      if (collapsibleVideoViewVideoClose == null) {
        break missingId;
      }

      id = R.id.collapsible_video_view_video_description;
      TextView collapsibleVideoViewVideoDescription = ViewBindings.findChildViewById(rootView, id);
      if (collapsibleVideoViewVideoDescription == null) {
        break missingId;
      }

      id = R.id.collapsible_video_view_video_duration_end;
      TextView collapsibleVideoViewVideoDurationEnd = ViewBindings.findChildViewById(rootView, id);
      if (collapsibleVideoViewVideoDurationEnd == null) {
        break missingId;
      }

      id = R.id.collapsible_video_view_video_duration_start;
      TextView collapsibleVideoViewVideoDurationStart = ViewBindings.findChildViewById(rootView, id);
      if (collapsibleVideoViewVideoDurationStart == null) {
        break missingId;
      }

      id = R.id.collapsible_video_view_video_progress;
      ProgressBar collapsibleVideoViewVideoProgress = ViewBindings.findChildViewById(rootView, id);
      if (collapsibleVideoViewVideoProgress == null) {
        break missingId;
      }

      id = R.id.controls;
      LinearLayout controls = ViewBindings.findChildViewById(rootView, id);
      if (controls == null) {
        break missingId;
      }

      id = R.id.controls_overlay;
      ConstraintLayout controlsOverlay = ViewBindings.findChildViewById(rootView, id);
      if (controlsOverlay == null) {
        break missingId;
      }

      id = R.id.header_video_expand;
      ImageView headerVideoExpand = ViewBindings.findChildViewById(rootView, id);
      if (headerVideoExpand == null) {
        break missingId;
      }

      id = R.id.header_video_play_pause;
      ImageView headerVideoPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (headerVideoPlayPause == null) {
        break missingId;
      }

      id = R.id.live_station_flag;
      TextView liveStationFlag = ViewBindings.findChildViewById(rootView, id);
      if (liveStationFlag == null) {
        break missingId;
      }

      id = R.id.mute;
      ImageView mute = ViewBindings.findChildViewById(rootView, id);
      if (mute == null) {
        break missingId;
      }

      id = R.id.no_autoplay_play;
      ImageView noAutoplayPlay = ViewBindings.findChildViewById(rootView, id);
      if (noAutoplayPlay == null) {
        break missingId;
      }

      id = R.id.video_status_tag;
      TextView videoStatusTag = ViewBindings.findChildViewById(rootView, id);
      if (videoStatusTag == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the tree handed to bind has a different root type,
      // even when all children were found.
      return new CollapsingVideoViewCollapsedBinding((ConstraintLayout) rootView, autoplaySeekbar,
          autoplayThumbnail, collapsibleVideoViewCaptions, collapsibleVideoViewLiveTitle,
          collapsibleVideoViewTimestamp, collapsibleVideoViewTitleExpanded,
          collapsibleVideoViewTitleGroup, collapsibleVideoViewVideo, collapsibleVideoViewVideoClose,
          collapsibleVideoViewVideoDescription, collapsibleVideoViewVideoDurationEnd,
          collapsibleVideoViewVideoDurationStart, collapsibleVideoViewVideoProgress, controls,
          controlsOverlay, headerVideoExpand, headerVideoPlayPause, liveStationFlag, mute,
          noAutoplayPlay, videoStatusTag);
    }
    // Turns the failing id into its full resource name, in the form package:type/entry, so the
    // message says which view is missing instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
