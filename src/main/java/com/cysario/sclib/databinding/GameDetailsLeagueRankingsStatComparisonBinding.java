/*
 * Wraps a layout whose ConstraintLayout root holds one StatRankingLineView in a typed holder.
 * inflate creates the layout and then calls bind. bind requires stat_line_view and throws with its
 * resource name if it is absent.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.eventdetails.v2.common.ui.StatRankingLineView;
import com.cysario.sclib.R;

public final class GameDetailsLeagueRankingsStatComparisonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final StatRankingLineView statLineView;

  private GameDetailsLeagueRankingsStatComparisonBinding(@NonNull ConstraintLayout rootView,
      @NonNull StatRankingLineView statLineView) {
    this.rootView = rootView;
    this.statLineView = statLineView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameDetailsLeagueRankingsStatComparisonBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameDetailsLeagueRankingsStatComparisonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView below, so the parent only supplies layout params
    // during inflation.
    View root = inflater.inflate(R.layout.game_details_league_rankings_stat_comparison, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameDetailsLeagueRankingsStatComparisonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // stat_line_view is the only required child; its absence is the only case that reaches the
      // throw at the end.
      id = R.id.stat_line_view;
      StatRankingLineView statLineView = ViewBindings.findChildViewById(rootView, id);
      if (statLineView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type throws ClassCastException at this
      // cast.
      return new GameDetailsLeagueRankingsStatComparisonBinding((ConstraintLayout) rootView,
          statLineView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
