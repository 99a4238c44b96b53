/*
 * Binds the player_stats_header_football_passing layout to a ViewBinding that exposes only its
 * LinearLayout root through getRoot. The one-argument inflate delegates with no parent and no
 * attaching, and every path finishes in bind.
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

public final class PlayerStatsHeaderFootballPassingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private PlayerStatsHeaderFootballPassingBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerStatsHeaderFootballPassingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerStatsHeaderFootballPassingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given to the inflater only for layout params. Adding to it is done manually below
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.player_stats_header_football_passing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerStatsHeaderFootballPassingBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Only the root is kept, and the cast needs the layout's root element to be a LinearLayout.
    return new PlayerStatsHeaderFootballPassingBinding((LinearLayout) rootView);
  }
}
