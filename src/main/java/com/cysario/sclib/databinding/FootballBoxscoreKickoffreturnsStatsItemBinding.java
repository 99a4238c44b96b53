/*
 * Inflates or binds the football_boxscore_kickoffreturns_stats_item layout and hands back its five
 * TextViews as fields. Data flows one way: inflate produces the root view, bind walks five id
 * lookups in a fixed order, and only a full set of hits reaches the private constructor. Any miss
 * ends in a NullPointerException naming the first absent id.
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
 * Binding for R.layout.football_boxscore_kickoffreturns_stats_item, whose root must be a LinearLayout.
 */
public final class FootballBoxscoreKickoffreturnsStatsItemBinding implements ViewBinding {
  /**
   * Never null after construction; typed as LinearLayout because bind has already cast it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each of the five TextView fields matches one lookup in bind, in the same order as the
   * constructor parameters.
   */
  @NonNull
  public final TextView boxscoreKickoffreturnsStatRet;

  @NonNull
  public final TextView boxscoreKickoffreturnsStatYds;

  @NonNull
  public final TextView boxscoreKickoffreturnsStatAvg;

  @NonNull
  public final TextView boxscoreKickoffreturnsStatLg;

  @NonNull
  public final TextView boxscoreKickoffreturnsStatTd;

  /**
   * Private, so the only way to get an instance is through bind, which null-checks every view
   * argument first.
   */
  private FootballBoxscoreKickoffreturnsStatsItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView boxscoreKickoffreturnsStatRet,
      @NonNull TextView boxscoreKickoffreturnsStatYds,
      @NonNull TextView boxscoreKickoffreturnsStatAvg,
      @NonNull TextView boxscoreKickoffreturnsStatLg,
      @NonNull TextView boxscoreKickoffreturnsStatTd) {
    this.rootView = rootView;
    this.boxscoreKickoffreturnsStatRet = boxscoreKickoffreturnsStatRet;
    this.boxscoreKickoffreturnsStatYds = boxscoreKickoffreturnsStatYds;
    this.boxscoreKickoffreturnsStatAvg = boxscoreKickoffreturnsStatAvg;
    this.boxscoreKickoffreturnsStatLg = boxscoreKickoffreturnsStatLg;
    this.boxscoreKickoffreturnsStatTd = boxscoreKickoffreturnsStatTd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FootballBoxscoreKickoffreturnsStatsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FootballBoxscoreKickoffreturnsStatsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build layout params for the
    // root from that parent without adding it; the conditional addView then does the attach
    // itself.
    View root = inflater.inflate(R.layout.football_boxscore_kickoffreturns_stats_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FootballBoxscoreKickoffreturnsStatsItemBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      // Lookups run in the order ret, yds, avg, lg, td; reordering them changes which id the error
      // names when several are missing.
      id = R.id.boxscore_kickoffreturns_stat_ret;
      TextView boxscoreKickoffreturnsStatRet = ViewBindings.findChildViewById(rootView, id);
      if (boxscoreKickoffreturnsStatRet == null) {
        break missingId;
      }

      id = R.id.boxscore_kickoffreturns_stat_yds;
      TextView boxscoreKickoffreturnsStatYds = ViewBindings.findChildViewById(rootView, id);
      if (boxscoreKickoffreturnsStatYds == null) {
        break missingId;
      }

      id = R.id.boxscore_kickoffreturns_stat_avg;
      TextView boxscoreKickoffreturnsStatAvg = ViewBindings.findChildViewById(rootView, id);
      if (boxscoreKickoffreturnsStatAvg == null) {
        break missingId;
      }

      id = R.id.boxscore_kickoffreturns_stat_lg;
      TextView boxscoreKickoffreturnsStatLg = ViewBindings.findChildViewById(rootView, id);
      if (boxscoreKickoffreturnsStatLg == null) {
        break missingId;
      }

      id = R.id.boxscore_kickoffreturns_stat_td;
      TextView boxscoreKickoffreturnsStatTd = ViewBindings.findChildViewById(rootView, id);
      if (boxscoreKickoffreturnsStatTd == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new FootballBoxscoreKickoffreturnsStatsItemBinding((LinearLayout) rootView,
          boxscoreKickoffreturnsStatRet, boxscoreKickoffreturnsStatYds,
          boxscoreKickoffreturnsStatAvg, boxscoreKickoffreturnsStatLg,
          boxscoreKickoffreturnsStatTd);
    }
    // Example: with yds and avg both absent, the yds lookup fails first, id keeps
    // R.id.boxscore_kickoffreturns_stat_yds, and the avg, lg and td lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    // The block label and this local share the name missingId without clashing, since Java keeps
    // statement labels and variables in separate namespaces.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
