/*
 * Binds R.layout.team_stats_separator, exposing only its FrameLayout root because no child views
 * are bound. The inflate overloads inflate the layout without attaching it, optionally add it to
 * parent, then call bind.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cysario.sclib.R;

public final class TeamStatsSeparatorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private TeamStatsSeparatorBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamStatsSeparatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamStatsSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.team_stats_separator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamStatsSeparatorBinding bind(@NonNull View rootView) {
    // With no child lookups, this is the only null guard. A root that is not a FrameLayout fails
    // at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TeamStatsSeparatorBinding((FrameLayout) rootView);
  }
}
