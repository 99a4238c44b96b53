/*
 * Gives the player_stats_header_football_kickoffreturns layout a ViewBinding holding just its
 * LinearLayout root. No child view is looked up, so binding cannot fail on a missing ID. Callers
 * either inflate the layout here or bind a view they already have.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cysario.sclib.R;

public final class PlayerStatsHeaderFootballKickoffreturnsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private PlayerStatsHeaderFootballKickoffreturnsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerStatsHeaderFootballKickoffreturnsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerStatsHeaderFootballKickoffreturnsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attachment happens in the next step and only when asked, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.player_stats_header_football_kickoffreturns, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerStatsHeaderFootballKickoffreturnsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a LinearLayout fails here with ClassCastException.
    return new PlayerStatsHeaderFootballKickoffreturnsBinding((LinearLayout) rootView);
  }
}
