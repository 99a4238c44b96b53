/*
 * Binds a live-video list item layout: a ConstraintLayout root holding eight child views, among
 * them a SportsVideoView, a VideoSpinner, a PercentageCropImageView, an overlay kept as a plain
 * View, and several text and image views. Callers get a binding from either inflate overload or
 * from bind on an existing view, and every path ends in bind. bind resolves the eight children in
 * a fixed order and throws a NullPointerException naming the first absent ID, so a returned
 * binding has all fields set.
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

public final class NewsLiveVideoListItemV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView autoplayingAudioIndicator;

  @NonNull
  public final TextView homeNewsTrendingLiveStationFlag;

  @NonNull
  public final VideoSpinner newsLiveProgressSpinner;

  /**
   * This field is typed only as View, so any view class placed under news_live_video_overlay
   * passes bind. Only a missing ID makes that lookup fail.
   */
  @NonNull
  public final View newsLiveVideoOverlay;

  @NonNull
  public final PercentageCropImageView newsLiveVideoThumbnail;

  @NonNull
  public final TextView newsLiveVideoTitle;

  /**
   * The view under news_live_video_view must be a SportsVideoView or a subclass; otherwise the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SportsVideoView newsLiveVideoView;

  @NonNull
  public final TextView newsPromoLiveTag;

  private NewsLiveVideoListItemV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView autoplayingAudioIndicator,
      @NonNull TextView homeNewsTrendingLiveStationFlag,
      @NonNull VideoSpinner newsLiveProgressSpinner, @NonNull View newsLiveVideoOverlay,
      @NonNull PercentageCropImageView newsLiveVideoThumbnail, @NonNull TextView newsLiveVideoTitle,
      @NonNull SportsVideoView newsLiveVideoView, @NonNull TextView newsPromoLiveTag) {
    this.rootView = rootView;
    this.autoplayingAudioIndicator = autoplayingAudioIndicator;
    this.homeNewsTrendingLiveStationFlag = homeNewsTrendingLiveStationFlag;
    this.newsLiveProgressSpinner = newsLiveProgressSpinner;
    this.newsLiveVideoOverlay = newsLiveVideoOverlay;
    this.newsLiveVideoThumbnail = newsLiveVideoThumbnail;
    this.newsLiveVideoTitle = newsLiveVideoTitle;
    this.newsLiveVideoView = newsLiveVideoView;
    this.newsPromoLiveTag = newsPromoLiveTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsLiveVideoListItemV2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the root's own
    // layout_ attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsLiveVideoListItemV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. The parent is passed only so layout
    // params are built, and attaching happens below. A null parent with attachToParent true fails
    // at addView.
    View root = inflater.inflate(R.layout.news_live_video_list_item_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsLiveVideoListItemV2Binding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    // A break leaves id at the view that was missing. For example, with the thumbnail absent, id
    // is R.id.news_live_video_thumbnail and the three later lookups are skipped.
    missingId: {
      id = R.id.autoplaying_audio_indicator;
      ImageView autoplayingAudioIndicator = ViewBindings.findChildViewById(rootView, id);
      if (autoplayingAudioIndicator == null) {
        break missingId;
      }

      id = R.id.home_news_trending_live_station_flag;
      TextView homeNewsTrendingLiveStationFlag = ViewBindings.findChildViewById(rootView, id);
      if (homeNewsTrendingLiveStationFlag == null) {
        break missingId;
      }

      id = R.id.news_live_progress_spinner;
      VideoSpinner newsLiveProgressSpinner = ViewBindings.findChildViewById(rootView, id);
      if (newsLiveProgressSpinner == null) {
        break missingId;
      }

      id = R.id.news_live_video_overlay;
      View newsLiveVideoOverlay = ViewBindings.findChildViewById(rootView, id);
      if (newsLiveVideoOverlay == null) {
        break missingId;
      }

      id = R.id.news_live_video_thumbnail;
      PercentageCropImageView newsLiveVideoThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (newsLiveVideoThumbnail == null) {
        break missingId;
      }

      id = R.id.news_live_video_title;
      TextView newsLiveVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (newsLiveVideoTitle == null) {
        break missingId;
      }

      id = R.id.news_live_video_view;
      SportsVideoView newsLiveVideoView = ViewBindings.findChildViewById(rootView, id);
      if (newsLiveVideoView == null) {
        break missingId;
      }

      id = R.id.news_promo_live_tag;
      TextView newsPromoLiveTag = ViewBindings.findChildViewById(rootView, id);
      if (newsPromoLiveTag == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a ConstraintLayout throws
      // ClassCastException here after all eight lookups have passed.
      return new NewsLiveVideoListItemV2Binding((ConstraintLayout) rootView,
          autoplayingAudioIndicator, homeNewsTrendingLiveStationFlag, newsLiveProgressSpinner,
          newsLiveVideoOverlay, newsLiveVideoThumbnail, newsLiveVideoTitle, newsLiveVideoView,
          newsPromoLiveTag);
    }
    // getResourceName gives the full package:type/entry name, which is appended to the fixed
    // message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
