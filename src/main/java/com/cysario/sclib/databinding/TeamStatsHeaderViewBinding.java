/*
 * Binds R.layout.team_stats_header_view: a RelativeLayout root holding three TextViews, each found
 * by ID. inflate creates the tree without attaching it, optionally adds it to the parent, then
 * calls bind, which resolves all three views or throws. The public fields are final and set only
 * by the private constructor, which only bind calls. A binding therefore always refers to views of
 * the single tree it was bound from.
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

public final class TeamStatsHeaderViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView teamPageHeaderCurTeamFieldName;

  @NonNull
  public final TextView teamPageHeaderOppTeamFieldName;

  @NonNull
  public final TextView teamStatsHeaderFieldName;

  private TeamStatsHeaderViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView teamPageHeaderCurTeamFieldName,
      @NonNull TextView teamPageHeaderOppTeamFieldName, @NonNull TextView teamStatsHeaderFieldName) {
    this.rootView = rootView;
    this.teamPageHeaderCurTeamFieldName = teamPageHeaderCurTeamFieldName;
    this.teamPageHeaderOppTeamFieldName = teamPageHeaderOppTeamFieldName;
    this.teamStatsHeaderFieldName = teamStatsHeaderFieldName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamStatsHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamStatsHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent's layout parameters. A true
    // attachToParent requires a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.team_stats_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamStatsHeaderViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order: teamPageHeaderCurTeamFieldName,
    // teamPageHeaderOppTeamFieldName, then teamStatsHeaderFieldName. The first null exits the
    // block with id still holding that ID. Example: if only the third view is missing, the first
    // two lookups succeed and the message names the team_stats_header_field_name resource.
    missingId: {
      id = R.id.team_page_header_cur_team_field_name;
      TextView teamPageHeaderCurTeamFieldName = ViewBindings.findChildViewById(rootView, id);
      if (teamPageHeaderCurTeamFieldName == null) {
        break missingId;
      }

      id = R.id.team_page_header_opp_team_field_name;
      TextView teamPageHeaderOppTeamFieldName = ViewBindings.findChildViewById(rootView, id);
      if (teamPageHeaderOppTeamFieldName == null) {
        break missingId;
      }

      id = R.id.team_stats_header_field_name;
      TextView teamStatsHeaderFieldName = ViewBindings.findChildViewById(rootView, id);
      if (teamStatsHeaderFieldName == null) {
        break missingId;
      }

      return new TeamStatsHeaderViewBinding((RelativeLayout) rootView,
          teamPageHeaderCurTeamFieldName, teamPageHeaderOppTeamFieldName, teamStatsHeaderFieldName);
    }
    // getResourceName turns the numeric ID into its full resource name for the message. The
    // unchecked NullPointerException means callers are not forced to catch it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
