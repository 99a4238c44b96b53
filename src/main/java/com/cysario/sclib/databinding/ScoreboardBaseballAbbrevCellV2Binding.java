/*
 * Binds a baseball scoreboard cell whose ConstraintLayout root holds a BasesView and a scoring
 * container. inflate builds the root with the parent used only for layout parameters, attaches it
 * afterwards if asked, then hands it to bind. bind casts the root, looks up both children by ID in
 * order and throws with the resource name of the first one missing.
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

public final class ScoreboardBaseballAbbrevCellV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BasesView baseballBaseOccupiedView;

  @NonNull
  public final ConstraintLayout scoreboardBaseballScoringContainer;

  private ScoreboardBaseballAbbrevCellV2Binding(@NonNull ConstraintLayout rootView,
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
  public static ScoreboardBaseballAbbrevCellV2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from one, and the caller must add it to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScoreboardBaseballAbbrevCellV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout parameters; attaching is
    // left to the addView below.
    View root = inflater.inflate(R.layout.scoreboard_baseball_abbrev_cell_v2, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScoreboardBaseballAbbrevCellV2Binding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.baseball_base_occupied_view;
      BasesView baseballBaseOccupiedView = ViewBindings.findChildViewById(rootView, id);
      if (baseballBaseOccupiedView == null) {
        break missingId;
      }

      id = R.id.scoreboard_baseball_scoring_container;
      ConstraintLayout scoreboardBaseballScoringContainer = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardBaseballScoringContainer == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ScoreboardBaseballAbbrevCellV2Binding((ConstraintLayout) rootView,
          baseballBaseOccupiedView, scoreboardBaseballScoringContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
