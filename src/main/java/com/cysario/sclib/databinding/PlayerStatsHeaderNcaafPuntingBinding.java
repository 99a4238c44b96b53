/*
 * Wraps the player_stats_header_ncaaf_punting layout in a binding that exposes only its root
 * LinearLayout. inflate builds the layout and passes the root to bind, which rejects null and
 * casts it before constructing.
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

public final class PlayerStatsHeaderNcaafPuntingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private PlayerStatsHeaderNcaafPuntingBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerStatsHeaderNcaafPuntingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerStatsHeaderNcaafPuntingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; addView below does so only when asked, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.player_stats_header_ncaaf_punting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerStatsHeaderNcaafPuntingBinding bind(@NonNull View rootView) {
    // Needed because @NonNull is only an annotation: a null root would pass the cast below and
    // yield a binding whose getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type throws ClassCastException here.
    return new PlayerStatsHeaderNcaafPuntingBinding((LinearLayout) rootView);
  }
}
