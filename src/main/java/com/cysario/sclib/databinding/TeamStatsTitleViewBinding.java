/*
 * Binds R.layout.team_stats_title_view: a RelativeLayout root holding three TextViews found by ID.
 * inflate builds the tree without attaching it, adds it to parent only when asked, and then calls
 * bind. bind resolves all three views in order or throws naming the first missing one. The public
 * fields are final and assigned once in the private constructor, so they stay tied to the tree
 * bind received.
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

public final class TeamStatsTitleViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView teamPageTitleCurTeamStats;

  @NonNull
  public final TextView teamPageTitleOppTeamStats;

  @NonNull
  public final TextView teamStatsTitleFieldName;

  private TeamStatsTitleViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView teamPageTitleCurTeamStats, @NonNull TextView teamPageTitleOppTeamStats,
      @NonNull TextView teamStatsTitleFieldName) {
    this.rootView = rootView;
    this.teamPageTitleCurTeamStats = teamPageTitleCurTeamStats;
    this.teamPageTitleOppTeamStats = teamPageTitleOppTeamStats;
    this.teamStatsTitleFieldName = teamStatsTitleFieldName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamStatsTitleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamStatsTitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but false gives the root parent's layout parameters without attaching
    // it. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.team_stats_title_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamStatsTitleViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go teamPageTitleCurTeamStats, teamPageTitleOppTeamStats, then
    // teamStatsTitleFieldName, and the first null leaves the block with id holding that ID.
    // Example: a missing teamPageTitleOppTeamStats stops the search after one success, and the
    // message names team_page_title_opp_team_stats.
    missingId: {
      id = R.id.team_page_title_cur_team_stats;
      TextView teamPageTitleCurTeamStats = ViewBindings.findChildViewById(rootView, id);
      if (teamPageTitleCurTeamStats == null) {
        break missingId;
      }

      id = R.id.team_page_title_opp_team_stats;
      TextView teamPageTitleOppTeamStats = ViewBindings.findChildViewById(rootView, id);
      if (teamPageTitleOppTeamStats == null) {
        break missingId;
      }

      id = R.id.team_stats_title_field_name;
      TextView teamStatsTitleFieldName = ViewBindings.findChildViewById(rootView, id);
      if (teamStatsTitleFieldName == null) {
        break missingId;
      }

      return new TeamStatsTitleViewBinding((RelativeLayout) rootView, teamPageTitleCurTeamStats,
          teamPageTitleOppTeamStats, teamStatsTitleFieldName);
    }
    // getResourceName gives the full resource name of the missing ID for the unchecked
    // NullPointerException thrown next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
