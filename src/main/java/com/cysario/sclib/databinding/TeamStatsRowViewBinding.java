/*
 * Binds R.layout.team_stats_row_view: a RelativeLayout root with three TextViews found by ID. The
 * inflate overloads inflate the layout without attaching it, optionally add it to parent, and hand
 * it to bind, which resolves every view or throws. The fields are final and set only through the
 * private constructor. Each binding therefore keeps the views of exactly one inflated tree for its
 * whole life.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class TeamStatsRowViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView teamPageRowCurTeamStats;

  @NonNull
  public final TextView teamPageRowOppTeamStats;

  @NonNull
  public final TextView teamStatsRowFieldName;

  private TeamStatsRowViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView teamPageRowCurTeamStats, @NonNull TextView teamPageRowOppTeamStats,
      @NonNull TextView teamStatsRowFieldName) {
    this.rootView = rootView;
    this.teamPageRowCurTeamStats = teamPageRowCurTeamStats;
    this.teamPageRowOppTeamStats = teamPageRowOppTeamStats;
    this.teamStatsRowFieldName = teamStatsRowFieldName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamStatsRowViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamStatsRowViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters here, and attaching happens only through addView below.
    // Passing true with a null parent throws there.
    View root = inflater.inflate(R.layout.team_stats_row_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamStatsRowViewBinding bind(@NonNull View rootView) {
    int id;
    // The three lookups run in order: teamPageRowCurTeamStats, teamPageRowOppTeamStats,
    // teamStatsRowFieldName. The first null breaks out with id set to that ID. Example: if the
    // first two are found but teamStatsRowFieldName is not, the thrown message names the
    // team_stats_row_field_name resource.
    missingId: {
      id = R.id.team_page_row_cur_team_stats;
      TextView teamPageRowCurTeamStats = ViewBindings.findChildViewById(rootView, id);
      if (teamPageRowCurTeamStats == null) {
        break missingId;
      }

      id = R.id.team_page_row_opp_team_stats;
      TextView teamPageRowOppTeamStats = ViewBindings.findChildViewById(rootView, id);
      if (teamPageRowOppTeamStats == null) {
        break missingId;
      }

      id = R.id.team_stats_row_field_name;
      TextView teamStatsRowFieldName = ViewBindings.findChildViewById(rootView, id);
      if (teamStatsRowFieldName == null) {
        break missingId;
      }

      return new TeamStatsRowViewBinding((RelativeLayout) rootView, teamPageRowCurTeamStats,
          teamPageRowOppTeamStats, teamStatsRowFieldName);
    }
    // Turns the numeric ID into its full resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
