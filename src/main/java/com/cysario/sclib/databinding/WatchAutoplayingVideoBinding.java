/*
 * Wraps an inflated layout whose root is a LinearLayout and holds typed references to its video,
 * thumbnail, progress, text and indicator views, plus two bindings for included sub-layouts.
 * Callers get an instance either from inflate, which inflates the layout and then hands its root
 * to bind, or from bind directly on a view inflated elsewhere. bind looks up each required view by
 * id in a fixed order and builds the object only when every one is found. Otherwise it throws a
 * NullPointerException naming the first id it could not find, so a constructed binding never holds
 * a null field.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.uvpvideowrapper.SportsVideoView;
import com.cydevia.widget.PercentageCropImageView;
import com.cydevia.widget.VideoSpinner;
import com.cysario.sclib.R;

public final class WatchAutoplayingVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView watchAutoplayingAudioIndicator;

  @NonNull
  public final ConstraintLayout watchAutoplayingLayout;

  @NonNull
  public final TextView watchAutoplayingLiveStationFlag;

  @NonNull
  public final VideoSpinner watchAutoplayingProgress;

  @NonNull
  public final TextView watchAutoplayingVideoDescription;

  @NonNull
  public final TextView watchAutoplayingVideoIndicator;

  @NonNull
  public final PercentageCropImageView watchAutoplayingVideoThumbnail;

  @NonNull
  public final SportsVideoView watchAutoplayingVideoView;

  /**
   * Holds a binding, not a view: the included layout's child views are reached through its own
   * fields, and its root view through its getRoot.
   */
  @NonNull
  public final WatchLiveVideoTitleComponentBinding watchLeagueAndNetworkLabel;

  @NonNull
  public final WatchParamountPlusTagBinding watchParamountTag;

  /**
   * Private, so bind is the only way to build an instance, and bind calls it only after every
   * lookup has returned a non-null view.
   */
  private WatchAutoplayingVideoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView watchAutoplayingAudioIndicator,
      @NonNull ConstraintLayout watchAutoplayingLayout,
      @NonNull TextView watchAutoplayingLiveStationFlag,
      @NonNull VideoSpinner watchAutoplayingProgress,
      @NonNull TextView watchAutoplayingVideoDescription,
      @NonNull TextView watchAutoplayingVideoIndicator,
      @NonNull PercentageCropImageView watchAutoplayingVideoThumbnail,
      @NonNull SportsVideoView watchAutoplayingVideoView,
      @NonNull WatchLiveVideoTitleComponentBinding watchLeagueAndNetworkLabel,
      @NonNull WatchParamountPlusTagBinding watchParamountTag) {
    this.rootView = rootView;
    this.watchAutoplayingAudioIndicator = watchAutoplayingAudioIndicator;
    this.watchAutoplayingLayout = watchAutoplayingLayout;
    this.watchAutoplayingLiveStationFlag = watchAutoplayingLiveStationFlag;
    this.watchAutoplayingProgress = watchAutoplayingProgress;
    this.watchAutoplayingVideoDescription = watchAutoplayingVideoDescription;
    this.watchAutoplayingVideoIndicator = watchAutoplayingVideoIndicator;
    this.watchAutoplayingVideoThumbnail = watchAutoplayingVideoThumbnail;
    this.watchAutoplayingVideoView = watchAutoplayingVideoView;
    this.watchLeagueAndNetworkLabel = watchLeagueAndNetworkLabel;
    this.watchParamountTag = watchParamountTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WatchAutoplayingVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflater has no parent from which to build layout params for the
    // inflated root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WatchAutoplayingVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false because, when it is true, LayoutInflater returns the parent rather
    // than the inflated root, and bind needs the root. The parent is still used to build the
    // root's layout params.
    View root = inflater.inflate(R.layout.watch_autoplaying_video, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WatchAutoplayingVideoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // The lookups run in declaration order, so only the first absent view is reported. For
      // example, if both the thumbnail and the video view are missing, the error names
      // watch_autoplaying_video_thumbnail, because it is checked first.
      id = R.id.watch_autoplaying_audio_indicator;
      ImageView watchAutoplayingAudioIndicator = ViewBindings.findChildViewById(rootView, id);
      if (watchAutoplayingAudioIndicator == null) {
        break missingId;
      }

      id = R.id.watch_autoplaying_layout;
      ConstraintLayout watchAutoplayingLayout = ViewBindings.findChildViewById(rootView, id);
      if (watchAutoplayingLayout == null) {
        break missingId;
      }

      id = R.id.watch_autoplaying_live_station_flag;
      TextView watchAutoplayingLiveStationFlag = ViewBindings.findChildViewById(rootView, id);
      if (watchAutoplayingLiveStationFlag == null) {
        break missingId;
      }

      id = R.id.watch_autoplaying_progress;
      VideoSpinner watchAutoplayingProgress = ViewBindings.findChildViewById(rootView, id);
      if (watchAutoplayingProgress == null) {
        break missingId;
      }

      id = R.id.watch_autoplaying_video_description;
      TextView watchAutoplayingVideoDescription = ViewBindings.findChildViewById(rootView, id);
      if (watchAutoplayingVideoDescription == null) {
        break missingId;
      }

      id = R.id.watch_autoplaying_video_indicator;
      TextView watchAutoplayingVideoIndicator = ViewBindings.findChildViewById(rootView, id);
      if (watchAutoplayingVideoIndicator == null) {
        break missingId;
      }

      id = R.id.watch_autoplaying_video_thumbnail;
      PercentageCropImageView watchAutoplayingVideoThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (watchAutoplayingVideoThumbnail == null) {
        break missingId;
      }

      id = R.id.watch_autoplaying_video_view;
      SportsVideoView watchAutoplayingVideoView = ViewBindings.findChildViewById(rootView, id);
      if (watchAutoplayingVideoView == null) {
        break missingId;
      }

      id = R.id.watch_league_and_network_label;
      View watchLeagueAndNetworkLabel = ViewBindings.findChildViewById(rootView, id);
      if (watchLeagueAndNetworkLabel == null) {
        break missingId;
      }
      // The nested bind runs its own lookups. A child missing inside the included title layout
      // throws from that call with the child's id, before the tag view below is looked up.
      WatchLiveVideoTitleComponentBinding binding_watchLeagueAndNetworkLabel = WatchLiveVideoTitleComponentBinding.bind(watchLeagueAndNetworkLabel);

      id = R.id.watch_paramount_tag;
      View watchParamountTag = ViewBindings.findChildViewById(rootView, id);
      if (watchParamountTag == null) {
        break missingId;
      }
      WatchParamountPlusTagBinding binding_watchParamountTag = WatchParamountPlusTagBinding.bind(watchParamountTag);

      // The root must be a LinearLayout. Any other type throws a ClassCastException here, but only
      // after all the lookups have succeeded.
      return new WatchAutoplayingVideoBinding((LinearLayout) rootView, watchAutoplayingAudioIndicator,
          watchAutoplayingLayout, watchAutoplayingLiveStationFlag, watchAutoplayingProgress,
          watchAutoplayingVideoDescription, watchAutoplayingVideoIndicator,
          watchAutoplayingVideoThumbnail, watchAutoplayingVideoView, binding_watchLeagueAndNetworkLabel,
          binding_watchParamountTag);
    }
    // getResourceName returns the full package, type and entry name of the id, so the message
    // identifies exactly which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
