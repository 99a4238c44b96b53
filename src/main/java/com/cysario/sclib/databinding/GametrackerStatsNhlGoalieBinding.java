/*
 * Holds typed references to the thirteen TextViews of the goalie stats layout, all under one
 * LinearLayout root. The inflate overloads build the view tree from
 * R.layout.gametracker_stats_nhl_goalie and pass its root to bind. bind looks up each child by its
 * R.id in a fixed order and creates the binding only when every lookup succeeds. If a lookup
 * fails, bind throws a NullPointerException naming the first absent id. The constructor is private
 * and only stores references, so bind is the only way to get an instance.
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

public final class GametrackerStatsNhlGoalieBinding implements ViewBinding {
  /**
   * The top of the inflated layout, returned by getRoot; it is the view a caller adds to or
   * removes from a hierarchy, while the public fields below are only reached through it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is final and set once from a lookup that bind has already checked for null,
   * so callers can read these views without null checks for the binding's lifetime.
   */
  @NonNull
  public final TextView gametrackerStatsGoalieGamesPlayed;

  @NonNull
  public final TextView gametrackerStatsGoalieGoalsAgainst;

  @NonNull
  public final TextView gametrackerStatsGoalieGoalsAgainstAvg;

  @NonNull
  public final TextView gametrackerStatsGoalieLosses;

  @NonNull
  public final TextView gametrackerStatsGoalieOvertimeLosses;

  @NonNull
  public final TextView gametrackerStatsGoaliePowerPlayGoalsAgainst;

  @NonNull
  public final TextView gametrackerStatsGoalieSavePercentage;

  @NonNull
  public final TextView gametrackerStatsGoalieSaves;

  @NonNull
  public final TextView gametrackerStatsGoalieShortHandedGoalsAgainst;

  @NonNull
  public final TextView gametrackerStatsGoalieShotsAgainst;

  @NonNull
  public final TextView gametrackerStatsGoalieShutouts;

  @NonNull
  public final TextView gametrackerStatsGoalieTimeOnIce;

  @NonNull
  public final TextView gametrackerStatsGoalieWins;

  /**
   * Reached only from bind's return statement, whose arguments are positional in this same order,
   * so adding or reordering a parameter here needs the matching change there.
   */
  private GametrackerStatsNhlGoalieBinding(@NonNull LinearLayout rootView,
      @NonNull TextView gametrackerStatsGoalieGamesPlayed,
      @NonNull TextView gametrackerStatsGoalieGoalsAgainst,
      @NonNull TextView gametrackerStatsGoalieGoalsAgainstAvg,
      @NonNull TextView gametrackerStatsGoalieLosses,
      @NonNull TextView gametrackerStatsGoalieOvertimeLosses,
      @NonNull TextView gametrackerStatsGoaliePowerPlayGoalsAgainst,
      @NonNull TextView gametrackerStatsGoalieSavePercentage,
      @NonNull TextView gametrackerStatsGoalieSaves,
      @NonNull TextView gametrackerStatsGoalieShortHandedGoalsAgainst,
      @NonNull TextView gametrackerStatsGoalieShotsAgainst,
      @NonNull TextView gametrackerStatsGoalieShutouts,
      @NonNull TextView gametrackerStatsGoalieTimeOnIce,
      @NonNull TextView gametrackerStatsGoalieWins) {
    this.rootView = rootView;
    this.gametrackerStatsGoalieGamesPlayed = gametrackerStatsGoalieGamesPlayed;
    this.gametrackerStatsGoalieGoalsAgainst = gametrackerStatsGoalieGoalsAgainst;
    this.gametrackerStatsGoalieGoalsAgainstAvg = gametrackerStatsGoalieGoalsAgainstAvg;
    this.gametrackerStatsGoalieLosses = gametrackerStatsGoalieLosses;
    this.gametrackerStatsGoalieOvertimeLosses = gametrackerStatsGoalieOvertimeLosses;
    this.gametrackerStatsGoaliePowerPlayGoalsAgainst = gametrackerStatsGoaliePowerPlayGoalsAgainst;
    this.gametrackerStatsGoalieSavePercentage = gametrackerStatsGoalieSavePercentage;
    this.gametrackerStatsGoalieSaves = gametrackerStatsGoalieSaves;
    this.gametrackerStatsGoalieShortHandedGoalsAgainst = gametrackerStatsGoalieShortHandedGoalsAgainst;
    this.gametrackerStatsGoalieShotsAgainst = gametrackerStatsGoalieShotsAgainst;
    this.gametrackerStatsGoalieShutouts = gametrackerStatsGoalieShutouts;
    this.gametrackerStatsGoalieTimeOnIce = gametrackerStatsGoalieTimeOnIce;
    this.gametrackerStatsGoalieWins = gametrackerStatsGoalieWins;
  }

  /**
   * Returns the LinearLayout that bind received, typed more narrowly than the View the ViewBinding
   * interface declares.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build LayoutParams from, so layout_
   * attributes on the layout's root element are not turned into params for the returned view.
   */
  @NonNull
  public static GametrackerStatsNhlGoalieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GametrackerStatsNhlGoalieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater create LayoutParams suited to parent without
    // attaching, so the returned root is the inflated view itself rather than parent.
    View root = inflater.inflate(R.layout.gametracker_stats_nhl_goalie, parent, false);
    // Attaching is done here by hand; a true flag needs a non-null parent, because addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a lookup fails the exception is thrown with root already
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static GametrackerStatsNhlGoalieBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The labelled block lets each failed lookup jump past the return straight to the error path.
    missingId: {
      // Lookups follow the field names sorted by character code, so SavePercentage is checked
      // before Saves. When several views are absent, the error names the earliest one in this
      // order.
      id = R.id.gametracker_stats_goalie_games_played;
      // findChildViewById returns null instead of throwing when no view below rootView has this
      // id; the check after each call turns that null into a jump out of the block.
      TextView gametrackerStatsGoalieGamesPlayed = ViewBindings.findChildViewById(rootView, id);
      if (gametrackerStatsGoalieGamesPlayed == null) {
        break missingId;
      }

      id = R.id.gametracker_stats_goalie_goals_against;
      TextView gametrackerStatsGoalieGoalsAgainst = ViewBindings.findChildViewById(rootView, id);
      if (gametrackerStatsGoalieGoalsAgainst == null) {
        break missingId;
      }

      id = R.id.gametracker_stats_goalie_goals_against_avg;
      TextView gametrackerStatsGoalieGoalsAgainstAvg = ViewBindings.findChildViewById(rootView, id);
      if (gametrackerStatsGoalieGoalsAgainstAvg == null) {
        break missingId;
      }

      id = R.id.gametracker_stats_goalie_losses;
      TextView gametrackerStatsGoalieLosses = ViewBindings.findChildViewById(rootView, id);
      if (gametrackerStatsGoalieLosses == null) {
        break missingId;
      }

      id = R.id.gametracker_stats_goalie_overtime_losses;
      TextView gametrackerStatsGoalieOvertimeLosses = ViewBindings.findChildViewById(rootView, id);
      if (gametrackerStatsGoalieOvertimeLosses == null) {
        break missingId;
      }

      id = R.id.gametracker_stats_goalie_power_play_goals_against;
      TextView gametrackerStatsGoaliePowerPlayGoalsAgainst = ViewBindings.findChildViewById(rootView, id);
      if (gametrackerStatsGoaliePowerPlayGoalsAgainst == null) {
        break missingId;
      }

      id = R.id.gametracker_stats_goalie_save_percentage;
      TextView gametrackerStatsGoalieSavePercentage = ViewBindings.findChildViewById(rootView, id);
      if (gametrackerStatsGoalieSavePercentage == null) {
        break missingId;
      }

      id = R.id.gametracker_stats_goalie_saves;
      TextView gametrackerStatsGoalieSaves = ViewBindings.findChildViewById(rootView, id);
      if (gametrackerStatsGoalieSaves == null) {
        break missingId;
      }

      id = R.id.gametracker_stats_goalie_short_handed_goals_against;
      TextView gametrackerStatsGoalieShortHandedGoalsAgainst = ViewBindings.findChildViewById(rootView, id);
      if (gametrackerStatsGoalieShortHandedGoalsAgainst == null) {
        break missingId;
      }

      id = R.id.gametracker_stats_goalie_shots_against;
      TextView gametrackerStatsGoalieShotsAgainst = ViewBindings.findChildViewById(rootView, id);
      if (gametrackerStatsGoalieShotsAgainst == null) {
        break missingId;
      }

      id = R.id.gametracker_stats_goalie_shutouts;
      TextView gametrackerStatsGoalieShutouts = ViewBindings.findChildViewById(rootView, id);
      if (gametrackerStatsGoalieShutouts == null) {
        break missingId;
      }

      id = R.id.gametracker_stats_goalie_time_on_ice;
      TextView gametrackerStatsGoalieTimeOnIce = ViewBindings.findChildViewById(rootView, id);
      if (gametrackerStatsGoalieTimeOnIce == null) {
        break missingId;
      }

      id = R.id.gametracker_stats_goalie_wins;
      TextView gametrackerStatsGoalieWins = ViewBindings.findChildViewById(rootView, id);
      if (gametrackerStatsGoalieWins == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The cast still throws ClassCastException
      // if rootView is not a LinearLayout, even though every child was found.
      return new GametrackerStatsNhlGoalieBinding((LinearLayout) rootView,
          gametrackerStatsGoalieGamesPlayed, gametrackerStatsGoalieGoalsAgainst,
          gametrackerStatsGoalieGoalsAgainstAvg, gametrackerStatsGoalieLosses,
          gametrackerStatsGoalieOvertimeLosses, gametrackerStatsGoaliePowerPlayGoalsAgainst,
          gametrackerStatsGoalieSavePercentage, gametrackerStatsGoalieSaves,
          gametrackerStatsGoalieShortHandedGoalsAgainst, gametrackerStatsGoalieShotsAgainst,
          gametrackerStatsGoalieShutouts, gametrackerStatsGoalieTimeOnIce,
          gametrackerStatsGoalieWins);
    }
    // id still holds the value of the lookup that failed. getResourceName turns it into a
    // package:type/entry string, so if only the wins view is absent the message ends in
    // id/gametracker_stats_goalie_wins.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so it propagates out of bind and inflate unless the caller
    // catches it; no partial binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
