/*
 * Gathers the six TextView children of the receiving stats layout and its LinearLayout root so
 * code can set their text through fields. The inflate overloads produce the view tree and pass it
 * to bind, which looks the children up one by one and builds the instance only when all six exist;
 * otherwise it throws before any object is made.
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
 * Binding for R.layout.gametracker_stats_football_player_stats_receiving_stats, whose root must be a LinearLayout.
 */
public final class GametrackerStatsFootballPlayerStatsReceivingStatsBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the view to add to a parent when inflate was called without
   * attaching.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields are declared in the same order bind looks them up, so the earliest missing field in
   * this list is the one an error reports.
   */
  @NonNull
  public final TextView gametrackerStatsFootballReceivingTgt;

  @NonNull
  public final TextView gametrackerStatsFootballReceivingTd;

  @NonNull
  public final TextView gametrackerStatsFootballReceivingYds;

  @NonNull
  public final TextView gametrackerStatsFootballReceivingLg;

  @NonNull
  public final TextView gametrackerStatsFootballReceivingAvg;

  @NonNull
  public final TextView gametrackerStatsFootballReceivingRec;

  /**
   * Private: instances come only from bind, which passes each argument after confirming it is
   * non-null.
   */
  private GametrackerStatsFootballPlayerStatsReceivingStatsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView gametrackerStatsFootballReceivingTgt,
      @NonNull TextView gametrackerStatsFootballReceivingTd,
      @NonNull TextView gametrackerStatsFootballReceivingYds,
      @NonNull TextView gametrackerStatsFootballReceivingLg,
      @NonNull TextView gametrackerStatsFootballReceivingAvg,
      @NonNull TextView gametrackerStatsFootballReceivingRec) {
    this.rootView = rootView;
    this.gametrackerStatsFootballReceivingTgt = gametrackerStatsFootballReceivingTgt;
    this.gametrackerStatsFootballReceivingTd = gametrackerStatsFootballReceivingTd;
    this.gametrackerStatsFootballReceivingYds = gametrackerStatsFootballReceivingYds;
    this.gametrackerStatsFootballReceivingLg = gametrackerStatsFootballReceivingLg;
    this.gametrackerStatsFootballReceivingAvg = gametrackerStatsFootballReceivingAvg;
    this.gametrackerStatsFootballReceivingRec = gametrackerStatsFootballReceivingRec;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GametrackerStatsFootballPlayerStatsReceivingStatsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving the caller to place getRoot somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GametrackerStatsFootballPlayerStatsReceivingStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root for bind, whatever
    // attachToParent says.
    View root = inflater.inflate(R.layout.gametracker_stats_football_player_stats_receiving_stats, parent, false);
    if (attachToParent) {
      // This step needs parent to be non-null, and it runs before bind validates the children.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GametrackerStatsFootballPlayerStatsReceivingStatsBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; it is read after the block only on the failure path.
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      id = R.id.gametracker_stats_football_receiving_tgt;
      TextView gametrackerStatsFootballReceivingTgt = ViewBindings.findChildViewById(rootView, id);
      if (gametrackerStatsFootballReceivingTgt == null) {
        break missingId;
      }

      id = R.id.gametracker_stats_football_receiving_td;
      TextView gametrackerStatsFootballReceivingTd = ViewBindings.findChildViewById(rootView, id);
      if (gametrackerStatsFootballReceivingTd == null) {
        break missingId;
      }

      id = R.id.gametracker_stats_football_receiving_yds;
      TextView gametrackerStatsFootballReceivingYds = ViewBindings.findChildViewById(rootView, id);
      if (gametrackerStatsFootballReceivingYds == null) {
        // Example: with tgt and td present but yds absent, the break leaves id set to the yds id,
        // lg, avg and rec are skipped, and the error names yds.
        break missingId;
      }

      id = R.id.gametracker_stats_football_receiving_lg;
      TextView gametrackerStatsFootballReceivingLg = ViewBindings.findChildViewById(rootView, id);
      if (gametrackerStatsFootballReceivingLg == null) {
        break missingId;
      }

      id = R.id.gametracker_stats_football_receiving_avg;
      TextView gametrackerStatsFootballReceivingAvg = ViewBindings.findChildViewById(rootView, id);
      if (gametrackerStatsFootballReceivingAvg == null) {
        break missingId;
      }

      id = R.id.gametracker_stats_football_receiving_rec;
      // Each lookup searches the subtree below rootView, so bind does up to six searches.
      TextView gametrackerStatsFootballReceivingRec = ViewBindings.findChildViewById(rootView, id);
      if (gametrackerStatsFootballReceivingRec == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new GametrackerStatsFootballPlayerStatsReceivingStatsBinding((LinearLayout) rootView,
          gametrackerStatsFootballReceivingTgt, gametrackerStatsFootballReceivingTd,
          gametrackerStatsFootballReceivingYds, gametrackerStatsFootballReceivingLg,
          gametrackerStatsFootballReceivingAvg, gametrackerStatsFootballReceivingRec);
    }
    // getResourceName may itself throw Resources.NotFoundException if id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
