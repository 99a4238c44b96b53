/*
 * Holds typed references to the views of the matchup_analysis_last_ten_games_team layout, so
 * callers need not look them up by ID. Either inflate call builds the view tree and passes it to
 * bind. bind can also be called directly on a tree that already exists; it finds the five required
 * children in a fixed order and throws with the resource name of the first ID it cannot find. The
 * only constructor is private, so every instance has passed those checks and holds non-null, final
 * references.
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

public final class MatchupAnalysisLastTenGamesTeamBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView lastTenGamesTeamCollapseExpandIcon;

  @NonNull
  public final ImageView lastTenGamesTeamLogo;

  @NonNull
  public final TextView lastTenGamesTeamName;

  @NonNull
  public final TextView lastTenGamesTeamRecord;

  @NonNull
  public final TextView lastTenGamesTeamSeed;

  private MatchupAnalysisLastTenGamesTeamBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView lastTenGamesTeamCollapseExpandIcon, @NonNull ImageView lastTenGamesTeamLogo,
      @NonNull TextView lastTenGamesTeamName, @NonNull TextView lastTenGamesTeamRecord,
      @NonNull TextView lastTenGamesTeamSeed) {
    this.rootView = rootView;
    this.lastTenGamesTeamCollapseExpandIcon = lastTenGamesTeamCollapseExpandIcon;
    this.lastTenGamesTeamLogo = lastTenGamesTeamLogo;
    this.lastTenGamesTeamName = lastTenGamesTeamName;
    this.lastTenGamesTeamRecord = lastTenGamesTeamRecord;
    this.lastTenGamesTeamSeed = lastTenGamesTeamSeed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchupAnalysisLastTenGamesTeamBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchupAnalysisLastTenGamesTeamBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. attachToRoot
    // stays false, so the call returns the new root for bind, and attaching is done by addView
    // below; attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.matchup_analysis_last_ten_games_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchupAnalysisLastTenGamesTeamBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the ID that was not
      // found. Because the lookups run in this order, if several views are missing the icon's ID
      // is the one reported.
      id = R.id.last_ten_games_team_collapse_expand_icon;
      ImageView lastTenGamesTeamCollapseExpandIcon = ViewBindings.findChildViewById(rootView, id);
      if (lastTenGamesTeamCollapseExpandIcon == null) {
        break missingId;
      }

      id = R.id.last_ten_games_team_logo;
      ImageView lastTenGamesTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (lastTenGamesTeamLogo == null) {
        break missingId;
      }

      id = R.id.last_ten_games_team_name;
      TextView lastTenGamesTeamName = ViewBindings.findChildViewById(rootView, id);
      if (lastTenGamesTeamName == null) {
        break missingId;
      }

      id = R.id.last_ten_games_team_record;
      TextView lastTenGamesTeamRecord = ViewBindings.findChildViewById(rootView, id);
      if (lastTenGamesTeamRecord == null) {
        break missingId;
      }

      id = R.id.last_ten_games_team_seed;
      TextView lastTenGamesTeamSeed = ViewBindings.findChildViewById(rootView, id);
      if (lastTenGamesTeamSeed == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Otherwise this cast throws ClassCastException, even
      // though every child was found.
      return new MatchupAnalysisLastTenGamesTeamBinding((ConstraintLayout) rootView,
          lastTenGamesTeamCollapseExpandIcon, lastTenGamesTeamLogo, lastTenGamesTeamName,
          lastTenGamesTeamRecord, lastTenGamesTeamSeed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
