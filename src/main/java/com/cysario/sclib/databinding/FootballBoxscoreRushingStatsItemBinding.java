/*
 * Binds the football_boxscore_rushing_stats_item layout: a LinearLayout root holding six stat
 * TextViews that bind locates by id. Either inflate overload produces the root and hands it to
 * bind, and bind checks each lookup in turn. The instance is built only after all six views are
 * found. Callers can therefore rely on every public field being non-null. A layout that lacks any
 * of the ids makes bind throw NullPointerException with the resource name of the first missing id.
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

public final class FootballBoxscoreRushingStatsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each of the six stat fields from here on is assigned once in the constructor from a lookup in
   * bind, so the fields never change after construction.
   */
  @NonNull
  public final TextView boxscoreRushingStatAtt;

  @NonNull
  public final TextView boxscoreRushingStatAvg;

  @NonNull
  public final TextView boxscoreRushingStatFpts;

  @NonNull
  public final TextView boxscoreRushingStatLg;

  @NonNull
  public final TextView boxscoreRushingStatTd;

  @NonNull
  public final TextView boxscoreRushingStatYds;

  /**
   * The constructor is private, so instances come only from bind, which performs the lookups and
   * null checks before calling it.
   */
  private FootballBoxscoreRushingStatsItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView boxscoreRushingStatAtt, @NonNull TextView boxscoreRushingStatAvg,
      @NonNull TextView boxscoreRushingStatFpts, @NonNull TextView boxscoreRushingStatLg,
      @NonNull TextView boxscoreRushingStatTd, @NonNull TextView boxscoreRushingStatYds) {
    this.rootView = rootView;
    this.boxscoreRushingStatAtt = boxscoreRushingStatAtt;
    this.boxscoreRushingStatAvg = boxscoreRushingStatAvg;
    this.boxscoreRushingStatFpts = boxscoreRushingStatFpts;
    this.boxscoreRushingStatLg = boxscoreRushingStatLg;
    this.boxscoreRushingStatTd = boxscoreRushingStatTd;
    this.boxscoreRushingStatYds = boxscoreRushingStatYds;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FootballBoxscoreRushingStatsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FootballBoxscoreRushingStatsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always unattached. attachToParent then decides whether addView runs, which
    // requires a non-null parent whenever it is true.
    View root = inflater.inflate(R.layout.football_boxscore_rushing_stats_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FootballBoxscoreRushingStatsItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every failed lookup one exit. Setting id and breaking skips the
    // remaining lookups and lands on the shared exception code after the block.
    missingId: {
      // Lookups run in field order and stop at the first null. If both the att and avg views are
      // absent, the exception names only boxscore_rushing_stat_att.
      TextView boxscoreRushingStatAtt = ViewBindings.findChildViewById(rootView, R.id.boxscore_rushing_stat_att);
      if (boxscoreRushingStatAtt == null) {
        id = R.id.boxscore_rushing_stat_att;
        break missingId;
      }

      TextView boxscoreRushingStatAvg = ViewBindings.findChildViewById(rootView, R.id.boxscore_rushing_stat_avg);
      if (boxscoreRushingStatAvg == null) {
        id = R.id.boxscore_rushing_stat_avg;
        break missingId;
      }

      TextView boxscoreRushingStatFpts = ViewBindings.findChildViewById(rootView, R.id.boxscore_rushing_stat_fpts);
      if (boxscoreRushingStatFpts == null) {
        id = R.id.boxscore_rushing_stat_fpts;
        break missingId;
      }

      TextView boxscoreRushingStatLg = ViewBindings.findChildViewById(rootView, R.id.boxscore_rushing_stat_lg);
      if (boxscoreRushingStatLg == null) {
        id = R.id.boxscore_rushing_stat_lg;
        break missingId;
      }

      TextView boxscoreRushingStatTd = ViewBindings.findChildViewById(rootView, R.id.boxscore_rushing_stat_td);
      if (boxscoreRushingStatTd == null) {
        id = R.id.boxscore_rushing_stat_td;
        break missingId;
      }

      TextView boxscoreRushingStatYds = ViewBindings.findChildViewById(rootView, R.id.boxscore_rushing_stat_yds);
      if (boxscoreRushingStatYds == null) {
        id = R.id.boxscore_rushing_stat_yds;
        break missingId;
      }

      // The LinearLayout cast holds only if the layout's root element is a LinearLayout; otherwise
      // it throws ClassCastException after all six lookups have already succeeded.
      return new FootballBoxscoreRushingStatsItemBinding((LinearLayout) rootView,
          boxscoreRushingStatAtt, boxscoreRushingStatAvg, boxscoreRushingStatFpts,
          boxscoreRushingStatLg, boxscoreRushingStatTd, boxscoreRushingStatYds);
    }
    // getResourceName turns id into a package:type/name string for the message, which is more
    // useful to a reader than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
