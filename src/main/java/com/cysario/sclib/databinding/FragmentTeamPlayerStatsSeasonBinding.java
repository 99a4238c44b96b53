/*
 * Wraps a layout whose root is itself the RecyclerView for season stats, so no child lookups are
 * made: bind only checks for null and casts. Both inflate overloads inflate the layout detached,
 * add the root to parent when asked and delegate to bind.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cysario.sclib.R;

public final class FragmentTeamPlayerStatsSeasonBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView playerStatsSeasonStatsList;

  private FragmentTeamPlayerStatsSeasonBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView playerStatsSeasonStatsList) {
    this.rootView = rootView;
    this.playerStatsSeasonStatsList = playerStatsSeasonStatsList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeamPlayerStatsSeasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeamPlayerStatsSeasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_team_player_stats_season, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeamPlayerStatsSeasonBinding bind(@NonNull View rootView) {
    // With no ids to look up, this is the only failure check; a null root throws a
    // NullPointerException whose message is just rootView rather than a resource name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Root and list are the same object, so getRoot() and playerStatsSeasonStatsList return the
    // same view; a root of another type throws ClassCastException.
    RecyclerView playerStatsSeasonStatsList = (RecyclerView) rootView;

    return new FragmentTeamPlayerStatsSeasonBinding((RecyclerView) rootView,
        playerStatsSeasonStatsList);
  }
}
