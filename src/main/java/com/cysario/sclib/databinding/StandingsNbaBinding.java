/*
 * Binds the standings_nba layout, giving typed access to its sixteen TextViews through final
 * fields set once in a private constructor. Either inflate overload inflates the layout and passes
 * the root to bind. bind looks up each child by ID in a fixed order and stops at the first absent
 * one with a NullPointerException naming it. When all are found, it returns the binding whose
 * getRoot is that same LinearLayout. Its IDs carry no prefix, so they are resolved only within the
 * root passed to bind.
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

public final class StandingsNbaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView conf;

  @NonNull
  public final TextView diff;

  @NonNull
  public final TextView div;

  @NonNull
  public final TextView gb;

  @NonNull
  public final TextView home;

  @NonNull
  public final TextView lastTen;

  @NonNull
  public final TextView loss;

  @NonNull
  public final TextView oppg;

  @NonNull
  public final TextView pct;

  @NonNull
  public final TextView ppg;

  @NonNull
  public final TextView projectedDivision;

  @NonNull
  public final TextView projectedPostseason;

  @NonNull
  public final TextView projectedWin;

  @NonNull
  public final TextView road;

  @NonNull
  public final TextView streak;

  @NonNull
  public final TextView win;

  /**
   * Only bind calls this, once every view is known to be non-null. All sixteen view parameters are
   * TextViews, so reordering arguments here or in bind would compile and bind the wrong cells.
   */
  private StandingsNbaBinding(@NonNull LinearLayout rootView, @NonNull TextView conf,
      @NonNull TextView diff, @NonNull TextView div, @NonNull TextView gb, @NonNull TextView home,
      @NonNull TextView lastTen, @NonNull TextView loss, @NonNull TextView oppg,
      @NonNull TextView pct, @NonNull TextView ppg, @NonNull TextView projectedDivision,
      @NonNull TextView projectedPostseason, @NonNull TextView projectedWin,
      @NonNull TextView road, @NonNull TextView streak, @NonNull TextView win) {
    this.rootView = rootView;
    this.conf = conf;
    this.diff = diff;
    this.div = div;
    this.gb = gb;
    this.home = home;
    this.lastTen = lastTen;
    this.loss = loss;
    this.oppg = oppg;
    this.pct = pct;
    this.ppg = ppg;
    this.projectedDivision = projectedDivision;
    this.projectedPostseason = projectedPostseason;
    this.projectedWin = projectedWin;
    this.road = road;
    this.streak = streak;
    this.win = win;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StandingsNbaBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent yields a detached root whose layout params are not derived from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StandingsNbaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false in this call so the layout root, not the parent, comes back,
    // while parent still supplies layout params. The attach happens below and needs a non-null
    // parent when requested, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.standings_nba, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, the root has already been added to parent when attaching was requested.
    return bind(root);
  }

  @NonNull
  public static StandingsNbaBinding bind(@NonNull View rootView) {
    // Tracks the ID under lookup so that, after a break, it still holds the ID that failed.
    int id;
    // The sixteen lookups run from conf to win in the listed order, and the first null result
    // skips all later ones. For example, with home and streak both absent, conf, diff, div and gb
    // succeed and home fails, so the exception names home and streak is never checked.
    missingId: {
      id = R.id.conf;
      TextView conf = ViewBindings.findChildViewById(rootView, id);
      if (conf == null) {
        break missingId;
      }

      id = R.id.diff;
      TextView diff = ViewBindings.findChildViewById(rootView, id);
      if (diff == null) {
        break missingId;
      }

      id = R.id.div;
      TextView div = ViewBindings.findChildViewById(rootView, id);
      if (div == null) {
        break missingId;
      }

      id = R.id.gb;
      TextView gb = ViewBindings.findChildViewById(rootView, id);
      if (gb == null) {
        break missingId;
      }

      id = R.id.home;
      TextView home = ViewBindings.findChildViewById(rootView, id);
      if (home == null) {
        break missingId;
      }

      id = R.id.last_ten;
      TextView lastTen = ViewBindings.findChildViewById(rootView, id);
      if (lastTen == null) {
        break missingId;
      }

      id = R.id.loss;
      TextView loss = ViewBindings.findChildViewById(rootView, id);
      if (loss == null) {
        break missingId;
      }

      id = R.id.oppg;
      TextView oppg = ViewBindings.findChildViewById(rootView, id);
      if (oppg == null) {
        break missingId;
      }

      id = R.id.pct;
      TextView pct = ViewBindings.findChildViewById(rootView, id);
      if (pct == null) {
        break missingId;
      }

      id = R.id.ppg;
      TextView ppg = ViewBindings.findChildViewById(rootView, id);
      if (ppg == null) {
        break missingId;
      }

      id = R.id.projected_division;
      TextView projectedDivision = ViewBindings.findChildViewById(rootView, id);
      if (projectedDivision == null) {
        break missingId;
      }

      id = R.id.projected_postseason;
      TextView projectedPostseason = ViewBindings.findChildViewById(rootView, id);
      if (projectedPostseason == null) {
        break missingId;
      }

      id = R.id.projected_win;
      TextView projectedWin = ViewBindings.findChildViewById(rootView, id);
      if (projectedWin == null) {
        break missingId;
      }

      id = R.id.road;
      TextView road = ViewBindings.findChildViewById(rootView, id);
      if (road == null) {
        break missingId;
      }

      id = R.id.streak;
      TextView streak = ViewBindings.findChildViewById(rootView, id);
      if (streak == null) {
        break missingId;
      }

      id = R.id.win;
      TextView win = ViewBindings.findChildViewById(rootView, id);
      if (win == null) {
        break missingId;
      }

      // Reached only when all sixteen views were found; the cast throws ClassCastException if the
      // bound root is not a LinearLayout.
      return new StandingsNbaBinding((LinearLayout) rootView, conf, diff, div, gb, home, lastTen,
          loss, oppg, pct, ppg, projectedDivision, projectedPostseason, projectedWin, road, streak,
          win);
    }
    // Maps the failing numeric ID back to its package:type/entry resource name so the message can
    // name it.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails the whole bind instead of producing a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
