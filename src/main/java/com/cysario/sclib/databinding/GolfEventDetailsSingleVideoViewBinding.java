/*
 * Binds the views of the single-video layout to final fields, so callers can reach them without
 * repeated id lookups. Callers either inflate the layout, optionally adding it to a parent, or
 * hand an existing root to bind. Both paths end in bind, which looks up five child views in a
 * fixed order. Every one of them is required, and bind throws with the name of the first missing
 * id. The root also serves as singleVideoViewholderRoot, so that field and getRoot return the same
 * ConstraintLayout object.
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

public final class GolfEventDetailsSingleVideoViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView singleVideoDuration;

  @NonNull
  public final ImageView singleVideoImage;

  @NonNull
  public final TextView singleVideoLive;

  @NonNull
  public final TextView singleVideoLiveStationFlag;

  @NonNull
  public final TextView singleVideoName;

  @NonNull
  public final ConstraintLayout singleVideoViewholderRoot;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private GolfEventDetailsSingleVideoViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView singleVideoDuration, @NonNull ImageView singleVideoImage,
      @NonNull TextView singleVideoLive, @NonNull TextView singleVideoLiveStationFlag,
      @NonNull TextView singleVideoName, @NonNull ConstraintLayout singleVideoViewholderRoot) {
    this.rootView = rootView;
    this.singleVideoDuration = singleVideoDuration;
    this.singleVideoImage = singleVideoImage;
    this.singleVideoLive = singleVideoLive;
    this.singleVideoLiveStationFlag = singleVideoLiveStationFlag;
    this.singleVideoName = singleVideoName;
    this.singleVideoViewholderRoot = singleVideoViewholderRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GolfEventDetailsSingleVideoViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GolfEventDetailsSingleVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so parent only supplies layout params. When attachToParent
    // is true, addView attaches the root instead, which needs a non-null parent.
    View root = inflater.inflate(R.layout.golf_event_details_single_video_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GolfEventDetailsSingleVideoViewBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id and is reported below.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still holds the id that was not
      // found.
      id = R.id.single_video_duration;
      // The result is assigned to a TextView, so a view with this id but of another type fails
      // here with a ClassCastException rather than returning null.
      TextView singleVideoDuration = ViewBindings.findChildViewById(rootView, id);
      if (singleVideoDuration == null) {
        break missingId;
      }

      id = R.id.single_video_image;
      ImageView singleVideoImage = ViewBindings.findChildViewById(rootView, id);
      if (singleVideoImage == null) {
        break missingId;
      }

      id = R.id.single_video_live;
      TextView singleVideoLive = ViewBindings.findChildViewById(rootView, id);
      if (singleVideoLive == null) {
        break missingId;
      }

      id = R.id.single_video_live_station_flag;
      TextView singleVideoLiveStationFlag = ViewBindings.findChildViewById(rootView, id);
      if (singleVideoLiveStationFlag == null) {
        break missingId;
      }

      id = R.id.single_video_name;
      TextView singleVideoName = ViewBindings.findChildViewById(rootView, id);
      if (singleVideoName == null) {
        break missingId;
      }

      // This is the same object as rootView. The cast throws ClassCastException if the layout root
      // is not a ConstraintLayout.
      ConstraintLayout singleVideoViewholderRoot = (ConstraintLayout) rootView;

      return new GolfEventDetailsSingleVideoViewBinding((ConstraintLayout) rootView,
          singleVideoDuration, singleVideoImage, singleVideoLive, singleVideoLiveStationFlag,
          singleVideoName, singleVideoViewholderRoot);
    }
    // Reached only through a break. getResourceName turns the int id into package:id/entry form,
    // so a missing image gives a message ending in id/single_video_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
