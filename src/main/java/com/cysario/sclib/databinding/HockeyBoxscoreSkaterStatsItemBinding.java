/*
 * Binds the hockey_boxscore_skater_stats_item layout: a root LinearLayout and eleven TextViews
 * whose IDs carry skater stat names such as goals, assists and time on ice. Both inflate overloads
 * produce a root view and pass it to bind, which resolves all eleven children before calling the
 * private constructor, so a binding exists only when every child was found. A caller then writes
 * to the public TextView fields and places getRoot in a container. Lookups in bind follow the
 * alphabetical order of the field names, and that order decides which missing ID is reported when
 * several are absent.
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

public final class HockeyBoxscoreSkaterStatsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field order matches the constructor's parameter order and the lookup order in bind. Adding a
   * view means adding it in all three places so the positional arguments stay aligned.
   */
  @NonNull
  public final TextView boxscoreSkaterStatsAssists;

  @NonNull
  public final TextView boxscoreSkaterStatsBlocks;

  @NonNull
  public final TextView boxscoreSkaterStatsFaceoffWinPercent;

  @NonNull
  public final TextView boxscoreSkaterStatsGiveaways;

  @NonNull
  public final TextView boxscoreSkaterStatsGoals;

  @NonNull
  public final TextView boxscoreSkaterStatsHits;

  @NonNull
  public final TextView boxscoreSkaterStatsPenaltyMinutes;

  @NonNull
  public final TextView boxscoreSkaterStatsPlusMinus;

  @NonNull
  public final TextView boxscoreSkaterStatsShotsOnGoal;

  @NonNull
  public final TextView boxscoreSkaterStatsTakeaways;

  @NonNull
  public final TextView boxscoreSkaterStatsTimeOnIce;

  /**
   * All arguments after the root are positional TextViews, so swapping two in a call would still
   * compile but wire each field to the wrong cell.
   */
  private HockeyBoxscoreSkaterStatsItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView boxscoreSkaterStatsAssists, @NonNull TextView boxscoreSkaterStatsBlocks,
      @NonNull TextView boxscoreSkaterStatsFaceoffWinPercent,
      @NonNull TextView boxscoreSkaterStatsGiveaways, @NonNull TextView boxscoreSkaterStatsGoals,
      @NonNull TextView boxscoreSkaterStatsHits,
      @NonNull TextView boxscoreSkaterStatsPenaltyMinutes,
      @NonNull TextView boxscoreSkaterStatsPlusMinus,
      @NonNull TextView boxscoreSkaterStatsShotsOnGoal,
      @NonNull TextView boxscoreSkaterStatsTakeaways,
      @NonNull TextView boxscoreSkaterStatsTimeOnIce) {
    this.rootView = rootView;
    this.boxscoreSkaterStatsAssists = boxscoreSkaterStatsAssists;
    this.boxscoreSkaterStatsBlocks = boxscoreSkaterStatsBlocks;
    this.boxscoreSkaterStatsFaceoffWinPercent = boxscoreSkaterStatsFaceoffWinPercent;
    this.boxscoreSkaterStatsGiveaways = boxscoreSkaterStatsGiveaways;
    this.boxscoreSkaterStatsGoals = boxscoreSkaterStatsGoals;
    this.boxscoreSkaterStatsHits = boxscoreSkaterStatsHits;
    this.boxscoreSkaterStatsPenaltyMinutes = boxscoreSkaterStatsPenaltyMinutes;
    this.boxscoreSkaterStatsPlusMinus = boxscoreSkaterStatsPlusMinus;
    this.boxscoreSkaterStatsShotsOnGoal = boxscoreSkaterStatsShotsOnGoal;
    this.boxscoreSkaterStatsTakeaways = boxscoreSkaterStatsTakeaways;
    this.boxscoreSkaterStatsTimeOnIce = boxscoreSkaterStatsTimeOnIce;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HockeyBoxscoreSkaterStatsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent, so the root's XML layout parameters are
    // not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HockeyBoxscoreSkaterStatsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false in this inflate call. Attaching is done by addView below instead,
    // which throws on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.hockey_boxscore_skater_stats_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HockeyBoxscoreSkaterStatsItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first one missing is reported by name.
    int id;
    // Each break leaves id at the ID that was just looked up and not found. For example, if
    // assists, blocks and faceoff are found but giveaways is absent, control jumps below with id
    // equal to R.id.boxscore_skater_stats_giveaways, and the remaining seven lookups never run.
    missingId: {
      id = R.id.boxscore_skater_stats_assists;
      TextView boxscoreSkaterStatsAssists = ViewBindings.findChildViewById(rootView, id);
      if (boxscoreSkaterStatsAssists == null) {
        break missingId;
      }

      id = R.id.boxscore_skater_stats_blocks;
      TextView boxscoreSkaterStatsBlocks = ViewBindings.findChildViewById(rootView, id);
      if (boxscoreSkaterStatsBlocks == null) {
        break missingId;
      }

      id = R.id.boxscore_skater_stats_faceoff_win_percent;
      TextView boxscoreSkaterStatsFaceoffWinPercent = ViewBindings.findChildViewById(rootView, id);
      if (boxscoreSkaterStatsFaceoffWinPercent == null) {
        break missingId;
      }

      id = R.id.boxscore_skater_stats_giveaways;
      TextView boxscoreSkaterStatsGiveaways = ViewBindings.findChildViewById(rootView, id);
      if (boxscoreSkaterStatsGiveaways == null) {
        break missingId;
      }

      id = R.id.boxscore_skater_stats_goals;
      TextView boxscoreSkaterStatsGoals = ViewBindings.findChildViewById(rootView, id);
      if (boxscoreSkaterStatsGoals == null) {
        break missingId;
      }

      id = R.id.boxscore_skater_stats_hits;
      TextView boxscoreSkaterStatsHits = ViewBindings.findChildViewById(rootView, id);
      if (boxscoreSkaterStatsHits == null) {
        break missingId;
      }

      id = R.id.boxscore_skater_stats_penalty_minutes;
      TextView boxscoreSkaterStatsPenaltyMinutes = ViewBindings.findChildViewById(rootView, id);
      if (boxscoreSkaterStatsPenaltyMinutes == null) {
        break missingId;
      }

      id = R.id.boxscore_skater_stats_plus_minus;
      TextView boxscoreSkaterStatsPlusMinus = ViewBindings.findChildViewById(rootView, id);
      if (boxscoreSkaterStatsPlusMinus == null) {
        break missingId;
      }

      id = R.id.boxscore_skater_stats_shots_on_goal;
      TextView boxscoreSkaterStatsShotsOnGoal = ViewBindings.findChildViewById(rootView, id);
      if (boxscoreSkaterStatsShotsOnGoal == null) {
        break missingId;
      }

      id = R.id.boxscore_skater_stats_takeaways;
      TextView boxscoreSkaterStatsTakeaways = ViewBindings.findChildViewById(rootView, id);
      if (boxscoreSkaterStatsTakeaways == null) {
        break missingId;
      }

      id = R.id.boxscore_skater_stats_time_on_ice;
      TextView boxscoreSkaterStatsTimeOnIce = ViewBindings.findChildViewById(rootView, id);
      if (boxscoreSkaterStatsTimeOnIce == null) {
        break missingId;
      }

      // Reaching this return means all eleven lookups succeeded. The cast assumes the root is a
      // LinearLayout and throws ClassCastException otherwise.
      return new HockeyBoxscoreSkaterStatsItemBinding((LinearLayout) rootView,
          boxscoreSkaterStatsAssists, boxscoreSkaterStatsBlocks,
          boxscoreSkaterStatsFaceoffWinPercent, boxscoreSkaterStatsGiveaways,
          boxscoreSkaterStatsGoals, boxscoreSkaterStatsHits, boxscoreSkaterStatsPenaltyMinutes,
          boxscoreSkaterStatsPlusMinus, boxscoreSkaterStatsShotsOnGoal,
          boxscoreSkaterStatsTakeaways, boxscoreSkaterStatsTimeOnIce);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so the message names
    // the XML ID instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
