/*
 * Wraps the team_stats_view_player_stats layout in a binding that holds its FrameLayout root and
 * one required PrimeButton. Both inflate overloads end in bind, and callers can also call bind
 * directly on a view they already have. bind fails fast if the button is absent.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.widget.PrimeButton;
import com.cysario.sclib.R;

public final class TeamStatsViewPlayerStatsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PrimeButton teamStatsViewPlayerStatsButton;

  private TeamStatsViewPlayerStatsBinding(@NonNull FrameLayout rootView,
      @NonNull PrimeButton teamStatsViewPlayerStatsButton) {
    this.rootView = rootView;
    this.teamStatsViewPlayerStatsButton = teamStatsViewPlayerStatsButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamStatsViewPlayerStatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamStatsViewPlayerStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets parent supply layout params without attaching, so
    // the view is added at most once, below. A true flag with a null parent throws
    // NullPointerException from addView.
    View root = inflater.inflate(R.layout.team_stats_view_player_stats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamStatsViewPlayerStatsBinding bind(@NonNull View rootView) {
    // Resolves each required child view; the id of the first missing one is reported.
    int id;
    missingId: {
      PrimeButton teamStatsViewPlayerStatsButton = ViewBindings.findChildViewById(rootView, R.id.team_stats_view_player_stats_button);
      if (teamStatsViewPlayerStatsButton == null) {
        id = R.id.team_stats_view_player_stats_button;
        break missingId;
      }

      // The cast throws ClassCastException if the bound view is not a FrameLayout.
      return new TeamStatsViewPlayerStatsBinding((FrameLayout) rootView, teamStatsViewPlayerStatsButton);
    }
    // This line is reached only via break, and the resource name ends in
    // :id/team_stats_view_player_stats_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
