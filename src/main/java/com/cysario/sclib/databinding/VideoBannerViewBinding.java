/*
 * Wraps the video_banner_view layout so callers reach its ConstraintLayout root and nine child
 * views through final fields instead of repeated findViewById calls. Both inflate overloads build
 * the view tree and pass it to bind. bind can also wrap a tree that was inflated elsewhere. It
 * looks up every child by ID once, so the fields point at the same views for the life of the
 * binding. If any child is missing, bind throws instead of returning a partly filled binding.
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
import com.cysario.sclib.R;

public final class VideoBannerViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar videoBannerBuffering;

  @NonNull
  public final ImageView videoBannerClose;

  @NonNull
  public final LinearLayout videoBannerControls;

  @NonNull
  public final ImageView videoBannerExpand;

  @NonNull
  public final ImageView videoBannerMute;

  @NonNull
  public final ImageView videoBannerPlayPause;

  @NonNull
  public final AppCompatSeekBar videoBannerSeekBar;

  @NonNull
  public final TextView videoBannerTitle;

  @NonNull
  public final SportsVideoView videoBannerVideo;

  /**
   * The constructor is private, so bind is the only way to get an instance, and bind calls it only
   * after every lookup has returned non-null.
   */
  private VideoBannerViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar videoBannerBuffering, @NonNull ImageView videoBannerClose,
      @NonNull LinearLayout videoBannerControls, @NonNull ImageView videoBannerExpand,
      @NonNull ImageView videoBannerMute, @NonNull ImageView videoBannerPlayPause,
      @NonNull AppCompatSeekBar videoBannerSeekBar, @NonNull TextView videoBannerTitle,
      @NonNull SportsVideoView videoBannerVideo) {
    this.rootView = rootView;
    this.videoBannerBuffering = videoBannerBuffering;
    this.videoBannerClose = videoBannerClose;
    this.videoBannerControls = videoBannerControls;
    this.videoBannerExpand = videoBannerExpand;
    this.videoBannerMute = videoBannerMute;
    this.videoBannerPlayPause = videoBannerPlayPause;
    this.videoBannerSeekBar = videoBannerSeekBar;
    this.videoBannerTitle = videoBannerTitle;
    this.videoBannerVideo = videoBannerVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoBannerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not resolved against a container, and the
    // caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoBannerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, even when a parent is given. With attachToRoot set,
    // inflate would return the parent instead of the layout root, and bind would then search the
    // wrong view. Here the parent only supplies layout params.
    View root = inflater.inflate(R.layout.video_banner_view, parent, false);
    // A true attachToParent needs a non-null parent, because parent.addView is called directly on
    // it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoBannerViewBinding bind(@NonNull View rootView) {
    // id always holds the ID of the latest lookup. When a lookup fails and the labeled block is
    // left early, the message below names exactly the view that failed.
    int id;
    missingId: {
      id = R.id.video_banner_buffering;
      // ViewBindings.findChildViewById searches the views below rootView, not rootView itself. The
      // generic result is cast to ProgressBar on assignment, so a view of another class with this
      // ID throws ClassCastException rather than the missing-view error.
      ProgressBar videoBannerBuffering = ViewBindings.findChildViewById(rootView, id);
      if (videoBannerBuffering == null) {
        break missingId;
      }

      id = R.id.video_banner_close;
      ImageView videoBannerClose = ViewBindings.findChildViewById(rootView, id);
      if (videoBannerClose == null) {
        break missingId;
      }

      id = R.id.video_banner_controls;
      LinearLayout videoBannerControls = ViewBindings.findChildViewById(rootView, id);
      if (videoBannerControls == null) {
        break missingId;
      }

      id = R.id.video_banner_expand;
      ImageView videoBannerExpand = ViewBindings.findChildViewById(rootView, id);
      if (videoBannerExpand == null) {
        break missingId;
      }

      id = R.id.video_banner_mute;
      ImageView videoBannerMute = ViewBindings.findChildViewById(rootView, id);
      if (videoBannerMute == null) {
        break missingId;
      }

      id = R.id.video_banner_play_pause;
      ImageView videoBannerPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (videoBannerPlayPause == null) {
        break missingId;
      }

      id = R.id.video_banner_seek_bar;
      AppCompatSeekBar videoBannerSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (videoBannerSeekBar == null) {
        break missingId;
      }

      id = R.id.video_banner_title;
      TextView videoBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoBannerTitle == null) {
        break missingId;
      }

      id = R.id.video_banner_video;
      SportsVideoView videoBannerVideo = ViewBindings.findChildViewById(rootView, id);
      if (videoBannerVideo == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout. Any other root type throws ClassCastException
      // here, but only after all nine children have been found.
      return new VideoBannerViewBinding((ConstraintLayout) rootView, videoBannerBuffering,
          videoBannerClose, videoBannerControls, videoBannerExpand, videoBannerMute,
          videoBannerPlayPause, videoBannerSeekBar, videoBannerTitle, videoBannerVideo);
    }
    // This point is reached only through a break. getResourceName returns the form
    // package:type/entry, so a missing close button gives a message ending in
    // ":id/video_banner_close".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
