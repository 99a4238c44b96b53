/*
 * Binds the hockey_boxscore_skater_stats_header_item layout and keeps only its root LinearLayout.
 * No children are looked up, so bind fails only on a null root or on a root of another type.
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

public final class HockeyBoxscoreSkaterStatsHeaderItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private HockeyBoxscoreSkaterStatsHeaderItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HockeyBoxscoreSkaterStatsHeaderItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HockeyBoxscoreSkaterStatsHeaderItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. When attachToParent is true, the view is added afterwards
    // through addView, so parent must then be non-null.
    View root = inflater.inflate(R.layout.hockey_boxscore_skater_stats_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HockeyBoxscoreSkaterStatsHeaderItemBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast below and be stored, so getRoot could
    // return null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new HockeyBoxscoreSkaterStatsHeaderItemBinding((LinearLayout) rootView);
  }
}
