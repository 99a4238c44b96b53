/*
 * Gives typed access to the eighteen child views of the collapsed article-header layout, among
 * them a SportsVideoView, a seek bar, a progress bar, a caption button and several text and image
 * views. Both inflate overloads inflate the layout and hand its root to bind, which can also be
 * called directly on a view inflated elsewhere. bind looks each view up by id and then either
 * builds the binding through the private constructor or throws, so an instance never exists with a
 * view missing. All fields are final and set once, and the binding keeps no other state.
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

public final class ArticleHeaderCollapsedBinding implements ViewBinding {
  /**
   * Root of the layout and the value of getRoot; bind casts it to ConstraintLayout only when
   * building the result, so a root of another type surfaces as ClassCastException after every
   * lookup has succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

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

  @NonNull
  public final SportsVideoView articleVideoHeaderVideo;

  @NonNull
  public final AppCompatSeekBar autoplaySeekbar;

  @NonNull
  public final ImageView autoplayThumbnail;

  @NonNull
  public final LinearLayout controls;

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
   * Private so each instance comes from bind, which has already checked every argument; it just
   * stores the references, and the parameter order must match the argument list in bind because
   * many parameters share a type and a swap would still compile.
   */
  private ArticleHeaderCollapsedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClosedCaptionButton articleHeaderCaptions,
      @NonNull LinearLayout articleHeaderTimestamp, @NonNull ImageView articleHeaderVideoClose,
      @NonNull TextView articleHeaderVideoDescription,
      @NonNull TextView articleHeaderVideoDescriptionExpanded,
      @NonNull TextView articleHeaderVideoDurationEnd,
      @NonNull TextView articleHeaderVideoDurationStart,
      @NonNull ProgressBar articleHeaderVideoProgress,
      @NonNull FrameLayout articleVideoHeaderInfoLayout,
      @NonNull SportsVideoView articleVideoHeaderVideo, @NonNull AppCompatSeekBar autoplaySeekbar,
      @NonNull ImageView autoplayThumbnail, @NonNull LinearLayout controls,
      @NonNull ConstraintLayout controlsOverlay, @NonNull ImageView headerVideoExpand,
      @NonNull ImageView headerVideoPlayPause, @NonNull ImageView mute,
      @NonNull TextView videoStatusTag) {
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

  @NonNull
  public static ArticleHeaderCollapsedBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated without layout params from any container and is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleHeaderCollapsedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so a given parent only supplies layout params; attaching
    // is done by the addView below, and asking to attach with a null parent fails there with
    // NullPointerException.
    View root = inflater.inflate(R.layout.article_header_collapsed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every lookup must succeed for a binding to be returned; the labeled block lets any failed
   * check jump to the error path below, with id still holding that check's id.
   */
  @NonNull
  public static ArticleHeaderCollapsedBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.article_header_captions;
      // findChildViewById searches only below rootView, and its generic result is cast to the
      // declared type on assignment, so a view with this id but another class fails with
      // ClassCastException instead of returning null.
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

      // The video view is looked up like any other child; bind does not configure it, so setting
      // up playback is left to the caller.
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

      // Checks run in a fixed order and the first null ends the block, so if mute and
      // video_status_tag were both absent, id would stay at R.id.mute and the message would name
      // mute alone.
      id = R.id.mute;
      ImageView mute = ViewBindings.findChildViewById(rootView, id);
      if (mute == null) {
        break missingId;
      }

      id = R.id.video_status_tag;
      TextView videoStatusTag = ViewBindings.findChildViewById(rootView, id);
      if (videoStatusTag == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned a view.
      return new ArticleHeaderCollapsedBinding((ConstraintLayout) rootView,
          articleHeaderCaptions, articleHeaderTimestamp, articleHeaderVideoClose,
          articleHeaderVideoDescription, articleHeaderVideoDescriptionExpanded,
          articleHeaderVideoDurationEnd, articleHeaderVideoDurationStart,
          articleHeaderVideoProgress, articleVideoHeaderInfoLayout, articleVideoHeaderVideo,
          autoplaySeekbar, autoplayThumbnail, controls, controlsOverlay, headerVideoExpand,
          headerVideoPlayPause, mute, videoStatusTag);
    }
    // getResourceName yields the package:type/entry form, so the message names the id as written
    // in the layout rather than its int value.
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown type is NullPointerException, so callers that handle a missing view must catch
    // that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
