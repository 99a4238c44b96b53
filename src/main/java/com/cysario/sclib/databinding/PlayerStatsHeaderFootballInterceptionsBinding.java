/*
 * Binds the interceptions header layout, which has a LinearLayout root and no child views exposed,
 * so getRoot is its only accessor. inflate inflates the layout, optionally attaches it, and passes
 * the root to bind for a null check and cast.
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

public final class PlayerStatsHeaderFootballInterceptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private PlayerStatsHeaderFootballInterceptionsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerStatsHeaderFootballInterceptionsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerStatsHeaderFootballInterceptionsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the inflated layout while still taking
    // layout params from parent.
    View root = inflater.inflate(R.layout.player_stats_header_football_interceptions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerStatsHeaderFootballInterceptionsBinding bind(@NonNull View rootView) {
    // The null check is explicit because @NonNull is only an annotation and is not checked at run
    // time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Having no child views to find, bind succeeds for any LinearLayout root and throws
    // ClassCastException for any other view type.
    return new PlayerStatsHeaderFootballInterceptionsBinding((LinearLayout) rootView);
  }
}
