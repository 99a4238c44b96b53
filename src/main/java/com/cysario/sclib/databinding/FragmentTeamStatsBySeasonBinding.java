/*
 * Binds the season stats layout, a FrameLayout root with one RecyclerView, to a typed field.
 * inflate builds the tree and forwards it to bind. bind returns a binding only when the
 * RecyclerView is found among the root's children.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class FragmentTeamStatsBySeasonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView teamStatsSeasonFragmentRecyclerView;

  private FragmentTeamStatsBySeasonBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView teamStatsSeasonFragmentRecyclerView) {
    this.rootView = rootView;
    this.teamStatsSeasonFragmentRecyclerView = teamStatsSeasonFragmentRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeamStatsBySeasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeamStatsBySeasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent gives the root no layout params from a container. The single-argument inflate
    // always takes this path.
    View root = inflater.inflate(R.layout.fragment_team_stats_by_season, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeamStatsBySeasonBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // With only one lookup, any break here means the RecyclerView id was not found, and the
    // message names that id.
    missingId: {
      id = R.id.team_stats_season_fragment_recycler_view;
      RecyclerView teamStatsSeasonFragmentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (teamStatsSeasonFragmentRecyclerView == null) {
        break missingId;
      }

      // The root is cast only on success. A root that is not a FrameLayout fails with
      // ClassCastException, not a missing-view error.
      return new FragmentTeamStatsBySeasonBinding((FrameLayout) rootView,
          teamStatsSeasonFragmentRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
