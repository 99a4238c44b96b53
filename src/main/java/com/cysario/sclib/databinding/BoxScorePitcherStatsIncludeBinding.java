/*
 * Holds ten TextViews for pitcher statistics found under one container view. inflate adds the
 * box_score_pitcher_stats_include layout's views straight into the given parent and then binds
 * that parent, so getRoot returns the caller's container, not a newly inflated view. bind can also
 * be called on any view whose descendants carry all ten ids.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class BoxScorePitcherStatsIncludeBinding implements ViewBinding {
  /**
   * The view bind searched; after inflate this is the caller's parent rather than a view created
   * by this class.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView boxscorePitcherStatEarnedRuns;

  @NonNull
  public final TextView boxscorePitcherStatEra;

  @NonNull
  public final TextView boxscorePitcherStatFpts;

  @NonNull
  public final TextView boxscorePitcherStatHits;

  @NonNull
  public final TextView boxscorePitcherStatHr;

  @NonNull
  public final TextView boxscorePitcherStatIp;

  @NonNull
  public final TextView boxscorePitcherStatK;

  @NonNull
  public final TextView boxscorePitcherStatRuns;

  @NonNull
  public final TextView boxscorePitcherStatWalks;

  @NonNull
  public final TextView boxscorePitcherStatWhip;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private BoxScorePitcherStatsIncludeBinding(@NonNull View rootView,
      @NonNull TextView boxscorePitcherStatEarnedRuns, @NonNull TextView boxscorePitcherStatEra,
      @NonNull TextView boxscorePitcherStatFpts, @NonNull TextView boxscorePitcherStatHits,
      @NonNull TextView boxscorePitcherStatHr, @NonNull TextView boxscorePitcherStatIp,
      @NonNull TextView boxscorePitcherStatK, @NonNull TextView boxscorePitcherStatRuns,
      @NonNull TextView boxscorePitcherStatWalks, @NonNull TextView boxscorePitcherStatWhip) {
    this.rootView = rootView;
    this.boxscorePitcherStatEarnedRuns = boxscorePitcherStatEarnedRuns;
    this.boxscorePitcherStatEra = boxscorePitcherStatEra;
    this.boxscorePitcherStatFpts = boxscorePitcherStatFpts;
    this.boxscorePitcherStatHits = boxscorePitcherStatHits;
    this.boxscorePitcherStatHr = boxscorePitcherStatHr;
    this.boxscorePitcherStatIp = boxscorePitcherStatIp;
    this.boxscorePitcherStatK = boxscorePitcherStatK;
    this.boxscorePitcherStatRuns = boxscorePitcherStatRuns;
    this.boxscorePitcherStatWalks = boxscorePitcherStatWalks;
    this.boxscorePitcherStatWhip = boxscorePitcherStatWhip;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BoxScorePitcherStatsIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the inflated views are attached to it and bind runs on it;
    // the annotation alone does not enforce this at runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater attaches the inflated views to
    // parent; the returned view is not kept.
    inflater.inflate(R.layout.box_score_pitcher_stats_include, parent);
    // bind searches under parent, so it sees the views that were just added to it.
    return bind(parent);
  }

  @NonNull
  public static BoxScorePitcherStatsIncludeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The ten lookups run in a fixed order and stop at the first missing id; if only
    // boxscore_pitcher_stat_hr is absent, the first four lookups succeed, id is left at
    // R.id.boxscore_pitcher_stat_hr, and control jumps past the return to the throw below.
    missingId: {
      id = R.id.boxscore_pitcher_stat_earned_runs;
      TextView boxscorePitcherStatEarnedRuns = ViewBindings.findChildViewById(rootView, id);
      if (boxscorePitcherStatEarnedRuns == null) {
        break missingId;
      }

      id = R.id.boxscore_pitcher_stat_era;
      TextView boxscorePitcherStatEra = ViewBindings.findChildViewById(rootView, id);
      if (boxscorePitcherStatEra == null) {
        break missingId;
      }

      id = R.id.boxscore_pitcher_stat_fpts;
      TextView boxscorePitcherStatFpts = ViewBindings.findChildViewById(rootView, id);
      if (boxscorePitcherStatFpts == null) {
        break missingId;
      }

      id = R.id.boxscore_pitcher_stat_hits;
      TextView boxscorePitcherStatHits = ViewBindings.findChildViewById(rootView, id);
      if (boxscorePitcherStatHits == null) {
        break missingId;
      }

      id = R.id.boxscore_pitcher_stat_hr;
      TextView boxscorePitcherStatHr = ViewBindings.findChildViewById(rootView, id);
      if (boxscorePitcherStatHr == null) {
        break missingId;
      }

      id = R.id.boxscore_pitcher_stat_ip;
      TextView boxscorePitcherStatIp = ViewBindings.findChildViewById(rootView, id);
      if (boxscorePitcherStatIp == null) {
        break missingId;
      }

      id = R.id.boxscore_pitcher_stat_k;
      TextView boxscorePitcherStatK = ViewBindings.findChildViewById(rootView, id);
      if (boxscorePitcherStatK == null) {
        break missingId;
      }

      id = R.id.boxscore_pitcher_stat_runs;
      TextView boxscorePitcherStatRuns = ViewBindings.findChildViewById(rootView, id);
      if (boxscorePitcherStatRuns == null) {
        break missingId;
      }

      id = R.id.boxscore_pitcher_stat_walks;
      TextView boxscorePitcherStatWalks = ViewBindings.findChildViewById(rootView, id);
      if (boxscorePitcherStatWalks == null) {
        break missingId;
      }

      id = R.id.boxscore_pitcher_stat_whip;
      TextView boxscorePitcherStatWhip = ViewBindings.findChildViewById(rootView, id);
      if (boxscorePitcherStatWhip == null) {
        break missingId;
      }

      // Reached only when all ten views were found; the root is passed through uncast, so any View
      // type is accepted as the container.
      return new BoxScorePitcherStatsIncludeBinding(rootView, boxscorePitcherStatEarnedRuns,
          boxscorePitcherStatEra, boxscorePitcherStatFpts, boxscorePitcherStatHits,
          boxscorePitcherStatHr, boxscorePitcherStatIp, boxscorePitcherStatK,
          boxscorePitcherStatRuns, boxscorePitcherStatWalks, boxscorePitcherStatWhip);
    }
    // getResourceName turns the int id into its package:type/name form for the message; the
    // exception type is NullPointerException even though nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
