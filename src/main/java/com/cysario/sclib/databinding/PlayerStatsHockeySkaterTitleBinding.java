/*
 * Wraps the player_stats_hockey_skater_title layout, whose root is a PlayerStatsHeaderCellView, so
 * nothing is looked up by id. inflate creates that root and passes it to bind, which rejects null
 * and casts the root.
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

public final class PlayerStatsHockeySkaterTitleBinding implements ViewBinding {
  @NonNull
  private final PlayerStatsHeaderCellView rootView;

  /**
   * This field points to the same object as rootView, because the layout's root is the only view
   * exposed.
   */
  @NonNull
  public final PlayerStatsHeaderCellView playerHockeyStatsSection;

  private PlayerStatsHockeySkaterTitleBinding(@NonNull PlayerStatsHeaderCellView rootView,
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
  public static PlayerStatsHockeySkaterTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerStatsHockeySkaterTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the new root rather than the parent, and the parent only
    // provides layout params. The attach below happens only on request and then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.player_stats_hockey_skater_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerStatsHockeySkaterTitleBinding bind(@NonNull View rootView) {
    // The @NonNull mark is not checked at runtime, and casting null succeeds, so without this test
    // a null root would end up in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a PlayerStatsHeaderCellView throws ClassCastException at this cast.
    PlayerStatsHeaderCellView playerHockeyStatsSection = (PlayerStatsHeaderCellView) rootView;

    return new PlayerStatsHockeySkaterTitleBinding((PlayerStatsHeaderCellView) rootView,
        playerHockeyStatsSection);
  }
}
