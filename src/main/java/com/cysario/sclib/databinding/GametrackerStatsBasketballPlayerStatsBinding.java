/*
 * Gives callers typed, non-null access to the 36 TextViews of the basketball player stats layout
 * and to its LinearLayout root. Both inflate overloads inflate the layout without attaching it,
 * optionally add it to a parent, and then hand the root to bind. bind can also be called directly
 * on a view inflated elsewhere. bind fetches every TextView by ID in a fixed order and constructs
 * the binding only when all 36 are found, so an instance never has a null field. The class only
 * holds references: it writes no text, so filling the views is left to whoever owns the instance.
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
 * Binding for R.layout.gametracker_stats_basketball_player_stats, whose root must be a LinearLayout.
 */
public final class GametrackerStatsBasketballPlayerStatsBinding implements ViewBinding {
  /**
   * The layout root handed out by getRoot; it is the same object bind received, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared first and also looked up first in bind, so a layout lacking this view fails on its ID
   * before any other view is checked.
   */
  @NonNull
  public final TextView gametrackerStatsBasketballTotalFlagrant;

  /**
   * Fields, constructor parameters and bind lookups all follow this same order. Because every
   * parameter is a TextView, swapping two in one place still compiles but puts each view in the
   * wrong field.
   */
  @NonNull
  public final TextView gametrackerStatsBasketballGamesPlayed;

  @NonNull
  public final TextView gametrackerStatsBasketballTotalAssistToRatio;

  @NonNull
  public final TextView gametrackerStatsBasketballGamesStarted;

  /**
   * Per-game fields like this one hold only the view; no averaging happens in this class, so the
   * displayed figure must be computed before its text is set.
   */
  @NonNull
  public final TextView gametrackerStatsBasketballMinPerGame;

  @NonNull
  public final TextView gametrackerStatsBasketballPointsPerGame;

  @NonNull
  public final TextView gametrackerStatsBasketballReboundsPerGame;

  @NonNull
  public final TextView gametrackerStatsBasketballOffReboundsPerGame;

  @NonNull
  public final TextView gametrackerStatsBasketballDefReboundsPerGame;

  @NonNull
  public final TextView gametrackerStatsBasketballAssistsPerGame;

  @NonNull
  public final TextView gametrackerStatsBasketballTurnoversPerGame;

  @NonNull
  public final TextView gametrackerStatsBasketballStealsPerGame;

  @NonNull
  public final TextView gametrackerStatsBasketballBlocksPerGame;

  @NonNull
  public final TextView gametrackerStatsBasketballFoulsPerGame;

  @NonNull
  public final TextView gametrackerStatsBasketballFieldGoalsMade;

  @NonNull
  public final TextView gametrackerStatsBasketballFieldGoalsAttempted;

  /**
   * A percentage view; as with the others, the binding sets no text, so both the percentage and
   * its formatting come entirely from the caller.
   */
  @NonNull
  public final TextView gametrackerStatsBasketballFieldGoalPercentage;

  @NonNull
  public final TextView gametrackerStatsBasketballThreePointersMade;

  @NonNull
  public final TextView gametrackerStatsBasketballThreePointersAttempted;

  @NonNull
  public final TextView gametrackerStatsBasketballThreePointerPercentages;

  @NonNull
  public final TextView gametrackerStatsBasketballTotalMinutesPlayed;

  @NonNull
  public final TextView gametrackerStatsBasketballTotalPoints;

  @NonNull
  public final TextView gametrackerStatsBasketballTotalRebounds;

  @NonNull
  public final TextView gametrackerStatsBasketballTotalOffRebounds;

  @NonNull
  public final TextView gametrackerStatsBasketballTotalDefRebounds;

  @NonNull
  public final TextView gametrackerStatsBasketballTotalAssists;

  @NonNull
  public final TextView gametrackerStatsBasketballTotalTurnovers;

  @NonNull
  public final TextView gametrackerStatsBasketballTotalSteals;

  @NonNull
  public final TextView gametrackerStatsBasketballTotalBlocks;

  @NonNull
  public final TextView gametrackerStatsBasketballTotalFouls;

  @NonNull
  public final TextView gametrackerStatsBasketballTotalDisqualifications;

  @NonNull
  public final TextView gametrackerStatsBasketballTotalTechnical;

  @NonNull
  public final TextView gametrackerStatsBasketballFtMade;

