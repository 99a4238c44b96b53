/*
 * Holds the thirteen TextView children of the hitters team layout and its LinearLayout root,
 * letting code set each view's text through a named field. Either inflate overload produces the
 * tree and hands it to bind, which resolves every child id in a fixed sequence and calls the
 * private constructor only after all thirteen are found. Every child id is shared with
 * GametrackerStatsMlbHittersActualPlayerBinding; since bind looks only below the root it receives,
 * a team tree and a player tree can each be bound without mixing views. The first id not found
 * ends binding with an exception naming it.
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
 * Binding for R.layout.gametracker_stats_mlb_hitters_actual_team, whose root must be a LinearLayout.
 */
public final class GametrackerStatsMlbHittersActualTeamBinding implements ViewBinding {
  /**
   * Exposed only via getRoot, typed as LinearLayout so callers can use it without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared in bind's lookup order, so when several views are missing, the one reported is the
   * first of them in this list.
   */
  @NonNull
  public final TextView gametrackerStatsHitterGamesPlayed;

  @NonNull
  public final TextView gametrackerStatsHitterAtBat;

  @NonNull
  public final TextView gametrackerStatsHitterRuns;

  @NonNull
  public final TextView gametrackerStatsHitterHits;

  @NonNull
  public final TextView gametrackerStatsHitterRunsBattedIn;

  @NonNull
  public final TextView gametrackerStatsHitterBattingAverage;

  @NonNull
  public final TextView gametrackerStatsHitterHomeRuns;

  @NonNull
  public final TextView gametrackerStatsHitterBaseOnBalls;

  @NonNull
  public final TextView gametrackerStatsHitterStrikeOuts;

  @NonNull
  public final TextView gametrackerStatsHitterStolenBases;

  @NonNull
  public final TextView gametrackerStatsHitterOnBasePercentage;

  /**
   * Like every field here, final and set once, so binding a different tree needs a new bind call.
   */
  @NonNull
  public final TextView gametrackerStatsHitterSluggingPercentage;

  @NonNull
  public final TextView gametrackerStatsHitterOnBasePlusSlugging;

  /**
   * Only bind calls this, in field order, after every lookup returned non-null.
   */
  private GametrackerStatsMlbHittersActualTeamBinding(@NonNull LinearLayout rootView,
      @NonNull TextView gametrackerStatsHitterGamesPlayed,
      @NonNull TextView gametrackerStatsHitterAtBat, @NonNull TextView gametrackerStatsHitterRuns,
      @NonNull TextView gametrackerStatsHitterHits,
      @NonNull TextView gametrackerStatsHitterRunsBattedIn,
      @NonNull TextView gametrackerStatsHitterBattingAverage,
      @NonNull TextView gametrackerStatsHitterHomeRuns,
      @NonNull TextView gametrackerStatsHitterBaseOnBalls,
      @NonNull TextView gametrackerStatsHitterStrikeOuts,
      @NonNull TextView gametrackerStatsHitterStolenBases,
      @NonNull TextView gametrackerStatsHitterOnBasePercentage,
      @NonNull TextView gametrackerStatsHitterSluggingPercentage,
      @NonNull TextView gametrackerStatsHitterOnBasePlusSlugging) {
    this.rootView = rootView;
    this.gametrackerStatsHitterGamesPlayed = gametrackerStatsHitterGamesPlayed;
    this.gametrackerStatsHitterAtBat = gametrackerStatsHitterAtBat;
    this.gametrackerStatsHitterRuns = gametrackerStatsHitterRuns;
    this.gametrackerStatsHitterHits = gametrackerStatsHitterHits;
    this.gametrackerStatsHitterRunsBattedIn = gametrackerStatsHitterRunsBattedIn;
    this.gametrackerStatsHitterBattingAverage = gametrackerStatsHitterBattingAverage;
    this.gametrackerStatsHitterHomeRuns = gametrackerStatsHitterHomeRuns;
    this.gametrackerStatsHitterBaseOnBalls = gametrackerStatsHitterBaseOnBalls;
    this.gametrackerStatsHitterStrikeOuts = gametrackerStatsHitterStrikeOuts;
    this.gametrackerStatsHitterStolenBases = gametrackerStatsHitterStolenBases;
    this.gametrackerStatsHitterOnBasePercentage = gametrackerStatsHitterOnBasePercentage;
    this.gametrackerStatsHitterSluggingPercentage = gametrackerStatsHitterSluggingPercentage;
    this.gametrackerStatsHitterOnBasePlusSlugging = gametrackerStatsHitterOnBasePlusSlugging;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Same object on every call; the binding holds no other root.
    return rootView;
  }

