/*
 * Wraps the standings_mlb_header layout so callers reach its seventeen header TextViews through
 * typed final fields instead of repeated lookups. Control runs one way: either inflate overload
 * inflates the layout and passes the new root to bind. bind resolves every child by ID and then
 * calls the private constructor with the root and all the views it found. An instance holds only
 * these references, which are set once and never reassigned.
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

public final class StandingsMlbHeaderBinding implements ViewBinding {
  /**
   * The root view that bind received, which bind requires to be a LinearLayout; getRoot returns
   * this same object so callers can place it in a view hierarchy.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView headerCentral;

  @NonNull
  public final TextView headerEast;

  @NonNull
  public final TextView headerGb;

  @NonNull
  public final TextView headerHome;

  @NonNull
  public final TextView headerLastTen;

  @NonNull
  public final TextView headerLoss;

  @NonNull
  public final TextView headerPct;

  @NonNull
  public final TextView headerProjectedDivision;

  @NonNull
  public final TextView headerProjectedPostseason;

  @NonNull
  public final TextView headerProjectedWin;

  @NonNull
  public final TextView headerRoad;

  @NonNull
  public final TextView headerRunsAgainst;

  @NonNull
  public final TextView headerRunsDiff;

  @NonNull
  public final TextView headerRunsScored;

  @NonNull
  public final TextView headerStreak;

  @NonNull
  public final TextView headerWest;

  @NonNull
  public final TextView headerWin;

  private StandingsMlbHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView headerCentral, @NonNull TextView headerEast, @NonNull TextView headerGb,
      @NonNull TextView headerHome, @NonNull TextView headerLastTen, @NonNull TextView headerLoss,
      @NonNull TextView headerPct, @NonNull TextView headerProjectedDivision,
      @NonNull TextView headerProjectedPostseason, @NonNull TextView headerProjectedWin,
      @NonNull TextView headerRoad, @NonNull TextView headerRunsAgainst,
      @NonNull TextView headerRunsDiff, @NonNull TextView headerRunsScored,
      @NonNull TextView headerStreak, @NonNull TextView headerWest, @NonNull TextView headerWin) {
    this.rootView = rootView;
    this.headerCentral = headerCentral;
    this.headerEast = headerEast;
    this.headerGb = headerGb;
    this.headerHome = headerHome;
    this.headerLastTen = headerLastTen;
    this.headerLoss = headerLoss;
    this.headerPct = headerPct;
    this.headerProjectedDivision = headerProjectedDivision;
    this.headerProjectedPostseason = headerProjectedPostseason;
    this.headerProjectedWin = headerProjectedWin;
    this.headerRoad = headerRoad;
    this.headerRunsAgainst = headerRunsAgainst;
    this.headerRunsDiff = headerRunsDiff;
    this.headerRunsScored = headerRunsScored;
    this.headerStreak = headerStreak;
    this.headerWest = headerWest;
    this.headerWin = headerWin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StandingsMlbHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is inflated without a parent to size its layout params
    // against and is left detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StandingsMlbHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so the result is the layout root itself rather than the
    // parent. parent is still passed so that the root's layout params come from it, and attaching
    // is done by hand below.
    View root = inflater.inflate(R.layout.standings_mlb_header, parent, false);
    // When attachToParent is true, parent must be non-null, or addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The view is already in parent when bind runs, so a missing ID throws after the attach has
    // happened.
    return bind(root);
  }

  @NonNull
  public static StandingsMlbHeaderBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up; a failed lookup breaks out with it still set, and
    // that is the ID the error reports.
    int id;
    // Lookups run in a fixed order, and the first null result leaves this block, skipping the rest
    // and the return. For example, if header_east and header_win are both absent, header_central
    // succeeds and header_east fails, so only header_east is reported.
    missingId: {
      id = R.id.header_central;
      TextView headerCentral = ViewBindings.findChildViewById(rootView, id);
      if (headerCentral == null) {
        break missingId;
      }

      id = R.id.header_east;
      TextView headerEast = ViewBindings.findChildViewById(rootView, id);
      if (headerEast == null) {
        break missingId;
      }

      id = R.id.header_gb;
      TextView headerGb = ViewBindings.findChildViewById(rootView, id);
      if (headerGb == null) {
        break missingId;
      }

      id = R.id.header_home;
      TextView headerHome = ViewBindings.findChildViewById(rootView, id);
      if (headerHome == null) {
        break missingId;
      }

      id = R.id.header_last_ten;
      TextView headerLastTen = ViewBindings.findChildViewById(rootView, id);
      if (headerLastTen == null) {
        break missingId;
      }

      id = R.id.header_loss;
      TextView headerLoss = ViewBindings.findChildViewById(rootView, id);
      if (headerLoss == null) {
        break missingId;
      }

      id = R.id.header_pct;
      TextView headerPct = ViewBindings.findChildViewById(rootView, id);
      if (headerPct == null) {
        break missingId;
      }

      id = R.id.header_projected_division;
      TextView headerProjectedDivision = ViewBindings.findChildViewById(rootView, id);
      if (headerProjectedDivision == null) {
        break missingId;
      }

      id = R.id.header_projected_postseason;
      TextView headerProjectedPostseason = ViewBindings.findChildViewById(rootView, id);
      if (headerProjectedPostseason == null) {
        break missingId;
      }

      id = R.id.header_projected_win;
      TextView headerProjectedWin = ViewBindings.findChildViewById(rootView, id);
      if (headerProjectedWin == null) {
        break missingId;
      }

      id = R.id.header_road;
      TextView headerRoad = ViewBindings.findChildViewById(rootView, id);
      if (headerRoad == null) {
        break missingId;
      }

      id = R.id.header_runs_against;
      TextView headerRunsAgainst = ViewBindings.findChildViewById(rootView, id);
      if (headerRunsAgainst == null) {
        break missingId;
      }

      id = R.id.header_runs_diff;
      TextView headerRunsDiff = ViewBindings.findChildViewById(rootView, id);
      if (headerRunsDiff == null) {
        break missingId;
      }

      id = R.id.header_runs_scored;
      TextView headerRunsScored = ViewBindings.findChildViewById(rootView, id);
      if (headerRunsScored == null) {
        break missingId;
      }

      id = R.id.header_streak;
      TextView headerStreak = ViewBindings.findChildViewById(rootView, id);
      if (headerStreak == null) {
        break missingId;
      }

      id = R.id.header_west;
      TextView headerWest = ViewBindings.findChildViewById(rootView, id);
      if (headerWest == null) {
        break missingId;
      }

      id = R.id.header_win;
      TextView headerWin = ViewBindings.findChildViewById(rootView, id);
      if (headerWin == null) {
        break missingId;
      }

      return new StandingsMlbHeaderBinding((LinearLayout) rootView, headerCentral, headerEast,
          headerGb, headerHome, headerLastTen, headerLoss, headerPct, headerProjectedDivision,
          headerProjectedPostseason, headerProjectedWin, headerRoad, headerRunsAgainst,
          headerRunsDiff, headerRunsScored, headerStreak, headerWest, headerWin);
    }
    // Converts the failed numeric ID back to its resource name, in package:type/entry form, so the
    // message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
