/*
 * Wraps the inflated tennis live-score cell layout so callers reach each child view through a
 * typed field instead of repeating id lookups. Control enters through either inflate overload,
 * which inflates the layout resource and hands its root to bind, or through bind directly for a
 * view inflated elsewhere. bind resolves every required child in a fixed order, and only when all
 * of them resolve does it call the private constructor, which stores the references in final
 * fields. The binding holds no state beyond these view references, and getRoot hands back the root
 * ConstraintLayout.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class FullTennisLiveEventScoresCellBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and reached through getRoot; it is the same object bind
   * received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout awayTeamScoreLine;

  /**
   * The two barriers and the two player guidelines are layout helpers inside the ConstraintLayout,
   * yet bind requires them like visible views, so removing any of them from the layout makes bind
   * throw.
   */
  @NonNull
  public final Barrier barrierAwayScorelineStart;

  @NonNull
  public final Barrier barrierHomeScorelineStart;

  @NonNull
  public final Guideline bottomPlayerGuideline;

  @NonNull
  public final LinearLayout homeTeamScoreLine;

  @NonNull
  public final View scoreDivider;

  @NonNull
  public final TextView scoreboardTennisAwayName;

  @NonNull
  public final TextView scoreboardTennisHomeName;

  /**
   * Points and per-set score views come in matching home and away pairs (points, current set, then
   * sets two to five), and the layout must define every one of these ids for both sides because
   * bind requires all of them.
   */
  @NonNull
  public final TextView scoreboardTennisMatchAwayPoints;

  @NonNull
  public final TextView scoreboardTennisMatchAwaySetCurrentSet;

  @NonNull
  public final TextView scoreboardTennisMatchAwaySetFiveScore;

  @NonNull
  public final TextView scoreboardTennisMatchAwaySetFourScore;

  @NonNull
  public final TextView scoreboardTennisMatchAwaySetThreeScore;

  @NonNull
  public final TextView scoreboardTennisMatchAwaySetTwoScore;

  @NonNull
  public final TextView scoreboardTennisMatchHomePoints;

  @NonNull
  public final TextView scoreboardTennisMatchHomeSetCurrentSet;

  @NonNull
  public final TextView scoreboardTennisMatchHomeSetFiveScore;

  @NonNull
  public final TextView scoreboardTennisMatchHomeSetFourScore;

  @NonNull
  public final TextView scoreboardTennisMatchHomeSetThreeScore;

  @NonNull
  public final TextView scoreboardTennisMatchHomeSetTwoScore;

  @NonNull
  public final TextView scoreboardTennisMatchTime;

  /**
   * The serving indicator is an ImageView on each side, and bind needs both ids to be present in
   * the layout.
   */
  @NonNull
  public final ImageView tennisAwayServing;

  @NonNull
  public final ImageView tennisHomeServing;

  @NonNull
  public final Guideline topPlayerGuideline;

  /**
   * Private so that instances come only from bind, after every lookup has returned non-null; it
   * stores the references and checks nothing further. Many arguments share the TextView type, so a
   * swapped argument still compiles and silently binds the wrong field.
   */
  private FullTennisLiveEventScoresCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout awayTeamScoreLine, @NonNull Barrier barrierAwayScorelineStart,
      @NonNull Barrier barrierHomeScorelineStart, @NonNull Guideline bottomPlayerGuideline,
      @NonNull LinearLayout homeTeamScoreLine, @NonNull View scoreDivider,
      @NonNull TextView scoreboardTennisAwayName, @NonNull TextView scoreboardTennisHomeName,
      @NonNull TextView scoreboardTennisMatchAwayPoints,
      @NonNull TextView scoreboardTennisMatchAwaySetCurrentSet,
      @NonNull TextView scoreboardTennisMatchAwaySetFiveScore,
      @NonNull TextView scoreboardTennisMatchAwaySetFourScore,
      @NonNull TextView scoreboardTennisMatchAwaySetThreeScore,
      @NonNull TextView scoreboardTennisMatchAwaySetTwoScore,
      @NonNull TextView scoreboardTennisMatchHomePoints,
      @NonNull TextView scoreboardTennisMatchHomeSetCurrentSet,
      @NonNull TextView scoreboardTennisMatchHomeSetFiveScore,
      @NonNull TextView scoreboardTennisMatchHomeSetFourScore,
      @NonNull TextView scoreboardTennisMatchHomeSetThreeScore,
      @NonNull TextView scoreboardTennisMatchHomeSetTwoScore,
      @NonNull TextView scoreboardTennisMatchTime, @NonNull ImageView tennisAwayServing,
      @NonNull ImageView tennisHomeServing, @NonNull Guideline topPlayerGuideline) {
    this.rootView = rootView;
    this.awayTeamScoreLine = awayTeamScoreLine;
    this.barrierAwayScorelineStart = barrierAwayScorelineStart;
    this.barrierHomeScorelineStart = barrierHomeScorelineStart;
    this.bottomPlayerGuideline = bottomPlayerGuideline;
    this.homeTeamScoreLine = homeTeamScoreLine;
    this.scoreDivider = scoreDivider;
    this.scoreboardTennisAwayName = scoreboardTennisAwayName;
    this.scoreboardTennisHomeName = scoreboardTennisHomeName;
    this.scoreboardTennisMatchAwayPoints = scoreboardTennisMatchAwayPoints;
    this.scoreboardTennisMatchAwaySetCurrentSet = scoreboardTennisMatchAwaySetCurrentSet;
    this.scoreboardTennisMatchAwaySetFiveScore = scoreboardTennisMatchAwaySetFiveScore;
    this.scoreboardTennisMatchAwaySetFourScore = scoreboardTennisMatchAwaySetFourScore;
    this.scoreboardTennisMatchAwaySetThreeScore = scoreboardTennisMatchAwaySetThreeScore;
    this.scoreboardTennisMatchAwaySetTwoScore = scoreboardTennisMatchAwaySetTwoScore;
    this.scoreboardTennisMatchHomePoints = scoreboardTennisMatchHomePoints;
    this.scoreboardTennisMatchHomeSetCurrentSet = scoreboardTennisMatchHomeSetCurrentSet;
    this.scoreboardTennisMatchHomeSetFiveScore = scoreboardTennisMatchHomeSetFiveScore;
    this.scoreboardTennisMatchHomeSetFourScore = scoreboardTennisMatchHomeSetFourScore;
    this.scoreboardTennisMatchHomeSetThreeScore = scoreboardTennisMatchHomeSetThreeScore;
    this.scoreboardTennisMatchHomeSetTwoScore = scoreboardTennisMatchHomeSetTwoScore;
    this.scoreboardTennisMatchTime = scoreboardTennisMatchTime;
    this.tennisAwayServing = tennisAwayServing;
    this.tennisHomeServing = tennisHomeServing;
    this.topPlayerGuideline = topPlayerGuideline;
  }

  /**
   * Returns the stored root without inflating again, so repeated calls give the same
   * ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the view detached; with no parent, the root's layout_
   * attributes are not turned into LayoutParams, so the caller supplies params when adding it to a
   * container.
   */
  @NonNull
  public static FullTennisLiveEventScoresCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullTennisLiveEventScoresCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build LayoutParams suited to the
    // parent while still returning the inflated root; with true the inflater would return parent
    // itself, which bind could not bind.
    View root = inflater.inflate(R.layout.full_tennis_live_event_scores_cell, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly; adding it here keeps the returned value as the inflated root.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so an inflated layout that lacks a required id fails in the
    // same way as a direct bind call.
    return bind(root);
  }

  /**
   * rootView must be this layout's ConstraintLayout root, and every listed id must resolve beneath
   * it; otherwise a NullPointerException names the first id that did not resolve.
   */
  @NonNull
  public static FullTennisLiveEventScoresCellBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so the error can name it.
    int id;
    // A full successful pass returns from inside the block, so the code after the block runs only
    // when some break has fired.
    missingId: {
      // Lookups run in this fixed order and stop at the first null, so if both
      // away_team_score_line and score_divider were missing, only away_team_score_line would be
      // reported.
      id = R.id.away_team_score_line;
      LinearLayout awayTeamScoreLine = ViewBindings.findChildViewById(rootView, id);
      if (awayTeamScoreLine == null) {
        break missingId;
      }

      id = R.id.barrier_away_scoreline_start;
      Barrier barrierAwayScorelineStart = ViewBindings.findChildViewById(rootView, id);
      if (barrierAwayScorelineStart == null) {
        break missingId;
      }

      id = R.id.barrier_home_scoreline_start;
      Barrier barrierHomeScorelineStart = ViewBindings.findChildViewById(rootView, id);
      if (barrierHomeScorelineStart == null) {
        break missingId;
      }

      id = R.id.bottom_player_guideline;
      Guideline bottomPlayerGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomPlayerGuideline == null) {
        break missingId;
      }

      id = R.id.home_team_score_line;
      LinearLayout homeTeamScoreLine = ViewBindings.findChildViewById(rootView, id);
      if (homeTeamScoreLine == null) {
        break missingId;
      }

      id = R.id.score_divider;
      // Assigned to a plain View, so any view class under this id passes; the other lookups assign
      // to a specific type, so a view of the wrong class under those ids fails with
      // ClassCastException rather than producing null.
      View scoreDivider = ViewBindings.findChildViewById(rootView, id);
      if (scoreDivider == null) {
        break missingId;
      }

      id = R.id.scoreboard_tennis_away_name;
      TextView scoreboardTennisAwayName = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardTennisAwayName == null) {
        break missingId;
      }

      id = R.id.scoreboard_tennis_home_name;
      TextView scoreboardTennisHomeName = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardTennisHomeName == null) {
        break missingId;
      }

      id = R.id.scoreboard_tennis_match_away_points;
      TextView scoreboardTennisMatchAwayPoints = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardTennisMatchAwayPoints == null) {
        break missingId;
      }

      id = R.id.scoreboard_tennis_match_away_set_current_set;
      TextView scoreboardTennisMatchAwaySetCurrentSet = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardTennisMatchAwaySetCurrentSet == null) {
        break missingId;
      }

      id = R.id.scoreboard_tennis_match_away_set_five_score;
      TextView scoreboardTennisMatchAwaySetFiveScore = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardTennisMatchAwaySetFiveScore == null) {
        break missingId;
      }

      id = R.id.scoreboard_tennis_match_away_set_four_score;
      TextView scoreboardTennisMatchAwaySetFourScore = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardTennisMatchAwaySetFourScore == null) {
        break missingId;
      }

      id = R.id.scoreboard_tennis_match_away_set_three_score;
      TextView scoreboardTennisMatchAwaySetThreeScore = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardTennisMatchAwaySetThreeScore == null) {
        break missingId;
      }

      id = R.id.scoreboard_tennis_match_away_set_two_score;
      TextView scoreboardTennisMatchAwaySetTwoScore = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardTennisMatchAwaySetTwoScore == null) {
        break missingId;
      }

      id = R.id.scoreboard_tennis_match_home_points;
      TextView scoreboardTennisMatchHomePoints = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardTennisMatchHomePoints == null) {
        break missingId;
      }

      id = R.id.scoreboard_tennis_match_home_set_current_set;
      TextView scoreboardTennisMatchHomeSetCurrentSet = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardTennisMatchHomeSetCurrentSet == null) {
        break missingId;
      }

      id = R.id.scoreboard_tennis_match_home_set_five_score;
      TextView scoreboardTennisMatchHomeSetFiveScore = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardTennisMatchHomeSetFiveScore == null) {
        break missingId;
      }

      id = R.id.scoreboard_tennis_match_home_set_four_score;
      TextView scoreboardTennisMatchHomeSetFourScore = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardTennisMatchHomeSetFourScore == null) {
        break missingId;
      }

      id = R.id.scoreboard_tennis_match_home_set_three_score;
      TextView scoreboardTennisMatchHomeSetThreeScore = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardTennisMatchHomeSetThreeScore == null) {
        break missingId;
      }

      id = R.id.scoreboard_tennis_match_home_set_two_score;
      TextView scoreboardTennisMatchHomeSetTwoScore = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardTennisMatchHomeSetTwoScore == null) {
        break missingId;
      }

      id = R.id.scoreboard_tennis_match_time;
      TextView scoreboardTennisMatchTime = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardTennisMatchTime == null) {
        break missingId;
      }

      id = R.id.tennis_away_serving;
      ImageView tennisAwayServing = ViewBindings.findChildViewById(rootView, id);
      if (tennisAwayServing == null) {
        break missingId;
      }

      id = R.id.tennis_home_serving;
      ImageView tennisHomeServing = ViewBindings.findChildViewById(rootView, id);
      if (tennisHomeServing == null) {
        break missingId;
      }

      id = R.id.top_player_guideline;
      Guideline topPlayerGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topPlayerGuideline == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other root type fails here with
      // ClassCastException even after every child lookup has succeeded.
      return new FullTennisLiveEventScoresCellBinding((ConstraintLayout) rootView,
          awayTeamScoreLine, barrierAwayScorelineStart, barrierHomeScorelineStart,
          bottomPlayerGuideline, homeTeamScoreLine, scoreDivider, scoreboardTennisAwayName,
          scoreboardTennisHomeName, scoreboardTennisMatchAwayPoints,
          scoreboardTennisMatchAwaySetCurrentSet, scoreboardTennisMatchAwaySetFiveScore,
          scoreboardTennisMatchAwaySetFourScore, scoreboardTennisMatchAwaySetThreeScore,
          scoreboardTennisMatchAwaySetTwoScore, scoreboardTennisMatchHomePoints,
          scoreboardTennisMatchHomeSetCurrentSet, scoreboardTennisMatchHomeSetFiveScore,
          scoreboardTennisMatchHomeSetFourScore, scoreboardTennisMatchHomeSetThreeScore,
          scoreboardTennisMatchHomeSetTwoScore, scoreboardTennisMatchTime, tennisAwayServing,
          tennisHomeServing, topPlayerGuideline);
    }
    // Turns the numeric id into its full resource name, of the form package:id/score_divider, so
    // the message can name the view; getResourceName throws Resources.NotFoundException if the id
    // has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps bind's result non-null, which matches its
    // @NonNull contract.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
