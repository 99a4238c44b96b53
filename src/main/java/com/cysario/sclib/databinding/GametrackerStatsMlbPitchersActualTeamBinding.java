/*
 * Wraps one inflated copy of the MLB pitcher team stats layout, exposing its thirteen stat
 * TextViews and its LinearLayout root. It resolves the same ids as the player binding in the same
 * order, except that no homeruns view is looked up or stored. Both inflate overloads finish in
 * bind, which finds every view before calling the private constructor, so an instance exists only
 * once all thirteen are present.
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
 * Binding for R.layout.gametracker_stats_mlb_pitchers_actual_team, whose root must be a LinearLayout.
 */
public final class GametrackerStatsMlbPitchersActualTeamBinding implements ViewBinding {
  /**
   * Reached only through getRoot; it is the view given to bind, narrowed to LinearLayout by the
   * cast there.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public stat field is set once from bind's lookup of the matching R.id and is non-null
   * for the life of the binding, since bind throws before construction on any absent view.
   */
  @NonNull
  public final TextView gametrackerStatsPitcherGamesPlayed;

  @NonNull
  public final TextView gametrackerStatsPitcherGamesStarted;

  @NonNull
  public final TextView gametrackerStatsPitcherInningsPitched;

  @NonNull
  public final TextView gametrackerStatsPitcherEra;

  @NonNull
  public final TextView gametrackerStatsPitcherWins;

  @NonNull
  public final TextView gametrackerStatsPitcherLosses;

  @NonNull
  public final TextView gametrackerStatsPitcherSaves;

  @NonNull
  public final TextView gametrackerStatsPitcherBaseOnBalls;

  @NonNull
  public final TextView gametrackerStatsPitcherStrikeOuts;

  @NonNull
  public final TextView gametrackerStatsPitcherHits;

  @NonNull
  public final TextView gametrackerStatsPitcherRuns;

  /**
   * This team layout goes from runs straight to earned runs; code written against the player
   * binding's homeruns field will not compile against this class.
   */
  @NonNull
  public final TextView gametrackerStatsPitcherEarnedRuns;

  @NonNull
  public final TextView gametrackerStatsPitcherWalksAndHitsPerInningPitched;

  /**
   * Private, so instances come only from bind, after all thirteen views were found.
   */
  private GametrackerStatsMlbPitchersActualTeamBinding(@NonNull LinearLayout rootView,
      @NonNull TextView gametrackerStatsPitcherGamesPlayed,
      @NonNull TextView gametrackerStatsPitcherGamesStarted,
      @NonNull TextView gametrackerStatsPitcherInningsPitched,
      @NonNull TextView gametrackerStatsPitcherEra, @NonNull TextView gametrackerStatsPitcherWins,
      @NonNull TextView gametrackerStatsPitcherLosses,
      @NonNull TextView gametrackerStatsPitcherSaves,
      @NonNull TextView gametrackerStatsPitcherBaseOnBalls,
      @NonNull TextView gametrackerStatsPitcherStrikeOuts,
      @NonNull TextView gametrackerStatsPitcherHits, @NonNull TextView gametrackerStatsPitcherRuns,
      @NonNull TextView gametrackerStatsPitcherEarnedRuns,
      @NonNull TextView gametrackerStatsPitcherWalksAndHitsPerInningPitched) {
    this.rootView = rootView;
    this.gametrackerStatsPitcherGamesPlayed = gametrackerStatsPitcherGamesPlayed;
    this.gametrackerStatsPitcherGamesStarted = gametrackerStatsPitcherGamesStarted;
    this.gametrackerStatsPitcherInningsPitched = gametrackerStatsPitcherInningsPitched;
    this.gametrackerStatsPitcherEra = gametrackerStatsPitcherEra;
    this.gametrackerStatsPitcherWins = gametrackerStatsPitcherWins;
    this.gametrackerStatsPitcherLosses = gametrackerStatsPitcherLosses;
    this.gametrackerStatsPitcherSaves = gametrackerStatsPitcherSaves;
    this.gametrackerStatsPitcherBaseOnBalls = gametrackerStatsPitcherBaseOnBalls;
    this.gametrackerStatsPitcherStrikeOuts = gametrackerStatsPitcherStrikeOuts;
    this.gametrackerStatsPitcherHits = gametrackerStatsPitcherHits;
    this.gametrackerStatsPitcherRuns = gametrackerStatsPitcherRuns;
    this.gametrackerStatsPitcherEarnedRuns = gametrackerStatsPitcherEarnedRuns;
    this.gametrackerStatsPitcherWalksAndHitsPerInningPitched = gametrackerStatsPitcherWalksAndHitsPerInningPitched;
  }

