/*
 * Wraps one inflated stat row and hands out its thirteen TextViews as fields, found once so
 * callers need no further lookups. Both inflate overloads end in bind, which can also be called on
 * a view inflated elsewhere; bind looks up the views in a fixed order and either builds the
 * binding or throws naming the first absent id. A built binding holds only non-null views, and its
 * root must be a LinearLayout.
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
 * Binding for R.layout.baseball_boxscore_bench_stat_item, whose root must be a LinearLayout.
 */
public final class BaseballBoxscoreBenchStatItemBinding implements ViewBinding {
  /**
   * Returned as is by getRoot; typed LinearLayout because bind casts the root to it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every TextView field is final, set once by the constructor, and comes from a lookup that bind
   * checked for null; this one is from R.id.boxscore_bench_stat_ab, the first lookup.
   */
  @NonNull
  public final TextView boxscoreBenchStatAb;

  @NonNull
  public final TextView boxscoreBenchStatAvg;

  @NonNull
  public final TextView boxscoreBenchStatWalks;

  @NonNull
  public final TextView boxscoreBenchStatGp;

  @NonNull
  public final TextView boxscoreBenchStatHits;

  @NonNull
  public final TextView boxscoreBenchStatHr;

  @NonNull
  public final TextView boxscoreBenchStatK;

  @NonNull
  public final TextView boxscoreBenchStatObp;

  @NonNull
  public final TextView boxscoreBenchStatOps;

  @NonNull
  public final TextView boxscoreBenchStatRbi;

  @NonNull
  public final TextView boxscoreBenchStatRuns;

  @NonNull
  public final TextView boxscoreBenchStatStolenBases;

  /**
   * From R.id.boxscore_bench_stat_slg, the last lookup, so its absence is reported only when the
   * twelve views before it are all present.
   */
  @NonNull
  public final TextView boxscoreBenchStatSlg;

