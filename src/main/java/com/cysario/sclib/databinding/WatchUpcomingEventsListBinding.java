/*
 * Holds typed references to the RecyclerView and label TextView of the watch_upcoming_events_list
 * layout, whose root is a ConstraintLayout. Both inflate methods inflate that layout and pass the
 * root to bind. bind looks up the list first and the label second, and throws a
 * NullPointerException naming the first id not found.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class WatchUpcomingEventsListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView watchUpcomingEventsList;

  @NonNull
  public final TextView watchUpcomingEventsListLabel;

  private WatchUpcomingEventsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView watchUpcomingEventsList,
      @NonNull TextView watchUpcomingEventsListLabel) {
    this.rootView = rootView;
    this.watchUpcomingEventsList = watchUpcomingEventsList;
    this.watchUpcomingEventsListLabel = watchUpcomingEventsListLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WatchUpcomingEventsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent; even when the root is not attached, the parent
   * still supplies its layout params.
   */
  @NonNull
  public static WatchUpcomingEventsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.watch_upcoming_events_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WatchUpcomingEventsListBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks here with id still set to that lookup's id, so the list's id is the
    // one reported if both views are absent.
    missingId: {
      id = R.id.watch_upcoming_events_list;
      RecyclerView watchUpcomingEventsList = ViewBindings.findChildViewById(rootView, id);
      if (watchUpcomingEventsList == null) {
        break missingId;
      }

      id = R.id.watch_upcoming_events_list_label;
      TextView watchUpcomingEventsListLabel = ViewBindings.findChildViewById(rootView, id);
      if (watchUpcomingEventsListLabel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout.
      return new WatchUpcomingEventsListBinding((ConstraintLayout) rootView, watchUpcomingEventsList,
          watchUpcomingEventsListLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
