/*
 * Binds a FrameLayout root containing a RecyclerView and a SwipeRefreshLayout. inflate creates the
 * view, optionally attaches it by hand, and hands it to bind. bind checks both children by id and
 * throws with the first missing id's resource name if either is absent.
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

import com.cysario.sclib.R;

public final class FragmentTeamWithRecyclerviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView teamFragmentRecyclerView;

  @NonNull
  public final SwipeRefreshLayout teamFragmentRefreshLayout;

  private FragmentTeamWithRecyclerviewBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView teamFragmentRecyclerView,
      @NonNull SwipeRefreshLayout teamFragmentRefreshLayout) {
    this.rootView = rootView;
    this.teamFragmentRecyclerView = teamFragmentRecyclerView;
    this.teamFragmentRefreshLayout = teamFragmentRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeamWithRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeamWithRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens in the next step and requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_team_with_recyclerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeamWithRecyclerviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The recycler view is checked first, so a layout lacking both children reports the recycler
      // view's id.
      id = R.id.team_fragment_recycler_view;
      RecyclerView teamFragmentRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (teamFragmentRecyclerView == null) {
        break missingId;
      }

      id = com.handmark.sportcaster.R.id.team_fragment_refresh_layout;
      // The cast assumes any view with this id is a SwipeRefreshLayout; a view of another type
      // throws ClassCastException instead of reaching the null check.
      SwipeRefreshLayout teamFragmentRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(id);
      if (teamFragmentRefreshLayout == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after both children are found, so a root of a
      // different type fails here.
      return new FragmentTeamWithRecyclerviewBinding((FrameLayout) rootView,
          teamFragmentRecyclerView, teamFragmentRefreshLayout);
    }
    // This is reached only through a break, with id set to the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
