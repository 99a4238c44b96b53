/*
 * Binds a basketball scoreboard cell whose scoring container is the ConstraintLayout root itself,
 * so bind performs no child lookup that could fail and only checks for null and casts.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cysario.sclib.R;

public final class ScoreboardBasketballFullCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, because bind passes the root for both.
   */
  @NonNull
  public final ConstraintLayout scoreboardBasketballScoringContainer;

  private ScoreboardBasketballFullCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout scoreboardBasketballScoringContainer) {
    this.rootView = rootView;
    this.scoreboardBasketballScoringContainer = scoreboardBasketballScoringContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScoreboardBasketballFullCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScoreboardBasketballFullCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.scoreboard_basketball_full_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScoreboardBasketballFullCellBinding bind(@NonNull View rootView) {
    // There is no child lookup to fail first, so null is rejected here explicitly, with a
    // NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No findChildViewById is needed because the container is the root, so both constructor
    // arguments are the same cast view.
    ConstraintLayout scoreboardBasketballScoringContainer = (ConstraintLayout) rootView;
    return new ScoreboardBasketballFullCellBinding((ConstraintLayout) rootView,
        scoreboardBasketballScoringContainer);
  }
}
