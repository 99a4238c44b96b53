/*
 * Binds the root LinearLayout of the standings_nfl layout and its sixteen TextView children, found
 * by ids such as conf, pa and tie. Control runs from inflate to bind to the private constructor.
 * bind checks the children one by one and either returns a binding with every field set or throws
 * a NullPointerException naming the first id it could not find. The ids match those of
 * StandingsNflHeaderBinding without the header_ prefix, giving one view for each header view.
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

public final class StandingsNflBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public TextView field holds the child with the matching id, for example otherConf for
   * R.id.other_conf. All of them are non-null once bind succeeds.
   */
  @NonNull
  public final TextView conf;

  @NonNull
  public final TextView div;

  @NonNull
  public final TextView gb;

  @NonNull
  public final TextView home;

  @NonNull
  public final TextView loss;

  @NonNull
  public final TextView otherConf;

  @NonNull
  public final TextView pa;

  @NonNull
  public final TextView pct;

  @NonNull
  public final TextView pf;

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
  public final TextView tie;

  @NonNull
  public final TextView win;

  /**
   * Private, so only bind constructs a binding, and only after checking every argument for null.
   */
  private StandingsNflBinding(@NonNull LinearLayout rootView, @NonNull TextView conf,
      @NonNull TextView div, @NonNull TextView gb, @NonNull TextView home, @NonNull TextView loss,
      @NonNull TextView otherConf, @NonNull TextView pa, @NonNull TextView pct, @NonNull TextView pf,
      @NonNull TextView projectedDivision, @NonNull TextView projectedPostseason,
      @NonNull TextView projectedWin, @NonNull TextView road, @NonNull TextView streak,
      @NonNull TextView tie, @NonNull TextView win) {
    this.rootView = rootView;
    this.conf = conf;
    this.div = div;
    this.gb = gb;
    this.home = home;
    this.loss = loss;
    this.otherConf = otherConf;
    this.pa = pa;
    this.pct = pct;
    this.pf = pf;
    this.projectedDivision = projectedDivision;
    this.projectedPostseason = projectedPostseason;
    this.projectedWin = projectedWin;
    this.road = road;
    this.streak = streak;
    this.tie = tie;
    this.win = win;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StandingsNflBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root comes back unattached and without
    // layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StandingsNflBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. parent, if given, only shapes layout
    // params, and the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.standings_nfl, parent, false);
    // If attachToParent is true and parent is null, addView throws NullPointerException before
    // bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StandingsNflBinding bind(@NonNull View rootView) {
    // After a break, id still holds the id just looked up, which is how the throw below knows
    // which view was missing.
    int id;
    missingId: {
      // Order matters only for which failure is reported. If both pa and tie are missing, pa is
      // checked first, so the message names pa and tie is never looked up.
      id = R.id.conf;
      TextView conf = ViewBindings.findChildViewById(rootView, id);
      if (conf == null) {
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

      id = R.id.loss;
      TextView loss = ViewBindings.findChildViewById(rootView, id);
      if (loss == null) {
        break missingId;
      }

      id = R.id.other_conf;
      TextView otherConf = ViewBindings.findChildViewById(rootView, id);
      if (otherConf == null) {
        break missingId;
      }

      id = R.id.pa;
      TextView pa = ViewBindings.findChildViewById(rootView, id);
      if (pa == null) {
        break missingId;
      }

      id = R.id.pct;
      TextView pct = ViewBindings.findChildViewById(rootView, id);
      if (pct == null) {
        break missingId;
      }

      id = R.id.pf;
      TextView pf = ViewBindings.findChildViewById(rootView, id);
      if (pf == null) {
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

      id = R.id.tie;
      TextView tie = ViewBindings.findChildViewById(rootView, id);
      if (tie == null) {
        break missingId;
      }

      id = R.id.win;
      TextView win = ViewBindings.findChildViewById(rootView, id);
      if (win == null) {
        break missingId;
      }

      // Reaching this return means all sixteen lookups were non-null. The cast then needs the root
      // itself to be a LinearLayout, or ClassCastException is thrown.
      return new StandingsNflBinding((LinearLayout) rootView, conf, div, gb, home, loss, otherConf,
          pa, pct, pf, projectedDivision, projectedPostseason, projectedWin, road, streak, tie, win);
    }
    // The numeric id becomes its full resource name, for example package:id/pa in the case above,
    // so the message says which view the layout lacked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
