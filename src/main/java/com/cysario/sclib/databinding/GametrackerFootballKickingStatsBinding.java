/*
 * Binds the gametracker_football_kicking_stats layout, a LinearLayout with five TextViews whose
 * ids end in fg, lng, pct, pts and xp, to typed final fields. inflate loads the layout and passes
 * its root to bind, and bind can also be called on a root that was inflated elsewhere. bind looks
 * the five views up in that fixed order and builds the binding only after all are found. Otherwise
 * it throws with the resource name of the first view that is missing.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class GametrackerFootballKickingStatsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView gametrackerStatsFootballKickingFg;

  @NonNull
  public final TextView gametrackerStatsFootballKickingLng;

  @NonNull
  public final TextView gametrackerStatsFootballKickingPct;

  @NonNull
  public final TextView gametrackerStatsFootballKickingPts;

  @NonNull
  public final TextView gametrackerStatsFootballKickingXp;

  /**
   * Receives the views already checked by bind, in the same order as the lookups.
   */
  private GametrackerFootballKickingStatsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView gametrackerStatsFootballKickingFg,
      @NonNull TextView gametrackerStatsFootballKickingLng,
      @NonNull TextView gametrackerStatsFootballKickingPct,
      @NonNull TextView gametrackerStatsFootballKickingPts,
      @NonNull TextView gametrackerStatsFootballKickingXp) {
    this.rootView = rootView;
    this.gametrackerStatsFootballKickingFg = gametrackerStatsFootballKickingFg;
    this.gametrackerStatsFootballKickingLng = gametrackerStatsFootballKickingLng;
    this.gametrackerStatsFootballKickingPct = gametrackerStatsFootballKickingPct;
    this.gametrackerStatsFootballKickingPts = gametrackerStatsFootballKickingPts;
    this.gametrackerStatsFootballKickingXp = gametrackerStatsFootballKickingXp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GametrackerFootballKickingStatsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GametrackerFootballKickingStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach step is handled by the addView below rather than by the inflater; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.gametracker_football_kicking_stats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GametrackerFootballKickingStatsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // Because id is overwritten just before each lookup, a break leaves it pointing at the
      // failing view; with fg and lng present but pct absent, id is
      // R.id.gametracker_stats_football_kicking_pct and pts and xp are never searched.
      id = R.id.gametracker_stats_football_kicking_fg;
      TextView gametrackerStatsFootballKickingFg = ViewBindings.findChildViewById(rootView, id);
      if (gametrackerStatsFootballKickingFg == null) {
        break missingId;
      }

      id = R.id.gametracker_stats_football_kicking_lng;
      TextView gametrackerStatsFootballKickingLng = ViewBindings.findChildViewById(rootView, id);
      if (gametrackerStatsFootballKickingLng == null) {
        break missingId;
      }

      id = R.id.gametracker_stats_football_kicking_pct;
      TextView gametrackerStatsFootballKickingPct = ViewBindings.findChildViewById(rootView, id);
      if (gametrackerStatsFootballKickingPct == null) {
        break missingId;
      }

      id = R.id.gametracker_stats_football_kicking_pts;
      TextView gametrackerStatsFootballKickingPts = ViewBindings.findChildViewById(rootView, id);
      if (gametrackerStatsFootballKickingPts == null) {
        break missingId;
      }

      id = R.id.gametracker_stats_football_kicking_xp;
      TextView gametrackerStatsFootballKickingXp = ViewBindings.findChildViewById(rootView, id);
      if (gametrackerStatsFootballKickingXp == null) {
        break missingId;
      }

      // Every lookup has succeeded at this point; the cast still throws ClassCastException if the
      // root is not a LinearLayout.
      return new GametrackerFootballKickingStatsBinding((LinearLayout) rootView,
          gametrackerStatsFootballKickingFg, gametrackerStatsFootballKickingLng,
          gametrackerStatsFootballKickingPct, gametrackerStatsFootballKickingPts,
          gametrackerStatsFootballKickingXp);
    }
    // For the pct example, getResourceName gives a name ending in
    // id/gametracker_stats_football_kicking_pct, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
