/*
 * Gives typed access to twenty views of a video header under a ConstraintLayout root, among them a
 * SportsVideoView and several TextViews, ImageViews and layouts. Either inflate overload ends in
 * bind, which looks each view up by id in a fixed order and constructs the binding only when every
 * lookup succeeds. The first missing id stops the rest and is reported through a
 * NullPointerException, so a returned binding has no null fields. The binding only holds
 * references and changes no view's state.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class ArticleHeaderBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; it is the same view passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The twenty public fields are set once in the constructor, and each comes from a successful
   * lookup in bind, so none is null on a returned binding.
   */
  @NonNull
  public final ClosedCaptionButton articleHeaderCaptions;

  @NonNull
  public final LinearLayout articleHeaderTimestamp;

  @NonNull
  public final ImageView articleHeaderVideoClose;

  @NonNull
  public final TextView articleHeaderVideoDescription;

  @NonNull
  public final TextView articleHeaderVideoDescriptionExpanded;

  @NonNull
  public final TextView articleHeaderVideoDurationEnd;

  @NonNull
  public final TextView articleHeaderVideoDurationStart;

  @NonNull
  public final ProgressBar articleHeaderVideoProgress;

  @NonNull
  public final FrameLayout articleVideoHeaderInfoLayout;

  /**
   * Typed as SportsVideoView, so bind rejects any other view class placed at
   * article_video_header_video with ClassCastException.
   */
  @NonNull
  public final SportsVideoView articleVideoHeaderVideo;

  @NonNull
  public final AppCompatSeekBar autoplaySeekbar;

  @NonNull
  public final ImageView autoplayThumbnail;

  @NonNull
  public final ImageView autoplayThumbnailGradient;

  @NonNull
  public final TextView autoplayTimerDurationMarker;

  /**
   * Found by the bare id controls; since a lookup returns the first match in child order, a
   * duplicate id elsewhere in the tree would bind whichever subtree comes first.
   */
  @NonNull
  public final LinearLayout controls;

  /**
   * A ConstraintLayout found below the root, so it is a separate object from rootView even though
   * both share a class.
   */
  @NonNull
  public final ConstraintLayout controlsOverlay;

  @NonNull
  public final ImageView headerVideoExpand;

  @NonNull
  public final ImageView headerVideoPlayPause;

  @NonNull
  public final ImageView mute;

  @NonNull
  public final TextView videoStatusTag;

  /**
   * Private, so bind is the only way to build this class. Several parameters share a type, such as
   * the six TextViews and six ImageViews, so swapping two same-typed arguments in the call still
   * compiles but binds the wrong views.
   */
  private ArticleHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClosedCaptionButton articleHeaderCaptions,
      @NonNull LinearLayout articleHeaderTimestamp, @NonNull ImageView articleHeaderVideoClose,
      @NonNull TextView articleHeaderVideoDescription,
      @NonNull TextView articleHeaderVideoDescriptionExpanded,
      @NonNull TextView articleHeaderVideoDurationEnd,
      @NonNull TextView articleHeaderVideoDurationStart,
      @NonNull ProgressBar articleHeaderVideoProgress,
      @NonNull FrameLayout articleVideoHeaderInfoLayout,
      @NonNull SportsVideoView articleVideoHeaderVideo, @NonNull AppCompatSeekBar autoplaySeekbar,
      @NonNull ImageView autoplayThumbnail, @NonNull ImageView autoplayThumbnailGradient,
      @NonNull TextView autoplayTimerDurationMarker, @NonNull LinearLayout controls,
      @NonNull ConstraintLayout controlsOverlay, @NonNull ImageView headerVideoExpand,
      @NonNull ImageView headerVideoPlayPause, @NonNull ImageView mute,
      @NonNull TextView videoStatusTag) {
    // Fields are assigned with no checks; bind has already verified each argument.
    this.rootView = rootView;
    this.articleHeaderCaptions = articleHeaderCaptions;
    this.articleHeaderTimestamp = articleHeaderTimestamp;
    this.articleHeaderVideoClose = articleHeaderVideoClose;
    this.articleHeaderVideoDescription = articleHeaderVideoDescription;
    this.articleHeaderVideoDescriptionExpanded = articleHeaderVideoDescriptionExpanded;
    this.articleHeaderVideoDurationEnd = articleHeaderVideoDurationEnd;
    this.articleHeaderVideoDurationStart = articleHeaderVideoDurationStart;
    this.articleHeaderVideoProgress = articleHeaderVideoProgress;
    this.articleVideoHeaderInfoLayout = articleVideoHeaderInfoLayout;
    this.articleVideoHeaderVideo = articleVideoHeaderVideo;
    this.autoplaySeekbar = autoplaySeekbar;
    this.autoplayThumbnail = autoplayThumbnail;
    this.autoplayThumbnailGradient = autoplayThumbnailGradient;
    this.autoplayTimerDurationMarker = autoplayTimerDurationMarker;
    this.controls = controls;
    this.controlsOverlay = controlsOverlay;
    this.headerVideoExpand = headerVideoExpand;
    this.headerVideoPlayPause = headerVideoPlayPause;
    this.mute = mute;
    this.videoStatusTag = videoStatusTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container.
   */
  @NonNull
  public static ArticleHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent, when given, is used only to build layout parameters because attachToRoot is false;
   * attachToParent then adds the view with addView, which requires parent to be non-null.
   */
  @NonNull
  public static ArticleHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.article_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so the view is already in parent when a missing id throws.
    return bind(root);
  }

  @NonNull
  public static ArticleHeaderBinding bind(@NonNull View rootView) {
    // Java's definite-assignment rule is met because every break follows an assignment to id;
    // after the block, id holds the id whose lookup failed.
    int id;
    missingId: {
      // Lookups run in this fixed order; if both mute and controls are absent, the exception names
      // controls because it is checked first.
      id = R.id.article_header_captions;
      // findChildViewById searches the root's children and their descendants but not the root
      // itself, and the result is cast to the declared type at this assignment.
      ClosedCaptionButton articleHeaderCaptions = ViewBindings.findChildViewById(rootView, id);
      if (articleHeaderCaptions == null) {
        break missingId;
      }

      id = R.id.article_header_timestamp;
      LinearLayout articleHeaderTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (articleHeaderTimestamp == null) {
        break missingId;
      }

      id = R.id.article_header_video_close;
      ImageView articleHeaderVideoClose = ViewBindings.findChildViewById(rootView, id);
      if (articleHeaderVideoClose == null) {
        break missingId;
      }

      id = R.id.article_header_video_description;
      TextView articleHeaderVideoDescription = ViewBindings.findChildViewById(rootView, id);
      if (articleHeaderVideoDescription == null) {
        break missingId;
      }

      id = R.id.article_header_video_description_expanded;
      TextView articleHeaderVideoDescriptionExpanded = ViewBindings.findChildViewById(rootView, id);
      if (articleHeaderVideoDescriptionExpanded == null) {
        break missingId;
      }

      id = R.id.article_header_video_duration_end;
      TextView articleHeaderVideoDurationEnd = ViewBindings.findChildViewById(rootView, id);
      if (articleHeaderVideoDurationEnd == null) {
        break missingId;
      }

      id = R.id.article_header_video_duration_start;
      TextView articleHeaderVideoDurationStart = ViewBindings.findChildViewById(rootView, id);
      if (articleHeaderVideoDurationStart == null) {
        break missingId;
      }

      id = R.id.article_header_video_progress;
      ProgressBar articleHeaderVideoProgress = ViewBindings.findChildViewById(rootView, id);
      if (articleHeaderVideoProgress == null) {
        break missingId;
      }

      id = R.id.article_video_header_info_layout;
      FrameLayout articleVideoHeaderInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (articleVideoHeaderInfoLayout == null) {
        break missingId;
      }

      id = R.id.article_video_header_video;
      SportsVideoView articleVideoHeaderVideo = ViewBindings.findChildViewById(rootView, id);
      if (articleVideoHeaderVideo == null) {
        break missingId;
      }

      id = R.id.autoplay_seekbar;
      AppCompatSeekBar autoplaySeekbar = ViewBindings.findChildViewById(rootView, id);
      if (autoplaySeekbar == null) {
        break missingId;
      }

      id = R.id.autoplay_thumbnail;
      ImageView autoplayThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (autoplayThumbnail == null) {
        break missingId;
      }

      id = R.id.autoplay_thumbnail_gradient;
      ImageView autoplayThumbnailGradient = ViewBindings.findChildViewById(rootView, id);
      if (autoplayThumbnailGradient == null) {
        break missingId;
      }

      id = R.id.autoplay_timer_duration_marker;
      TextView autoplayTimerDurationMarker = ViewBindings.findChildViewById(rootView, id);
      if (autoplayTimerDurationMarker == null) {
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

      id = R.id.mute;
      ImageView mute = ViewBindings.findChildViewById(rootView, id);
      if (mute == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means all twenty ids resolved.
      id = R.id.video_status_tag;
      TextView videoStatusTag = ViewBindings.findChildViewById(rootView, id);
      if (videoStatusTag == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout; any other root class throws ClassCastException
      // only after all twenty lookups have succeeded.
      return new ArticleHeaderBinding((ConstraintLayout) rootView, articleHeaderCaptions,
          articleHeaderTimestamp, articleHeaderVideoClose, articleHeaderVideoDescription,
          articleHeaderVideoDescriptionExpanded, articleHeaderVideoDurationEnd,
          articleHeaderVideoDurationStart, articleHeaderVideoProgress, articleVideoHeaderInfoLayout,
          articleVideoHeaderVideo, autoplaySeekbar, autoplayThumbnail, autoplayThumbnailGradient,
          autoplayTimerDurationMarker, controls, controlsOverlay, headerVideoExpand,
          headerVideoPlayPause, mute, videoStatusTag);
    }
    // getResourceName turns the numeric id into a package:type/entry string, so the message reads
    // like "Missing required view with ID: ...:id/mute".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
