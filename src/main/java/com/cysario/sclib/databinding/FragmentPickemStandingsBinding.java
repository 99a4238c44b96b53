/*
 * Gives typed access to the fragment_pickem_standings layout, whose root is a SwipeRefreshLayout
 * wrapping a CoordinatorLayout and a RecyclerView. inflate creates the tree and passes its root to
 * bind. bind finds the two children by id, then casts the root. A missing child raises a
 * NullPointerException with that id's name, and a root of the wrong type raises a
 * ClassCastException.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class FragmentPickemStandingsBinding implements ViewBinding {
  /**
   * Returned by getRoot. It holds the same object as pickemStandingsRefreshLayout, since bind
   * casts rootView for both.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final CoordinatorLayout pickemStandingsCoordinator;

  @NonNull
  public final RecyclerView pickemStandingsRecyclerView;

  @NonNull
  public final SwipeRefreshLayout pickemStandingsRefreshLayout;

  private FragmentPickemStandingsBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull CoordinatorLayout pickemStandingsCoordinator,
      @NonNull RecyclerView pickemStandingsRecyclerView,
      @NonNull SwipeRefreshLayout pickemStandingsRefreshLayout) {
    this.rootView = rootView;
    this.pickemStandingsCoordinator = pickemStandingsCoordinator;
    this.pickemStandingsRecyclerView = pickemStandingsRecyclerView;
    this.pickemStandingsRefreshLayout = pickemStandingsRefreshLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPickemStandingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPickemStandingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the returned root is the SwipeRefreshLayout itself. A
    // true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_pickem_standings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPickemStandingsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run coordinator first, then recycler view. A break leaves id at the first one that
    // returned null.
    missingId: {
      id = R.id.pickem_standings_coordinator;
      CoordinatorLayout pickemStandingsCoordinator = ViewBindings.findChildViewById(rootView, id);
      if (pickemStandingsCoordinator == null) {
        break missingId;
      }

      id = R.id.pickem_standings_recycler_view;
      RecyclerView pickemStandingsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (pickemStandingsRecyclerView == null) {
        break missingId;
      }

      // Cast after both lookups, so a missing child is reported before a wrong root type would be.
      SwipeRefreshLayout pickemStandingsRefreshLayout = (SwipeRefreshLayout) rootView;

      return new FragmentPickemStandingsBinding((SwipeRefreshLayout) rootView,
          pickemStandingsCoordinator, pickemStandingsRecyclerView, pickemStandingsRefreshLayout);
    }
    // Example: if the coordinator is absent, the first check breaks with id equal to
    // R.id.pickem_standings_coordinator, and the recycler view is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
