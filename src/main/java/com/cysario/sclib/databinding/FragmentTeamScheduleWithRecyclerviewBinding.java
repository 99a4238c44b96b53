/*
 * Binds the team schedule layout: a FrameLayout root containing a ScheduleMonthPickerView, a
 * RecyclerView and a SwipeRefreshLayout. Callers either use an inflate overload, which inflates
 * the layout detached, adds the root to parent when asked and then calls bind, or pass an inflated
 * root straight to bind. bind finds the three children by id in a fixed order and throws a
 * NullPointerException naming the first one that is missing.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.teampage.schedule.ui.calendar.ScheduleMonthPickerView;
import com.cysario.sclib.R;

public final class FragmentTeamScheduleWithRecyclerviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ScheduleMonthPickerView teamFragmentCalendarPicker;

  @NonNull
  public final RecyclerView teamFragmentRecyclerView;

  @NonNull
  public final SwipeRefreshLayout teamFragmentRefreshLayout;

  /**
   * Private; only bind calls it, after all three lookups have succeeded.
   */
  private FragmentTeamScheduleWithRecyclerviewBinding(@NonNull FrameLayout rootView,
      @NonNull ScheduleMonthPickerView teamFragmentCalendarPicker,
      @NonNull RecyclerView teamFragmentRecyclerView,
      @NonNull SwipeRefreshLayout teamFragmentRefreshLayout) {
    this.rootView = rootView;
    this.teamFragmentCalendarPicker = teamFragmentCalendarPicker;
    this.teamFragmentRecyclerView = teamFragmentRecyclerView;
    this.teamFragmentRefreshLayout = teamFragmentRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeamScheduleWithRecyclerviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeamScheduleWithRecyclerviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout parameters suited to parent
    // while still returning the root itself for bind.
    View root = inflater.inflate(R.layout.fragment_team_schedule_with_recyclerview, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeamScheduleWithRecyclerviewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can be reported by name.
    int id;
    missingId: {
      id = R.id.team_fragment_calendar_picker;
      // A view with this id that is not a ScheduleMonthPickerView causes a ClassCastException here
      // rather than the named-id error.
      ScheduleMonthPickerView teamFragmentCalendarPicker = ViewBindings.findChildViewById(rootView, id);
      if (teamFragmentCalendarPicker == null) {
        break missingId;
      }

      id = R.id.team_fragment_recycler_view;
      RecyclerView teamFragmentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (teamFragmentRecyclerView == null) {
        break missingId;
      }

      id = R.id.team_fragment_refresh_layout;
      SwipeRefreshLayout teamFragmentRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (teamFragmentRefreshLayout == null) {
        break missingId;
      }

      // The FrameLayout cast is the last check; a root of another type throws ClassCastException
      // instead of the missing-id error.
      return new FragmentTeamScheduleWithRecyclerviewBinding((FrameLayout) rootView,
          teamFragmentCalendarPicker, teamFragmentRecyclerView, teamFragmentRefreshLayout);
    }
    // Reached only through a break, with id holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
