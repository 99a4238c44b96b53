/*
 * Binds the player_stats_soccer_goalkeeper layout: a LinearLayout root and sixteen TextViews
 * exposed as public final fields. Either inflate overload inflates the layout and passes the root
 * to bind. bind looks up the sixteen ids in the order the fields are declared, stops at the first
 * one missing with a NullPointerException naming it, and otherwise casts the root and passes all
 * sixteen views to the private constructor. Seven ids (games_played, games_started, minutes,
 * fouls_committed, fouls_suffered, yellow_cards, red_cards) are the same constants
 * PlayerStatsSoccerPlayerBinding looks up, so a root from either layout passes those seven
 * lookups.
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

/**
 * Binding for R.layout.player_stats_soccer_goalkeeper, whose root must be a LinearLayout.
 */
public final class PlayerStatsSoccerGoalkeeperBinding implements ViewBinding {
  /**
   * Kept for getRoot; besides it the binding holds only the sixteen view references.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set from the first lookup in bind; a root lacking this id fails before any other view is
   * checked.
   */
  @NonNull
  public final TextView playerStatsSoccerGamesPlayed;

  @NonNull
  public final TextView playerStatsSoccerGamesStarted;

  @NonNull
  public final TextView playerStatsSoccerMinutes;

  /**
   * Looked up fourth, right after the three ids shared with the player layout, so binding a player
   * layout root with this class fails here.
   */
  @NonNull
  public final TextView playerStatsSoccerRecord;

  @NonNull
  public final TextView playerStatsSoccerShutouts;

  @NonNull
  public final TextView playerStatsSoccerSaves;

  @NonNull
  public final TextView playerStatsSoccerShotsFaced;

  @NonNull
  public final TextView playerStatsSoccerShotsOnGoalFaced;

  @NonNull
  public final TextView playerStatsSoccerGoalsAllowed;

  @NonNull
  public final TextView playerStatsSoccerCatches;

  @NonNull
  public final TextView playerStatsSoccerPenaltyKicksSaved;

  @NonNull
  public final TextView playerStatsSoccerPenaltyKicksPercentage;

  @NonNull
  public final TextView playerStatsSoccerFoulsCommitted;

  @NonNull
  public final TextView playerStatsSoccerFoulsSuffered;

  @NonNull
  public final TextView playerStatsSoccerYellowCards;

  @NonNull
  public final TextView playerStatsSoccerRedCards;

  /**
   * Arguments are positional and all TextView, so the order here, the assignments below and the
   * constructor call in bind must stay aligned; a swap compiles but routes text to the wrong view.
   */
  private PlayerStatsSoccerGoalkeeperBinding(@NonNull LinearLayout rootView,
      @NonNull TextView playerStatsSoccerGamesPlayed,
      @NonNull TextView playerStatsSoccerGamesStarted, @NonNull TextView playerStatsSoccerMinutes,
      @NonNull TextView playerStatsSoccerRecord, @NonNull TextView playerStatsSoccerShutouts,
      @NonNull TextView playerStatsSoccerSaves, @NonNull TextView playerStatsSoccerShotsFaced,
      @NonNull TextView playerStatsSoccerShotsOnGoalFaced,
      @NonNull TextView playerStatsSoccerGoalsAllowed, @NonNull TextView playerStatsSoccerCatches,
      @NonNull TextView playerStatsSoccerPenaltyKicksSaved,
      @NonNull TextView playerStatsSoccerPenaltyKicksPercentage,
      @NonNull TextView playerStatsSoccerFoulsCommitted,
      @NonNull TextView playerStatsSoccerFoulsSuffered,
      @NonNull TextView playerStatsSoccerYellowCards, @NonNull TextView playerStatsSoccerRedCards) {
    this.rootView = rootView;
    this.playerStatsSoccerGamesPlayed = playerStatsSoccerGamesPlayed;
    this.playerStatsSoccerGamesStarted = playerStatsSoccerGamesStarted;
    this.playerStatsSoccerMinutes = playerStatsSoccerMinutes;
    this.playerStatsSoccerRecord = playerStatsSoccerRecord;
    this.playerStatsSoccerShutouts = playerStatsSoccerShutouts;
    this.playerStatsSoccerSaves = playerStatsSoccerSaves;
    this.playerStatsSoccerShotsFaced = playerStatsSoccerShotsFaced;
    this.playerStatsSoccerShotsOnGoalFaced = playerStatsSoccerShotsOnGoalFaced;
    this.playerStatsSoccerGoalsAllowed = playerStatsSoccerGoalsAllowed;
    this.playerStatsSoccerCatches = playerStatsSoccerCatches;
    this.playerStatsSoccerPenaltyKicksSaved = playerStatsSoccerPenaltyKicksSaved;
    this.playerStatsSoccerPenaltyKicksPercentage = playerStatsSoccerPenaltyKicksPercentage;
    this.playerStatsSoccerFoulsCommitted = playerStatsSoccerFoulsCommitted;
    this.playerStatsSoccerFoulsSuffered = playerStatsSoccerFoulsSuffered;
    this.playerStatsSoccerYellowCards = playerStatsSoccerYellowCards;
    this.playerStatsSoccerRedCards = playerStatsSoccerRedCards;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerStatsSoccerGoalkeeperBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without layout params derived from a parent; a container that
    // later adds it without params falls back to its own defaults.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerStatsSoccerGoalkeeperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets the inflater build parent-compatible
    // layout params while still returning the layout root for bind.
    View root = inflater.inflate(R.layout.player_stats_soccer_goalkeeper, parent, false);
    // parent may be null only when attachToParent is false; otherwise the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs whether or not the root was attached, so a missing view throws after the root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static PlayerStatsSoccerGoalkeeperBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it is the first id not found, and it
    // is read only on that path.
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      id = R.id.player_stats_soccer_games_played;
      TextView playerStatsSoccerGamesPlayed = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsSoccerGamesPlayed == null) {
        break missingId;
      }