  @NonNull
  public static GametrackerStatsMlbHittersActualTeamBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the layout's root gets no parent LayoutParams and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GametrackerStatsMlbHittersActualTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached regardless of attachToParent, so the value returned is this layout's
    // LinearLayout root and not parent.
    View root = inflater.inflate(R.layout.gametracker_stats_mlb_hitters_actual_team, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here; binding happens
      // only after the add.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GametrackerStatsMlbHittersActualTeamBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, on a break, it names the view that was not found.
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      id = R.id.gametracker_stats_hitter_games_played;
      TextView gametrackerStatsHitterGamesPlayed = ViewBindings.findChildViewById(rootView, id);
      if (gametrackerStatsHitterGamesPlayed == null) {
        break missingId;
      }

      id = R.id.gametracker_stats_hitter_at_bat;
      TextView gametrackerStatsHitterAtBat = ViewBindings.findChildViewById(rootView, id);
      if (gametrackerStatsHitterAtBat == null) {
        break missingId;
      }

      id = R.id.gametracker_stats_hitter_runs;
      TextView gametrackerStatsHitterRuns = ViewBindings.findChildViewById(rootView, id);
      if (gametrackerStatsHitterRuns == null) {
        // Example: if games played and at bat are found but runs is absent, id holds the runs id
        // and the ten lookups from hits on are skipped.
        break missingId;
      }

      id = R.id.gametracker_stats_hitter_hits;
      TextView gametrackerStatsHitterHits = ViewBindings.findChildViewById(rootView, id);
      if (gametrackerStatsHitterHits == null) {
        break missingId;
      }

      id = R.id.gametracker_stats_hitter_runs_batted_in;
      TextView gametrackerStatsHitterRunsBattedIn = ViewBindings.findChildViewById(rootView, id);
      if (gametrackerStatsHitterRunsBattedIn == null) {
        break missingId;
      }

      id = R.id.gametracker_stats_hitter_batting_average;
      TextView gametrackerStatsHitterBattingAverage = ViewBindings.findChildViewById(rootView, id);
      if (gametrackerStatsHitterBattingAverage == null) {
        break missingId;
      }

      id = R.id.gametracker_stats_hitter_home_runs;
      TextView gametrackerStatsHitterHomeRuns = ViewBindings.findChildViewById(rootView, id);
      if (gametrackerStatsHitterHomeRuns == null) {
        break missingId;
      }

      id = R.id.gametracker_stats_hitter_base_on_balls;
      TextView gametrackerStatsHitterBaseOnBalls = ViewBindings.findChildViewById(rootView, id);
      if (gametrackerStatsHitterBaseOnBalls == null) {
        break missingId;
      }

      id = R.id.gametracker_stats_hitter_strike_outs;
      TextView gametrackerStatsHitterStrikeOuts = ViewBindings.findChildViewById(rootView, id);
      if (gametrackerStatsHitterStrikeOuts == null) {
        // Example: with the first eight found and strike outs absent, the error names strike outs,
        // and stolen bases onward are never looked up.
        break missingId;
      }

      id = R.id.gametracker_stats_hitter_stolen_bases;
      TextView gametrackerStatsHitterStolenBases = ViewBindings.findChildViewById(rootView, id);
      if (gametrackerStatsHitterStolenBases == null) {
        break missingId;
      }

      id = R.id.gametracker_stats_hitter_on_base_percentage;
      TextView gametrackerStatsHitterOnBasePercentage = ViewBindings.findChildViewById(rootView, id);
      if (gametrackerStatsHitterOnBasePercentage == null) {
        break missingId;
      }

      id = R.id.gametracker_stats_hitter_slugging_percentage;
      TextView gametrackerStatsHitterSluggingPercentage = ViewBindings.findChildViewById(rootView, id);
      if (gametrackerStatsHitterSluggingPercentage == null) {
        break missingId;
      }

      id = R.id.gametracker_stats_hitter_on_base_plus_slugging;
      TextView gametrackerStatsHitterOnBasePlusSlugging = ViewBindings.findChildViewById(rootView, id);
      if (gametrackerStatsHitterOnBasePlusSlugging == null) {
        // Getting past this check means all thirteen views exist below rootView; only then is the
        // binding built.
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new GametrackerStatsMlbHittersActualTeamBinding((LinearLayout) rootView,
          gametrackerStatsHitterGamesPlayed, gametrackerStatsHitterAtBat,
          gametrackerStatsHitterRuns, gametrackerStatsHitterHits,
          gametrackerStatsHitterRunsBattedIn, gametrackerStatsHitterBattingAverage,
          gametrackerStatsHitterHomeRuns, gametrackerStatsHitterBaseOnBalls,
          gametrackerStatsHitterStrikeOuts, gametrackerStatsHitterStolenBases,
          gametrackerStatsHitterOnBasePercentage, gametrackerStatsHitterSluggingPercentage,
          gametrackerStatsHitterOnBasePlusSlugging);
    }
    // getResourceName maps the id to its package:type/entry form, for example one ending in
    // id/gametracker_stats_hitter_runs; an id absent from the resources makes it throw
    // Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though nothing was dereferenced; it carries
    // the missing view's name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
