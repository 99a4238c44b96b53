/*
 * Binds the soccer_live_single_video layout. inflate builds the view tree, and bind looks up six
 * required children under the root, wrapping the watch_league_and_network_label view in a
 * WatchLiveVideoTitleComponentBinding. bind returns a binding only when every lookup succeeds;
 * otherwise it reports the first missing id in lookup order.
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

public final class SoccerLiveSingleVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView liveVideoIndicator;

  @NonNull
  public final TextView soccerGametrackerSingleLiveStationFlag;

  @NonNull
  public final PercentageCropImageView videoThumbnail;

  /**
   * Both thumbnail fields are PercentageCropImageView. A layout that declares either one as
   * another view class fails bind with a ClassCastException at its lookup rather than with the
   * missing-id error.
   */
  @NonNull
  public final PercentageCropImageView videoThumbnailGradient;

  @NonNull
  public final TextView videoTitle;

  /**
   * This field holds a nested binding, not a view: the label's children are reached through this
   * object, which bind creates from the found label view.
   */
  @NonNull
  public final WatchLiveVideoTitleComponentBinding watchLeagueAndNetworkLabel;

  /**
   * Two TextView and two PercentageCropImageView parameters sit side by side, so their order must
   * match the call in bind exactly; the compiler would accept a swap.
   */
  private SoccerLiveSingleVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView liveVideoIndicator, @NonNull TextView soccerGametrackerSingleLiveStationFlag,
      @NonNull PercentageCropImageView videoThumbnail,
      @NonNull PercentageCropImageView videoThumbnailGradient, @NonNull TextView videoTitle,
      @NonNull WatchLiveVideoTitleComponentBinding watchLeagueAndNetworkLabel) {
    this.rootView = rootView;
    this.liveVideoIndicator = liveVideoIndicator;
    this.soccerGametrackerSingleLiveStationFlag = soccerGametrackerSingleLiveStationFlag;
    this.videoThumbnail = videoThumbnail;
    this.videoThumbnailGradient = videoThumbnailGradient;
    this.videoTitle = videoTitle;
    this.watchLeagueAndNetworkLabel = watchLeagueAndNetworkLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SoccerLiveSingleVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoccerLiveSingleVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params, and attaching is done by hand, so bind always
    // receives the inflated layout root. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.soccer_live_single_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoccerLiveSingleVideoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by resource name.
    int id;
    // Any null lookup breaks to the error path after this block; the return inside it is the only
    // way out on success.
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

      id = R.id.video_thumbnail;
      PercentageCropImageView videoThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (videoThumbnail == null) {
        break missingId;
      }

      id = R.id.video_thumbnail_gradient;
      PercentageCropImageView videoThumbnailGradient = ViewBindings.findChildViewById(rootView, id);
      if (videoThumbnailGradient == null) {
        break missingId;
      }

      id = R.id.video_title;
      TextView videoTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoTitle == null) {
        break missingId;
      }

      id = R.id.watch_league_and_network_label;
      View watchLeagueAndNetworkLabel = ViewBindings.findChildViewById(rootView, id);
      if (watchLeagueAndNetworkLabel == null) {
        break missingId;
      }
      // The nested binding is created last, so its own lookups run only after the five direct
      // lookups have passed.
      WatchLiveVideoTitleComponentBinding binding_watchLeagueAndNetworkLabel = WatchLiveVideoTitleComponentBinding.bind(watchLeagueAndNetworkLabel);

      // The ConstraintLayout cast is the final check, so a root of another type fails here after
      // every child was found.
      return new SoccerLiveSingleVideoBinding((ConstraintLayout) rootView, liveVideoIndicator,
          soccerGametrackerSingleLiveStationFlag, videoThumbnail, videoThumbnailGradient,
          videoTitle, binding_watchLeagueAndNetworkLabel);
    }
    // id still holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
