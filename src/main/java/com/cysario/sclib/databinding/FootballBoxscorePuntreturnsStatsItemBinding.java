/*
 * Holds typed references to five TextViews inside a LinearLayout row for punt return figures,
 * resolved once so callers can set their text without repeated lookups. Both inflate overloads end
 * in bind, which resolves each child by id in a fixed order. It either builds the binding with all
 * five or throws an exception naming the first id it could not find. The fields are final, so one
 * binding stays tied to the view tree it was built from.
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

public final class FootballBoxscorePuntreturnsStatsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView boxscorePuntreturnsStatAvg;

  @NonNull
  public final TextView boxscorePuntreturnsStatLg;

  @NonNull
  public final TextView boxscorePuntreturnsStatRet;

  @NonNull
  public final TextView boxscorePuntreturnsStatTd;

  @NonNull
  public final TextView boxscorePuntreturnsStatYds;

  private FootballBoxscorePuntreturnsStatsItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView boxscorePuntreturnsStatAvg, @NonNull TextView boxscorePuntreturnsStatLg,
      @NonNull TextView boxscorePuntreturnsStatRet, @NonNull TextView boxscorePuntreturnsStatTd,
      @NonNull TextView boxscorePuntreturnsStatYds) {
    this.rootView = rootView;
    this.boxscorePuntreturnsStatAvg = boxscorePuntreturnsStatAvg;
    this.boxscorePuntreturnsStatLg = boxscorePuntreturnsStatLg;
    this.boxscorePuntreturnsStatRet = boxscorePuntreturnsStatRet;
    this.boxscorePuntreturnsStatTd = boxscorePuntreturnsStatTd;
    this.boxscorePuntreturnsStatYds = boxscorePuntreturnsStatYds;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FootballBoxscorePuntreturnsStatsItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FootballBoxscorePuntreturnsStatsItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater derive layout params from parent
    // while leaving attachment to the explicit addView below; when attachToParent is true, parent
    // must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.football_boxscore_puntreturns_stats_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FootballBoxscorePuntreturnsStatsItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing child view can be named in the error.
    int id;
    // The labelled block gives a single exit for failure: any break skips the return and falls
    // through to the error code, with id still holding the lookup that failed. For example, if avg
    // and lg are found but ret is not, the message names boxscore_puntreturns_stat_ret, and td and
    // yds are never checked.
    missingId: {
      id = R.id.boxscore_puntreturns_stat_avg;
      TextView boxscorePuntreturnsStatAvg = ViewBindings.findChildViewById(rootView, id);
      if (boxscorePuntreturnsStatAvg == null) {
        break missingId;
      }

      id = R.id.boxscore_puntreturns_stat_lg;
      TextView boxscorePuntreturnsStatLg = ViewBindings.findChildViewById(rootView, id);
      if (boxscorePuntreturnsStatLg == null) {
        break missingId;
      }

      id = R.id.boxscore_puntreturns_stat_ret;
      TextView boxscorePuntreturnsStatRet = ViewBindings.findChildViewById(rootView, id);
      if (boxscorePuntreturnsStatRet == null) {
        break missingId;
      }

      id = R.id.boxscore_puntreturns_stat_td;
      TextView boxscorePuntreturnsStatTd = ViewBindings.findChildViewById(rootView, id);
      if (boxscorePuntreturnsStatTd == null) {
        break missingId;
      }

      id = R.id.boxscore_puntreturns_stat_yds;
      TextView boxscorePuntreturnsStatYds = ViewBindings.findChildViewById(rootView, id);
      if (boxscorePuntreturnsStatYds == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root that is not a LinearLayout
      // throws ClassCastException rather than the missing-id error.
      return new FootballBoxscorePuntreturnsStatsItemBinding((LinearLayout) rootView,
          boxscorePuntreturnsStatAvg, boxscorePuntreturnsStatLg, boxscorePuntreturnsStatRet,
          boxscorePuntreturnsStatTd, boxscorePuntreturnsStatYds);
    }
    // getResourceName gives the full package:type/entry name, which makes the exception message
    // readable instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