  /**
   * Returns the root as a LinearLayout rather than a plain View, so callers need no cast to use it
   * as one.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root has no container layout params and is not attached; the caller
   * places it.
   */
  @NonNull
  public static GametrackerStatsMlbPitchersActualTeamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, since parent.addView is called without a check.
   */
  @NonNull
  public static GametrackerStatsMlbPitchersActualTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root. Passing false for attachment makes inflate
    // return the layout's own root instead of parent, which is the view bind must search.
    View root = inflater.inflate(R.layout.gametracker_stats_mlb_pitchers_actual_team, parent, false);
    if (attachToParent) {
      // Adding the view after inflation appends it as the parent's last child while root still
      // refers to the card's own top view.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up all thirteen stat views under rootView. It accepts any view inflated from this
   * layout, not only one produced by inflate.
   */
  @NonNull
  public static GametrackerStatsMlbPitchersActualTeamBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      id = R.id.gametracker_stats_pitcher_games_played;
      // The result of findChildViewById is typed by this variable, so a non-TextView carrying this
      // id throws ClassCastException instead of counting as missing.
      TextView gametrackerStatsPitcherGamesPlayed = ViewBindings.findChildViewById(rootView, id);
      if (gametrackerStatsPitcherGamesPlayed == null) {
        break missingId;
      }

      id = R.id.gametracker_stats_pitcher_games_started;
      TextView gametrackerStatsPitcherGamesStarted = ViewBindings.findChildViewById(rootView, id);
      if (gametrackerStatsPitcherGamesStarted == null) {
        break missingId;
      }

      id = R.id.gametracker_stats_pitcher_innings_pitched;
      TextView gametrackerStatsPitcherInningsPitched = ViewBindings.findChildViewById(rootView, id);
      if (gametrackerStatsPitcherInningsPitched == null) {
        break missingId;
      }

      id = R.id.gametracker_stats_pitcher_era;
      TextView gametrackerStatsPitcherEra = ViewBindings.findChildViewById(rootView, id);
      if (gametrackerStatsPitcherEra == null) {
        break missingId;
      }

      id = R.id.gametracker_stats_pitcher_wins;
      TextView gametrackerStatsPitcherWins = ViewBindings.findChildViewById(rootView, id);
      if (gametrackerStatsPitcherWins == null) {
        break missingId;
      }

      id = R.id.gametracker_stats_pitcher_losses;
      TextView gametrackerStatsPitcherLosses = ViewBindings.findChildViewById(rootView, id);
      if (gametrackerStatsPitcherLosses == null) {
        break missingId;
      }

      id = R.id.gametracker_stats_pitcher_saves;
      TextView gametrackerStatsPitcherSaves = ViewBindings.findChildViewById(rootView, id);
      if (gametrackerStatsPitcherSaves == null) {
        break missingId;
      }

      id = R.id.gametracker_stats_pitcher_base_on_balls;
      TextView gametrackerStatsPitcherBaseOnBalls = ViewBindings.findChildViewById(rootView, id);
      if (gametrackerStatsPitcherBaseOnBalls == null) {
        break missingId;
      }

      id = R.id.gametracker_stats_pitcher_strike_outs;
      TextView gametrackerStatsPitcherStrikeOuts = ViewBindings.findChildViewById(rootView, id);
      if (gametrackerStatsPitcherStrikeOuts == null) {
        break missingId;
      }

      id = R.id.gametracker_stats_pitcher_hits;
      TextView gametrackerStatsPitcherHits = ViewBindings.findChildViewById(rootView, id);
      if (gametrackerStatsPitcherHits == null) {
        break missingId;
      }

      id = R.id.gametracker_stats_pitcher_runs;
      TextView gametrackerStatsPitcherRuns = ViewBindings.findChildViewById(rootView, id);
      if (gametrackerStatsPitcherRuns == null) {
        break missingId;
      }

      id = R.id.gametracker_stats_pitcher_earned_runs;
      TextView gametrackerStatsPitcherEarnedRuns = ViewBindings.findChildViewById(rootView, id);
      if (gametrackerStatsPitcherEarnedRuns == null) {
        break missingId;
      }

      // This is the last lookup. Only when it also succeeds does control reach the constructor;
      // any earlier break skips straight to the error below.
      id = R.id.gametracker_stats_pitcher_walks_and_hits_per_inning_pitched;
      TextView gametrackerStatsPitcherWalksAndHitsPerInningPitched = ViewBindings.findChildViewById(rootView, id);
      if (gametrackerStatsPitcherWalksAndHitsPerInningPitched == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new GametrackerStatsMlbPitchersActualTeamBinding((LinearLayout) rootView,
          gametrackerStatsPitcherGamesPlayed, gametrackerStatsPitcherGamesStarted,
          gametrackerStatsPitcherInningsPitched, gametrackerStatsPitcherEra,
          gametrackerStatsPitcherWins, gametrackerStatsPitcherLosses, gametrackerStatsPitcherSaves,
          gametrackerStatsPitcherBaseOnBalls, gametrackerStatsPitcherStrikeOuts,
          gametrackerStatsPitcherHits, gametrackerStatsPitcherRuns,
          gametrackerStatsPitcherEarnedRuns, gametrackerStatsPitcherWalksAndHitsPerInningPitched);
    }
    // For example, if the earned runs view is absent, eleven lookups succeed, id equals
    // R.id.gametracker_stats_pitcher_earned_runs, and the message ends with that resource's
    // package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception replaces a null return, so bind and both inflate overloads never hand back
    // null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
