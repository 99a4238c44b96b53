/*
 * Holds typed references to the event info layout: a lone name TextView plus five rows (course,
 * location, prior winner, purse, winner). Each row is a RelativeLayout with a label TextView and a
 * value TextView. inflate builds the layout and passes its root to bind. bind can also run on a
 * tree found elsewhere, as GolfEventLiveBinding does for its info wrapper. All sixteen lookups are
 * required and run in a fixed order, and the first absent one stops the scan with a
 * NullPointerException naming its resource. Root and fields are final, so a binding stays tied to
 * the one tree it was made from.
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

public final class GolfEventInfoBinding implements ViewBinding {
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

  @NonNull
  public final TextView golfEventWinner;

  @NonNull
  public final TextView golfEventWinnerLabel;

  @NonNull
  public final RelativeLayout golfEventWinnerRow;

  /**
   * Private, and reached only from bind once all sixteen lookups have succeeded. The arguments
   * follow the field order.
   */
  private GolfEventInfoBinding(@NonNull RelativeLayout rootView, @NonNull TextView golfEventCourse,
      @NonNull TextView golfEventCourseLabel, @NonNull RelativeLayout golfEventCourseRow,
      @NonNull TextView golfEventLocation, @NonNull TextView golfEventLocationLabel,
      @NonNull RelativeLayout golfEventLocationRow, @NonNull TextView golfEventName,
      @NonNull TextView golfEventPriorwinner, @NonNull TextView golfEventPriorwinnerLabel,
      @NonNull RelativeLayout golfEventPriorwinnerRow, @NonNull TextView golfEventPurse,
      @NonNull TextView golfEventPurseLabel, @NonNull RelativeLayout golfEventPurseRow,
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
  public static GolfEventInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached tree with no parent layout params. The caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GolfEventInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, because attachToRoot is false. Attaching is
    // left to the explicit addView below.
    View root = inflater.inflate(R.layout.golf_event_info, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GolfEventInfoBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id and is reported below.
    int id;
    // Any break skips the return and lands on the throw after the block. Success leaves the block
    // only through the return.
    missingId: {
      // id is updated before every lookup, so after a break it names exactly the view that was
      // missing.
      id = R.id.golf_event_course;
      // A view with this id but of another class fails the assignment with a ClassCastException
      // instead of a null.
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
      // Rows are looked up independently of their label and value, so this does not confirm that
      // the label and value lie inside this row.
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

      // The name has no label or row of its own, unlike the other five fields.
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

      // The cast throws ClassCastException if the layout root is not a RelativeLayout. Field
      // values go in the constructor's parameter order.
      return new GolfEventInfoBinding((RelativeLayout) rootView, golfEventCourse,
          golfEventCourseLabel, golfEventCourseRow, golfEventLocation, golfEventLocationLabel,
          golfEventLocationRow, golfEventName, golfEventPriorwinner, golfEventPriorwinnerLabel,
          golfEventPriorwinnerRow, golfEventPurse, golfEventPurseLabel, golfEventPurseRow,
          golfEventWinner, golfEventWinnerLabel, golfEventWinnerRow);
    }
    // Example: if the purse label is missing, the course through purse checks pass, id holds
    // golf_event_purse_label, and the winner views are never looked up. The message then ends in
    // id/golf_event_purse_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
