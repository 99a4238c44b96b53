/*
 * Binds the player_stats_soccer_player layout, a LinearLayout root with nineteen TextViews, the
 * largest set of views among these bindings. inflate produces the root and hands it to bind, which
 * walks the nineteen ids in field order and throws for the first one it cannot find. Otherwise
 * bind casts the root and calls the private constructor with all views in that same order. Seven
 * ids (games_played, games_started, minutes, fouls_committed, fouls_suffered, yellow_cards,
 * red_cards) are the same constants PlayerStatsSoccerGoalkeeperBinding resolves.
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
 * Binding for R.layout.player_stats_soccer_player, whose root must be a LinearLayout.
 */
public final class PlayerStatsSoccerPlayerBinding implements ViewBinding {
  /**
   * Returned by getRoot; held alongside the nineteen views and nothing else.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * First of three leading ids the goalkeeper binding also requires, so a goalkeeper root passes
   * the first three lookups before failing.
   */
  @NonNull
  public final TextView playerStatsSoccerGamesPlayed;

  @NonNull
  public final TextView playerStatsSoccerGamesStarted;

  @NonNull
  public final TextView playerStatsSoccerMinutes;

  /**
   * First id the goalkeeper binding does not look up; binding a goalkeeper root with this class
   * stops here.
   */
  @NonNull
  public final TextView playerStatsSoccerGoals;

  @NonNull
  public final TextView playerStatsSoccerAssists;

  @NonNull
  public final TextView playerStatsSoccerShots;

  @NonNull
  public final TextView playerStatsSoccerShotsOnGoal;

  @NonNull
  public final TextView playerStatsSoccerOffside;

  @NonNull
  public final TextView playerStatsSoccerGameWinningGoals;

  @NonNull
  public final TextView playerStatsSoccerOwnGoals;

  @NonNull
  public final TextView playerStatsSoccerCornerKicks;

  /**
   * penalty_kicks is a separate id from the goalkeeper layout's penalty_kicks_saved and
   * penalty_kicks_percentage.
   */
  @NonNull
  public final TextView playerStatsSoccerPenaltyKicks;

  @NonNull
  public final TextView playerStatsSoccerFoulsCommitted;

  @NonNull
  public final TextView playerStatsSoccerFoulsSuffered;

  @NonNull
  public final TextView playerStatsSoccerYellowCards;

  @NonNull
  public final TextView playerStatsSoccerRedCards;

  @NonNull
  public final TextView playerStatsSoccerInterceptions;

  @NonNull
  public final TextView playerStatsSoccerBlocks;

  @NonNull
  public final TextView playerStatsSoccerTackles;

