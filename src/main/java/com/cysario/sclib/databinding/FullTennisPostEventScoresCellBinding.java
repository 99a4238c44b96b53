/*
 * Wraps the inflated tennis post-event score cell layout, exposing each child as a final typed
 * field. The inflate overloads inflate the layout resource and pass its root to bind, and bind
 * looks up each required child in a fixed order before calling the private constructor. Each side
 * has a name, five per-set score views starting at set one, a winner icon and a retired icon,
 * grouped in a score line with a barrier. A lookup that finds nothing stops binding and throws, so
 * a half-filled binding is never returned.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class FullTennisPostEventScoresCellBinding implements ViewBinding {
  /**
   * Private root reached through getRoot; it is the view bind was given, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout awayTeamScoreLine;

  @NonNull
  public final Barrier barrierAwayScorelineStart;

  @NonNull
  public final Barrier barrierHomeScorelineStart;

  @NonNull
  public final LinearLayout homeTeamScoreLine;

  @NonNull
  public final TextView scoreboardTennisAwayName;

  /**
   * Winner icons are ImageViews on each side, and bind fails unless both ids exist in the layout.
   */
  @NonNull
  public final ImageView scoreboardTennisAwayWinner;

  @NonNull
  public final TextView scoreboardTennisHomeName;

  @NonNull
  public final ImageView scoreboardTennisHomeWinner;

  /**
   * The per-set score fields run from set one to set five on each side, and they are declared in
   * alphabetical order (five, four, one, three, two) rather than in set order.
   */
  @NonNull
  public final TextView scoreboardTennisMatchAwaySetFiveScore;

  @NonNull
  public final TextView scoreboardTennisMatchAwaySetFourScore;

  @NonNull
  public final TextView scoreboardTennisMatchAwaySetOneScore;

  @NonNull
  public final TextView scoreboardTennisMatchAwaySetThreeScore;

  @NonNull
  public final TextView scoreboardTennisMatchAwaySetTwoScore;

  @NonNull
  public final TextView scoreboardTennisMatchHomeSetFiveScore;

  @NonNull
  public final TextView scoreboardTennisMatchHomeSetFourScore;

  @NonNull
  public final TextView scoreboardTennisMatchHomeSetOneScore;

  @NonNull
  public final TextView scoreboardTennisMatchHomeSetThreeScore;

  @NonNull
  public final TextView scoreboardTennisMatchHomeSetTwoScore;

  @NonNull
  public final TextView scoreboardTennisMatchTime;

  /**
   * Retired icons are also required on both sides, like every other field here.
   */
  @NonNull
  public final ImageView tennisAwayRetired;

  @NonNull
  public final ImageView tennisHomeRetired;

  /**
   * The parameters follow the same alphabetical order as the fields, and most of them are
   * TextViews, so reordering them still compiles but binds the wrong set score; keep the call in
   * bind in step with this list.
   */
  private FullTennisPostEventScoresCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout awayTeamScoreLine, @NonNull Barrier barrierAwayScorelineStart,
      @NonNull Barrier barrierHomeScorelineStart, @NonNull LinearLayout homeTeamScoreLine,
      @NonNull TextView scoreboardTennisAwayName, @NonNull ImageView scoreboardTennisAwayWinner,
      @NonNull TextView scoreboardTennisHomeName, @NonNull ImageView scoreboardTennisHomeWinner,
      @NonNull TextView scoreboardTennisMatchAwaySetFiveScore,
      @NonNull TextView scoreboardTennisMatchAwaySetFourScore,
      @NonNull TextView scoreboardTennisMatchAwaySetOneScore,
      @NonNull TextView scoreboardTennisMatchAwaySetThreeScore,
      @NonNull TextView scoreboardTennisMatchAwaySetTwoScore,
      @NonNull TextView scoreboardTennisMatchHomeSetFiveScore,
      @NonNull TextView scoreboardTennisMatchHomeSetFourScore,
      @NonNull TextView scoreboardTennisMatchHomeSetOneScore,
      @NonNull TextView scoreboardTennisMatchHomeSetThreeScore,
      @NonNull TextView scoreboardTennisMatchHomeSetTwoScore,
      @NonNull TextView scoreboardTennisMatchTime, @NonNull ImageView tennisAwayRetired,
      @NonNull ImageView tennisHomeRetired) {
    this.rootView = rootView;
    this.awayTeamScoreLine = awayTeamScoreLine;
    this.barrierAwayScorelineStart = barrierAwayScorelineStart;
    this.barrierHomeScorelineStart = barrierHomeScorelineStart;
    this.homeTeamScoreLine = homeTeamScoreLine;
    this.scoreboardTennisAwayName = scoreboardTennisAwayName;
    this.scoreboardTennisAwayWinner = scoreboardTennisAwayWinner;
    this.scoreboardTennisHomeName = scoreboardTennisHomeName;
    this.scoreboardTennisHomeWinner = scoreboardTennisHomeWinner;
    this.scoreboardTennisMatchAwaySetFiveScore = scoreboardTennisMatchAwaySetFiveScore;
    this.scoreboardTennisMatchAwaySetFourScore = scoreboardTennisMatchAwaySetFourScore;
    this.scoreboardTennisMatchAwaySetOneScore = scoreboardTennisMatchAwaySetOneScore;
    this.scoreboardTennisMatchAwaySetThreeScore = scoreboardTennisMatchAwaySetThreeScore;
    this.scoreboardTennisMatchAwaySetTwoScore = scoreboardTennisMatchAwaySetTwoScore;
    this.scoreboardTennisMatchHomeSetFiveScore = scoreboardTennisMatchHomeSetFiveScore;
    this.scoreboardTennisMatchHomeSetFourScore = scoreboardTennisMatchHomeSetFourScore;
    this.scoreboardTennisMatchHomeSetOneScore = scoreboardTennisMatchHomeSetOneScore;
    this.scoreboardTennisMatchHomeSetThreeScore = scoreboardTennisMatchHomeSetThreeScore;
    this.scoreboardTennisMatchHomeSetTwoScore = scoreboardTennisMatchHomeSetTwoScore;
    this.scoreboardTennisMatchTime = scoreboardTennisMatchTime;
    this.tennisAwayRetired = tennisAwayRetired;
    this.tennisHomeRetired = tennisHomeRetired;
  }

  /**
   * Gives back the stored root without inflating again, so every call returns the same object.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached with no parent, so the root's layout_ attributes produce no LayoutParams
   * until the caller adds it with its own.
   */
  @NonNull
  public static FullTennisPostEventScoresCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullTennisPostEventScoresCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so that fitting LayoutParams are built; attaching is left to the
    // code below so that the inflater returns the cell root and not parent.
    View root = inflater.inflate(R.layout.full_tennis_post_event_scores_cell, parent, false);
    // attachToParent set to true needs a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflate path funnels into bind, so a missing id fails in the same way whichever entry
    // point was used.
    return bind(root);
  }

  /**
   * Expects this layout's ConstraintLayout root; each listed id must be found beneath it, or the
   * first one absent is named in a NullPointerException.
   */
  @NonNull
  public static FullTennisPostEventScoresCellBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so the error can name it.
    int id;
    // The only normal exit is the return at the end of this block, so falling out of it means some
    // lookup came back null.
    missingId: {
      // Order matters for the error: with both away_team_score_line and tennis_home_retired
      // absent, only away_team_score_line is reported, because the chain stops at the first null.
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

      id = R.id.home_team_score_line;
      LinearLayout homeTeamScoreLine = ViewBindings.findChildViewById(rootView, id);
      if (homeTeamScoreLine == null) {
        break missingId;
      }

      id = R.id.scoreboard_tennis_away_name;
      TextView scoreboardTennisAwayName = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardTennisAwayName == null) {
        break missingId;
      }

      id = R.id.scoreboard_tennis_away_winner;
      // Assigning to ImageView makes a view of a different class under this id fail with
      // ClassCastException instead of yielding null.
      ImageView scoreboardTennisAwayWinner = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardTennisAwayWinner == null) {
        break missingId;
      }

      id = R.id.scoreboard_tennis_home_name;
      TextView scoreboardTennisHomeName = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardTennisHomeName == null) {
        break missingId;
      }

      id = R.id.scoreboard_tennis_home_winner;
      ImageView scoreboardTennisHomeWinner = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardTennisHomeWinner == null) {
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

      id = R.id.scoreboard_tennis_match_away_set_one_score;
      TextView scoreboardTennisMatchAwaySetOneScore = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardTennisMatchAwaySetOneScore == null) {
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

      id = R.id.scoreboard_tennis_match_home_set_one_score;
      TextView scoreboardTennisMatchHomeSetOneScore = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardTennisMatchHomeSetOneScore == null) {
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

      id = R.id.tennis_away_retired;
      ImageView tennisAwayRetired = ViewBindings.findChildViewById(rootView, id);
      if (tennisAwayRetired == null) {
        break missingId;
      }

      id = R.id.tennis_home_retired;
      ImageView tennisHomeRetired = ViewBindings.findChildViewById(rootView, id);
      if (tennisHomeRetired == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails at this cast with ClassCastException, even
      // though all child lookups have passed.
      return new FullTennisPostEventScoresCellBinding((ConstraintLayout) rootView,
          awayTeamScoreLine, barrierAwayScorelineStart, barrierHomeScorelineStart,
          homeTeamScoreLine, scoreboardTennisAwayName, scoreboardTennisAwayWinner,
          scoreboardTennisHomeName, scoreboardTennisHomeWinner, scoreboardTennisMatchAwaySetFiveScore,
          scoreboardTennisMatchAwaySetFourScore, scoreboardTennisMatchAwaySetOneScore,
          scoreboardTennisMatchAwaySetThreeScore, scoreboardTennisMatchAwaySetTwoScore,
          scoreboardTennisMatchHomeSetFiveScore, scoreboardTennisMatchHomeSetFourScore,
          scoreboardTennisMatchHomeSetOneScore, scoreboardTennisMatchHomeSetThreeScore,
          scoreboardTennisMatchHomeSetTwoScore, scoreboardTennisMatchTime, tennisAwayRetired,
          tennisHomeRetired);
    }
    // Resolves the failing id to a name such as package:id/tennis_home_retired; an id with no
    // resource name makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception replaces a null result, so callers can rely on bind never returning null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
