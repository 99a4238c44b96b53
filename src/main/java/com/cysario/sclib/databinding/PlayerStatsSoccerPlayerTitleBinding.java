/*
 * Wraps the views of R.layout.player_stats_soccer_player_title. Each inflate overload builds the
 * view tree and hands its root to bind. bind looks up the one required child and returns an object
 * holding it beside the LinearLayout root, so a layout without that child fails the same way
 * however it was created.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.teampage.stats.playerstats.ui.view.PlayerStatsHeaderCellView;
import com.cysario.sclib.R;

/**
 * Binding for R.layout.player_stats_soccer_player_title, whose root must be a LinearLayout.
 */
public final class PlayerStatsSoccerPlayerTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by R.id.player_soccer_stats_section; never null once built, because bind throws instead
   * of constructing with a missing view.
   */
  @NonNull
  public final PlayerStatsHeaderCellView playerSoccerStatsSection;

  private PlayerStatsSoccerPlayerTitleBinding(@NonNull LinearLayout rootView,
      @NonNull PlayerStatsHeaderCellView playerSoccerStatsSection) {
    this.rootView = rootView;
    this.playerSoccerStatsSection = playerSoccerStatsSection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerStatsSoccerPlayerTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent there is nothing to attach to, and the inflater has no ViewGroup to build the
    // root's LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerStatsSoccerPlayerTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only turns the root's layout_ attributes into LayoutParams. attachToRoot stays
    // false so inflate returns the layout root itself, and addView below does the attaching. With
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.player_stats_soccer_player_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerStatsSoccerPlayerTitleBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      id = R.id.player_soccer_stats_section;
      PlayerStatsHeaderCellView playerSoccerStatsSection = ViewBindings.findChildViewById(rootView, id);
      if (playerSoccerStatsSection == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new PlayerStatsSoccerPlayerTitleBinding((LinearLayout) rootView,
          playerSoccerStatsSection);
    }
    // getResourceName turns the int left in id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
