/*
 * Binds R.layout.team_stats_row, exposing only its ConstraintLayout root because no child views
 * are bound. The inflate overloads inflate the layout without attaching it, optionally add it to
 * parent, then call bind.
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

public final class TeamStatsRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private TeamStatsRowBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamStatsRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamStatsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.team_stats_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamStatsRowBinding bind(@NonNull View rootView) {
    // No lookup touches rootView, so this check is what turns a null argument into an exception
    // rather than a binding holding null. A root of another type fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TeamStatsRowBinding((ConstraintLayout) rootView);
  }
}
