/*
 * Holds the inflated player_stats_header_football_rushing layout as a ViewBinding whose only field
 * is its LinearLayout root, with no child views bound. Inflate and bind share one path: inflate,
 * optionally attach, then bind.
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

public final class PlayerStatsHeaderFootballRushingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private PlayerStatsHeaderFootballRushingBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerStatsHeaderFootballRushingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerStatsHeaderFootballRushingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that addView below can do it; with attachToParent
    // true, a null parent would fail there.
    View root = inflater.inflate(R.layout.player_stats_header_football_rushing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerStatsHeaderFootballRushingBinding bind(@NonNull View rootView) {
    // Rejects a null root so no binding is built around one.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout root must be a LinearLayout, or the cast throws.
    return new PlayerStatsHeaderFootballRushingBinding((LinearLayout) rootView);
  }
}
