/*
 * Binds the baseball_boxscore_team_comparison_item layout: a LinearLayout that holds a stat name
 * plus its away and home values, each in a TextView. Both inflate methods end in bind. bind finds
 * the three children by id and builds the binding only when all three are present. Otherwise it
 * throws an exception that names the resource of the missing view.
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

public final class BaseballBoxscoreTeamComparisonItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three view fields are fixed at construction and are never null on an instance returned by
   * bind.
   */
  @NonNull
  public final TextView boxScoreAwayTeamStatValue;

  @NonNull
  public final TextView boxScoreHomeTeamStatValue;

  @NonNull
  public final TextView boxScoreTeamStatName;

  private BaseballBoxscoreTeamComparisonItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView boxScoreAwayTeamStatValue, @NonNull TextView boxScoreHomeTeamStatValue,
      @NonNull TextView boxScoreTeamStatName) {
    this.rootView = rootView;
    this.boxScoreAwayTeamStatValue = boxScoreAwayTeamStatValue;
    this.boxScoreHomeTeamStatValue = boxScoreHomeTeamStatValue;
    this.boxScoreTeamStatName = boxScoreTeamStatName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseballBoxscoreTeamComparisonItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseballBoxscoreTeamComparisonItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag stays false so the inflater returns the item root. parent only shapes layout
    // params, and attaching happens in the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.baseball_boxscore_team_comparison_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseballBoxscoreTeamComparisonItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The first null lookup breaks out of this block. The constructor call is skipped, and control
    // falls through to the throw with id holding the id that failed.
    missingId: {
      // Order matters for the error: if the away and name views were both missing, only the away
      // id would be reported.
      id = R.id.box_score_away_team_stat_value;
      TextView boxScoreAwayTeamStatValue = ViewBindings.findChildViewById(rootView, id);
      if (boxScoreAwayTeamStatValue == null) {
        break missingId;
      }

      id = R.id.box_score_home_team_stat_value;
      TextView boxScoreHomeTeamStatValue = ViewBindings.findChildViewById(rootView, id);
      if (boxScoreHomeTeamStatValue == null) {
        break missingId;
      }

      id = R.id.box_score_team_stat_name;
      TextView boxScoreTeamStatName = ViewBindings.findChildViewById(rootView, id);
      if (boxScoreTeamStatName == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast throws ClassCastException after the
      // lookups have passed.
      return new BaseballBoxscoreTeamComparisonItemBinding((LinearLayout) rootView,
          boxScoreAwayTeamStatValue, boxScoreHomeTeamStatValue, boxScoreTeamStatName);
    }
    // This line is reached only through a break, so id always names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
