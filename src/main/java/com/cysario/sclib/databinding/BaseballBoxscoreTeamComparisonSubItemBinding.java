/*
 * Binds the baseball_boxscore_team_comparison_sub_item layout: a LinearLayout holding a sub-stat
 * name plus away and home value TextViews. Its away and home lookups use the same ids as the
 * comparison item binding. Only box_score_team_sub_stat_name differs from that binding's stat name
 * id. Both inflate methods end in bind, which either returns a binding with all three views or
 * throws, naming the missing one.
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

public final class BaseballBoxscoreTeamComparisonSubItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each field is assigned once from the views bind found, so none is null on a returned binding.
   */
  @NonNull
  public final TextView boxScoreAwayTeamStatValue;

  @NonNull
  public final TextView boxScoreHomeTeamStatValue;

  @NonNull
  public final TextView boxScoreTeamSubStatName;

  private BaseballBoxscoreTeamComparisonSubItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView boxScoreAwayTeamStatValue, @NonNull TextView boxScoreHomeTeamStatValue,
      @NonNull TextView boxScoreTeamSubStatName) {
    this.rootView = rootView;
    this.boxScoreAwayTeamStatValue = boxScoreAwayTeamStatValue;
    this.boxScoreHomeTeamStatValue = boxScoreHomeTeamStatValue;
    this.boxScoreTeamSubStatName = boxScoreTeamSubStatName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseballBoxscoreTeamComparisonSubItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseballBoxscoreTeamComparisonSubItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the item root. When attachToParent is true, the
    // addView below does the attaching and requires parent to be non-null.
    View root = inflater.inflate(R.layout.baseball_boxscore_team_comparison_sub_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseballBoxscoreTeamComparisonSubItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block. That skips the return, so the throw below runs
    // with id set to the lookup that came back null.
    missingId: {
      // Lookups stop at the first gap. If the home value and the sub-stat name were both missing,
      // the error would name only the home value id.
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

      id = R.id.box_score_team_sub_stat_name;
      TextView boxScoreTeamSubStatName = ViewBindings.findChildViewById(rootView, id);
      if (boxScoreTeamSubStatName == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new BaseballBoxscoreTeamComparisonSubItemBinding((LinearLayout) rootView,
          boxScoreAwayTeamStatValue, boxScoreHomeTeamStatValue, boxScoreTeamSubStatName);
    }
    // This line runs only after a break, so id is the missing view's id. getResourceName turns it
    // into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
