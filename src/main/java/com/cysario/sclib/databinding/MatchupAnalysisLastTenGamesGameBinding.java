/*
 * Holds typed references to the six child views of one game row: home/away indicator text, the
 * opponent's logo, name and rank, the score and a win/loss indicator. A caller either inflates a
 * row or binds one that already exists. bind then finds each child under the ConstraintLayout root
 * before the private constructor stores them, and a missing child ends in a NullPointerException
 * naming its id.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class MatchupAnalysisLastTenGamesGameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView homeAwayIndicatorText;

  @NonNull
  public final ImageView opposingTeamLogo;

  @NonNull
  public final TextView opposingTeamName;

  @NonNull
  public final TextView opposingTeamRank;

  @NonNull
  public final TextView score;

  @NonNull
  public final TextView winLossIndicator;

  private MatchupAnalysisLastTenGamesGameBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView homeAwayIndicatorText, @NonNull ImageView opposingTeamLogo,
      @NonNull TextView opposingTeamName, @NonNull TextView opposingTeamRank,
      @NonNull TextView score, @NonNull TextView winLossIndicator) {
    this.rootView = rootView;
    this.homeAwayIndicatorText = homeAwayIndicatorText;
    this.opposingTeamLogo = opposingTeamLogo;
    this.opposingTeamName = opposingTeamName;
    this.opposingTeamRank = opposingTeamRank;
    this.score = score;
    this.winLossIndicator = winLossIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchupAnalysisLastTenGamesGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies LayoutParams during inflation; attaching happens afterwards.
   * attachToParent set to true needs a non-null parent.
   */
  @NonNull
  public static MatchupAnalysisLastTenGamesGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the row's own root, which is the view bind must
    // receive.
    View root = inflater.inflate(R.layout.matchup_analysis_last_ten_games_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchupAnalysisLastTenGamesGameBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Each break jumps to the throw with id set to the id that failed. Lookups follow field order,
    // so if score were missing, the first four lookups pass and the message names the score id
    // even if win_loss_indicator is also absent.
    missingId: {
      id = R.id.home_away_indicator_text;
      TextView homeAwayIndicatorText = ViewBindings.findChildViewById(rootView, id);
      if (homeAwayIndicatorText == null) {
        break missingId;
      }

      id = R.id.opposing_team_logo;
      ImageView opposingTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (opposingTeamLogo == null) {
        break missingId;
      }

      id = R.id.opposing_team_name;
      TextView opposingTeamName = ViewBindings.findChildViewById(rootView, id);
      if (opposingTeamName == null) {
        break missingId;
      }

      id = R.id.opposing_team_rank;
      TextView opposingTeamRank = ViewBindings.findChildViewById(rootView, id);
      if (opposingTeamRank == null) {
        break missingId;
      }

      id = R.id.score;
      TextView score = ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }

      id = R.id.win_loss_indicator;
      TextView winLossIndicator = ViewBindings.findChildViewById(rootView, id);
      if (winLossIndicator == null) {
        break missingId;
      }

      // Reached only when all six views were found. The cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new MatchupAnalysisLastTenGamesGameBinding((ConstraintLayout) rootView,
          homeAwayIndicatorText, opposingTeamLogo, opposingTeamName, opposingTeamRank, score,
          winLossIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
