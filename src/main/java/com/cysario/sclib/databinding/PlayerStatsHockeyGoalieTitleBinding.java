/*
 * Wraps the player_stats_hockey_goalie_title layout, whose root is itself a
 * PlayerStatsHeaderCellView, so no id lookup is needed. inflate builds that root and hands it to
 * bind, which checks it for null and casts it.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydevia.teampage.stats.playerstats.ui.view.PlayerStatsHeaderCellView;
import com.cysario.sclib.R;

public final class PlayerStatsHockeyGoalieTitleBinding implements ViewBinding {
  @NonNull
  private final PlayerStatsHeaderCellView rootView;

  /**
   * This field is the same object as rootView, because the layout's root is the only view exposed.
   */
  @NonNull
  public final PlayerStatsHeaderCellView playerHockeyStatsSection;

  private PlayerStatsHockeyGoalieTitleBinding(@NonNull PlayerStatsHeaderCellView rootView,
      @NonNull PlayerStatsHeaderCellView playerHockeyStatsSection) {
    this.rootView = rootView;
    this.playerHockeyStatsSection = playerHockeyStatsSection;
  }

  @Override
  @NonNull
  public PlayerStatsHeaderCellView getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerStatsHockeyGoalieTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerStatsHockeyGoalieTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new root instead of the parent, and the parent only
    // supplies layout params. The addView below attaches the root when asked, and in that case
    // parent must be non-null.
    View root = inflater.inflate(R.layout.player_stats_hockey_goalie_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerStatsHockeyGoalieTitleBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, and a cast lets null through, so without this check a
    // null root would be stored in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    PlayerStatsHeaderCellView playerHockeyStatsSection = (PlayerStatsHeaderCellView) rootView;

    return new PlayerStatsHockeyGoalieTitleBinding((PlayerStatsHeaderCellView) rootView,
        playerHockeyStatsSection);
  }
}
