/*
 * Gives typed access to the five TextViews of the football_boxscore_punting_stats_item layout,
 * rooted in a LinearLayout. Both inflate overloads create the tree and finish in bind. bind
 * fetches the five ids in a fixed order and either returns a complete binding or throws, naming
 * the first id not found. Nothing here sets text or state on the views; callers fill them after
 * binding.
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
 * Binding for R.layout.football_boxscore_punting_stats_item, whose root must be a LinearLayout.
 */
public final class FootballBoxscorePuntingStatsItemBinding implements ViewBinding {
  /**
   * Exposed only through getRoot and typed as LinearLayout, so callers get that type without a
   * cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView boxscorePuntingStatPunts;

  @NonNull
  public final TextView boxscorePuntingStatAvg;

  @NonNull
  public final TextView boxscorePuntingStatLg;

  @NonNull
  public final TextView boxscorePuntingStatTb;

  @NonNull
  public final TextView boxscorePuntingStatIn20;

  /**
   * Only bind calls this, and only after all five lookups succeeded, so no field is ever null.
   */
  private FootballBoxscorePuntingStatsItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView boxscorePuntingStatPunts, @NonNull TextView boxscorePuntingStatAvg,
      @NonNull TextView boxscorePuntingStatLg, @NonNull TextView boxscorePuntingStatTb,
      @NonNull TextView boxscorePuntingStatIn20) {
    this.rootView = rootView;
    this.boxscorePuntingStatPunts = boxscorePuntingStatPunts;
    this.boxscorePuntingStatAvg = boxscorePuntingStatAvg;
    this.boxscorePuntingStatLg = boxscorePuntingStatLg;
    this.boxscorePuntingStatTb = boxscorePuntingStatTb;
    this.boxscorePuntingStatIn20 = boxscorePuntingStatIn20;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FootballBoxscorePuntingStatsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FootballBoxscorePuntingStatsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here, and attaching is left to the step
    // below, so bind works on the same tree either way.
    View root = inflater.inflate(R.layout.football_boxscore_punting_stats_item, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FootballBoxscorePuntingStatsItemBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      id = R.id.boxscore_punting_stat_punts;
      TextView boxscorePuntingStatPunts = ViewBindings.findChildViewById(rootView, id);
      if (boxscorePuntingStatPunts == null) {
        break missingId;
      }

      id = R.id.boxscore_punting_stat_avg;
      TextView boxscorePuntingStatAvg = ViewBindings.findChildViewById(rootView, id);
      if (boxscorePuntingStatAvg == null) {
        break missingId;
      }

      id = R.id.boxscore_punting_stat_lg;
      TextView boxscorePuntingStatLg = ViewBindings.findChildViewById(rootView, id);
      if (boxscorePuntingStatLg == null) {
        break missingId;
      }

      id = R.id.boxscore_punting_stat_tb;
      TextView boxscorePuntingStatTb = ViewBindings.findChildViewById(rootView, id);
      if (boxscorePuntingStatTb == null) {
        break missingId;
      }

      // Last lookup: if only boxscore_punting_stat_in20 is absent, the first four succeed, id
      // holds the in20 id at this break, and the message reports it.
      id = R.id.boxscore_punting_stat_in20;
      TextView boxscorePuntingStatIn20 = ViewBindings.findChildViewById(rootView, id);
      if (boxscorePuntingStatIn20 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new FootballBoxscorePuntingStatsItemBinding((LinearLayout) rootView,
          boxscorePuntingStatPunts, boxscorePuntingStatAvg, boxscorePuntingStatLg,
          boxscorePuntingStatTb, boxscorePuntingStatIn20);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means the layout and this class disagree on ids. The message carries the
    // resource name from the line above, for example ending in id/boxscore_punting_stat_punts when
    // the very first lookup failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
