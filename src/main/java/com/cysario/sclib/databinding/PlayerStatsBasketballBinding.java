/*
 * Holds typed references to the root LinearLayout and to the 36 basketball statistics TextViews of
 * the player_stats_basketball layout, so callers can fill them without repeated id lookups. Both
 * inflate overloads lead into bind. The short one passes a null parent. The long one inflates
 * without attaching, adds the root to the parent itself if asked, then binds. bind resolves every
 * child id in a fixed order and throws NullPointerException naming the first id it cannot find.
 * Only after all lookups succeed does it call the private constructor, so every instance has all
 * of its views non-null. The binding sets no text; it only stores the views.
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
 * Binding for R.layout.player_stats_basketball, whose root must be a LinearLayout.
 */
public final class PlayerStatsBasketballBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is typed as LinearLayout because bind casts
   * the inflated root to that class before constructing.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The public view fields are final and assigned once in the constructor. A caller that keeps a
   * binding beyond the life of its view tree keeps every one of these views reachable.
   */
  @NonNull
  public final TextView playerStatsBasketballGamesPlayed;

  @NonNull
  public final TextView playerStatsBasketballGamesStarted;

  @NonNull
  public final TextView playerStatsBasketballMinutesPerGame;

  @NonNull
  public final TextView playerStatsBasketballPointsPerGame;

  @NonNull
  public final TextView playerStatsBasketballAssistsPerGame;

  @NonNull
  public final TextView playerStatsBasketballTurnoversPerGame;

  @NonNull
  public final TextView playerStatsBasketballTotalReboundsPerGame;

  @NonNull
  public final TextView playerStatsBasketballOffensiveReboundsPerGame;

  @NonNull
  public final TextView playerStatsBasketballDefensiveReboundsPerGame;

  @NonNull
  public final TextView playerStatsBasketballStealsPerGame;

  @NonNull
  public final TextView playerStatsBasketballBlocksPerGame;

  @NonNull
  public final TextView playerStatsBasketballFoulsPerGame;

  /**
   * Made, attempted and percentage views come in triples for field goals, free throws and
   * three-pointers. The binding stores them side by side but computes nothing from them; any
   * percentage text must be set by the caller.
   */
  @NonNull
  public final TextView playerStatsBasketballFieldGoalsMade;

  @NonNull
  public final TextView playerStatsBasketballFieldGoalsAttempted;

  @NonNull
  public final TextView playerStatsBasketballFieldGoalPercentage;

  @NonNull
  public final TextView playerStatsBasketballFreeThrowsMade;

  @NonNull
  public final TextView playerStatsBasketballFreeThrowsAttempted;

  @NonNull
  public final TextView playerStatsBasketballFreeThrowsPercentage;

  @NonNull
  public final TextView playerStatsBasketballThreePointersMade;

  @NonNull
  public final TextView playerStatsBasketballThreePointersAttempted;

  @NonNull
  public final TextView playerStatsBasketballThreePointersPercentage;

  /**
   * From here the names switch from per-game views to totals. Nothing in this class links a total
   * to its per-game counterpart; each is an independent TextView.
   */
  @NonNull
  public final TextView playerStatsBasketballTotalMinutesPlayed;

  @NonNull
  public final TextView playerStatsBasketballTotalPoints;

  @NonNull
  public final TextView playerStatsBasketballTotalRebounds;

  @NonNull
  public final TextView playerStatsBasketballTotalOffensiveRebounds;

  @NonNull
  public final TextView playerStatsBasketballTotalDefensiveRebounds;

  @NonNull
  public final TextView playerStatsBasketballTotalAssists;

  @NonNull
  public final TextView playerStatsBasketballTotalTurnovers;

  @NonNull
  public final TextView playerStatsBasketballAssistsToTurnoverRatio;

  @NonNull
  public final TextView playerStatsBasketballTotalSteals;

  @NonNull
  public final TextView playerStatsBasketballTotalBlocks;

  /**
   * This view and the four after it form the foul and discipline group, the last ones looked up in
   * bind. A layout missing several ids therefore reports an earlier group's id before any of
   * these.
   */
  @NonNull
  public final TextView playerStatsBasketballTotalPersonalFouls;

  @NonNull
  public final TextView playerStatsBasketballDisqualifications;

  @NonNull
  public final TextView playerStatsBasketballTechnicalFouls;

  @NonNull
  public final TextView playerStatsBasketballFlagrantFouls;

  @NonNull
  public final TextView playerStatsBasketballEjections;

  /**
   * Private, so the only way to obtain an instance is through bind, which has already checked
   * every argument for null. Every parameter after rootView is a TextView, so swapping two
   * arguments here or in the bind call still compiles but wires a field to the wrong view. Keep
   * the parameter order identical to the field order and to the bind call.
   */
  private PlayerStatsBasketballBinding(@NonNull LinearLayout rootView,
      @NonNull TextView playerStatsBasketballGamesPlayed,
      @NonNull TextView playerStatsBasketballGamesStarted,
      @NonNull TextView playerStatsBasketballMinutesPerGame,
      @NonNull TextView playerStatsBasketballPointsPerGame,
      @NonNull TextView playerStatsBasketballAssistsPerGame,
      @NonNull TextView playerStatsBasketballTurnoversPerGame,
      @NonNull TextView playerStatsBasketballTotalReboundsPerGame,
      @NonNull TextView playerStatsBasketballOffensiveReboundsPerGame,
      @NonNull TextView playerStatsBasketballDefensiveReboundsPerGame,
      @NonNull TextView playerStatsBasketballStealsPerGame,
      @NonNull TextView playerStatsBasketballBlocksPerGame,
      @NonNull TextView playerStatsBasketballFoulsPerGame,
      @NonNull TextView playerStatsBasketballFieldGoalsMade,
      @NonNull TextView playerStatsBasketballFieldGoalsAttempted,
      @NonNull TextView playerStatsBasketballFieldGoalPercentage,
      @NonNull TextView playerStatsBasketballFreeThrowsMade,
      @NonNull TextView playerStatsBasketballFreeThrowsAttempted,
      @NonNull TextView playerStatsBasketballFreeThrowsPercentage,
      @NonNull TextView playerStatsBasketballThreePointersMade,
      @NonNull TextView playerStatsBasketballThreePointersAttempted,
      @NonNull TextView playerStatsBasketballThreePointersPercentage,
      @NonNull TextView playerStatsBasketballTotalMinutesPlayed,
      @NonNull TextView playerStatsBasketballTotalPoints,
      @NonNull TextView playerStatsBasketballTotalRebounds,
      @NonNull TextView playerStatsBasketballTotalOffensiveRebounds,
      @NonNull TextView playerStatsBasketballTotalDefensiveRebounds,
      @NonNull TextView playerStatsBasketballTotalAssists,
      @NonNull TextView playerStatsBasketballTotalTurnovers,
      @NonNull TextView playerStatsBasketballAssistsToTurnoverRatio,
      @NonNull TextView playerStatsBasketballTotalSteals,
      @NonNull TextView playerStatsBasketballTotalBlocks,
      @NonNull TextView playerStatsBasketballTotalPersonalFouls,
      @NonNull TextView playerStatsBasketballDisqualifications,
      @NonNull TextView playerStatsBasketballTechnicalFouls,
      @NonNull TextView playerStatsBasketballFlagrantFouls,
      @NonNull TextView playerStatsBasketballEjections) {
    // Plain assignments in parameter order. No view is checked or touched here, because bind has
    // already done the null checks.
    this.rootView = rootView;
    this.playerStatsBasketballGamesPlayed = playerStatsBasketballGamesPlayed;
    this.playerStatsBasketballGamesStarted = playerStatsBasketballGamesStarted;
    this.playerStatsBasketballMinutesPerGame = playerStatsBasketballMinutesPerGame;
    this.playerStatsBasketballPointsPerGame = playerStatsBasketballPointsPerGame;
    this.playerStatsBasketballAssistsPerGame = playerStatsBasketballAssistsPerGame;
    this.playerStatsBasketballTurnoversPerGame = playerStatsBasketballTurnoversPerGame;
    this.playerStatsBasketballTotalReboundsPerGame = playerStatsBasketballTotalReboundsPerGame;
    this.playerStatsBasketballOffensiveReboundsPerGame = playerStatsBasketballOffensiveReboundsPerGame;
    this.playerStatsBasketballDefensiveReboundsPerGame = playerStatsBasketballDefensiveReboundsPerGame;
    this.playerStatsBasketballStealsPerGame = playerStatsBasketballStealsPerGame;
    this.playerStatsBasketballBlocksPerGame = playerStatsBasketballBlocksPerGame;
    this.playerStatsBasketballFoulsPerGame = playerStatsBasketballFoulsPerGame;
    this.playerStatsBasketballFieldGoalsMade = playerStatsBasketballFieldGoalsMade;
    this.playerStatsBasketballFieldGoalsAttempted = playerStatsBasketballFieldGoalsAttempted;
    this.playerStatsBasketballFieldGoalPercentage = playerStatsBasketballFieldGoalPercentage;
    this.playerStatsBasketballFreeThrowsMade = playerStatsBasketballFreeThrowsMade;
    this.playerStatsBasketballFreeThrowsAttempted = playerStatsBasketballFreeThrowsAttempted;
    this.playerStatsBasketballFreeThrowsPercentage = playerStatsBasketballFreeThrowsPercentage;
    this.playerStatsBasketballThreePointersMade = playerStatsBasketballThreePointersMade;
    this.playerStatsBasketballThreePointersAttempted = playerStatsBasketballThreePointersAttempted;
    this.playerStatsBasketballThreePointersPercentage = playerStatsBasketballThreePointersPercentage;
    this.playerStatsBasketballTotalMinutesPlayed = playerStatsBasketballTotalMinutesPlayed;
    this.playerStatsBasketballTotalPoints = playerStatsBasketballTotalPoints;
    this.playerStatsBasketballTotalRebounds = playerStatsBasketballTotalRebounds;
    this.playerStatsBasketballTotalOffensiveRebounds = playerStatsBasketballTotalOffensiveRebounds;
    this.playerStatsBasketballTotalDefensiveRebounds = playerStatsBasketballTotalDefensiveRebounds;
    this.playerStatsBasketballTotalAssists = playerStatsBasketballTotalAssists;
    this.playerStatsBasketballTotalTurnovers = playerStatsBasketballTotalTurnovers;
    this.playerStatsBasketballAssistsToTurnoverRatio = playerStatsBasketballAssistsToTurnoverRatio;
    this.playerStatsBasketballTotalSteals = playerStatsBasketballTotalSteals;
    this.playerStatsBasketballTotalBlocks = playerStatsBasketballTotalBlocks;
    this.playerStatsBasketballTotalPersonalFouls = playerStatsBasketballTotalPersonalFouls;
    this.playerStatsBasketballDisqualifications = playerStatsBasketballDisqualifications;
    this.playerStatsBasketballTechnicalFouls = playerStatsBasketballTechnicalFouls;
    this.playerStatsBasketballFlagrantFouls = playerStatsBasketballFlagrantFouls;
    this.playerStatsBasketballEjections = playerStatsBasketballEjections;
  }

  /**
   * Returns the same LinearLayout instance that was passed to bind or produced by inflate. It
   * narrows the View return type of ViewBinding, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_* attributes of the XML root are not turned into layout
   * parameters and nothing is attached. The caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static PlayerStatsBasketballBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is non-null, it is passed to LayoutInflater so the root's layout attributes yield
   * parameters of the parent's type. Attachment is handled separately, after inflation.
   */
  @NonNull
  public static PlayerStatsBasketballBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Attaching, if asked, happens through addView below, so
    // the value returned by inflate is the layout root itself rather than the parent, which is
    // what bind needs.
    View root = inflater.inflate(R.layout.player_stats_basketball, parent, false);
    if (attachToParent) {
      // Runs before bind, so if bind then throws for a missing view, the root stays added to
      // parent. With attachToParent true and parent null, this line throws NullPointerException.
      parent.addView(root);
    }
    // All id checks are delegated to bind, so inflate and bind fail in exactly the same way on a
    // broken layout.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the required ids, not only one inflated by this class,
   * but the root itself must still be a LinearLayout. The cast comes after all 36 lookups. A
   * wrong-typed root that has every id fails with ClassCastException, while a wrong-typed root
   * missing an id fails with NullPointerException first.
   */
  @NonNull
  public static PlayerStatsBasketballBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last assigned value is still in scope after a
    // break. It needs no initializer because the block's first statement assigns it.
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      // Each step sets id before the lookup, so the value reaching the error path always names the
      // view that was not found. Example: if games_played and games_started exist but
      // minutes_per_game does not, the third check breaks out with id equal to
      // R.id.player_stats_basketball_minutes_per_game.
      id = R.id.player_stats_basketball_games_played;
      // ViewBindings.findChildViewById searches the children of rootView and their descendants, so
      // rootView's own id never matches. It returns null when rootView is not a ViewGroup, which
      // makes this first check fail at once. If the view found is not a TextView, the assignment
      // throws ClassCastException.
      TextView playerStatsBasketballGamesPlayed = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsBasketballGamesPlayed == null) {
        break missingId;
      }

      id = R.id.player_stats_basketball_games_started;
      TextView playerStatsBasketballGamesStarted = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsBasketballGamesStarted == null) {
        break missingId;
      }

      id = R.id.player_stats_basketball_minutes_per_game;
      TextView playerStatsBasketballMinutesPerGame = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsBasketballMinutesPerGame == null) {
        break missingId;
      }

      id = R.id.player_stats_basketball_points_per_game;
      TextView playerStatsBasketballPointsPerGame = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsBasketballPointsPerGame == null) {
        break missingId;
      }

      id = R.id.player_stats_basketball_assists_per_game;
      TextView playerStatsBasketballAssistsPerGame = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsBasketballAssistsPerGame == null) {
        break missingId;
      }

      id = R.id.player_stats_basketball_turnovers_per_game;
      TextView playerStatsBasketballTurnoversPerGame = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsBasketballTurnoversPerGame == null) {
        break missingId;
      }

      id = R.id.player_stats_basketball_total_rebounds_per_game;
      TextView playerStatsBasketballTotalReboundsPerGame = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsBasketballTotalReboundsPerGame == null) {
        break missingId;
      }

      id = R.id.player_stats_basketball_offensive_rebounds_per_game;
      TextView playerStatsBasketballOffensiveReboundsPerGame = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsBasketballOffensiveReboundsPerGame == null) {
        break missingId;
      }

      id = R.id.player_stats_basketball_defensive_rebounds_per_game;
      TextView playerStatsBasketballDefensiveReboundsPerGame = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsBasketballDefensiveReboundsPerGame == null) {
        break missingId;
      }

      id = R.id.player_stats_basketball_steals_per_game;
      TextView playerStatsBasketballStealsPerGame = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsBasketballStealsPerGame == null) {
        break missingId;
      }

      id = R.id.player_stats_basketball_blocks_per_game;
      TextView playerStatsBasketballBlocksPerGame = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsBasketballBlocksPerGame == null) {
        break missingId;
      }

      id = R.id.player_stats_basketball_fouls_per_game;
      TextView playerStatsBasketballFoulsPerGame = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsBasketballFoulsPerGame == null) {
        break missingId;
      }

      // The shooting triples start here. Each is looked up as made, attempted, then percentage,
      // matching the field and constructor order.
      id = R.id.player_stats_basketball_field_goals_made;
      TextView playerStatsBasketballFieldGoalsMade = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsBasketballFieldGoalsMade == null) {
        break missingId;
      }

      id = R.id.player_stats_basketball_field_goals_attempted;
      TextView playerStatsBasketballFieldGoalsAttempted = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsBasketballFieldGoalsAttempted == null) {
        break missingId;
      }

      id = R.id.player_stats_basketball_field_goal_percentage;
      TextView playerStatsBasketballFieldGoalPercentage = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsBasketballFieldGoalPercentage == null) {
        break missingId;
      }

      id = R.id.player_stats_basketball_free_throws_made;
      TextView playerStatsBasketballFreeThrowsMade = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsBasketballFreeThrowsMade == null) {
        break missingId;
      }

      id = R.id.player_stats_basketball_free_throws_attempted;
      TextView playerStatsBasketballFreeThrowsAttempted = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsBasketballFreeThrowsAttempted == null) {
        break missingId;
      }

      id = R.id.player_stats_basketball_free_throws_percentage;
      TextView playerStatsBasketballFreeThrowsPercentage = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsBasketballFreeThrowsPercentage == null) {
        break missingId;
      }

      id = R.id.player_stats_basketball_three_pointers_made;
      TextView playerStatsBasketballThreePointersMade = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsBasketballThreePointersMade == null) {
        break missingId;
      }

      id = R.id.player_stats_basketball_three_pointers_attempted;
      TextView playerStatsBasketballThreePointersAttempted = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsBasketballThreePointersAttempted == null) {
        break missingId;
      }

      id = R.id.player_stats_basketball_three_pointers_percentage;
      TextView playerStatsBasketballThreePointersPercentage = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsBasketballThreePointersPercentage == null) {
        break missingId;
      }

      // The totals lookups begin after all twelve per-game views and nine shooting views have been
      // found.
      id = R.id.player_stats_basketball_total_minutes_played;
      TextView playerStatsBasketballTotalMinutesPlayed = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsBasketballTotalMinutesPlayed == null) {
        break missingId;
      }

      id = R.id.player_stats_basketball_total_points;
      TextView playerStatsBasketballTotalPoints = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsBasketballTotalPoints == null) {
        break missingId;
      }

      id = R.id.player_stats_basketball_total_rebounds;
      TextView playerStatsBasketballTotalRebounds = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsBasketballTotalRebounds == null) {
        break missingId;
      }

      id = R.id.player_stats_basketball_total_offensive_rebounds;
      TextView playerStatsBasketballTotalOffensiveRebounds = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsBasketballTotalOffensiveRebounds == null) {
        break missingId;
      }

      id = R.id.player_stats_basketball_total_defensive_rebounds;
      TextView playerStatsBasketballTotalDefensiveRebounds = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsBasketballTotalDefensiveRebounds == null) {
        break missingId;
      }

      id = R.id.player_stats_basketball_total_assists;
      TextView playerStatsBasketballTotalAssists = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsBasketballTotalAssists == null) {
        break missingId;
      }

      id = R.id.player_stats_basketball_total_turnovers;
      TextView playerStatsBasketballTotalTurnovers = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsBasketballTotalTurnovers == null) {
        break missingId;
      }

      // Like every other step, this checks only that a TextView with the id exists, not what text
      // it holds.
      id = R.id.player_stats_basketball_assists_to_turnover_ratio;
      TextView playerStatsBasketballAssistsToTurnoverRatio = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsBasketballAssistsToTurnoverRatio == null) {
        break missingId;
      }

      id = R.id.player_stats_basketball_total_steals;
      TextView playerStatsBasketballTotalSteals = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsBasketballTotalSteals == null) {
        break missingId;
      }

      id = R.id.player_stats_basketball_total_blocks;
      TextView playerStatsBasketballTotalBlocks = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsBasketballTotalBlocks == null) {
        break missingId;
      }

      id = R.id.player_stats_basketball_total_personal_fouls;
      TextView playerStatsBasketballTotalPersonalFouls = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsBasketballTotalPersonalFouls == null) {
        break missingId;
      }

      id = R.id.player_stats_basketball_disqualifications;
      TextView playerStatsBasketballDisqualifications = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsBasketballDisqualifications == null) {
        break missingId;
      }

      id = R.id.player_stats_basketball_technical_fouls;
      TextView playerStatsBasketballTechnicalFouls = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsBasketballTechnicalFouls == null) {
        break missingId;
      }

      id = R.id.player_stats_basketball_flagrant_fouls;
      TextView playerStatsBasketballFlagrantFouls = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsBasketballFlagrantFouls == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means all 36 views were found.
      id = R.id.player_stats_basketball_ejections;
      TextView playerStatsBasketballEjections = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsBasketballEjections == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new PlayerStatsBasketballBinding((LinearLayout) rootView,
          playerStatsBasketballGamesPlayed, playerStatsBasketballGamesStarted,
          playerStatsBasketballMinutesPerGame, playerStatsBasketballPointsPerGame,
          playerStatsBasketballAssistsPerGame, playerStatsBasketballTurnoversPerGame,
          playerStatsBasketballTotalReboundsPerGame, playerStatsBasketballOffensiveReboundsPerGame,
          playerStatsBasketballDefensiveReboundsPerGame, playerStatsBasketballStealsPerGame,
          playerStatsBasketballBlocksPerGame, playerStatsBasketballFoulsPerGame,
          playerStatsBasketballFieldGoalsMade, playerStatsBasketballFieldGoalsAttempted,
          playerStatsBasketballFieldGoalPercentage, playerStatsBasketballFreeThrowsMade,
          playerStatsBasketballFreeThrowsAttempted, playerStatsBasketballFreeThrowsPercentage,
          playerStatsBasketballThreePointersMade, playerStatsBasketballThreePointersAttempted,
          playerStatsBasketballThreePointersPercentage, playerStatsBasketballTotalMinutesPlayed,
          playerStatsBasketballTotalPoints, playerStatsBasketballTotalRebounds,
          playerStatsBasketballTotalOffensiveRebounds, playerStatsBasketballTotalDefensiveRebounds,
          playerStatsBasketballTotalAssists, playerStatsBasketballTotalTurnovers,
          playerStatsBasketballAssistsToTurnoverRatio, playerStatsBasketballTotalSteals,
          playerStatsBasketballTotalBlocks, playerStatsBasketballTotalPersonalFouls,
          playerStatsBasketballDisqualifications, playerStatsBasketballTechnicalFouls,
          playerStatsBasketballFlagrantFouls, playerStatsBasketballEjections);
    }
    // Reached only through a break. The String local shares the label's name, which Java allows
    // because labels live in their own namespace. getResourceName turns the numeric id back into
    // its package:type/entry form, so the message names the layout id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate never need a null
    // check, but they must ensure the layout defines every id above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
