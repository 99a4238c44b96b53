/*
 * Wraps the match_stats_top_performer_last layout and keeps only its ConstraintLayout root, with
 * no child fields. inflate creates the tree and bind checks it for null, casts it and stores it
 * for getRoot.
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

public final class MatchStatsTopPerformerLastBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private MatchStatsTopPerformerLastBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchStatsTopPerformerLastBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchStatsTopPerformerLastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; the check below adds it to parent, which must
    // then be non-null.
    View root = inflater.inflate(R.layout.match_stats_top_performer_last, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchStatsTopPerformerLastBinding bind(@NonNull View rootView) {
    // Throws with the message rootView when given null, before any cast is attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a ConstraintLayout.
    return new MatchStatsTopPerformerLastBinding((ConstraintLayout) rootView);
  }
}
