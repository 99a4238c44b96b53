/*
 * Binds the gametracker_football_kickoff_return_stats layout, whose root is a LinearLayout, to
 * five typed TextView fields with ids ending in avg, lng, td, total and yds. Both inflate
 * overloads load that layout and hand the root to bind, which can also be used directly on a root
 * inflated elsewhere. bind searches for the five views in that order and stops at the first null.
 * It creates the binding only when all five exist, so no field of an instance is ever null.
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

/**
 * getRoot returns the LinearLayout that bind cast and passed to the constructor.
 */
public final class GametrackerFootballKickoffReturnStatsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView gametrackerStatsFootballKickoffReturnAvg;

  @NonNull
  public final TextView gametrackerStatsFootballKickoffReturnLng;

  @NonNull
  public final TextView gametrackerStatsFootballKickoffReturnTd;

  @NonNull
  public final TextView gametrackerStatsFootballKickoffReturnTotal;

  @NonNull
  public final TextView gametrackerStatsFootballKickoffReturnYds;

  /**
   * Private; bind is the single place that supplies these views, after checking each one.
   */
  private GametrackerFootballKickoffReturnStatsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView gametrackerStatsFootballKickoffReturnAvg,
      @NonNull TextView gametrackerStatsFootballKickoffReturnLng,
      @NonNull TextView gametrackerStatsFootballKickoffReturnTd,
      @NonNull TextView gametrackerStatsFootballKickoffReturnTotal,
      @NonNull TextView gametrackerStatsFootballKickoffReturnYds) {
    this.rootView = rootView;
    this.gametrackerStatsFootballKickoffReturnAvg = gametrackerStatsFootballKickoffReturnAvg;
    this.gametrackerStatsFootballKickoffReturnLng = gametrackerStatsFootballKickoffReturnLng;
    this.gametrackerStatsFootballKickoffReturnTd = gametrackerStatsFootballKickoffReturnTd;
    this.gametrackerStatsFootballKickoffReturnTotal = gametrackerStatsFootballKickoffReturnTotal;
    this.gametrackerStatsFootballKickoffReturnYds = gametrackerStatsFootballKickoffReturnYds;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GametrackerFootballKickoffReturnStatsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GametrackerFootballKickoffReturnStatsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so the inflater never adds the root itself; addView does that
    // only if attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.gametracker_football_kickoff_return_stats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GametrackerFootballKickoffReturnStatsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // Assigning id before each lookup keeps it equal to the failing id after a break; if avg,
      // lng and td are found but total is not, the exception names
      // gametracker_stats_football_kickoff_return_total and yds is never searched.
      id = R.id.gametracker_stats_football_kickoff_return_avg;
      TextView gametrackerStatsFootballKickoffReturnAvg = ViewBindings.findChildViewById(rootView, id);
      if (gametrackerStatsFootballKickoffReturnAvg == null) {
        break missingId;
      }

      id = R.id.gametracker_stats_football_kickoff_return_lng;
      TextView gametrackerStatsFootballKickoffReturnLng = ViewBindings.findChildViewById(rootView, id);
      if (gametrackerStatsFootballKickoffReturnLng == null) {
        break missingId;
      }

      id = R.id.gametracker_stats_football_kickoff_return_td;
      TextView gametrackerStatsFootballKickoffReturnTd = ViewBindings.findChildViewById(rootView, id);
      if (gametrackerStatsFootballKickoffReturnTd == null) {
        break missingId;
      }

      id = R.id.gametracker_stats_football_kickoff_return_total;
      TextView gametrackerStatsFootballKickoffReturnTotal = ViewBindings.findChildViewById(rootView, id);
      if (gametrackerStatsFootballKickoffReturnTotal == null) {
        break missingId;
      }

      id = R.id.gametracker_stats_football_kickoff_return_yds;
      TextView gametrackerStatsFootballKickoffReturnYds = ViewBindings.findChildViewById(rootView, id);
      if (gametrackerStatsFootballKickoffReturnYds == null) {
        break missingId;
      }

      // ClassCastException is thrown here if the root view is not a LinearLayout.
      return new GametrackerFootballKickoffReturnStatsBinding((LinearLayout) rootView,
          gametrackerStatsFootballKickoffReturnAvg, gametrackerStatsFootballKickoffReturnLng,
          gametrackerStatsFootballKickoffReturnTd, gametrackerStatsFootballKickoffReturnTotal,
          gametrackerStatsFootballKickoffReturnYds);
    }
    // getResourceName expands the int id into a readable resource name ending in id/ and the
    // view's entry name, so the thrown NullPointerException says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
