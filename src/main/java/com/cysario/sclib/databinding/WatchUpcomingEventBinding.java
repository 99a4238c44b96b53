/*
 * Wraps the view tree of the watch_upcoming_event layout in typed references to its required child
 * views. Both inflate methods inflate that layout and pass the root to bind, and callers may also
 * call bind directly with a root they inflated themselves. bind checks each required id in a fixed
 * order, then builds the instance. The title label is kept as a nested binding made from the found
 * view, and the root LinearLayout is exposed both by getRoot and by watchUpcomingCell. A missing
 * view makes bind throw a NullPointerException naming the first absent id.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.widget.PercentageCropImageView;
import com.cysario.sclib.R;

public final class WatchUpcomingEventBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout upcomingEventTopGroup;

  @NonNull
  public final WatchLiveVideoTitleComponentBinding watchTitleLabel;

  /**
   * Same object as the private root; bind fills it by casting the root, not by a lookup.
   */
  @NonNull
  public final LinearLayout watchUpcomingCell;

  @NonNull
  public final TextView watchUpcomingEventDate;

  @NonNull
  public final TextView watchUpcomingEventDescription;

  @NonNull
  public final PercentageCropImageView watchUpcomingEventThumbnail;

  @NonNull
  public final TextView watchUpcomingLiveStationFlag;

  /**
   * Private, so bind is the only way to build an instance, and every field arrives already checked
   * non-null.
   */
  private WatchUpcomingEventBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout upcomingEventTopGroup,
      @NonNull WatchLiveVideoTitleComponentBinding watchTitleLabel,
      @NonNull LinearLayout watchUpcomingCell, @NonNull TextView watchUpcomingEventDate,
      @NonNull TextView watchUpcomingEventDescription,
      @NonNull PercentageCropImageView watchUpcomingEventThumbnail,
      @NonNull TextView watchUpcomingLiveStationFlag) {
    this.rootView = rootView;
    this.upcomingEventTopGroup = upcomingEventTopGroup;
    this.watchTitleLabel = watchTitleLabel;
    this.watchUpcomingCell = watchUpcomingCell;
    this.watchUpcomingEventDate = watchUpcomingEventDate;
    this.watchUpcomingEventDescription = watchUpcomingEventDescription;
    this.watchUpcomingEventThumbnail = watchUpcomingEventThumbnail;
    this.watchUpcomingLiveStationFlag = watchUpcomingLiveStationFlag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WatchUpcomingEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only gives the inflated root layout params that match that container; attaching is
   * a separate step, and attachToParent true requires a non-null parent because addView is called
   * on it.
   */
  @NonNull
  public static WatchUpcomingEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.watch_upcoming_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WatchUpcomingEventBinding bind(@NonNull View rootView) {
    int id;
    // Each failed check breaks to the throw below with id still holding the id that failed.
    // Example: if both the date and thumbnail views are absent, the date check runs first, so its
    // id is the one reported.
    missingId: {
      id = R.id.upcoming_event_top_group;
      ConstraintLayout upcomingEventTopGroup = ViewBindings.findChildViewById(rootView, id);
      if (upcomingEventTopGroup == null) {
        break missingId;
      }

      id = R.id.watch_title_label;
      View watchTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (watchTitleLabel == null) {
        break missingId;
      }
      // The nested binding is built only after the null check, so it always receives a found view.
      WatchLiveVideoTitleComponentBinding binding_watchTitleLabel = WatchLiveVideoTitleComponentBinding.bind(watchTitleLabel);

      // findChildViewById searches only below the root, so the root is taken by cast; a root that
      // is not a LinearLayout throws ClassCastException.
      LinearLayout watchUpcomingCell = (LinearLayout) rootView;

      id = R.id.watch_upcoming_event_date;
      TextView watchUpcomingEventDate = ViewBindings.findChildViewById(rootView, id);
      if (watchUpcomingEventDate == null) {
        break missingId;
      }

      id = R.id.watch_upcoming_event_description;
      TextView watchUpcomingEventDescription = ViewBindings.findChildViewById(rootView, id);
      if (watchUpcomingEventDescription == null) {
        break missingId;
      }

      id = R.id.watch_upcoming_event_thumbnail;
      PercentageCropImageView watchUpcomingEventThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (watchUpcomingEventThumbnail == null) {
        break missingId;
      }

      id = R.id.watch_upcoming_live_station_flag;
      TextView watchUpcomingLiveStationFlag = ViewBindings.findChildViewById(rootView, id);
      if (watchUpcomingLiveStationFlag == null) {
        break missingId;
      }

      return new WatchUpcomingEventBinding((LinearLayout) rootView, upcomingEventTopGroup,
          binding_watchTitleLabel, watchUpcomingCell, watchUpcomingEventDate,
          watchUpcomingEventDescription, watchUpcomingEventThumbnail, watchUpcomingLiveStationFlag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
