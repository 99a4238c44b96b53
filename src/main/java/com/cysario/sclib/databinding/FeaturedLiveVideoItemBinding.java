/*
 * Inflates or wraps the featured live-video card, a ConstraintLayout holding the video view,
 * thumbnails, spinner, text labels and overlay, and keeps typed references to its 11 named
 * children. Both inflate overloads defer to bind, which looks up each child by id in field order.
 * If a lookup returns null, bind stops and throws a NullPointerException naming that id; otherwise
 * it builds the binding, whose fields never change.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public final class FeaturedLiveVideoItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView autoplayingAudioIndicator;

  @NonNull
  public final TextView featuredLiveNetworkLabel;

  @NonNull
  public final VideoSpinner featuredLiveProgressSpinner;

  @NonNull
  public final TextView featuredLivePromoTag;

  @NonNull
  public final TextView featuredLiveStationFlag;

  @NonNull
  public final TextView featuredLiveTitleLabel;

  /**
   * Typed as plain View, so any view class in the layout satisfies this lookup; callers get only
   * the View API without casting.
   */
  @NonNull
  public final View featuredLiveVideoOverlay;

  /**
   * Both thumbnail fields share the PercentageCropImageView type, so each view in the layout must
   * be of that class for its typed lookup to succeed.
   */
  @NonNull
  public final PercentageCropImageView featuredLiveVideoThumbnail;

  @NonNull
  public final PercentageCropImageView featuredLiveVideoThumbnailGradient;

  @NonNull
  public final TextView featuredLiveVideoTitle;

  @NonNull
  public final SportsVideoView featuredLiveVideoView;

  /**
   * Reached only from bind once every lookup has succeeded, so no field can be null.
   */
  private FeaturedLiveVideoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView autoplayingAudioIndicator, @NonNull TextView featuredLiveNetworkLabel,
      @NonNull VideoSpinner featuredLiveProgressSpinner,
      @NonNull TextView featuredLivePromoTag, @NonNull TextView featuredLiveStationFlag,
      @NonNull TextView featuredLiveTitleLabel, @NonNull View featuredLiveVideoOverlay,
      @NonNull PercentageCropImageView featuredLiveVideoThumbnail,
      @NonNull PercentageCropImageView featuredLiveVideoThumbnailGradient,
      @NonNull TextView featuredLiveVideoTitle, @NonNull SportsVideoView featuredLiveVideoView) {
    this.rootView = rootView;
    this.autoplayingAudioIndicator = autoplayingAudioIndicator;
    this.featuredLiveNetworkLabel = featuredLiveNetworkLabel;
    this.featuredLiveProgressSpinner = featuredLiveProgressSpinner;
    this.featuredLivePromoTag = featuredLivePromoTag;
    this.featuredLiveStationFlag = featuredLiveStationFlag;
    this.featuredLiveTitleLabel = featuredLiveTitleLabel;
    this.featuredLiveVideoOverlay = featuredLiveVideoOverlay;
    this.featuredLiveVideoThumbnail = featuredLiveVideoThumbnail;
    this.featuredLiveVideoThumbnailGradient = featuredLiveVideoThumbnailGradient;
    this.featuredLiveVideoTitle = featuredLiveVideoTitle;
    this.featuredLiveVideoView = featuredLiveVideoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeaturedLiveVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeaturedLiveVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind always receives the card's own root; addView below then
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.featured_live_video_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeaturedLiveVideoItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in field order; if two views are missing, only the earlier one, for example
    // autoplaying_audio_indicator before featured_live_video_view, appears in the error.
    missingId: {
      id = R.id.autoplaying_audio_indicator;
      ImageView autoplayingAudioIndicator = ViewBindings.findChildViewById(rootView, id);
      if (autoplayingAudioIndicator == null) {
        break missingId;
      }

      id = R.id.featured_live_network_label;
      TextView featuredLiveNetworkLabel = ViewBindings.findChildViewById(rootView, id);
      if (featuredLiveNetworkLabel == null) {
        break missingId;
      }

      id = R.id.featured_live_progress_spinner;
      VideoSpinner featuredLiveProgressSpinner = ViewBindings.findChildViewById(rootView, id);
      if (featuredLiveProgressSpinner == null) {
        break missingId;
      }

      id = R.id.featured_live_promo_tag;
      TextView featuredLivePromoTag = ViewBindings.findChildViewById(rootView, id);
      if (featuredLivePromoTag == null) {
        break missingId;
      }

      id = R.id.featured_live_station_flag;
      TextView featuredLiveStationFlag = ViewBindings.findChildViewById(rootView, id);
      if (featuredLiveStationFlag == null) {
        break missingId;
      }

      id = R.id.featured_live_title_label;
      TextView featuredLiveTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (featuredLiveTitleLabel == null) {
        break missingId;
      }

      id = R.id.featured_live_video_overlay;
      // ViewBindings.findChildViewById skips the root, so an overlay id placed on the card's root
      // itself would count as missing here.
      View featuredLiveVideoOverlay = ViewBindings.findChildViewById(rootView, id);
      if (featuredLiveVideoOverlay == null) {
        break missingId;
      }

      id = R.id.featured_live_video_thumbnail;
      PercentageCropImageView featuredLiveVideoThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (featuredLiveVideoThumbnail == null) {
        break missingId;
      }

      id = R.id.featured_live_video_thumbnail_gradient;
      PercentageCropImageView featuredLiveVideoThumbnailGradient = ViewBindings.findChildViewById(rootView, id);
      if (featuredLiveVideoThumbnailGradient == null) {
        break missingId;
      }

      id = R.id.featured_live_video_title;
      TextView featuredLiveVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (featuredLiveVideoTitle == null) {
        break missingId;
      }

      id = R.id.featured_live_video_view;
      SportsVideoView featuredLiveVideoView = ViewBindings.findChildViewById(rootView, id);
      if (featuredLiveVideoView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; a root of another class passes every lookup but fails
      // at this cast.
      return new FeaturedLiveVideoItemBinding((ConstraintLayout) rootView, autoplayingAudioIndicator,
          featuredLiveNetworkLabel, featuredLiveProgressSpinner, featuredLivePromoTag,
          featuredLiveStationFlag, featuredLiveTitleLabel, featuredLiveVideoOverlay,
          featuredLiveVideoThumbnail, featuredLiveVideoThumbnailGradient, featuredLiveVideoTitle,
          featuredLiveVideoView);
    }
    // Only a break gets here, so id names the single view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
