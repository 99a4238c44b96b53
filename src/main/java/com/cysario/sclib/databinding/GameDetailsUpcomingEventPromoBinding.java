/*
 * Wraps the views of the game_details_upcoming_event_promo layout so callers reach its seven child
 * views through typed, final fields instead of repeated lookups. Callers either inflate the layout
 * through one of the inflate overloads or hand an existing root to bind, and both paths end in
 * bind. bind looks up each child by id in a fixed order and calls the private constructor only
 * after all seven are found. A binding is never built with a null field, because the first absent
 * view throws an exception naming its id.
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

import com.cydevia.widget.PercentageCropImageView;
import com.cysario.sclib.R;

/**
 * Instances cannot be changed after construction and come only from bind, either directly or
 * through inflate.
 */
public final class GameDetailsUpcomingEventPromoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView gameDetailsUpcomingStationFlag;

  @NonNull
  public final View innerBackground;

  @NonNull
  public final TextView upcomingEventReminderStatus;

  @NonNull
  public final PercentageCropImageView upcomingEventThumbnail;

  @NonNull
  public final PercentageCropImageView upcomingEventThumbnailGradient;

  @NonNull
  public final TextView upcomingEventTitle;

  @NonNull
  public final ImageView upcomingPromoChevron;

  /**
   * Private, so every argument has already been checked for null by bind.
   */
  private GameDetailsUpcomingEventPromoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView gameDetailsUpcomingStationFlag, @NonNull View innerBackground,
      @NonNull TextView upcomingEventReminderStatus,
      @NonNull PercentageCropImageView upcomingEventThumbnail,
      @NonNull PercentageCropImageView upcomingEventThumbnailGradient,
      @NonNull TextView upcomingEventTitle, @NonNull ImageView upcomingPromoChevron) {
    this.rootView = rootView;
    this.gameDetailsUpcomingStationFlag = gameDetailsUpcomingStationFlag;
    this.innerBackground = innerBackground;
    this.upcomingEventReminderStatus = upcomingEventReminderStatus;
    this.upcomingEventThumbnail = upcomingEventThumbnail;
    this.upcomingEventThumbnailGradient = upcomingEventThumbnailGradient;
    this.upcomingEventTitle = upcomingEventTitle;
    this.upcomingPromoChevron = upcomingPromoChevron;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameDetailsUpcomingEventPromoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the returned root is not added to any view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameDetailsUpcomingEventPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater parent with attach false lets it build the root's layout params from
    // parent, while the addView below does the attaching; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.game_details_upcoming_event_promo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameDetailsUpcomingEventPromoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id is set before each lookup, so after a break it still holds the id that came back null; if
    // the station flag and inner background are found but the reminder status is not, id equals
    // R.id.upcoming_event_reminder_status and the later four views are never searched.
    missingId: {
      id = R.id.game_details_upcoming_station_flag;
      TextView gameDetailsUpcomingStationFlag = ViewBindings.findChildViewById(rootView, id);
      if (gameDetailsUpcomingStationFlag == null) {
        break missingId;
      }

      id = R.id.inner_background;
      View innerBackground = ViewBindings.findChildViewById(rootView, id);
      if (innerBackground == null) {
        break missingId;
      }

      id = R.id.upcoming_event_reminder_status;
      TextView upcomingEventReminderStatus = ViewBindings.findChildViewById(rootView, id);
      if (upcomingEventReminderStatus == null) {
        break missingId;
      }

      id = R.id.upcoming_event_thumbnail;
      PercentageCropImageView upcomingEventThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (upcomingEventThumbnail == null) {
        break missingId;
      }

      id = R.id.upcoming_event_thumbnail_gradient;
      PercentageCropImageView upcomingEventThumbnailGradient = ViewBindings.findChildViewById(rootView, id);
      if (upcomingEventThumbnailGradient == null) {
        break missingId;
      }

      id = R.id.upcoming_event_title;
      TextView upcomingEventTitle = ViewBindings.findChildViewById(rootView, id);
      if (upcomingEventTitle == null) {
        break missingId;
      }

      id = R.id.upcoming_promo_chevron;
      ImageView upcomingPromoChevron = ViewBindings.findChildViewById(rootView, id);
      if (upcomingPromoChevron == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, even when every child was
      // found.
      return new GameDetailsUpcomingEventPromoBinding((ConstraintLayout) rootView,
          gameDetailsUpcomingStationFlag, innerBackground, upcomingEventReminderStatus,
          upcomingEventThumbnail, upcomingEventThumbnailGradient, upcomingEventTitle,
          upcomingPromoChevron);
    }
    // In the example above, getResourceName yields a name ending in
    // id/upcoming_event_reminder_status, so the message names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
