/*
 * Holds the root LinearLayout of the player_stats_header_nfl_punting layout and nothing else.
 * inflate produces the view, then bind checks it for null and casts it into a new binding.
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

public final class PlayerStatsHeaderNflPuntingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private PlayerStatsHeaderNflPuntingBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerStatsHeaderNflPuntingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerStatsHeaderNflPuntingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; parent, if given, only shapes layout params, and attachToParent
    // true needs it to be non-null.
    View root = inflater.inflate(R.layout.player_stats_header_nfl_punting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerStatsHeaderNflPuntingBinding bind(@NonNull View rootView) {
    // A null root would survive the cast below and leave getRoot returning null, so it is rejected
    // here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root type other than LinearLayout throws ClassCastException.
    return new PlayerStatsHeaderNflPuntingBinding((LinearLayout) rootView);
  }
}
