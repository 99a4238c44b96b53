/*
 * Holds typed references to the twenty TextViews of the skater stats layout, all under one
 * LinearLayout root. The inflate overloads build the view tree from
 * R.layout.gametracker_stats_nhl_skater and pass its root to bind. bind looks up each child by id
 * in a fixed order and creates the binding only when all twenty are present. Otherwise it throws a
 * NullPointerException naming the first id that was not found. Instances come only from bind,
 * because the constructor is private and only stores the references it is given.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class GametrackerStatsNhlSkaterBinding implements ViewBinding {
  /**
   * The inflated layout's root, returned by getRoot; callers attach or detach this view, while the
   * stat fields are reached through it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is final and assigned once from a lookup that bind has already checked for
   * null, so callers can read and set these views without null checks.
   */
  @NonNull
  public final TextView gametrackerStatsSkaterAssists;

  @NonNull
  public final TextView gametrackerStatsSkaterAvgTimeOnIce;

  @NonNull
  public final TextView gametrackerStatsSkaterFaceoffsWon;

  @NonNull
  public final TextView gametrackerStatsSkaterGameWinningGoals;

  @NonNull
  public final TextView gametrackerStatsSkaterGamesPlayed;

  @NonNull
  public final TextView gametrackerStatsSkaterGoals;

  @NonNull
  public final TextView gametrackerStatsSkaterMajorPenalties;

  @NonNull
  public final TextView gametrackerStatsSkaterMinorPenalties;

  @NonNull
  public final TextView gametrackerStatsSkaterOvertimeGoals;

  @NonNull
  public final TextView gametrackerStatsSkaterPenaltyMinutes;

  @NonNull
  public final TextView gametrackerStatsSkaterPlusMinus;

  @NonNull
  public final TextView gametrackerStatsSkaterPoints;

  @NonNull
  public final TextView gametrackerStatsSkaterPowerPlayAssists;

  @NonNull
  public final TextView gametrackerStatsSkaterPowerPlayGoals;

  @NonNull
  public final TextView gametrackerStatsSkaterShiftsPerGame;

  @NonNull
  public final TextView gametrackerStatsSkaterShootoutGoalsMadeAttempted;

  @NonNull
  public final TextView gametrackerStatsSkaterShortHandedAssists;

  @NonNull
  public final TextView gametrackerStatsSkaterShortHandedGoals;

  @NonNull
  public final TextView gametrackerStatsSkaterShotsOnGoal;

  @NonNull
  public final TextView gametrackerStatsSkaterTotalPenalties;

  /**
   * Called only from bind's return statement with twenty-one positional arguments in this same
   * order. Many of them share the TextView type, so swapping two parameters still compiles but
   * binds the wrong view to a field.
   */
  private GametrackerStatsNhlSkaterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView gametrackerStatsSkaterAssists,
      @NonNull TextView gametrackerStatsSkaterAvgTimeOnIce,
      @NonNull TextView gametrackerStatsSkaterFaceoffsWon,
      @NonNull TextView gametrackerStatsSkaterGameWinningGoals,
      @NonNull TextView gametrackerStatsSkaterGamesPlayed,
      @NonNull TextView gametrackerStatsSkaterGoals,
      @NonNull TextView gametrackerStatsSkaterMajorPenalties,
      @NonNull TextView gametrackerStatsSkaterMinorPenalties,
      @NonNull TextView gametrackerStatsSkaterOvertimeGoals,
      @NonNull TextView gametrackerStatsSkaterPenaltyMinutes,
      @NonNull TextView gametrackerStatsSkaterPlusMinus, @NonNull TextView gametrackerStatsSkaterPoints,
      @NonNull TextView gametrackerStatsSkaterPowerPlayAssists,
      @NonNull TextView gametrackerStatsSkaterPowerPlayGoals,
      @NonNull TextView gametrackerStatsSkaterShiftsPerGame,
      @NonNull TextView gametrackerStatsSkaterShootoutGoalsMadeAttempted,
      @NonNull TextView gametrackerStatsSkaterShortHandedAssists,
      @NonNull TextView gametrackerStatsSkaterShortHandedGoals,
      @NonNull TextView gametrackerStatsSkaterShotsOnGoal,
      @NonNull TextView gametrackerStatsSkaterTotalPenalties) {
    this.rootView = rootView;
    this.gametrackerStatsSkaterAssists = gametrackerStatsSkaterAssists;
    this.gametrackerStatsSkaterAvgTimeOnIce = gametrackerStatsSkaterAvgTimeOnIce;
    this.gametrackerStatsSkaterFaceoffsWon = gametrackerStatsSkaterFaceoffsWon;
    this.gametrackerStatsSkaterGameWinningGoals = gametrackerStatsSkaterGameWinningGoals;
    this.gametrackerStatsSkaterGamesPlayed = gametrackerStatsSkaterGamesPlayed;
    this.gametrackerStatsSkaterGoals = gametrackerStatsSkaterGoals;
    this.gametrackerStatsSkaterMajorPenalties = gametrackerStatsSkaterMajorPenalties;
    this.gametrackerStatsSkaterMinorPenalties = gametrackerStatsSkaterMinorPenalties;
    this.gametrackerStatsSkaterOvertimeGoals = gametrackerStatsSkaterOvertimeGoals;
    this.gametrackerStatsSkaterPenaltyMinutes = gametrackerStatsSkaterPenaltyMinutes;
    this.gametrackerStatsSkaterPlusMinus = gametrackerStatsSkaterPlusMinus;
    this.gametrackerStatsSkaterPoints = gametrackerStatsSkaterPoints;
    this.gametrackerStatsSkaterPowerPlayAssists = gametrackerStatsSkaterPowerPlayAssists;
    this.gametrackerStatsSkaterPowerPlayGoals = gametrackerStatsSkaterPowerPlayGoals;
    this.gametrackerStatsSkaterShiftsPerGame = gametrackerStatsSkaterShiftsPerGame;
    this.gametrackerStatsSkaterShootoutGoalsMadeAttempted = gametrackerStatsSkaterShootoutGoalsMadeAttempted;
    this.gametrackerStatsSkaterShortHandedAssists = gametrackerStatsSkaterShortHandedAssists;
    this.gametrackerStatsSkaterShortHandedGoals = gametrackerStatsSkaterShortHandedGoals;
    this.gametrackerStatsSkaterShotsOnGoal = gametrackerStatsSkaterShotsOnGoal;
    this.gametrackerStatsSkaterTotalPenalties = gametrackerStatsSkaterTotalPenalties;
  }

  /**
   * Returns the same LinearLayout that bind was given, typed more narrowly than the View the
   * ViewBinding interface declares.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater cannot build LayoutParams for the root, so layout_ attributes on
   * the layout's root element are not applied to the returned view.
   */
  @NonNull
  public static GametrackerStatsNhlSkaterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GametrackerStatsNhlSkaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater create LayoutParams suited to parent without
    // attaching, so root is the inflated LinearLayout itself, not parent.
    View root = inflater.inflate(R.layout.gametracker_stats_nhl_skater, parent, false);
    // Attachment happens here; a true flag needs a non-null parent, because addView is called on
    // it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a failed lookup throws with root already added to parent.
    return bind(root);
  }

  @NonNull
  public static GametrackerStatsNhlSkaterBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The labelled block lets any failed lookup break past the return to the error path, carrying
    // the failing id in the variable declared above it.
    missingId: {
      // Lookups follow the field names sorted by character code. For example, GameWinningGoals is
      // checked before GamesPlayed, because 'W' sorts before 's'. When several views are absent,
      // the message names the earliest one in this order.
      id = R.id.gametracker_stats_skater_assists;
      // findChildViewById returns null instead of throwing when no view below rootView carries
      // this id. The check right after each call is what turns that null into the error path.
      TextView gametrackerStatsSkaterAssists = ViewBindings.findChildViewById(rootView, id);
      if (gametrackerStatsSkaterAssists == null) {
        break missingId;
      }

      id = R.id.gametracker_stats_skater_avg_time_on_ice;
      TextView gametrackerStatsSkaterAvgTimeOnIce = ViewBindings.findChildViewById(rootView, id);
      if (gametrackerStatsSkaterAvgTimeOnIce == null) {
        break missingId;
      }

      id = R.id.gametracker_stats_skater_faceoffs_won;
      TextView gametrackerStatsSkaterFaceoffsWon = ViewBindings.findChildViewById(rootView, id);
      if (gametrackerStatsSkaterFaceoffsWon == null) {
        break missingId;
      }

      id = R.id.gametracker_stats_skater_game_winning_goals;
      TextView gametrackerStatsSkaterGameWinningGoals = ViewBindings.findChildViewById(rootView, id);
      if (gametrackerStatsSkaterGameWinningGoals == null) {
        break missingId;
      }

      // Games played is looked up fifth, after game-winning goals, so the sorted order does not
      // put the more common stat first.
      id = R.id.gametracker_stats_skater_games_played;
      TextView gametrackerStatsSkaterGamesPlayed = ViewBindings.findChildViewById(rootView, id);
      if (gametrackerStatsSkaterGamesPlayed == null) {
        break missingId;
      }

      id = R.id.gametracker_stats_skater_goals;
      TextView gametrackerStatsSkaterGoals = ViewBindings.findChildViewById(rootView, id);
      if (gametrackerStatsSkaterGoals == null) {
        break missingId;
      }

      id = R.id.gametracker_stats_skater_major_penalties;
      TextView gametrackerStatsSkaterMajorPenalties = ViewBindings.findChildViewById(rootView, id);
      if (gametrackerStatsSkaterMajorPenalties == null) {
        break missingId;
      }

      id = R.id.gametracker_stats_skater_minor_penalties;
      TextView gametrackerStatsSkaterMinorPenalties = ViewBindings.findChildViewById(rootView, id);
      if (gametrackerStatsSkaterMinorPenalties == null) {
        break missingId;
      }

      id = R.id.gametracker_stats_skater_overtime_goals;
      TextView gametrackerStatsSkaterOvertimeGoals = ViewBindings.findChildViewById(rootView, id);
      if (gametrackerStatsSkaterOvertimeGoals == null) {
        break missingId;
      }

      id = R.id.gametracker_stats_skater_penalty_minutes;
      TextView gametrackerStatsSkaterPenaltyMinutes = ViewBindings.findChildViewById(rootView, id);
      if (gametrackerStatsSkaterPenaltyMinutes == null) {
        break missingId;
      }

      id = R.id.gametracker_stats_skater_plus_minus;
      TextView gametrackerStatsSkaterPlusMinus = ViewBindings.findChildViewById(rootView, id);
      if (gametrackerStatsSkaterPlusMinus == null) {
        break missingId;
      }

      id = R.id.gametracker_stats_skater_points;
      TextView gametrackerStatsSkaterPoints = ViewBindings.findChildViewById(rootView, id);
      if (gametrackerStatsSkaterPoints == null) {
        break missingId;
      }

      id = R.id.gametracker_stats_skater_power_play_assists;
      TextView gametrackerStatsSkaterPowerPlayAssists = ViewBindings.findChildViewById(rootView, id);
      if (gametrackerStatsSkaterPowerPlayAssists == null) {
        break missingId;
      }

      id = R.id.gametracker_stats_skater_power_play_goals;
      TextView gametrackerStatsSkaterPowerPlayGoals = ViewBindings.findChildViewById(rootView, id);
      if (gametrackerStatsSkaterPowerPlayGoals == null) {
        break missingId;
      }

      id = R.id.gametracker_stats_skater_shifts_per_game;
      TextView gametrackerStatsSkaterShiftsPerGame = ViewBindings.findChildViewById(rootView, id);
      if (gametrackerStatsSkaterShiftsPerGame == null) {
        break missingId;
      }

      // This one view holds the shootout goals made and attempted; bind only requires it to exist
      // and puts no constraint on its text.
      id = R.id.gametracker_stats_skater_shootout_goals_made_attempted;
      TextView gametrackerStatsSkaterShootoutGoalsMadeAttempted = ViewBindings.findChildViewById(rootView, id);
      if (gametrackerStatsSkaterShootoutGoalsMadeAttempted == null) {
        break missingId;
      }

      id = R.id.gametracker_stats_skater_short_handed_assists;
      TextView gametrackerStatsSkaterShortHandedAssists = ViewBindings.findChildViewById(rootView, id);
      if (gametrackerStatsSkaterShortHandedAssists == null) {
        break missingId;
      }

      id = R.id.gametracker_stats_skater_short_handed_goals;
      TextView gametrackerStatsSkaterShortHandedGoals = ViewBindings.findChildViewById(rootView, id);
      if (gametrackerStatsSkaterShortHandedGoals == null) {
        break missingId;
      }

      id = R.id.gametracker_stats_skater_shots_on_goal;
      TextView gametrackerStatsSkaterShotsOnGoal = ViewBindings.findChildViewById(rootView, id);
      if (gametrackerStatsSkaterShotsOnGoal == null) {
        break missingId;
      }

      // Total penalties is the last lookup, so the error names this id only when every earlier
      // view was found.
      id = R.id.gametracker_stats_skater_total_penalties;
      TextView gametrackerStatsSkaterTotalPenalties = ViewBindings.findChildViewById(rootView, id);
      if (gametrackerStatsSkaterTotalPenalties == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded. The cast throws ClassCastException rather
      // than the missing-id error when rootView is not a LinearLayout.
      return new GametrackerStatsNhlSkaterBinding((LinearLayout) rootView,
          gametrackerStatsSkaterAssists, gametrackerStatsSkaterAvgTimeOnIce,
          gametrackerStatsSkaterFaceoffsWon, gametrackerStatsSkaterGameWinningGoals,
          gametrackerStatsSkaterGamesPlayed, gametrackerStatsSkaterGoals,
          gametrackerStatsSkaterMajorPenalties, gametrackerStatsSkaterMinorPenalties,
          gametrackerStatsSkaterOvertimeGoals, gametrackerStatsSkaterPenaltyMinutes,
          gametrackerStatsSkaterPlusMinus, gametrackerStatsSkaterPoints,
          gametrackerStatsSkaterPowerPlayAssists, gametrackerStatsSkaterPowerPlayGoals,
          gametrackerStatsSkaterShiftsPerGame, gametrackerStatsSkaterShootoutGoalsMadeAttempted,
          gametrackerStatsSkaterShortHandedAssists, gametrackerStatsSkaterShortHandedGoals,
          gametrackerStatsSkaterShotsOnGoal, gametrackerStatsSkaterTotalPenalties);
    }
    // id still holds the value from the failed lookup. getResourceName turns it into a
    // package:type/entry string; if only the shots view is absent, the message ends in
    // id/gametracker_stats_skater_shots_on_goal.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so it propagates out of bind and inflate unless caught; no partially filled
    // binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
