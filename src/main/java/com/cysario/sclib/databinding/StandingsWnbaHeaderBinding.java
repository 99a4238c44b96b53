/*
 * Binds the header row matching StandingsWnbaBinding: a LinearLayout with twelve TextViews whose
 * ids are that row's ids with a header_ prefix, in the same order. bind finds each child, stops at
 * the first missing one and throws with its resource name, and only a full set reaches the private
 * constructor. Both inflate overloads inflate the header layout and pass its root to bind, so
 * header and row bindings are built the same way.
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

public final class StandingsWnbaHeaderBinding implements ViewBinding {
  /**
   * The inflated header root, cast in bind to LinearLayout; getRoot returns it with that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView headerConf;

  @NonNull
  public final TextView headerDiff;

  @NonNull
  public final TextView headerGb;

  @NonNull
  public final TextView headerHome;

  @NonNull
  public final TextView headerLastTen;

  @NonNull
  public final TextView headerLoss;

  @NonNull
  public final TextView headerOppg;

  @NonNull
  public final TextView headerPct;

  @NonNull
  public final TextView headerPpg;

  @NonNull
  public final TextView headerRoad;

  @NonNull
  public final TextView headerStreak;

  @NonNull
  public final TextView headerWin;

  /**
   * All twelve parameters share the TextView type, so their order must match the call in bind; the
   * compiler cannot catch a swap.
   */
  private StandingsWnbaHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView headerConf, @NonNull TextView headerDiff, @NonNull TextView headerGb,
      @NonNull TextView headerHome, @NonNull TextView headerLastTen, @NonNull TextView headerLoss,
      @NonNull TextView headerOppg, @NonNull TextView headerPct, @NonNull TextView headerPpg,
      @NonNull TextView headerRoad, @NonNull TextView headerStreak, @NonNull TextView headerWin) {
    this.rootView = rootView;
    this.headerConf = headerConf;
    this.headerDiff = headerDiff;
    this.headerGb = headerGb;
    this.headerHome = headerHome;
    this.headerLastTen = headerLastTen;
    this.headerLoss = headerLoss;
    this.headerOppg = headerOppg;
    this.headerPct = headerPct;
    this.headerPpg = headerPpg;
    this.headerRoad = headerRoad;
    this.headerStreak = headerStreak;
    this.headerWin = headerWin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StandingsWnbaHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater does not apply the layout params declared on the root in the
    // layout file.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StandingsWnbaHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns the header root, which bind needs; parent, if given,
    // still sets layout params.
    View root = inflater.inflate(R.layout.standings_wnba_header, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StandingsWnbaHeaderBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id left in `id`.
    int id;
    // Lookups run conf, diff, gb, home, last_ten, loss, oppg, pct, ppg, road, streak, win, each
    // with the header_ prefix. Example: if header_oppg and header_win are both absent, the break
    // happens at header_oppg after six successes.
    missingId: {
      id = R.id.header_conf;
      TextView headerConf = ViewBindings.findChildViewById(rootView, id);
      if (headerConf == null) {
        break missingId;
      }

      id = R.id.header_diff;
      TextView headerDiff = ViewBindings.findChildViewById(rootView, id);
      if (headerDiff == null) {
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

      id = R.id.header_oppg;
      TextView headerOppg = ViewBindings.findChildViewById(rootView, id);
      if (headerOppg == null) {
        break missingId;
      }

      id = R.id.header_pct;
      TextView headerPct = ViewBindings.findChildViewById(rootView, id);
      if (headerPct == null) {
        break missingId;
      }

      id = R.id.header_ppg;
      TextView headerPpg = ViewBindings.findChildViewById(rootView, id);
      if (headerPpg == null) {
        break missingId;
      }

      id = R.id.header_road;
      TextView headerRoad = ViewBindings.findChildViewById(rootView, id);
      if (headerRoad == null) {
        break missingId;
      }

      id = R.id.header_streak;
      TextView headerStreak = ViewBindings.findChildViewById(rootView, id);
      if (headerStreak == null) {
        break missingId;
      }

      id = R.id.header_win;
      TextView headerWin = ViewBindings.findChildViewById(rootView, id);
      if (headerWin == null) {
        break missingId;
      }

      // Runs only after all twelve lookups; the root cast may still throw ClassCastException if
      // the layout root is not a LinearLayout.
      return new StandingsWnbaHeaderBinding((LinearLayout) rootView, headerConf, headerDiff,
          headerGb, headerHome, headerLastTen, headerLoss, headerOppg, headerPct, headerPpg,
          headerRoad, headerStreak, headerWin);
    }
    // id holds the first missing id; getResourceName gives its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
