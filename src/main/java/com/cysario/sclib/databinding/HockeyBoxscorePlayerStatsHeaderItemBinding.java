/*
 * Wraps an inflated hockey_boxscore_player_stats_header_item layout whose root is a LinearLayout,
 * and keeps no child references. Both inflate overloads end in bind, so getRoot returns the same
 * view that was inflated or passed in.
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

public final class HockeyBoxscorePlayerStatsHeaderItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private HockeyBoxscorePlayerStatsHeaderItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HockeyBoxscorePlayerStatsHeaderItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HockeyBoxscorePlayerStatsHeaderItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply only layout parameters. Attaching, if asked for, is done by
    // addView below, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.hockey_boxscore_player_stats_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HockeyBoxscorePlayerStatsHeaderItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This cast throws ClassCastException if the layout's root is not a LinearLayout.
    return new HockeyBoxscorePlayerStatsHeaderItemBinding((LinearLayout) rootView);
  }
}
