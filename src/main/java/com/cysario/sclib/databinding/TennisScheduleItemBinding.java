/*
 * Binds the tennis_schedule_item layout: a ConstraintLayout root holding a current-event
 * indicator, a date TextView, a details group and an optional TV-station TextView. bind checks the
 * three required children in declaration order and stops at the first missing one. The optional
 * view is looked up last and stored even when null, and both inflate overloads route through bind.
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

public final class TennisScheduleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View currentEventIndicator;

  @NonNull
  public final TextView eventDate;

  @NonNull
  public final ConstraintLayout eventDetailsGroup;

  /**
   * May be null when the bound view has no event_tvstation child, so callers must null-check it
   * before use.
   */
  @Nullable
  public final TextView eventTvstation;

  private TennisScheduleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View currentEventIndicator, @NonNull TextView eventDate,
      @NonNull ConstraintLayout eventDetailsGroup, @Nullable TextView eventTvstation) {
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
  public static TennisScheduleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TennisScheduleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the view is added to parent at most once, by the addView below.
    View root = inflater.inflate(R.layout.tennis_schedule_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TennisScheduleItemBinding bind(@NonNull View rootView) {
    // Resolves each required child view; the id of the first missing one is reported.
    int id;
    // The order of the checks decides which id is reported: with event_date and
    // event_details_group both absent, only event_date appears in the exception.
    missingId: {
      View currentEventIndicator = ViewBindings.findChildViewById(rootView, R.id.current_event_indicator);
      if (currentEventIndicator == null) {
        id = R.id.current_event_indicator;
        break missingId;
      }

      TextView eventDate = ViewBindings.findChildViewById(rootView, R.id.event_date);
      if (eventDate == null) {
        id = R.id.event_date;
        break missingId;
      }

      ConstraintLayout eventDetailsGroup = ViewBindings.findChildViewById(rootView, R.id.event_details_group);
      if (eventDetailsGroup == null) {
        id = R.id.event_details_group;
        break missingId;
      }

      // Optional view: not present in every layout variant.
      TextView eventTvstation = ViewBindings.findChildViewById(rootView, R.id.event_tvstation);

      // Reached only when all three required lookups succeeded; eventTvstation is passed through
      // as found, possibly null.
      return new TennisScheduleItemBinding((ConstraintLayout) rootView, currentEventIndicator,
          eventDate, eventDetailsGroup, eventTvstation);
    }
    // Reached only via break, with id set to the missing view's resource id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
