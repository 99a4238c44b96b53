/*
 * Binds a basketball scoreboard cell layout that exposes no child views, only its ConstraintLayout
 * root; inflate creates that root unattached, adds it to the parent if asked, then wraps it
 * through bind.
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

public final class ScoreboardBasketballAbbrevCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ScoreboardBasketballAbbrevCellBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScoreboardBasketballAbbrevCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScoreboardBasketballAbbrevCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.scoreboard_basketball_abbrev_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScoreboardBasketballAbbrevCellBinding bind(@NonNull View rootView) {
    // @NonNull is not checked at runtime, and the cast below would let null through, so this check
    // rejects a null root with a NullPointerException named rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Requires the root to be a ConstraintLayout, or a ClassCastException is thrown.
    return new ScoreboardBasketballAbbrevCellBinding((ConstraintLayout) rootView);
  }
}
