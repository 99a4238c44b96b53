/*
 * Binds the mma_schedule_event_item layout, a ConstraintLayout root holding four required child
 * views, one of them a nested ConstraintLayout. The inflate overloads build the tree and pass it
 * to bind, which looks the children up in order and either returns the binding or throws naming
 * the first missing id.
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

import com.cysario.sclib.R;

public final class MmaScheduleEventItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a plain View, so any view class under this id passes bind without a cast failure.
   */
  @NonNull
  public final View currentEventIndicator;

  @NonNull
  public final TextView eventDate;

  /**
   * Uses the same event_details_group id as the container in mma_schedule_event_include; bind only
   * requires that some view in the subtree carries it.
   */
  @NonNull
  public final ConstraintLayout eventDetailsGroup;

  @NonNull
  public final TextView eventTvstation;

  private MmaScheduleEventItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View currentEventIndicator, @NonNull TextView eventDate,
      @NonNull ConstraintLayout eventDetailsGroup, @NonNull TextView eventTvstation) {
    this.rootView = rootView;
    this.currentEventIndicator = currentEventIndicator;
    this.eventDate = eventDate;
    this.eventDetailsGroup = eventDetailsGroup;
    this.eventTvstation = eventTvstation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MmaScheduleEventItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always uses attachToRoot false; attachToParent true with a null parent makes addView
   * throw NullPointerException.
   */
  @NonNull
  public static MmaScheduleEventItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mma_schedule_event_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MmaScheduleEventItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported after the block.
    int id;
    // A failed lookup breaks out with id set to that view's id, so the message names exactly one
    // view, the first missing in order.
    missingId: {
      id = R.id.current_event_indicator;
      View currentEventIndicator = ViewBindings.findChildViewById(rootView, id);
      if (currentEventIndicator == null) {
        break missingId;
      }

      id = R.id.event_date;
      TextView eventDate = ViewBindings.findChildViewById(rootView, id);
      if (eventDate == null) {
        break missingId;
      }

      id = R.id.event_details_group;
      ConstraintLayout eventDetailsGroup = ViewBindings.findChildViewById(rootView, id);
      if (eventDetailsGroup == null) {
        break missingId;
      }

      id = R.id.event_tvstation;
      TextView eventTvstation = ViewBindings.findChildViewById(rootView, id);
      if (eventTvstation == null) {
        break missingId;
      }

      // Fails with ClassCastException if the inflated root is not a ConstraintLayout.
      return new MmaScheduleEventItemBinding((ConstraintLayout) rootView, currentEventIndicator,
          eventDate, eventDetailsGroup, eventTvstation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
