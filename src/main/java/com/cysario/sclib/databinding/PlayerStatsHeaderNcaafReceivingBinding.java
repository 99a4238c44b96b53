/*
 * Binds the player_stats_header_ncaaf_receiving layout by holding just its root LinearLayout. Both
 * inflate overloads route through bind, which rejects a null view and casts the root before
 * wrapping it.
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

public final class PlayerStatsHeaderNcaafReceivingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private PlayerStatsHeaderNcaafReceivingBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerStatsHeaderNcaafReceivingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerStatsHeaderNcaafReceivingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; the addView below attaches only on request, and then parent
    // must not be null.
    View root = inflater.inflate(R.layout.player_stats_header_ncaaf_receiving, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerStatsHeaderNcaafReceivingBinding bind(@NonNull View rootView) {
    // Guards against null explicitly, since the cast below lets null through and getRoot would
    // then return null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-LinearLayout root fails here with ClassCastException.
    return new PlayerStatsHeaderNcaafReceivingBinding((LinearLayout) rootView);
  }
}
