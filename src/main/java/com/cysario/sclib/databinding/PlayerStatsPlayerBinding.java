/*
 * Wraps the player_stats_player layout, whose root is a single TextView, so no id lookup is
 * needed. inflate creates that root and passes it to bind, which rejects null and casts it.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cysario.sclib.R;

public final class PlayerStatsPlayerBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * This field is the same object as rootView, because the layout has no child views to look up.
   */
  @NonNull
  public final TextView playerStatsPlayerName;

  private PlayerStatsPlayerBinding(@NonNull TextView rootView,
      @NonNull TextView playerStatsPlayerName) {
    this.rootView = rootView;
    this.playerStatsPlayerName = playerStatsPlayerName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerStatsPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerStatsPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. The root is attached below only when attachToParent
    // is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.player_stats_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerStatsPlayerBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, and a cast of null succeeds, so without this check a
    // null root would be stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a TextView throws ClassCastException here.
    TextView playerStatsPlayerName = (TextView) rootView;

    return new PlayerStatsPlayerBinding((TextView) rootView, playerStatsPlayerName);
  }
}
