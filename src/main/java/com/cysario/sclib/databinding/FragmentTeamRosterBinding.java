/*
 * Binds the team roster layout: a FrameLayout root containing a TextView, a RecyclerView and a
 * SwipeRefreshLayout. Inflation goes through the two inflate overloads into bind. bind looks up
 * the three children by id in order and throws a NullPointerException naming the first id it
 * cannot find. The views it finds are kept in final fields, and getRoot returns the root.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class FragmentTeamRosterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView noDataView;

  @NonNull
  public final RecyclerView teamFragmentRecyclerView;

  @NonNull
  public final SwipeRefreshLayout teamFragmentRefreshLayout;

  /**
   * Private, so instances come only from bind after every view has been found.
   */
  private FragmentTeamRosterBinding(@NonNull FrameLayout rootView, @NonNull TextView noDataView,
      @NonNull RecyclerView teamFragmentRecyclerView,
      @NonNull SwipeRefreshLayout teamFragmentRefreshLayout) {
    this.rootView = rootView;
    this.noDataView = noDataView;
    this.teamFragmentRecyclerView = teamFragmentRecyclerView;
    this.teamFragmentRefreshLayout = teamFragmentRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeamRosterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeamRosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forcing attachToRoot to false means the returned view is the layout root, not parent, while
    // parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_team_roster, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeamRosterBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can be reported by name.
    int id;
    // Lookups run in the order no_data_view, team_fragment_recycler_view,
    // team_fragment_refresh_layout; each search starts from the root, so the recycler view is
    // found whether or not it sits inside the refresh layout.
    missingId: {
      id = R.id.no_data_view;
      TextView noDataView = ViewBindings.findChildViewById(rootView, id);
      if (noDataView == null) {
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

      // A root that is not a FrameLayout throws ClassCastException here, after all three lookups
      // have succeeded.
      return new FragmentTeamRosterBinding((FrameLayout) rootView, noDataView,
          teamFragmentRecyclerView, teamFragmentRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
