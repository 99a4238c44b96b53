/*
 * Holds typed references to the live variant of the event info layout. It has the same name and
 * five label/value rows as the plain info binding, plus a video container that is wrapped in its
 * own GolfEventLiveVideoBinding. bind does seventeen required lookups in a fixed order. The video
 * container's nested binding is built as soon as that view is found, before the winner row is
 * checked. Any missing view stops the scan and raises a NullPointerException carrying its resource
 * name. GolfEventLiveBinding uses this bind for its live info wrapper, so failures here surface
 * from that call too.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class GolfEventInfoLiveBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView golfEventCourse;

  @NonNull
  public final TextView golfEventCourseLabel;

  @NonNull
  public final RelativeLayout golfEventCourseRow;

  @NonNull
  public final TextView golfEventLocation;

  @NonNull
  public final TextView golfEventLocationLabel;

  @NonNull
  public final RelativeLayout golfEventLocationRow;

  @NonNull
  public final TextView golfEventName;

  @NonNull
  public final TextView golfEventPriorwinner;

  @NonNull
  public final TextView golfEventPriorwinnerLabel;

  @NonNull
  public final RelativeLayout golfEventPriorwinnerRow;

  @NonNull
  public final TextView golfEventPurse;

  @NonNull
  public final TextView golfEventPurseLabel;

  @NonNull
  public final RelativeLayout golfEventPurseRow;

  /**
   * A child binding rather than a view. Its root is the container view found by
   * golf_event_video_container, and its fields reach the video views inside.
   */
  @NonNull
  public final GolfEventLiveVideoBinding golfEventVideoContainer;

  @NonNull
  public final TextView golfEventWinner;

  @NonNull
  public final TextView golfEventWinnerLabel;

  @NonNull
  public final RelativeLayout golfEventWinnerRow;

  /**
   * Private, and built only by bind with every lookup satisfied. The video binding sits between
   * the purse row and winner arguments.
   */
  private GolfEventInfoLiveBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView golfEventCourse, @NonNull TextView golfEventCourseLabel,
      @NonNull RelativeLayout golfEventCourseRow, @NonNull TextView golfEventLocation,
      @NonNull TextView golfEventLocationLabel, @NonNull RelativeLayout golfEventLocationRow,
      @NonNull TextView golfEventName, @NonNull TextView golfEventPriorwinner,
      @NonNull TextView golfEventPriorwinnerLabel,
      @NonNull RelativeLayout golfEventPriorwinnerRow, @NonNull TextView golfEventPurse,
      @NonNull TextView golfEventPurseLabel, @NonNull RelativeLayout golfEventPurseRow,
      @NonNull GolfEventLiveVideoBinding golfEventVideoContainer,
      @NonNull TextView golfEventWinner, @NonNull TextView golfEventWinnerLabel,
      @NonNull RelativeLayout golfEventWinnerRow) {
    this.rootView = rootView;
    this.golfEventCourse = golfEventCourse;
    this.golfEventCourseLabel = golfEventCourseLabel;
    this.golfEventCourseRow = golfEventCourseRow;
    this.golfEventLocation = golfEventLocation;
    this.golfEventLocationLabel = golfEventLocationLabel;
    this.golfEventLocationRow = golfEventLocationRow;
    this.golfEventName = golfEventName;
    this.golfEventPriorwinner = golfEventPriorwinner;
    this.golfEventPriorwinnerLabel = golfEventPriorwinnerLabel;
    this.golfEventPriorwinnerRow = golfEventPriorwinnerRow;
    this.golfEventPurse = golfEventPurse;
    this.golfEventPurseLabel = golfEventPurseLabel;
    this.golfEventPurseRow = golfEventPurseRow;
    this.golfEventVideoContainer = golfEventVideoContainer;
    this.golfEventWinner = golfEventWinner;
    this.golfEventWinnerLabel = golfEventWinnerLabel;
    this.golfEventWinnerRow = golfEventWinnerRow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GolfEventInfoLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached tree without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GolfEventInfoLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent is used only for layout params. Attaching happens in the
    // branch below.
    View root = inflater.inflate(R.layout.golf_event_info_live, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GolfEventInfoLiveBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id and is reported below.
    int id;
    // Breaking out skips the return and falls through to the error code after the block.
    missingId: {
      // Each id is stored before its lookup so that the throw can report which view was missing.
      id = R.id.golf_event_course;
      // The generic result is cast on assignment, so a view with this id but of another class
      // throws ClassCastException here.
      TextView golfEventCourse = ViewBindings.findChildViewById(rootView, id);
      if (golfEventCourse == null) {
        break missingId;
      }

      id = R.id.golf_event_course_label;
      TextView golfEventCourseLabel = ViewBindings.findChildViewById(rootView, id);
      if (golfEventCourseLabel == null) {
        break missingId;
      }

      id = R.id.golf_event_course_row;
      RelativeLayout golfEventCourseRow = ViewBindings.findChildViewById(rootView, id);
      if (golfEventCourseRow == null) {
        break missingId;
      }

      id = R.id.golf_event_location;
      TextView golfEventLocation = ViewBindings.findChildViewById(rootView, id);
      if (golfEventLocation == null) {
        break missingId;
      }

      id = R.id.golf_event_location_label;
      TextView golfEventLocationLabel = ViewBindings.findChildViewById(rootView, id);
      if (golfEventLocationLabel == null) {
        break missingId;
      }

      id = R.id.golf_event_location_row;
      RelativeLayout golfEventLocationRow = ViewBindings.findChildViewById(rootView, id);
      if (golfEventLocationRow == null) {
        break missingId;
      }

      // The name is a single TextView with no label or row.
      id = R.id.golf_event_name;
      TextView golfEventName = ViewBindings.findChildViewById(rootView, id);
      if (golfEventName == null) {
        break missingId;
      }

      id = R.id.golf_event_priorwinner;
      TextView golfEventPriorwinner = ViewBindings.findChildViewById(rootView, id);
      if (golfEventPriorwinner == null) {
        break missingId;
      }

      id = R.id.golf_event_priorwinner_label;
      TextView golfEventPriorwinnerLabel = ViewBindings.findChildViewById(rootView, id);
      if (golfEventPriorwinnerLabel == null) {
        break missingId;
      }

      id = R.id.golf_event_priorwinner_row;
      RelativeLayout golfEventPriorwinnerRow = ViewBindings.findChildViewById(rootView, id);
      if (golfEventPriorwinnerRow == null) {
        break missingId;
      }

      id = R.id.golf_event_purse;
      TextView golfEventPurse = ViewBindings.findChildViewById(rootView, id);
      if (golfEventPurse == null) {
        break missingId;
      }

      id = R.id.golf_event_purse_label;
      TextView golfEventPurseLabel = ViewBindings.findChildViewById(rootView, id);
      if (golfEventPurseLabel == null) {
        break missingId;
      }

      id = R.id.golf_event_purse_row;
      RelativeLayout golfEventPurseRow = ViewBindings.findChildViewById(rootView, id);
      if (golfEventPurseRow == null) {
        break missingId;
      }

      id = R.id.golf_event_video_container;
      // Looked up as a plain View, since the nested binding below decides which child views it
      // needs.
      View golfEventVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (golfEventVideoContainer == null) {
        break missingId;
      }
      // The nested bind runs immediately, before the winner lookups. Anything it throws escapes
      // this method without reaching the message built below.
      GolfEventLiveVideoBinding binding_golfEventVideoContainer = GolfEventLiveVideoBinding.bind(golfEventVideoContainer);

      id = R.id.golf_event_winner;
      TextView golfEventWinner = ViewBindings.findChildViewById(rootView, id);
      if (golfEventWinner == null) {
        break missingId;
      }

      id = R.id.golf_event_winner_label;
      TextView golfEventWinnerLabel = ViewBindings.findChildViewById(rootView, id);
      if (golfEventWinnerLabel == null) {
        break missingId;
      }

      id = R.id.golf_event_winner_row;
      RelativeLayout golfEventWinnerRow = ViewBindings.findChildViewById(rootView, id);
      if (golfEventWinnerRow == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout root is a RelativeLayout. The nested
      // video binding is stored, not the container view.
      return new GolfEventInfoLiveBinding((RelativeLayout) rootView, golfEventCourse,
          golfEventCourseLabel, golfEventCourseRow, golfEventLocation, golfEventLocationLabel,
          golfEventLocationRow, golfEventName, golfEventPriorwinner, golfEventPriorwinnerLabel,
          golfEventPriorwinnerRow, golfEventPurse, golfEventPurseLabel, golfEventPurseRow,
          binding_golfEventVideoContainer, golfEventWinner, golfEventWinnerLabel,
          golfEventWinnerRow);
    }
    // Example: a layout without the winner row passes every earlier check, including the video
    // binding, and then reports id/golf_event_winner_row.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
