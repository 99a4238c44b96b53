/*
 * Wraps the player_stats_header_football_kicking layout in a ViewBinding that keeps only its
 * LinearLayout root and binds no child views. Both inflate overloads end in bind, which also
 * accepts a view inflated elsewhere.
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

public final class PlayerStatsHeaderFootballKickingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private PlayerStatsHeaderFootballKickingBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerStatsHeaderFootballKickingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerStatsHeaderFootballKickingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets its layout params apply, while attaching is left to addView below. That
    // means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.player_stats_header_football_kicking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerStatsHeaderFootballKickingBinding bind(@NonNull View rootView) {
    // A null root is rejected here instead of producing a binding whose root is null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PlayerStatsHeaderFootballKickingBinding((LinearLayout) rootView);
  }
}
