/*
 * Binds R.layout.team_stats_include into a parent that must already exist. There is no inflate
 * that returns the tree unattached: the layout's views are inflated straight into parent. bind
 * then looks up three TextViews, leftTeamStat, rightTeamStat and statLabel, under the given root,
 * and throws naming the first missing ID.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class TeamStatsIncludeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView leftTeamStat;

  @NonNull
  public final TextView rightTeamStat;

  @NonNull
  public final TextView statLabel;

  private TeamStatsIncludeBinding(@NonNull View rootView, @NonNull TextView leftTeamStat,
      @NonNull TextView rightTeamStat, @NonNull TextView statLabel) {
    this.rootView = rootView;
    this.leftTeamStat = leftTeamStat;
    this.rightTeamStat = rightTeamStat;
    this.statLabel = statLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamStatsIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches to parent, so the new views become parent's children and
    // bind runs on parent itself. getRoot() therefore returns the passed parent, not a newly
    // created view.
    inflater.inflate(R.layout.team_stats_include, parent);
    return bind(parent);
  }

  @NonNull
  public static TeamStatsIncludeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.left_team_stat;
      TextView leftTeamStat = ViewBindings.findChildViewById(rootView, id);
      if (leftTeamStat == null) {
        break missingId;
      }

      id = R.id.right_team_stat;
      TextView rightTeamStat = ViewBindings.findChildViewById(rootView, id);
      if (rightTeamStat == null) {
        break missingId;
      }

      id = R.id.stat_label;
      TextView statLabel = ViewBindings.findChildViewById(rootView, id);
      if (statLabel == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any View type can serve as the root here.
      return new TeamStatsIncludeBinding(rootView, leftTeamStat, rightTeamStat, statLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
