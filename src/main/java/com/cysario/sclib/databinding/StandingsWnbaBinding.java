/*
 * Binds a LinearLayout standings row holding twelve TextViews to final fields named after their
 * ids. bind looks each child up in a fixed order and stops at the first one missing, reporting its
 * resource name; only when all twelve are found does the private constructor run, so no field of a
 * built instance is null. Both inflate overloads inflate the row's layout and pass its root to
 * bind.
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

public final class StandingsWnbaBinding implements ViewBinding {
  /**
   * Cast from the bound root in bind, so it is the same object callers get from getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView conf;

  @NonNull
  public final TextView diff;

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
  public final TextView road;

  @NonNull
  public final TextView streak;

  @NonNull
  public final TextView win;

  /**
   * All twelve views share the TextView type, so swapping two parameters here would still compile
   * yet put views in the wrong fields; the order must match the call in bind.
   */
  private StandingsWnbaBinding(@NonNull LinearLayout rootView, @NonNull TextView conf,
      @NonNull TextView diff, @NonNull TextView gb, @NonNull TextView home,
      @NonNull TextView lastTen, @NonNull TextView loss, @NonNull TextView oppg,
      @NonNull TextView pct, @NonNull TextView ppg, @NonNull TextView road,
      @NonNull TextView streak, @NonNull TextView win) {
    this.rootView = rootView;
    this.conf = conf;
    this.diff = diff;
    this.gb = gb;
    this.home = home;
    this.lastTen = lastTen;
    this.loss = loss;
    this.oppg = oppg;
    this.pct = pct;
    this.ppg = ppg;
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
  public static StandingsWnbaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StandingsWnbaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the row root comes back for bind; attaching afterwards with a null
    // parent throws NullPointerException.
    View root = inflater.inflate(R.layout.standings_wnba, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StandingsWnbaBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id left in `id`.
    int id;
    // The order is conf, diff, gb, home, last_ten, loss, oppg, pct, ppg, road, streak, win.
    // Example: a layout missing only win passes eleven lookups, then breaks with id at R.id.win.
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

      // The LinearLayout cast happens only after all twelve lookups succeed, so a missing child is
      // reported before a wrong root type.
      return new StandingsWnbaBinding((LinearLayout) rootView, conf, diff, gb, home, lastTen, loss,
          oppg, pct, ppg, road, streak, win);
    }
    // Reached only by a break, so id always names a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, keeping the @NonNull return of bind and both inflate
    // overloads on every normal exit.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
