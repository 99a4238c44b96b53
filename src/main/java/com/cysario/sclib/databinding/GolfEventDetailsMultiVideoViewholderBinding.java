/*
 * Inflates the golf_event_details_multi_video_viewholder layout and binds its live-flag, duration,
 * image, live, name and upcoming views into final fields. The root must be a ConstraintLayout and
 * is exposed both as the private root and as multiVideoViewholderRoot. Both inflate overloads end
 * in bind, which checks the six child lookups in order and throws a NullPointerException naming
 * the first missing ID. After a successful bind, all seven public fields are non-null.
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

import com.cysario.sclib.R;

public final class GolfEventDetailsMultiVideoViewholderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView featuredLiveStationFlag;

  @NonNull
  public final TextView multiVideoViewholderDuration;

  @NonNull
  public final ImageView multiVideoViewholderImage;

  @NonNull
  public final TextView multiVideoViewholderLive;

  @NonNull
  public final TextView multiVideoViewholderName;

  /**
   * Same object as rootView, taken by casting the root rather than by a child lookup.
   */
  @NonNull
  public final ConstraintLayout multiVideoViewholderRoot;

  @NonNull
  public final TextView multiVideoViewholderUpcoming;

  /**
   * Six of the seven views are TextViews, so swapping two of them compiles without error. Keep the
   * argument order matched to the fields.
   */
  private GolfEventDetailsMultiVideoViewholderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView featuredLiveStationFlag, @NonNull TextView multiVideoViewholderDuration,
      @NonNull ImageView multiVideoViewholderImage, @NonNull TextView multiVideoViewholderLive,
      @NonNull TextView multiVideoViewholderName, @NonNull ConstraintLayout multiVideoViewholderRoot,
      @NonNull TextView multiVideoViewholderUpcoming) {
    this.rootView = rootView;
    this.featuredLiveStationFlag = featuredLiveStationFlag;
    this.multiVideoViewholderDuration = multiVideoViewholderDuration;
    this.multiVideoViewholderImage = multiVideoViewholderImage;
    this.multiVideoViewholderLive = multiVideoViewholderLive;
    this.multiVideoViewholderName = multiVideoViewholderName;
    this.multiVideoViewholderRoot = multiVideoViewholderRoot;
    this.multiVideoViewholderUpcoming = multiVideoViewholderUpcoming;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GolfEventDetailsMultiVideoViewholderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GolfEventDetailsMultiVideoViewholderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the new root needs attachToRoot false, while parent still provides layout params.
    // The later addView needs a non-null parent.
    View root = inflater.inflate(R.layout.golf_event_details_multi_video_viewholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GolfEventDetailsMultiVideoViewholderBinding bind(@NonNull View rootView) {
    // Each required view that is missing breaks out to the exception below.
    int id;
    // id tracks the lookup in progress. A break leaves it on the first required view not found,
    // for example multi_video_viewholder_image when the flag and duration views exist.
    missingId: {
      id = R.id.featured_live_station_flag;
      TextView featuredLiveStationFlag = ViewBindings.findChildViewById(rootView, id);
      if (featuredLiveStationFlag == null) {
        break missingId;
      }

      id = R.id.multi_video_viewholder_duration;
      TextView multiVideoViewholderDuration = ViewBindings.findChildViewById(rootView, id);
      if (multiVideoViewholderDuration == null) {
        break missingId;
      }

      id = R.id.multi_video_viewholder_image;
      // The image is the only non-text child, and a view of another type under this ID throws
      // ClassCastException on assignment.
      ImageView multiVideoViewholderImage = ViewBindings.findChildViewById(rootView, id);
      if (multiVideoViewholderImage == null) {
        break missingId;
      }

      id = R.id.multi_video_viewholder_live;
      TextView multiVideoViewholderLive = ViewBindings.findChildViewById(rootView, id);
      if (multiVideoViewholderLive == null) {
        break missingId;
      }

      id = R.id.multi_video_viewholder_name;
      TextView multiVideoViewholderName = ViewBindings.findChildViewById(rootView, id);
      if (multiVideoViewholderName == null) {
        break missingId;
      }

      // The cast sits between lookups. A root that isn't a ConstraintLayout throws
      // ClassCastException after the first five lookups succeed and before the upcoming view is
      // checked.
      ConstraintLayout multiVideoViewholderRoot = (ConstraintLayout) rootView;

      // Last required check: if only this view is absent, the message names
      // multi_video_viewholder_upcoming.
      id = R.id.multi_video_viewholder_upcoming;
      TextView multiVideoViewholderUpcoming = ViewBindings.findChildViewById(rootView, id);
      if (multiVideoViewholderUpcoming == null) {
        break missingId;
      }

      return new GolfEventDetailsMultiVideoViewholderBinding((ConstraintLayout) rootView,
          featuredLiveStationFlag, multiVideoViewholderDuration, multiVideoViewholderImage,
          multiVideoViewholderLive, multiVideoViewholderName, multiVideoViewholderRoot,
          multiVideoViewholderUpcoming);
    }
    // getResourceName renders id as its package:type/entry name, so the exception text identifies
    // the view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
