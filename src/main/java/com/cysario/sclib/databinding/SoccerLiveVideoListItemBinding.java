/*
 * Binds the soccer_live_video_list_item layout to five required child views. inflate creates the
 * tree; bind finds each child by id in a fixed order and passes them, with the root
 * ConstraintLayout, to the private constructor. There are no nested bindings here. The first id
 * that cannot be found is reported by resource name in a NullPointerException.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.widget.PercentageCropImageView;
import com.cysario.sclib.R;

public final class SoccerLiveVideoListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView liveVideoIndicator;

  @NonNull
  public final TextView soccerGametrackerSingleLiveStationFlag;

  /**
   * Unlike SoccerLiveSingleVideoBinding, this binding has a subtitle view and has no gradient view
   * or nested label binding.
   */
  @NonNull
  public final TextView videoSubtitle;

  @NonNull
  public final PercentageCropImageView videoThumbnail;

  @NonNull
  public final TextView videoTitle;

  /**
   * Four of the five child parameters are TextView, so the positional order must match the call in
   * bind exactly; a swap would compile and wire the fields wrongly.
   */
  private SoccerLiveVideoListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView liveVideoIndicator, @NonNull TextView soccerGametrackerSingleLiveStationFlag,
      @NonNull TextView videoSubtitle, @NonNull PercentageCropImageView videoThumbnail,
      @NonNull TextView videoTitle) {
    this.rootView = rootView;
    this.liveVideoIndicator = liveVideoIndicator;
    this.soccerGametrackerSingleLiveStationFlag = soccerGametrackerSingleLiveStationFlag;
    this.videoSubtitle = videoSubtitle;
    this.videoThumbnail = videoThumbnail;
    this.videoTitle = videoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SoccerLiveVideoListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoccerLiveVideoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without being attached and is added by hand only when asked, so bind
    // always receives the layout root. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.soccer_live_video_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoccerLiveVideoListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by resource name.
    int id;
    // Lookups run in the order live_video_indicator, soccer_gametracker_single_live_station_flag,
    // video_subtitle, video_thumbnail, video_title. If video_subtitle and video_title are both
    // missing, only video_subtitle is named.
    missingId: {
      id = R.id.live_video_indicator;
      TextView liveVideoIndicator = ViewBindings.findChildViewById(rootView, id);
      if (liveVideoIndicator == null) {
        break missingId;
      }

      id = R.id.soccer_gametracker_single_live_station_flag;
      TextView soccerGametrackerSingleLiveStationFlag = ViewBindings.findChildViewById(rootView, id);
      if (soccerGametrackerSingleLiveStationFlag == null) {
        break missingId;
      }

      id = R.id.video_subtitle;
      TextView videoSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (videoSubtitle == null) {
        break missingId;
      }

      id = R.id.video_thumbnail;
      PercentageCropImageView videoThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (videoThumbnail == null) {
        break missingId;
      }

      id = R.id.video_title;
      TextView videoTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoTitle == null) {
        break missingId;
      }

      // This is reached only when all five lookups found their view; the cast then requires the
      // root to be a ConstraintLayout.
      return new SoccerLiveVideoListItemBinding((ConstraintLayout) rootView, liveVideoIndicator,
          soccerGametrackerSingleLiveStationFlag, videoSubtitle, videoThumbnail, videoTitle);
    }
    // This runs only after a break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
