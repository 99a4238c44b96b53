/*
 * Binds a college team row: a ConstraintLayout root with a logo ImageView and name and rank
 * TextViews. It reuses the team_logo and team_name ids also looked up by StandingsTeamCellBinding,
 * but has team_standing_rank in place of that row's playoff, color key and position children. bind
 * finds all three children or throws, and both inflate overloads go through it.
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

import com.cysario.sclib.R;

public final class StandingsTeamCollegeCellBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout after the three lookups, so a root of another type
   * fails only once all children were found.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView teamLogo;

  @NonNull
  public final TextView teamName;

  @NonNull
  public final TextView teamStandingRank;

  private StandingsTeamCollegeCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView teamLogo, @NonNull TextView teamName,
      @NonNull TextView teamStandingRank) {
    this.rootView = rootView;
    this.teamLogo = teamLogo;
    this.teamName = teamName;
    this.teamStandingRank = teamStandingRank;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StandingsTeamCollegeCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StandingsTeamCollegeCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, when given, only supplies layout params; attaching happens below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.standings_team_college_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StandingsTeamCollegeCellBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id left in `id`.
    int id;
    // If team_logo is present but team_name is absent, the break leaves id at R.id.team_name and
    // the rank is never looked up.
    missingId: {
      id = R.id.team_logo;
      ImageView teamLogo = ViewBindings.findChildViewById(rootView, id);
      if (teamLogo == null) {
        break missingId;
      }

      id = R.id.team_name;
      TextView teamName = ViewBindings.findChildViewById(rootView, id);
      if (teamName == null) {
        break missingId;
      }

      id = R.id.team_standing_rank;
      TextView teamStandingRank = ViewBindings.findChildViewById(rootView, id);
      if (teamStandingRank == null) {
        break missingId;
      }

      return new StandingsTeamCollegeCellBinding((ConstraintLayout) rootView, teamLogo, teamName,
          teamStandingRank);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
