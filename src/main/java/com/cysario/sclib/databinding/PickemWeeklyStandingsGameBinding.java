/*
 * Gives typed access to the views of the pickem_weekly_standings_game layout, whose root is a
 * ConstraintLayout: six TextViews for the away and home team names and scores, the game status and
 * the home spread, plus two Barrier helpers. bind looks up all eight in a fixed order and builds
 * the binding only when every one is present. inflate creates the tree and routes it through the
 * same bind, so inflated trees and trees built elsewhere are checked alike. The fields are final
 * and set once, so a binding stays tied to one tree.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class PickemWeeklyStandingsGameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView pickemWeeklyStandingsAwayTeamName;

  @NonNull
  public final TextView pickemWeeklyStandingsAwayTeamScore;

  @NonNull
  public final TextView pickemWeeklyStandingsGameStatus;

  @NonNull
  public final TextView pickemWeeklyStandingsHomeTeamName;

  @NonNull
  public final TextView pickemWeeklyStandingsHomeTeamScore;

  @NonNull
  public final TextView pickemWeeklyStandingsHomeTeamSpread;

  /**
   * Barriers are ConstraintLayout helper views rather than drawn content, yet bind still requires
   * them; removing either from the layout makes bind throw.
   */
  @NonNull
  public final Barrier teamNamesEndBarrier;

  @NonNull
  public final Barrier teamScoresEndBarrier;

  /**
   * Stores the looked-up views without checks; only bind calls it, after confirming that each
   * argument is non-null.
   */
  private PickemWeeklyStandingsGameBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView pickemWeeklyStandingsAwayTeamName,
      @NonNull TextView pickemWeeklyStandingsAwayTeamScore,
      @NonNull TextView pickemWeeklyStandingsGameStatus,
      @NonNull TextView pickemWeeklyStandingsHomeTeamName,
      @NonNull TextView pickemWeeklyStandingsHomeTeamScore,
      @NonNull TextView pickemWeeklyStandingsHomeTeamSpread, @NonNull Barrier teamNamesEndBarrier,
      @NonNull Barrier teamScoresEndBarrier) {
    this.rootView = rootView;
    this.pickemWeeklyStandingsAwayTeamName = pickemWeeklyStandingsAwayTeamName;
    this.pickemWeeklyStandingsAwayTeamScore = pickemWeeklyStandingsAwayTeamScore;
    this.pickemWeeklyStandingsGameStatus = pickemWeeklyStandingsGameStatus;
    this.pickemWeeklyStandingsHomeTeamName = pickemWeeklyStandingsHomeTeamName;
    this.pickemWeeklyStandingsHomeTeamScore = pickemWeeklyStandingsHomeTeamScore;
    this.pickemWeeklyStandingsHomeTeamSpread = pickemWeeklyStandingsHomeTeamSpread;
    this.teamNamesEndBarrier = teamNamesEndBarrier;
    this.teamScoresEndBarrier = teamScoresEndBarrier;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Returns a binding whose root has no parent; add getRoot() to a container to show it.
   */
  @NonNull
  public static PickemWeeklyStandingsGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickemWeeklyStandingsGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attachToRoot is false so the returned view is the
    // ConstraintLayout root, not parent.
    View root = inflater.inflate(R.layout.pickem_weekly_standings_game, parent, false);
    // Requires a non-null parent when attachToParent is true; addView on null throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickemWeeklyStandingsGameBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // Lookup order matters only for errors: the first missing view in this sequence is the one
      // reported, even if later ones are missing too.
      id = R.id.pickem_weekly_standings_away_team_name;
      TextView pickemWeeklyStandingsAwayTeamName = ViewBindings.findChildViewById(rootView, id);
      if (pickemWeeklyStandingsAwayTeamName == null) {
        break missingId;
      }

      id = R.id.pickem_weekly_standings_away_team_score;
      TextView pickemWeeklyStandingsAwayTeamScore = ViewBindings.findChildViewById(rootView, id);
      if (pickemWeeklyStandingsAwayTeamScore == null) {
        break missingId;
      }

      id = R.id.pickem_weekly_standings_game_status;
      TextView pickemWeeklyStandingsGameStatus = ViewBindings.findChildViewById(rootView, id);
      if (pickemWeeklyStandingsGameStatus == null) {
        break missingId;
      }

      id = R.id.pickem_weekly_standings_home_team_name;
      TextView pickemWeeklyStandingsHomeTeamName = ViewBindings.findChildViewById(rootView, id);
      if (pickemWeeklyStandingsHomeTeamName == null) {
        break missingId;
      }

      id = R.id.pickem_weekly_standings_home_team_score;
      TextView pickemWeeklyStandingsHomeTeamScore = ViewBindings.findChildViewById(rootView, id);
      if (pickemWeeklyStandingsHomeTeamScore == null) {
        break missingId;
      }

      id = R.id.pickem_weekly_standings_home_team_spread;
      TextView pickemWeeklyStandingsHomeTeamSpread = ViewBindings.findChildViewById(rootView, id);
      if (pickemWeeklyStandingsHomeTeamSpread == null) {
        break missingId;
      }

      // Barriers are looked up last, so a layout missing both a barrier and a TextView reports the
      // TextView; for instance, missing game_status and team_names_end_barrier reports
      // game_status.
      id = R.id.team_names_end_barrier;
      Barrier teamNamesEndBarrier = ViewBindings.findChildViewById(rootView, id);
      if (teamNamesEndBarrier == null) {
        break missingId;
      }

      id = R.id.team_scores_end_barrier;
      Barrier teamScoresEndBarrier = ViewBindings.findChildViewById(rootView, id);
      if (teamScoresEndBarrier == null) {
        break missingId;
      }

      // Every lookup has succeeded by this point; the cast fails with ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new PickemWeeklyStandingsGameBinding((ConstraintLayout) rootView,
          pickemWeeklyStandingsAwayTeamName, pickemWeeklyStandingsAwayTeamScore,
          pickemWeeklyStandingsGameStatus, pickemWeeklyStandingsHomeTeamName,
          pickemWeeklyStandingsHomeTeamScore, pickemWeeklyStandingsHomeTeamSpread,
          teamNamesEndBarrier, teamScoresEndBarrier);
    }
    // id holds whichever lookup ran last, which is the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
