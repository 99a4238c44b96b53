/*
 * Binds the team-comparison row, a ConstraintLayout holding five TextViews: a label plus a value
 * and an average TextView each for the home and away side. inflate builds the row, attaches it to
 * the parent only on request, and passes it to bind. bind finds the five views in declaration
 * order and throws NullPointerException naming the first missing id, so a returned binding never
 * holds a null field.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class PicksMatchupAnalysisTeamComparisonItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Home and away each get a value and an average TextView; nothing in this class writes text into
   * them.
   */
  @NonNull
  public final TextView picksMatchupAnalysisTeamComparisonAwayAverage;

  @NonNull
  public final TextView picksMatchupAnalysisTeamComparisonAwayValue;

  @NonNull
  public final TextView picksMatchupAnalysisTeamComparisonHomeAverage;

  @NonNull
  public final TextView picksMatchupAnalysisTeamComparisonHomeValue;

  @NonNull
  public final TextView picksMatchupAnalysisTeamComparisonLabel;

  /**
   * Private: bind is the only caller, and it passes views it has already found.
   */
  private PicksMatchupAnalysisTeamComparisonItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView picksMatchupAnalysisTeamComparisonAwayAverage,
      @NonNull TextView picksMatchupAnalysisTeamComparisonAwayValue,
      @NonNull TextView picksMatchupAnalysisTeamComparisonHomeAverage,
      @NonNull TextView picksMatchupAnalysisTeamComparisonHomeValue,
      @NonNull TextView picksMatchupAnalysisTeamComparisonLabel) {
    this.rootView = rootView;
    this.picksMatchupAnalysisTeamComparisonAwayAverage = picksMatchupAnalysisTeamComparisonAwayAverage;
    this.picksMatchupAnalysisTeamComparisonAwayValue = picksMatchupAnalysisTeamComparisonAwayValue;
    this.picksMatchupAnalysisTeamComparisonHomeAverage = picksMatchupAnalysisTeamComparisonHomeAverage;
    this.picksMatchupAnalysisTeamComparisonHomeValue = picksMatchupAnalysisTeamComparisonHomeValue;
    this.picksMatchupAnalysisTeamComparisonLabel = picksMatchupAnalysisTeamComparisonLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PicksMatchupAnalysisTeamComparisonItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root's layout_ attributes give no LayoutParams until a
    // container adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PicksMatchupAnalysisTeamComparisonItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the row root; the parent, when given, only shapes
    // LayoutParams.
    View root = inflater.inflate(R.layout.picks_matchup_analysis_team_comparison_item, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PicksMatchupAnalysisTeamComparisonItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Falling out of this block happens only via break, so id then names the first view not found.
    missingId: {
      id = R.id.picks_matchup_analysis_team_comparison_away_average;
      TextView picksMatchupAnalysisTeamComparisonAwayAverage = ViewBindings.findChildViewById(rootView, id);
      if (picksMatchupAnalysisTeamComparisonAwayAverage == null) {
        break missingId;
      }

      id = R.id.picks_matchup_analysis_team_comparison_away_value;
      TextView picksMatchupAnalysisTeamComparisonAwayValue = ViewBindings.findChildViewById(rootView, id);
      if (picksMatchupAnalysisTeamComparisonAwayValue == null) {
        break missingId;
      }

      id = R.id.picks_matchup_analysis_team_comparison_home_average;
      TextView picksMatchupAnalysisTeamComparisonHomeAverage = ViewBindings.findChildViewById(rootView, id);
      if (picksMatchupAnalysisTeamComparisonHomeAverage == null) {
        break missingId;
      }

      id = R.id.picks_matchup_analysis_team_comparison_home_value;
      TextView picksMatchupAnalysisTeamComparisonHomeValue = ViewBindings.findChildViewById(rootView, id);
      if (picksMatchupAnalysisTeamComparisonHomeValue == null) {
        break missingId;
      }

      // The label is checked last: if it and the away average were both missing, the message would
      // name only the away average id.
      id = R.id.picks_matchup_analysis_team_comparison_label;
      TextView picksMatchupAnalysisTeamComparisonLabel = ViewBindings.findChildViewById(rootView, id);
      if (picksMatchupAnalysisTeamComparisonLabel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new PicksMatchupAnalysisTeamComparisonItemBinding((ConstraintLayout) rootView,
          picksMatchupAnalysisTeamComparisonAwayAverage, picksMatchupAnalysisTeamComparisonAwayValue,
          picksMatchupAnalysisTeamComparisonHomeAverage, picksMatchupAnalysisTeamComparisonHomeValue,
          picksMatchupAnalysisTeamComparisonLabel);
    }
    // The full resource name, not the number, goes into the message so the missing view can be
    // found in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
