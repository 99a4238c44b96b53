/*
 * Binds another baseball scoreboard cell layout that has the same two child IDs as the abbreviated
 * cell but its own layout resource. Inflation never attaches through the inflater; the root is
 * added to the parent only on request and then passed to bind. bind checks both child IDs in order
 * and throws naming the first absent one.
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

import com.cydevia.leaguesections.scores.ui.views.BasesView;
import com.cysario.sclib.R;

public final class ScoreboardBaseballFullCellV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BasesView baseballBaseOccupiedView;

  @NonNull
  public final ConstraintLayout scoreboardBaseballScoringContainer;

  private ScoreboardBaseballFullCellV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull BasesView baseballBaseOccupiedView,
      @NonNull ConstraintLayout scoreboardBaseballScoringContainer) {
    this.rootView = rootView;
    this.baseballBaseOccupiedView = baseballBaseOccupiedView;
    this.scoreboardBaseballScoringContainer = scoreboardBaseballScoringContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScoreboardBaseballFullCellV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is created unattached and without parent-derived
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScoreboardBaseballFullCellV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; parent, when non-null, is used only to
    // build layout parameters for the root.
    View root = inflater.inflate(R.layout.scoreboard_baseball_full_cell_v2, parent, false);
    if (attachToParent) {
      // Callers passing true must supply a non-null parent, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScoreboardBaseballFullCellV2Binding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.baseball_base_occupied_view;
      BasesView baseballBaseOccupiedView = ViewBindings.findChildViewById(rootView, id);
      if (baseballBaseOccupiedView == null) {
        break missingId;
      }

      // This is reached only once baseball_base_occupied_view has been found; if this lookup
      // fails, id names the scoring container in the message.
      id = R.id.scoreboard_baseball_scoring_container;
      ConstraintLayout scoreboardBaseballScoringContainer = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardBaseballScoringContainer == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout for this cast to succeed.
      return new ScoreboardBaseballFullCellV2Binding((ConstraintLayout) rootView,
          baseballBaseOccupiedView, scoreboardBaseballScoringContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
