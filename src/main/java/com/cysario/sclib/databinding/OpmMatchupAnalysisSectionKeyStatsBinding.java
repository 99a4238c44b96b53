/*
 * Wraps an inflated key-stats layout whose root is a ConstraintLayout and exposes direct
 * references to a heading label, four Barrier helpers and five stat rows. Each row has a label
 * TextView, an away and a home TextView, and an ImageView dot for each side. inflate inflates the
 * layout and passes the root to bind. bind finds all thirty children by ID in declaration order
 * and throws on the first one absent. No child is optional here, so every field is non-null once
 * an instance exists, and none is reassigned afterwards.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class OpmMatchupAnalysisSectionKeyStatsBinding implements ViewBinding {
  /**
   * There is no public field for the root, so getRoot is the only way to reach it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barrier is a ConstraintLayout helper that places itself at the edge of the views it
   * references. It is a required child here, so the layout must declare it with this ID.
   */
  @NonNull
  public final Barrier awayDotBarrierLeft;

  @NonNull
  public final Barrier awayDotBarrierRight;

  /**
   * Stat fields come in groups of five per row: away value, away dot, home value, home dot and a
   * row label. The rows are offensivePpg, defensivePpg, scheduleStrength, yardsAgainst and
   * yardsPerGame.
   */
  @NonNull
  public final TextView defensivePpgAway;

  /**
   * Dot images are ImageView children separate from the value TextViews, and bind fails if any of
   * the ten is missing.
   */
  @NonNull
  public final ImageView defensivePpgAwayDot;

  @NonNull
  public final TextView defensivePpgHome;

  @NonNull
  public final ImageView defensivePpgHomeDot;

  @NonNull
  public final TextView defensivePpgLabel;

  /**
   * Home counterparts of the away barriers. Like every field here, they are required and non-null
   * after bind.
   */
  @NonNull
  public final Barrier homeDotBarrierLeft;

  @NonNull
  public final Barrier homeDotBarrierRight;

  /**
   * Heading text for the section, looked up in the same order as the field declarations.
   */
  @NonNull
  public final TextView keyStatsLabel;

  @NonNull
  public final TextView offensivePpgAway;

  @NonNull
  public final ImageView offensivePpgAwayDot;

  @NonNull
  public final TextView offensivePpgHome;

  @NonNull
  public final ImageView offensivePpgHomeDot;

  @NonNull
  public final TextView offensivePpgLabel;

  @NonNull
  public final TextView scheduleStrengthAway;

  @NonNull
  public final ImageView scheduleStrengthAwayDot;

  @NonNull
  public final TextView scheduleStrengthHome;

  @NonNull
  public final ImageView scheduleStrengthHomeDot;

  @NonNull
  public final TextView scheduleStrengthLabel;

  @NonNull
  public final TextView yardsAgainstAway;

  @NonNull
  public final ImageView yardsAgainstAwayDot;

  @NonNull
  public final TextView yardsAgainstHome;

  @NonNull
  public final ImageView yardsAgainstHomeDot;

  @NonNull
  public final TextView yardsAgainstLabel;

  @NonNull
  public final TextView yardsPerGameAway;

  @NonNull
  public final ImageView yardsPerGameAwayDot;

  @NonNull
  public final TextView yardsPerGameHome;

  @NonNull
  public final ImageView yardsPerGameHomeDot;

  @NonNull
  public final TextView yardsPerGameLabel;

  /**
   * Private, so construction goes only through bind, which passes views after confirming none is
   * null. Many parameters share a type, so the argument order must match bind's call exactly; a
   * swap would still compile and silently bind the wrong views.
   */
  private OpmMatchupAnalysisSectionKeyStatsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier awayDotBarrierLeft, @NonNull Barrier awayDotBarrierRight,
      @NonNull TextView defensivePpgAway, @NonNull ImageView defensivePpgAwayDot,
      @NonNull TextView defensivePpgHome, @NonNull ImageView defensivePpgHomeDot,
      @NonNull TextView defensivePpgLabel, @NonNull Barrier homeDotBarrierLeft,
      @NonNull Barrier homeDotBarrierRight, @NonNull TextView keyStatsLabel,
      @NonNull TextView offensivePpgAway, @NonNull ImageView offensivePpgAwayDot,
      @NonNull TextView offensivePpgHome, @NonNull ImageView offensivePpgHomeDot,
      @NonNull TextView offensivePpgLabel, @NonNull TextView scheduleStrengthAway,
      @NonNull ImageView scheduleStrengthAwayDot, @NonNull TextView scheduleStrengthHome,
      @NonNull ImageView scheduleStrengthHomeDot, @NonNull TextView scheduleStrengthLabel,
      @NonNull TextView yardsAgainstAway, @NonNull ImageView yardsAgainstAwayDot,
      @NonNull TextView yardsAgainstHome, @NonNull ImageView yardsAgainstHomeDot,
      @NonNull TextView yardsAgainstLabel, @NonNull TextView yardsPerGameAway,
      @NonNull ImageView yardsPerGameAwayDot, @NonNull TextView yardsPerGameHome,
      @NonNull ImageView yardsPerGameHomeDot, @NonNull TextView yardsPerGameLabel) {
    this.rootView = rootView;
    this.awayDotBarrierLeft = awayDotBarrierLeft;
    this.awayDotBarrierRight = awayDotBarrierRight;
    this.defensivePpgAway = defensivePpgAway;
    this.defensivePpgAwayDot = defensivePpgAwayDot;
    this.defensivePpgHome = defensivePpgHome;
    this.defensivePpgHomeDot = defensivePpgHomeDot;
    this.defensivePpgLabel = defensivePpgLabel;
    this.homeDotBarrierLeft = homeDotBarrierLeft;
    this.homeDotBarrierRight = homeDotBarrierRight;
    this.keyStatsLabel = keyStatsLabel;
    this.offensivePpgAway = offensivePpgAway;
    this.offensivePpgAwayDot = offensivePpgAwayDot;
    this.offensivePpgHome = offensivePpgHome;
    this.offensivePpgHomeDot = offensivePpgHomeDot;
    this.offensivePpgLabel = offensivePpgLabel;
    this.scheduleStrengthAway = scheduleStrengthAway;
    this.scheduleStrengthAwayDot = scheduleStrengthAwayDot;
    this.scheduleStrengthHome = scheduleStrengthHome;
    this.scheduleStrengthHomeDot = scheduleStrengthHomeDot;
    this.scheduleStrengthLabel = scheduleStrengthLabel;
    this.yardsAgainstAway = yardsAgainstAway;
    this.yardsAgainstAwayDot = yardsAgainstAwayDot;
    this.yardsAgainstHome = yardsAgainstHome;
    this.yardsAgainstHomeDot = yardsAgainstHomeDot;
    this.yardsAgainstLabel = yardsAgainstLabel;
    this.yardsPerGameAway = yardsPerGameAway;
    this.yardsPerGameAwayDot = yardsPerGameAwayDot;
    this.yardsPerGameHome = yardsPerGameHome;
    this.yardsPerGameHomeDot = yardsPerGameHomeDot;
    this.yardsPerGameLabel = yardsPerGameLabel;
  }

  /**
   * The narrower return type lets callers use ConstraintLayout methods on the root without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's XML layout parameters have no container to resolve
   * against.
   */
  @NonNull
  public static OpmMatchupAnalysisSectionKeyStatsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation is always detached. When attaching is requested, addView does it afterwards, so the
   * binding still wraps the layout root.
   */
  @NonNull
  public static OpmMatchupAnalysisSectionKeyStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed so the inflater can create layout parameters of the parent's
    // type.
    View root = inflater.inflate(R.layout.opm_matchup_analysis_section_key_stats, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView, before bind
    // runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a failed binding still leaves the view inside parent.
    return bind(root);
  }

  /**
   * Checks thirty children in declaration order and stops at the first missing one. If rootView is
   * not a ConstraintLayout, the final cast throws ClassCastException, but only after every child
   * was found.
   */
  @NonNull
  public static OpmMatchupAnalysisSectionKeyStatsBinding bind(@NonNull View rootView) {
    // A missing required view leaves the block with its ID in "id" for the error below.
    int id;
    // The return sits inside this labelled block, so control reaches the statements after it only
    // through a break from a failed lookup.
    missingId: {
      // Each required lookup first stores its ID in id so the error path can name it.
      // ViewBindings.findChildViewById searches the root's children and their descendants, not the
      // root itself, and returns the first match.
      id = R.id.away_dot_barrier_left;
      // The found view is cast to the declared type on assignment. A view with this ID but another
      // class fails with ClassCastException here, not with the missing-view error.
      Barrier awayDotBarrierLeft = ViewBindings.findChildViewById(rootView, id);
      if (awayDotBarrierLeft == null) {
        break missingId;
      }

      id = R.id.away_dot_barrier_right;
      Barrier awayDotBarrierRight = ViewBindings.findChildViewById(rootView, id);
      if (awayDotBarrierRight == null) {
        break missingId;
      }

      id = R.id.defensive_ppg_away;
      TextView defensivePpgAway = ViewBindings.findChildViewById(rootView, id);
      if (defensivePpgAway == null) {
        break missingId;
      }

      id = R.id.defensive_ppg_away_dot;
      ImageView defensivePpgAwayDot = ViewBindings.findChildViewById(rootView, id);
      if (defensivePpgAwayDot == null) {
        break missingId;
      }

      id = R.id.defensive_ppg_home;
      TextView defensivePpgHome = ViewBindings.findChildViewById(rootView, id);
      if (defensivePpgHome == null) {
        break missingId;
      }

      id = R.id.defensive_ppg_home_dot;
      ImageView defensivePpgHomeDot = ViewBindings.findChildViewById(rootView, id);
      if (defensivePpgHomeDot == null) {
        break missingId;
      }

      id = R.id.defensive_ppg_label;
      TextView defensivePpgLabel = ViewBindings.findChildViewById(rootView, id);
      if (defensivePpgLabel == null) {
        break missingId;
      }

      // Example: if home_dot_barrier_left is absent, id equals R.id.home_dot_barrier_left when the
      // break runs. The lookups for the remaining twenty-two children are skipped.
      id = R.id.home_dot_barrier_left;
      Barrier homeDotBarrierLeft = ViewBindings.findChildViewById(rootView, id);
      if (homeDotBarrierLeft == null) {
        break missingId;
      }

      id = R.id.home_dot_barrier_right;
      Barrier homeDotBarrierRight = ViewBindings.findChildViewById(rootView, id);
      if (homeDotBarrierRight == null) {
        break missingId;
      }

      // Lookups follow field declaration order. When several views are absent, only the first one
      // in this sequence is reported.
      id = R.id.key_stats_label;
      TextView keyStatsLabel = ViewBindings.findChildViewById(rootView, id);
      if (keyStatsLabel == null) {
        break missingId;
      }

      id = R.id.offensive_ppg_away;
      TextView offensivePpgAway = ViewBindings.findChildViewById(rootView, id);
      if (offensivePpgAway == null) {
        break missingId;
      }

      id = R.id.offensive_ppg_away_dot;
      ImageView offensivePpgAwayDot = ViewBindings.findChildViewById(rootView, id);
      if (offensivePpgAwayDot == null) {
        break missingId;
      }

      id = R.id.offensive_ppg_home;
      TextView offensivePpgHome = ViewBindings.findChildViewById(rootView, id);
      if (offensivePpgHome == null) {
        break missingId;
      }

      id = R.id.offensive_ppg_home_dot;
      ImageView offensivePpgHomeDot = ViewBindings.findChildViewById(rootView, id);
      if (offensivePpgHomeDot == null) {
        break missingId;
      }

      id = R.id.offensive_ppg_label;
      TextView offensivePpgLabel = ViewBindings.findChildViewById(rootView, id);
      if (offensivePpgLabel == null) {
        break missingId;
      }

      id = R.id.schedule_strength_away;
      TextView scheduleStrengthAway = ViewBindings.findChildViewById(rootView, id);
      if (scheduleStrengthAway == null) {
        break missingId;
      }

      id = R.id.schedule_strength_away_dot;
      ImageView scheduleStrengthAwayDot = ViewBindings.findChildViewById(rootView, id);
      if (scheduleStrengthAwayDot == null) {
        break missingId;
      }

      id = R.id.schedule_strength_home;
      TextView scheduleStrengthHome = ViewBindings.findChildViewById(rootView, id);
      if (scheduleStrengthHome == null) {
        break missingId;
      }

      id = R.id.schedule_strength_home_dot;
      ImageView scheduleStrengthHomeDot = ViewBindings.findChildViewById(rootView, id);
      if (scheduleStrengthHomeDot == null) {
        break missingId;
      }

      id = R.id.schedule_strength_label;
      TextView scheduleStrengthLabel = ViewBindings.findChildViewById(rootView, id);
      if (scheduleStrengthLabel == null) {
        break missingId;
      }

      id = R.id.yards_against_away;
      TextView yardsAgainstAway = ViewBindings.findChildViewById(rootView, id);
      if (yardsAgainstAway == null) {
        break missingId;
      }

      id = R.id.yards_against_away_dot;
      ImageView yardsAgainstAwayDot = ViewBindings.findChildViewById(rootView, id);
      if (yardsAgainstAwayDot == null) {
        break missingId;
      }

      id = R.id.yards_against_home;
      TextView yardsAgainstHome = ViewBindings.findChildViewById(rootView, id);
      if (yardsAgainstHome == null) {
        break missingId;
      }

      id = R.id.yards_against_home_dot;
      ImageView yardsAgainstHomeDot = ViewBindings.findChildViewById(rootView, id);
      if (yardsAgainstHomeDot == null) {
        break missingId;
      }

      id = R.id.yards_against_label;
      TextView yardsAgainstLabel = ViewBindings.findChildViewById(rootView, id);
      if (yardsAgainstLabel == null) {
        break missingId;
      }

      id = R.id.yards_per_game_away;
      TextView yardsPerGameAway = ViewBindings.findChildViewById(rootView, id);
      if (yardsPerGameAway == null) {
        break missingId;
      }

      id = R.id.yards_per_game_away_dot;
      ImageView yardsPerGameAwayDot = ViewBindings.findChildViewById(rootView, id);
      if (yardsPerGameAwayDot == null) {
        break missingId;
      }

      id = R.id.yards_per_game_home;
      TextView yardsPerGameHome = ViewBindings.findChildViewById(rootView, id);
      if (yardsPerGameHome == null) {
        break missingId;
      }

      id = R.id.yards_per_game_home_dot;
      ImageView yardsPerGameHomeDot = ViewBindings.findChildViewById(rootView, id);
      if (yardsPerGameHomeDot == null) {
        break missingId;
      }

      // Last lookup; passing it means all thirty required views exist.
      id = R.id.yards_per_game_label;
      TextView yardsPerGameLabel = ViewBindings.findChildViewById(rootView, id);
      if (yardsPerGameLabel == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, so a root of another type is detected
      // after all child lookups succeed.
      return new OpmMatchupAnalysisSectionKeyStatsBinding((ConstraintLayout) rootView,
          awayDotBarrierLeft, awayDotBarrierRight, defensivePpgAway, defensivePpgAwayDot,
          defensivePpgHome, defensivePpgHomeDot, defensivePpgLabel, homeDotBarrierLeft,
          homeDotBarrierRight, keyStatsLabel, offensivePpgAway, offensivePpgAwayDot,
          offensivePpgHome, offensivePpgHomeDot, offensivePpgLabel, scheduleStrengthAway,
          scheduleStrengthAwayDot, scheduleStrengthHome, scheduleStrengthHomeDot,
          scheduleStrengthLabel, yardsAgainstAway, yardsAgainstAwayDot, yardsAgainstHome,
          yardsAgainstHomeDot, yardsAgainstLabel, yardsPerGameAway, yardsPerGameAwayDot,
          yardsPerGameHome, yardsPerGameHomeDot, yardsPerGameLabel);
    }
    // id holds the ID from the failed lookup. getResourceName resolves it to the full
    // package:id/entry name and throws Resources.NotFoundException if the ID is not defined in the
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The error type is NullPointerException, so a caller handling a missing view must catch that
    // type. The message is the fixed prefix followed by the name resolved above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
