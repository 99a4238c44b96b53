/*
 * Binds the baseball standings layout: a LinearLayout root holding seventeen TextViews, each
 * reached through a public final field. inflate creates the view without attaching it, adds it to
 * the parent only on request, and passes it to bind. bind looks up every child by its mlb_ id in a
 * fixed order, recording each id before the attempt, so the first absent child ends the search and
 * is named in the thrown exception. When all seventeen are found the constructor stores them.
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

public final class StandingsMlbBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each TextView field is filled by the lookup of the matching mlb_ id in bind; none is optional,
   * so a layout that lacks any one of them cannot be bound at all.
   */
  @NonNull
  public final TextView mlbCentral;

  @NonNull
  public final TextView mlbEast;

  @NonNull
  public final TextView mlbGb;

  @NonNull
  public final TextView mlbHome;

  @NonNull
  public final TextView mlbLastTen;

  @NonNull
  public final TextView mlbLoss;

  @NonNull
  public final TextView mlbPct;

  @NonNull
  public final TextView mlbProjectedDivision;

  @NonNull
  public final TextView mlbProjectedPostseason;

  @NonNull
  public final TextView mlbProjectedWin;

  @NonNull
  public final TextView mlbRoad;

  @NonNull
  public final TextView mlbRunsAgainst;

  @NonNull
  public final TextView mlbRunsDiff;

  @NonNull
  public final TextView mlbRunsScored;

  @NonNull
  public final TextView mlbStreak;

  @NonNull
  public final TextView mlbWest;

  @NonNull
  public final TextView mlbWin;

  /**
   * All parameters after the root share the TextView type, so the argument order in bind must
   * match this list exactly; two swapped arguments would still compile but would put views in the
   * wrong fields.
   */
  private StandingsMlbBinding(@NonNull LinearLayout rootView, @NonNull TextView mlbCentral,
      @NonNull TextView mlbEast, @NonNull TextView mlbGb, @NonNull TextView mlbHome,
      @NonNull TextView mlbLastTen, @NonNull TextView mlbLoss, @NonNull TextView mlbPct,
      @NonNull TextView mlbProjectedDivision, @NonNull TextView mlbProjectedPostseason,
      @NonNull TextView mlbProjectedWin, @NonNull TextView mlbRoad,
      @NonNull TextView mlbRunsAgainst, @NonNull TextView mlbRunsDiff,
      @NonNull TextView mlbRunsScored, @NonNull TextView mlbStreak, @NonNull TextView mlbWest,
      @NonNull TextView mlbWin) {
    this.rootView = rootView;
    this.mlbCentral = mlbCentral;
    this.mlbEast = mlbEast;
    this.mlbGb = mlbGb;
    this.mlbHome = mlbHome;
    this.mlbLastTen = mlbLastTen;
    this.mlbLoss = mlbLoss;
    this.mlbPct = mlbPct;
    this.mlbProjectedDivision = mlbProjectedDivision;
    this.mlbProjectedPostseason = mlbProjectedPostseason;
    this.mlbProjectedWin = mlbProjectedWin;
    this.mlbRoad = mlbRoad;
    this.mlbRunsAgainst = mlbRunsAgainst;
    this.mlbRunsDiff = mlbRunsDiff;
    this.mlbRunsScored = mlbRunsScored;
    this.mlbStreak = mlbStreak;
    this.mlbWest = mlbWest;
    this.mlbWin = mlbWin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StandingsMlbBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the root's
    // layout attributes are not turned into params by this call.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StandingsMlbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attaching happens below and needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.standings_mlb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StandingsMlbBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // The seventeen lookups stop at the first null, e.g. with mlb_gb and mlb_win both missing,
      // id is R.id.mlb_gb at the break and that is the id reported.
      id = R.id.mlb_central;
      TextView mlbCentral = ViewBindings.findChildViewById(rootView, id);
      if (mlbCentral == null) {
        break missingId;
      }

      id = R.id.mlb_east;
      TextView mlbEast = ViewBindings.findChildViewById(rootView, id);
      if (mlbEast == null) {
        break missingId;
      }

      id = R.id.mlb_gb;
      TextView mlbGb = ViewBindings.findChildViewById(rootView, id);
      if (mlbGb == null) {
        break missingId;
      }

      id = R.id.mlb_home;
      TextView mlbHome = ViewBindings.findChildViewById(rootView, id);
      if (mlbHome == null) {
        break missingId;
      }

      id = R.id.mlb_last_ten;
      TextView mlbLastTen = ViewBindings.findChildViewById(rootView, id);
      if (mlbLastTen == null) {
        break missingId;
      }

      id = R.id.mlb_loss;
      TextView mlbLoss = ViewBindings.findChildViewById(rootView, id);
      if (mlbLoss == null) {
        break missingId;
      }

      id = R.id.mlb_pct;
      TextView mlbPct = ViewBindings.findChildViewById(rootView, id);
      if (mlbPct == null) {
        break missingId;
      }

      id = R.id.mlb_projected_division;
      TextView mlbProjectedDivision = ViewBindings.findChildViewById(rootView, id);
      if (mlbProjectedDivision == null) {
        break missingId;
      }

      id = R.id.mlb_projected_postseason;
      TextView mlbProjectedPostseason = ViewBindings.findChildViewById(rootView, id);
      if (mlbProjectedPostseason == null) {
        break missingId;
      }

      id = R.id.mlb_projected_win;
      TextView mlbProjectedWin = ViewBindings.findChildViewById(rootView, id);
      if (mlbProjectedWin == null) {
        break missingId;
      }

      id = R.id.mlb_road;
      TextView mlbRoad = ViewBindings.findChildViewById(rootView, id);
      if (mlbRoad == null) {
        break missingId;
      }

      id = R.id.mlb_runs_against;
      TextView mlbRunsAgainst = ViewBindings.findChildViewById(rootView, id);
      if (mlbRunsAgainst == null) {
        break missingId;
      }

      id = R.id.mlb_runs_diff;
      TextView mlbRunsDiff = ViewBindings.findChildViewById(rootView, id);
      if (mlbRunsDiff == null) {
        break missingId;
      }

      id = R.id.mlb_runs_scored;
      TextView mlbRunsScored = ViewBindings.findChildViewById(rootView, id);
      if (mlbRunsScored == null) {
        break missingId;
      }

      id = R.id.mlb_streak;
      TextView mlbStreak = ViewBindings.findChildViewById(rootView, id);
      if (mlbStreak == null) {
        break missingId;
      }

      id = R.id.mlb_west;
      TextView mlbWest = ViewBindings.findChildViewById(rootView, id);
      if (mlbWest == null) {
        break missingId;
      }

      id = R.id.mlb_win;
      TextView mlbWin = ViewBindings.findChildViewById(rootView, id);
      if (mlbWin == null) {
        break missingId;
      }

      // The LinearLayout cast comes only after every child is found, so a root of another type
      // throws ClassCastException here, not the missing-view exception; the argument order follows
      // the constructor's parameter list.
      return new StandingsMlbBinding((LinearLayout) rootView, mlbCentral, mlbEast, mlbGb, mlbHome,
          mlbLastTen, mlbLoss, mlbPct, mlbProjectedDivision, mlbProjectedPostseason,
          mlbProjectedWin, mlbRoad, mlbRunsAgainst, mlbRunsDiff, mlbRunsScored, mlbStreak, mlbWest,
          mlbWin);
    }
    // Only reached through a break, so id is the id whose lookup returned null; getResourceName
    // turns it into package:type/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
