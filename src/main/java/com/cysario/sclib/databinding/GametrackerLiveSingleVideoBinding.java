/*
 * Binds the views of the gametracker_live_single_video layout, a single live video card, to typed
 * final fields under a ConstraintLayout root. Both inflate overloads end in bind. bind finds five
 * children in order and builds the binding only when all are present. A missing child makes bind
 * throw a NullPointerException naming the absent ID instead of returning, so a caller can use
 * every field without null checks.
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

public final class GametrackerLiveSingleVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View gametrackerLiveSingleVideoClose;

  @NonNull
  public final TextView gametrackerLiveSingleVideoLiveTag;

  @NonNull
  public final PercentageCropImageView gametrackerLiveSingleVideoThumbnail;

  @NonNull
  public final TextView gametrackerLiveSingleVideoTitle;

  @NonNull
  public final TextView gametrackerSingleLiveStationFlag;

  private GametrackerLiveSingleVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull View gametrackerLiveSingleVideoClose,
      @NonNull TextView gametrackerLiveSingleVideoLiveTag,
      @NonNull PercentageCropImageView gametrackerLiveSingleVideoThumbnail,
      @NonNull TextView gametrackerLiveSingleVideoTitle,
      @NonNull TextView gametrackerSingleLiveStationFlag) {
    this.rootView = rootView;
    this.gametrackerLiveSingleVideoClose = gametrackerLiveSingleVideoClose;
    this.gametrackerLiveSingleVideoLiveTag = gametrackerLiveSingleVideoLiveTag;
    this.gametrackerLiveSingleVideoThumbnail = gametrackerLiveSingleVideoThumbnail;
    this.gametrackerLiveSingleVideoTitle = gametrackerLiveSingleVideoTitle;
    this.gametrackerSingleLiveStationFlag = gametrackerSingleLiveStationFlag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GametrackerLiveSingleVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so root layout_ attributes are not applied until the
    // card is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GametrackerLiveSingleVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; attaching is done only by the addView below.
    View root = inflater.inflate(R.layout.gametracker_live_single_video, parent, false);
    // With attachToParent true, a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GametrackerLiveSingleVideoBinding bind(@NonNull View rootView) {
    // After a break, id is the first view not found. For example, if close, live tag and thumbnail
    // resolve but gametracker_live_single_video_title does not, id names the title and the station
    // flag is never searched.
    int id;
    missingId: {
      id = R.id.gametracker_live_single_video_close;
      // The close control is typed as a plain View, so any view class with this ID satisfies the
      // lookup, and callers get no widget-specific methods from this field.
      View gametrackerLiveSingleVideoClose = ViewBindings.findChildViewById(rootView, id);
      if (gametrackerLiveSingleVideoClose == null) {
        break missingId;
      }

      id = R.id.gametracker_live_single_video_live_tag;
      TextView gametrackerLiveSingleVideoLiveTag = ViewBindings.findChildViewById(rootView, id);
      if (gametrackerLiveSingleVideoLiveTag == null) {
        break missingId;
      }

      id = R.id.gametracker_live_single_video_thumbnail;
      PercentageCropImageView gametrackerLiveSingleVideoThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (gametrackerLiveSingleVideoThumbnail == null) {
        break missingId;
      }

      id = R.id.gametracker_live_single_video_title;
      TextView gametrackerLiveSingleVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (gametrackerLiveSingleVideoTitle == null) {
        break missingId;
      }

      id = R.id.gametracker_single_live_station_flag;
      TextView gametrackerSingleLiveStationFlag = ViewBindings.findChildViewById(rootView, id);
      if (gametrackerSingleLiveStationFlag == null) {
        break missingId;
      }

      // Throws ClassCastException when the bound root is not a ConstraintLayout.
      return new GametrackerLiveSingleVideoBinding((ConstraintLayout) rootView,
          gametrackerLiveSingleVideoClose, gametrackerLiveSingleVideoLiveTag,
          gametrackerLiveSingleVideoThumbnail, gametrackerLiveSingleVideoTitle,
          gametrackerSingleLiveStationFlag);
    }
    // The ID left in id is turned into a package:type/entry name so the message shows which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