      id = R.id.player_stats_soccer_games_started;
      TextView playerStatsSoccerGamesStarted = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsSoccerGamesStarted == null) {
        break missingId;
      }

      id = R.id.player_stats_soccer_minutes;
      TextView playerStatsSoccerMinutes = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsSoccerMinutes == null) {
        break missingId;
      }

      // Worked case: bound to a player layout root, the first three lookups succeed through the
      // shared ids, this one returns null, and the message ends in
      // ":id/player_stats_soccer_record".
      id = R.id.player_stats_soccer_record;
      TextView playerStatsSoccerRecord = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsSoccerRecord == null) {
        break missingId;
      }

      id = R.id.player_stats_soccer_shutouts;
      TextView playerStatsSoccerShutouts = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsSoccerShutouts == null) {
        break missingId;
      }

      id = R.id.player_stats_soccer_saves;
      TextView playerStatsSoccerSaves = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsSoccerSaves == null) {
        break missingId;
      }

      id = R.id.player_stats_soccer_shots_faced;
      TextView playerStatsSoccerShotsFaced = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsSoccerShotsFaced == null) {
        break missingId;
      }

      // A separate id constant from the player layout's shots_on_goal, so each binding finds only
      // its own field here.
      id = R.id.player_stats_soccer_shots_on_goal_faced;
      TextView playerStatsSoccerShotsOnGoalFaced = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsSoccerShotsOnGoalFaced == null) {
        break missingId;
      }

      id = R.id.player_stats_soccer_goals_allowed;
      TextView playerStatsSoccerGoalsAllowed = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsSoccerGoalsAllowed == null) {
        break missingId;
      }

      id = R.id.player_stats_soccer_catches;
      TextView playerStatsSoccerCatches = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsSoccerCatches == null) {
        break missingId;
      }

      id = R.id.player_stats_soccer_penalty_kicks_saved;
      TextView playerStatsSoccerPenaltyKicksSaved = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsSoccerPenaltyKicksSaved == null) {
        break missingId;
      }

      // The type argument is inferred as TextView; a view with this id of another class throws
      // ClassCastException on assignment.
      id = R.id.player_stats_soccer_penalty_kicks_percentage;
      TextView playerStatsSoccerPenaltyKicksPercentage = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsSoccerPenaltyKicksPercentage == null) {
        break missingId;
      }

      id = R.id.player_stats_soccer_fouls_committed;
      TextView playerStatsSoccerFoulsCommitted = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsSoccerFoulsCommitted == null) {
        break missingId;
      }

      id = R.id.player_stats_soccer_fouls_suffered;
      TextView playerStatsSoccerFoulsSuffered = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsSoccerFoulsSuffered == null) {
        break missingId;
      }

      id = R.id.player_stats_soccer_yellow_cards;
      TextView playerStatsSoccerYellowCards = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsSoccerYellowCards == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all sixteen references are non-null.
      id = R.id.player_stats_soccer_red_cards;
      TextView playerStatsSoccerRedCards = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsSoccerRedCards == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new PlayerStatsSoccerGoalkeeperBinding((LinearLayout) rootView,
          playerStatsSoccerGamesPlayed, playerStatsSoccerGamesStarted, playerStatsSoccerMinutes,
          playerStatsSoccerRecord, playerStatsSoccerShutouts, playerStatsSoccerSaves,
          playerStatsSoccerShotsFaced, playerStatsSoccerShotsOnGoalFaced,
          playerStatsSoccerGoalsAllowed, playerStatsSoccerCatches,
          playerStatsSoccerPenaltyKicksSaved, playerStatsSoccerPenaltyKicksPercentage,
          playerStatsSoccerFoulsCommitted, playerStatsSoccerFoulsSuffered,
          playerStatsSoccerYellowCards, playerStatsSoccerRedCards);
    }
    // getResourceName yields the package:id/name form for the id left by the failed lookup, and
    // throws Resources.NotFoundException if that id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