  /**
   * Nineteen positional TextView arguments: any reordering here must be repeated in the
   * assignments and in the constructor call at the end of bind, since a mismatch compiles and
   * silently wires text to the wrong view.
   */
  private PlayerStatsSoccerPlayerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView playerStatsSoccerGamesPlayed,
      @NonNull TextView playerStatsSoccerGamesStarted, @NonNull TextView playerStatsSoccerMinutes,
      @NonNull TextView playerStatsSoccerGoals, @NonNull TextView playerStatsSoccerAssists,
      @NonNull TextView playerStatsSoccerShots, @NonNull TextView playerStatsSoccerShotsOnGoal,
      @NonNull TextView playerStatsSoccerOffside,
      @NonNull TextView playerStatsSoccerGameWinningGoals,
      @NonNull TextView playerStatsSoccerOwnGoals, @NonNull TextView playerStatsSoccerCornerKicks,
      @NonNull TextView playerStatsSoccerPenaltyKicks,
      @NonNull TextView playerStatsSoccerFoulsCommitted,
      @NonNull TextView playerStatsSoccerFoulsSuffered,
      @NonNull TextView playerStatsSoccerYellowCards, @NonNull TextView playerStatsSoccerRedCards,
      @NonNull TextView playerStatsSoccerInterceptions, @NonNull TextView playerStatsSoccerBlocks,
      @NonNull TextView playerStatsSoccerTackles) {
    this.rootView = rootView;
    this.playerStatsSoccerGamesPlayed = playerStatsSoccerGamesPlayed;
    this.playerStatsSoccerGamesStarted = playerStatsSoccerGamesStarted;
    this.playerStatsSoccerMinutes = playerStatsSoccerMinutes;
    this.playerStatsSoccerGoals = playerStatsSoccerGoals;
    this.playerStatsSoccerAssists = playerStatsSoccerAssists;
    this.playerStatsSoccerShots = playerStatsSoccerShots;
    this.playerStatsSoccerShotsOnGoal = playerStatsSoccerShotsOnGoal;
    this.playerStatsSoccerOffside = playerStatsSoccerOffside;
    this.playerStatsSoccerGameWinningGoals = playerStatsSoccerGameWinningGoals;
    this.playerStatsSoccerOwnGoals = playerStatsSoccerOwnGoals;
    this.playerStatsSoccerCornerKicks = playerStatsSoccerCornerKicks;
    this.playerStatsSoccerPenaltyKicks = playerStatsSoccerPenaltyKicks;
    this.playerStatsSoccerFoulsCommitted = playerStatsSoccerFoulsCommitted;
    this.playerStatsSoccerFoulsSuffered = playerStatsSoccerFoulsSuffered;
    this.playerStatsSoccerYellowCards = playerStatsSoccerYellowCards;
    this.playerStatsSoccerRedCards = playerStatsSoccerRedCards;
    this.playerStatsSoccerInterceptions = playerStatsSoccerInterceptions;
    this.playerStatsSoccerBlocks = playerStatsSoccerBlocks;
    this.playerStatsSoccerTackles = playerStatsSoccerTackles;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Returns a detached root whose XML layout_ attributes were not turned into layout params,
   * because there was no parent to build them for.
   */
  @NonNull
  public static PlayerStatsSoccerPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerStatsSoccerPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that root is the inflated LinearLayout rather than
    // parent; attaching, when requested, follows as a separate step.
    View root = inflater.inflate(R.layout.player_stats_soccer_player, parent, false);
    // attachToParent with a null parent throws NullPointerException here, before any lookup runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Called after attaching, so if a required view is missing the exception propagates while root
    // stays attached to parent.
    return bind(root);
  }

  @NonNull
  public static PlayerStatsSoccerPlayerBinding bind(@NonNull View rootView) {
    // Assigned before every lookup, so on break it names the id that failed and is never read
    // unset.
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      // If rootView is not a ViewGroup, findChildViewById has no children to search and returns
      // null, so this first id is reported missing instead of the LinearLayout cast failing.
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

      id = R.id.player_stats_soccer_goals;
      TextView playerStatsSoccerGoals = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsSoccerGoals == null) {
        break missingId;
      }

      id = R.id.player_stats_soccer_assists;
      TextView playerStatsSoccerAssists = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsSoccerAssists == null) {
        break missingId;
      }

      id = R.id.player_stats_soccer_shots;
      TextView playerStatsSoccerShots = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsSoccerShots == null) {
        break missingId;
      }

      // shots_on_goal differs from the goalkeeper layout's shots_on_goal_faced, so neither binding
      // can satisfy the other's lookup here.
      id = R.id.player_stats_soccer_shots_on_goal;
      TextView playerStatsSoccerShotsOnGoal = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsSoccerShotsOnGoal == null) {
        break missingId;
      }

      id = R.id.player_stats_soccer_offside;
      TextView playerStatsSoccerOffside = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsSoccerOffside == null) {
        break missingId;
      }

      id = R.id.player_stats_soccer_game_winning_goals;
      TextView playerStatsSoccerGameWinningGoals = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsSoccerGameWinningGoals == null) {
        break missingId;
      }

      id = R.id.player_stats_soccer_own_goals;
      TextView playerStatsSoccerOwnGoals = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsSoccerOwnGoals == null) {
        break missingId;
      }

      id = R.id.player_stats_soccer_corner_kicks;
      TextView playerStatsSoccerCornerKicks = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsSoccerCornerKicks == null) {
        break missingId;
      }

      id = R.id.player_stats_soccer_penalty_kicks;
      TextView playerStatsSoccerPenaltyKicks = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsSoccerPenaltyKicks == null) {
        break missingId;
      }

      // Resumes the ids shared with the goalkeeper layout: this and the next three lookups use the
      // same constants as PlayerStatsSoccerGoalkeeperBinding.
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

      id = R.id.player_stats_soccer_red_cards;
      TextView playerStatsSoccerRedCards = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsSoccerRedCards == null) {
        break missingId;
      }

      // interceptions, blocks and tackles are not looked up by the goalkeeper binding, so its
      // layout need not contain them.
      id = R.id.player_stats_soccer_interceptions;
      TextView playerStatsSoccerInterceptions = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsSoccerInterceptions == null) {
        break missingId;
      }

      id = R.id.player_stats_soccer_blocks;
      TextView playerStatsSoccerBlocks = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsSoccerBlocks == null) {
        break missingId;
      }

      // Last lookup; a null here reports tackles even if every earlier view was found.
      id = R.id.player_stats_soccer_tackles;
      TextView playerStatsSoccerTackles = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsSoccerTackles == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new PlayerStatsSoccerPlayerBinding((LinearLayout) rootView,
          playerStatsSoccerGamesPlayed, playerStatsSoccerGamesStarted, playerStatsSoccerMinutes,
          playerStatsSoccerGoals, playerStatsSoccerAssists, playerStatsSoccerShots,
          playerStatsSoccerShotsOnGoal, playerStatsSoccerOffside, playerStatsSoccerGameWinningGoals,
          playerStatsSoccerOwnGoals, playerStatsSoccerCornerKicks, playerStatsSoccerPenaltyKicks,
          playerStatsSoccerFoulsCommitted, playerStatsSoccerFoulsSuffered,
          playerStatsSoccerYellowCards, playerStatsSoccerRedCards, playerStatsSoccerInterceptions,
          playerStatsSoccerBlocks, playerStatsSoccerTackles);
    }
    // Example: a goalkeeper layout root passes games_played, games_started and minutes, then fails
    // at goals, so missingId becomes the resource name ending in ":id/player_stats_soccer_goals".
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException rather than returning null, so callers never receive a
    // binding with absent fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
