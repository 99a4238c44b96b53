/*
 * Wraps the match_stats_top_performer_first_and_last layout and exposes only its ConstraintLayout
 * root, since no child views are bound. inflate builds the tree and passes it to bind, which
 * checks for null and casts; the resulting binding is used only through getRoot.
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

public final class MatchStatsTopPerformerFirstAndLastBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private MatchStatsTopPerformerFirstAndLastBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchStatsTopPerformerFirstAndLastBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchStatsTopPerformerFirstAndLastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.match_stats_top_performer_first_and_last, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchStatsTopPerformerFirstAndLastBinding bind(@NonNull View rootView) {
    // Rejects a null root before the cast. With no child lookups, this check and the cast are the
    // only ways bind can fail.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a ConstraintLayout.
    return new MatchStatsTopPerformerFirstAndLastBinding((ConstraintLayout) rootView);
  }
}
