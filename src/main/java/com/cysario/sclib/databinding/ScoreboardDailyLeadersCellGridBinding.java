/*
 * Wraps the daily leaders grid layout, whose only bound view is its root LinearLayout, exposed
 * both through getRoot and as leagueLeadersCard. inflate builds the layout unattached and passes
 * it to bind, which needs no child lookups and so cannot fail on a missing id.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cysario.sclib.R;

public final class ScoreboardDailyLeadersCellGridBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout leagueLeadersCard;

  private ScoreboardDailyLeadersCellGridBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout leagueLeadersCard) {
    this.rootView = rootView;
    this.leagueLeadersCard = leagueLeadersCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScoreboardDailyLeadersCellGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScoreboardDailyLeadersCellGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.scoreboard_daily_leaders_cell_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScoreboardDailyLeadersCellGridBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check bind would return a binding whose root
    // and card were null despite the @NonNull fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The card is the root itself; a root of any other view type throws ClassCastException here.
    LinearLayout leagueLeadersCard = (LinearLayout) rootView;

    return new ScoreboardDailyLeadersCellGridBinding((LinearLayout) rootView, leagueLeadersCard);
  }
}