  @NonNull
  public final TextView gametrackerStatsBasketballFtAttempted;

  @NonNull
  public final TextView gametrackerStatsBasketballFtPercentage;

  /**
   * Declared last and looked up last, so its absence is reported only when every earlier view was
   * found.
   */
  @NonNull
  public final TextView gametrackerStatsBasketballTotalEjections;

  /**
   * Private, so bind is the only way to obtain an instance. It takes the root plus 36 TextViews by
   * position and performs no checks of its own, relying on bind having already rejected nulls.
   */
  private GametrackerStatsBasketballPlayerStatsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView gametrackerStatsBasketballTotalFlagrant,
      @NonNull TextView gametrackerStatsBasketballGamesPlayed,
      @NonNull TextView gametrackerStatsBasketballTotalAssistToRatio,
      @NonNull TextView gametrackerStatsBasketballGamesStarted,
      @NonNull TextView gametrackerStatsBasketballMinPerGame,
      @NonNull TextView gametrackerStatsBasketballPointsPerGame,
      @NonNull TextView gametrackerStatsBasketballReboundsPerGame,
      @NonNull TextView gametrackerStatsBasketballOffReboundsPerGame,
      @NonNull TextView gametrackerStatsBasketballDefReboundsPerGame,
      @NonNull TextView gametrackerStatsBasketballAssistsPerGame,
      @NonNull TextView gametrackerStatsBasketballTurnoversPerGame,
      @NonNull TextView gametrackerStatsBasketballStealsPerGame,
      @NonNull TextView gametrackerStatsBasketballBlocksPerGame,
      @NonNull TextView gametrackerStatsBasketballFoulsPerGame,
      @NonNull TextView gametrackerStatsBasketballFieldGoalsMade,
      @NonNull TextView gametrackerStatsBasketballFieldGoalsAttempted,
      @NonNull TextView gametrackerStatsBasketballFieldGoalPercentage,
      @NonNull TextView gametrackerStatsBasketballThreePointersMade,
      @NonNull TextView gametrackerStatsBasketballThreePointersAttempted,
      @NonNull TextView gametrackerStatsBasketballThreePointerPercentages,
      @NonNull TextView gametrackerStatsBasketballTotalMinutesPlayed,
      @NonNull TextView gametrackerStatsBasketballTotalPoints,
      @NonNull TextView gametrackerStatsBasketballTotalRebounds,
      @NonNull TextView gametrackerStatsBasketballTotalOffRebounds,
      @NonNull TextView gametrackerStatsBasketballTotalDefRebounds,
      @NonNull TextView gametrackerStatsBasketballTotalAssists,
      @NonNull TextView gametrackerStatsBasketballTotalTurnovers,
      @NonNull TextView gametrackerStatsBasketballTotalSteals,
      @NonNull TextView gametrackerStatsBasketballTotalBlocks,
      @NonNull TextView gametrackerStatsBasketballTotalFouls,
      @NonNull TextView gametrackerStatsBasketballTotalDisqualifications,
      @NonNull TextView gametrackerStatsBasketballTotalTechnical,
      @NonNull TextView gametrackerStatsBasketballFtMade,
      @NonNull TextView gametrackerStatsBasketballFtAttempted,
      @NonNull TextView gametrackerStatsBasketballFtPercentage,
      @NonNull TextView gametrackerStatsBasketballTotalEjections) {
    // Each field is final and set once here, so an instance stays tied to the views of the single
    // layout it was bound to; binding another layout means calling bind again for a new instance.
    this.rootView = rootView;
    this.gametrackerStatsBasketballTotalFlagrant = gametrackerStatsBasketballTotalFlagrant;
    this.gametrackerStatsBasketballGamesPlayed = gametrackerStatsBasketballGamesPlayed;
    this.gametrackerStatsBasketballTotalAssistToRatio = gametrackerStatsBasketballTotalAssistToRatio;
    this.gametrackerStatsBasketballGamesStarted = gametrackerStatsBasketballGamesStarted;
    this.gametrackerStatsBasketballMinPerGame = gametrackerStatsBasketballMinPerGame;
    this.gametrackerStatsBasketballPointsPerGame = gametrackerStatsBasketballPointsPerGame;
    this.gametrackerStatsBasketballReboundsPerGame = gametrackerStatsBasketballReboundsPerGame;
    this.gametrackerStatsBasketballOffReboundsPerGame = gametrackerStatsBasketballOffReboundsPerGame;
    this.gametrackerStatsBasketballDefReboundsPerGame = gametrackerStatsBasketballDefReboundsPerGame;
    this.gametrackerStatsBasketballAssistsPerGame = gametrackerStatsBasketballAssistsPerGame;
    this.gametrackerStatsBasketballTurnoversPerGame = gametrackerStatsBasketballTurnoversPerGame;
    this.gametrackerStatsBasketballStealsPerGame = gametrackerStatsBasketballStealsPerGame;
    this.gametrackerStatsBasketballBlocksPerGame = gametrackerStatsBasketballBlocksPerGame;
    this.gametrackerStatsBasketballFoulsPerGame = gametrackerStatsBasketballFoulsPerGame;
    this.gametrackerStatsBasketballFieldGoalsMade = gametrackerStatsBasketballFieldGoalsMade;
    this.gametrackerStatsBasketballFieldGoalsAttempted = gametrackerStatsBasketballFieldGoalsAttempted;
    this.gametrackerStatsBasketballFieldGoalPercentage = gametrackerStatsBasketballFieldGoalPercentage;
    this.gametrackerStatsBasketballThreePointersMade = gametrackerStatsBasketballThreePointersMade;
    this.gametrackerStatsBasketballThreePointersAttempted = gametrackerStatsBasketballThreePointersAttempted;
    this.gametrackerStatsBasketballThreePointerPercentages = gametrackerStatsBasketballThreePointerPercentages;
    this.gametrackerStatsBasketballTotalMinutesPlayed = gametrackerStatsBasketballTotalMinutesPlayed;
    this.gametrackerStatsBasketballTotalPoints = gametrackerStatsBasketballTotalPoints;
    this.gametrackerStatsBasketballTotalRebounds = gametrackerStatsBasketballTotalRebounds;
    this.gametrackerStatsBasketballTotalOffRebounds = gametrackerStatsBasketballTotalOffRebounds;
    this.gametrackerStatsBasketballTotalDefRebounds = gametrackerStatsBasketballTotalDefRebounds;
    this.gametrackerStatsBasketballTotalAssists = gametrackerStatsBasketballTotalAssists;
    this.gametrackerStatsBasketballTotalTurnovers = gametrackerStatsBasketballTotalTurnovers;
    this.gametrackerStatsBasketballTotalSteals = gametrackerStatsBasketballTotalSteals;
    this.gametrackerStatsBasketballTotalBlocks = gametrackerStatsBasketballTotalBlocks;
    this.gametrackerStatsBasketballTotalFouls = gametrackerStatsBasketballTotalFouls;
    this.gametrackerStatsBasketballTotalDisqualifications = gametrackerStatsBasketballTotalDisqualifications;
    this.gametrackerStatsBasketballTotalTechnical = gametrackerStatsBasketballTotalTechnical;
    this.gametrackerStatsBasketballFtMade = gametrackerStatsBasketballFtMade;
    this.gametrackerStatsBasketballFtAttempted = gametrackerStatsBasketballFtAttempted;
    this.gametrackerStatsBasketballFtPercentage = gametrackerStatsBasketballFtPercentage;
    this.gametrackerStatsBasketballTotalEjections = gametrackerStatsBasketballTotalEjections;
  }

  /**
   * Narrows the ViewBinding return type from View to LinearLayout, so callers can use LinearLayout
   * methods on the root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attaching. With a null parent, LayoutInflater ignores the
   * root's layout_ attributes, so the root has no layout params from the XML until it is added to
   * a parent.
   */
  @NonNull
  public static GametrackerStatsBasketballPlayerStatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GametrackerStatsBasketballPlayerStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root itself rather
    // than parent, while a non-null parent still supplies layout params for it.
    View root = inflater.inflate(R.layout.gametracker_stats_basketball_player_stats, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent; with null, this throws
      // NullPointerException before any view is bound.
      parent.addView(root);
    }
    // bind runs after any attaching, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static GametrackerStatsBasketballPlayerStatsBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that its last assigned value is still readable after a
    // break.
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      // findChildViewById returns null rather than throwing when nothing matches. Its generic
      // result is cast to TextView on assignment, so a view with this ID but of another type
      // throws ClassCastException here instead of reaching the null check.
      id = R.id.gametracker_stats_basketball_total_flagrant;
      TextView gametrackerStatsBasketballTotalFlagrant = ViewBindings.findChildViewById(rootView, id);
      if (gametrackerStatsBasketballTotalFlagrant == null) {
        break missingId;
      }

      id = R.id.gametracker_stats_basketball_games_played;
      TextView gametrackerStatsBasketballGamesPlayed = ViewBindings.findChildViewById(rootView, id);
      if (gametrackerStatsBasketballGamesPlayed == null) {
        break missingId;
      }

      id = R.id.gametracker_stats_basketball_total_assist_to_ratio;
      TextView gametrackerStatsBasketballTotalAssistToRatio = ViewBindings.findChildViewById(rootView, id);
      if (gametrackerStatsBasketballTotalAssistToRatio == null) {
        break missingId;
      }

      id = R.id.gametracker_stats_basketball_games_started;
      TextView gametrackerStatsBasketballGamesStarted = ViewBindings.findChildViewById(rootView, id);
      if (gametrackerStatsBasketballGamesStarted == null) {
        break missingId;
      }

      // Adding a view means adding a block of this same three-step shape, plus a matching field,
      // constructor parameter and argument. A block missing its id assignment would make a failure
      // report the previous view's ID.
      id = R.id.gametracker_stats_basketball_min_per_game;
      TextView gametrackerStatsBasketballMinPerGame = ViewBindings.findChildViewById(rootView, id);
      if (gametrackerStatsBasketballMinPerGame == null) {
        break missingId;
      }

      id = R.id.gametracker_stats_basketball_points_per_game;
      TextView gametrackerStatsBasketballPointsPerGame = ViewBindings.findChildViewById(rootView, id);
      if (gametrackerStatsBasketballPointsPerGame == null) {
        break missingId;
      }

      id = R.id.gametracker_stats_basketball_rebounds_per_game;
      TextView gametrackerStatsBasketballReboundsPerGame = ViewBindings.findChildViewById(rootView, id);
      if (gametrackerStatsBasketballReboundsPerGame == null) {
        break missingId;
      }

      id = R.id.gametracker_stats_basketball_off_rebounds_per_game;
      TextView gametrackerStatsBasketballOffReboundsPerGame = ViewBindings.findChildViewById(rootView, id);
      if (gametrackerStatsBasketballOffReboundsPerGame == null) {
        break missingId;
      }

      id = R.id.gametracker_stats_basketball_def_rebounds_per_game;
      TextView gametrackerStatsBasketballDefReboundsPerGame = ViewBindings.findChildViewById(rootView, id);
      if (gametrackerStatsBasketballDefReboundsPerGame == null) {
        break missingId;
      }

      id = R.id.gametracker_stats_basketball_assists_per_game;
      TextView gametrackerStatsBasketballAssistsPerGame = ViewBindings.findChildViewById(rootView, id);
      if (gametrackerStatsBasketballAssistsPerGame == null) {
        break missingId;
      }

      id = R.id.gametracker_stats_basketball_turnovers_per_game;
      TextView gametrackerStatsBasketballTurnoversPerGame = ViewBindings.findChildViewById(rootView, id);
      if (gametrackerStatsBasketballTurnoversPerGame == null) {
        break missingId;
      }

      id = R.id.gametracker_stats_basketball_steals_per_game;
      TextView gametrackerStatsBasketballStealsPerGame = ViewBindings.findChildViewById(rootView, id);
      if (gametrackerStatsBasketballStealsPerGame == null) {
        break missingId;
      }

      id = R.id.gametracker_stats_basketball_blocks_per_game;
      TextView gametrackerStatsBasketballBlocksPerGame = ViewBindings.findChildViewById(rootView, id);
      if (gametrackerStatsBasketballBlocksPerGame == null) {
        break missingId;
      }

      id = R.id.gametracker_stats_basketball_fouls_per_game;
      TextView gametrackerStatsBasketballFoulsPerGame = ViewBindings.findChildViewById(rootView, id);
      if (gametrackerStatsBasketballFoulsPerGame == null) {
        break missingId;
      }

      // Lookups run one at a time and stop at the first null, so a layout missing several views
      // reports only the earliest one; adding that view may then expose the next one missing.
      id = R.id.gametracker_stats_basketball_field_goals_made;
      TextView gametrackerStatsBasketballFieldGoalsMade = ViewBindings.findChildViewById(rootView, id);
      if (gametrackerStatsBasketballFieldGoalsMade == null) {
        break missingId;
      }

      id = R.id.gametracker_stats_basketball_field_goals_attempted;
      TextView gametrackerStatsBasketballFieldGoalsAttempted = ViewBindings.findChildViewById(rootView, id);
      if (gametrackerStatsBasketballFieldGoalsAttempted == null) {
        break missingId;
      }

      id = R.id.gametracker_stats_basketball_field_goal_percentage;
      TextView gametrackerStatsBasketballFieldGoalPercentage = ViewBindings.findChildViewById(rootView, id);
      if (gametrackerStatsBasketballFieldGoalPercentage == null) {
        break missingId;
      }

      id = R.id.gametracker_stats_basketball_three_pointers_made;
      TextView gametrackerStatsBasketballThreePointersMade = ViewBindings.findChildViewById(rootView, id);
      if (gametrackerStatsBasketballThreePointersMade == null) {
        break missingId;
      }

      id = R.id.gametracker_stats_basketball_three_pointers_attempted;
      TextView gametrackerStatsBasketballThreePointersAttempted = ViewBindings.findChildViewById(rootView, id);
      if (gametrackerStatsBasketballThreePointersAttempted == null) {
        break missingId;
      }

      id = R.id.gametracker_stats_basketball_three_pointer_percentages;
      TextView gametrackerStatsBasketballThreePointerPercentages = ViewBindings.findChildViewById(rootView, id);
      if (gametrackerStatsBasketballThreePointerPercentages == null) {
        break missingId;
      }

      id = R.id.gametracker_stats_basketball_total_minutes_played;
      TextView gametrackerStatsBasketballTotalMinutesPlayed = ViewBindings.findChildViewById(rootView, id);
      if (gametrackerStatsBasketballTotalMinutesPlayed == null) {
        break missingId;
      }

      // Every lookup starts again from rootView, so binding this layout performs 36 separate
      // searches.
      id = R.id.gametracker_stats_basketball_total_points;
      TextView gametrackerStatsBasketballTotalPoints = ViewBindings.findChildViewById(rootView, id);
      if (gametrackerStatsBasketballTotalPoints == null) {
        break missingId;
      }

      id = R.id.gametracker_stats_basketball_total_rebounds;
      TextView gametrackerStatsBasketballTotalRebounds = ViewBindings.findChildViewById(rootView, id);
      if (gametrackerStatsBasketballTotalRebounds == null) {
        break missingId;
      }

      id = R.id.gametracker_stats_basketball_total_off_rebounds;
      TextView gametrackerStatsBasketballTotalOffRebounds = ViewBindings.findChildViewById(rootView, id);
      if (gametrackerStatsBasketballTotalOffRebounds == null) {
        break missingId;
      }

      id = R.id.gametracker_stats_basketball_total_def_rebounds;
      TextView gametrackerStatsBasketballTotalDefRebounds = ViewBindings.findChildViewById(rootView, id);
      if (gametrackerStatsBasketballTotalDefRebounds == null) {
        break missingId;
      }

      id = R.id.gametracker_stats_basketball_total_assists;
      TextView gametrackerStatsBasketballTotalAssists = ViewBindings.findChildViewById(rootView, id);
      if (gametrackerStatsBasketballTotalAssists == null) {
        break missingId;
      }

      id = R.id.gametracker_stats_basketball_total_turnovers;
      TextView gametrackerStatsBasketballTotalTurnovers = ViewBindings.findChildViewById(rootView, id);
      if (gametrackerStatsBasketballTotalTurnovers == null) {
        break missingId;
      }

      id = R.id.gametracker_stats_basketball_total_steals;
      TextView gametrackerStatsBasketballTotalSteals = ViewBindings.findChildViewById(rootView, id);
      if (gametrackerStatsBasketballTotalSteals == null) {
        break missingId;
      }

      id = R.id.gametracker_stats_basketball_total_blocks;
      TextView gametrackerStatsBasketballTotalBlocks = ViewBindings.findChildViewById(rootView, id);
      if (gametrackerStatsBasketballTotalBlocks == null) {
        break missingId;
      }

      id = R.id.gametracker_stats_basketball_total_fouls;
      TextView gametrackerStatsBasketballTotalFouls = ViewBindings.findChildViewById(rootView, id);
      if (gametrackerStatsBasketballTotalFouls == null) {
        break missingId;
      }

      id = R.id.gametracker_stats_basketball_total_disqualifications;
      TextView gametrackerStatsBasketballTotalDisqualifications = ViewBindings.findChildViewById(rootView, id);
      if (gametrackerStatsBasketballTotalDisqualifications == null) {
        break missingId;
      }

      id = R.id.gametracker_stats_basketball_total_technical;
      TextView gametrackerStatsBasketballTotalTechnical = ViewBindings.findChildViewById(rootView, id);
      if (gametrackerStatsBasketballTotalTechnical == null) {
        break missingId;
      }

      // If the layout held two views with this ID, only the one the search meets first would be
      // bound and the other would have no field.
      id = R.id.gametracker_stats_basketball_ft_made;
      TextView gametrackerStatsBasketballFtMade = ViewBindings.findChildViewById(rootView, id);
      if (gametrackerStatsBasketballFtMade == null) {
        break missingId;
      }

      id = R.id.gametracker_stats_basketball_ft_attempted;
      TextView gametrackerStatsBasketballFtAttempted = ViewBindings.findChildViewById(rootView, id);
      if (gametrackerStatsBasketballFtAttempted == null) {
        break missingId;
      }

      id = R.id.gametracker_stats_basketball_ft_percentage;
      TextView gametrackerStatsBasketballFtPercentage = ViewBindings.findChildViewById(rootView, id);
      if (gametrackerStatsBasketballFtPercentage == null) {
        break missingId;
      }

      // Passing this last check means all 36 lookups succeeded, which is the only way execution
      // reaches the constructor call below.
      id = R.id.gametracker_stats_basketball_total_ejections;
      TextView gametrackerStatsBasketballTotalEjections = ViewBindings.findChildViewById(rootView, id);
      if (gametrackerStatsBasketballTotalEjections == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new GametrackerStatsBasketballPlayerStatsBinding((LinearLayout) rootView,
          gametrackerStatsBasketballTotalFlagrant, gametrackerStatsBasketballGamesPlayed,
          gametrackerStatsBasketballTotalAssistToRatio, gametrackerStatsBasketballGamesStarted,
          gametrackerStatsBasketballMinPerGame, gametrackerStatsBasketballPointsPerGame,
          gametrackerStatsBasketballReboundsPerGame, gametrackerStatsBasketballOffReboundsPerGame,
          gametrackerStatsBasketballDefReboundsPerGame, gametrackerStatsBasketballAssistsPerGame,
          gametrackerStatsBasketballTurnoversPerGame, gametrackerStatsBasketballStealsPerGame,
          gametrackerStatsBasketballBlocksPerGame, gametrackerStatsBasketballFoulsPerGame,
          gametrackerStatsBasketballFieldGoalsMade, gametrackerStatsBasketballFieldGoalsAttempted,
          gametrackerStatsBasketballFieldGoalPercentage,
          gametrackerStatsBasketballThreePointersMade,
          gametrackerStatsBasketballThreePointersAttempted,
          gametrackerStatsBasketballThreePointerPercentages,
          gametrackerStatsBasketballTotalMinutesPlayed, gametrackerStatsBasketballTotalPoints,
          gametrackerStatsBasketballTotalRebounds, gametrackerStatsBasketballTotalOffRebounds,
          gametrackerStatsBasketballTotalDefRebounds, gametrackerStatsBasketballTotalAssists,
          gametrackerStatsBasketballTotalTurnovers, gametrackerStatsBasketballTotalSteals,
          gametrackerStatsBasketballTotalBlocks, gametrackerStatsBasketballTotalFouls,
          gametrackerStatsBasketballTotalDisqualifications,
          gametrackerStatsBasketballTotalTechnical, gametrackerStatsBasketballFtMade,
          gametrackerStatsBasketballFtAttempted, gametrackerStatsBasketballFtPercentage,
          gametrackerStatsBasketballTotalEjections);
    }
    // Reached only through a break, with id holding the failing view's ID. For example, if
    // total_flagrant is found but games_played is not, id is
    // R.id.gametracker_stats_basketball_games_played, and getResourceName turns it into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of bind and inflate need no throws clause; the
    // message joins the fixed prefix and the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
