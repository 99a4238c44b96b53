/*
 * Binds R.layout.team_stats_row_first and exposes only its ConstraintLayout root, with no child
 * fields. Both inflate paths create the tree without attaching it, optionally add it to parent,
 * and finish in bind.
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

public final class TeamStatsRowFirstBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private TeamStatsRowFirstBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamStatsRowFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamStatsRowFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.team_stats_row_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamStatsRowFirstBinding bind(@NonNull View rootView) {
    // Null must be rejected explicitly because a null cast succeeds. Without this check, bind
    // would return a binding whose getRoot() gives null, despite the @NonNull marking.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TeamStatsRowFirstBinding((ConstraintLayout) rootView);
  }
}