  /**
   * Private, so bind is the only way in; every parameter is a TextView, so bind must pass them in
   * this exact order, or the compiler will accept fields that hold the wrong views.
   */
  private BaseballBoxscoreBenchStatItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView boxscoreBenchStatAb, @NonNull TextView boxscoreBenchStatAvg,
      @NonNull TextView boxscoreBenchStatWalks, @NonNull TextView boxscoreBenchStatGp,
      @NonNull TextView boxscoreBenchStatHits, @NonNull TextView boxscoreBenchStatHr,
      @NonNull TextView boxscoreBenchStatK, @NonNull TextView boxscoreBenchStatObp,
      @NonNull TextView boxscoreBenchStatOps, @NonNull TextView boxscoreBenchStatRbi,
      @NonNull TextView boxscoreBenchStatRuns, @NonNull TextView boxscoreBenchStatStolenBases,
      @NonNull TextView boxscoreBenchStatSlg) {
    this.rootView = rootView;
    this.boxscoreBenchStatAb = boxscoreBenchStatAb;
    this.boxscoreBenchStatAvg = boxscoreBenchStatAvg;
    this.boxscoreBenchStatWalks = boxscoreBenchStatWalks;
    this.boxscoreBenchStatGp = boxscoreBenchStatGp;
    this.boxscoreBenchStatHits = boxscoreBenchStatHits;
    this.boxscoreBenchStatHr = boxscoreBenchStatHr;
    this.boxscoreBenchStatK = boxscoreBenchStatK;
    this.boxscoreBenchStatObp = boxscoreBenchStatObp;
    this.boxscoreBenchStatOps = boxscoreBenchStatOps;
    this.boxscoreBenchStatRbi = boxscoreBenchStatRbi;
    this.boxscoreBenchStatRuns = boxscoreBenchStatRuns;
    this.boxscoreBenchStatStolenBases = boxscoreBenchStatStolenBases;
    this.boxscoreBenchStatSlg = boxscoreBenchStatSlg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseballBoxscoreBenchStatItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseballBoxscoreBenchStatItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false so the parent only supplies LayoutParams; the
    // check below does the attaching, and a true flag with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.baseball_boxscore_bench_stat_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseballBoxscoreBenchStatItemBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; it is read only after a break, for the error
    // message.
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      id = R.id.boxscore_bench_stat_ab;
      // findChildViewById searches rootView's descendants; a match of another view type fails the
      // TextView assignment with ClassCastException instead of returning null.
      TextView boxscoreBenchStatAb = ViewBindings.findChildViewById(rootView, id);
      if (boxscoreBenchStatAb == null) {
        break missingId;
      }

      id = R.id.boxscore_bench_stat_avg;
      TextView boxscoreBenchStatAvg = ViewBindings.findChildViewById(rootView, id);
      if (boxscoreBenchStatAvg == null) {
        break missingId;
      }

      id = R.id.boxscore_bench_stat_walks;
      TextView boxscoreBenchStatWalks = ViewBindings.findChildViewById(rootView, id);
      if (boxscoreBenchStatWalks == null) {
        break missingId;
      }

      id = R.id.boxscore_bench_stat_gp;
      // Example: if this fourth view is absent, the three earlier lookups have passed, the break
      // leaves id at R.id.boxscore_bench_stat_gp, and the nine later lookups are never tried.
      TextView boxscoreBenchStatGp = ViewBindings.findChildViewById(rootView, id);
      if (boxscoreBenchStatGp == null) {
        break missingId;
      }

      id = R.id.boxscore_bench_stat_hits;
      TextView boxscoreBenchStatHits = ViewBindings.findChildViewById(rootView, id);
      if (boxscoreBenchStatHits == null) {
        break missingId;
      }

      id = R.id.boxscore_bench_stat_hr;
      TextView boxscoreBenchStatHr = ViewBindings.findChildViewById(rootView, id);
      if (boxscoreBenchStatHr == null) {
        break missingId;
      }

      id = R.id.boxscore_bench_stat_k;
      TextView boxscoreBenchStatK = ViewBindings.findChildViewById(rootView, id);
      if (boxscoreBenchStatK == null) {
        break missingId;
      }

      id = R.id.boxscore_bench_stat_obp;
      TextView boxscoreBenchStatObp = ViewBindings.findChildViewById(rootView, id);
      if (boxscoreBenchStatObp == null) {
        break missingId;
      }

      id = R.id.boxscore_bench_stat_ops;
      TextView boxscoreBenchStatOps = ViewBindings.findChildViewById(rootView, id);
      if (boxscoreBenchStatOps == null) {
        break missingId;
      }

      id = R.id.boxscore_bench_stat_rbi;
      TextView boxscoreBenchStatRbi = ViewBindings.findChildViewById(rootView, id);
      if (boxscoreBenchStatRbi == null) {
        break missingId;
      }

      id = R.id.boxscore_bench_stat_runs;
      TextView boxscoreBenchStatRuns = ViewBindings.findChildViewById(rootView, id);
      if (boxscoreBenchStatRuns == null) {
        break missingId;
      }

      id = R.id.boxscore_bench_stat_stolen_bases;
      TextView boxscoreBenchStatStolenBases = ViewBindings.findChildViewById(rootView, id);
      if (boxscoreBenchStatStolenBases == null) {
        break missingId;
      }

      id = R.id.boxscore_bench_stat_slg;
      TextView boxscoreBenchStatSlg = ViewBindings.findChildViewById(rootView, id);
      if (boxscoreBenchStatSlg == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new BaseballBoxscoreBenchStatItemBinding((LinearLayout) rootView, boxscoreBenchStatAb,
          boxscoreBenchStatAvg, boxscoreBenchStatWalks, boxscoreBenchStatGp, boxscoreBenchStatHits,
          boxscoreBenchStatHr, boxscoreBenchStatK, boxscoreBenchStatObp, boxscoreBenchStatOps,
          boxscoreBenchStatRbi, boxscoreBenchStatRuns, boxscoreBenchStatStolenBases,
          boxscoreBenchStatSlg);
    }
    // getResourceName gives the full package:type/entry form of the id, so the message names the
    // id that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view reaches callers as a NullPointerException; no partial binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
