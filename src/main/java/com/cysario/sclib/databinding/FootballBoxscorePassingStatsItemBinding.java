/*
 * Inflates or binds the football_boxscore_passing_stats_item layout and resolves its seven
 * TextViews by id into public final fields. The two inflate overloads feed bind, which runs the
 * seven lookups in order and stops at the first miss; only when all seven are found and the root
 * casts to LinearLayout does the private constructor store them. Callers then set text on the
 * fields directly.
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
 * Binding for R.layout.football_boxscore_passing_stats_item, whose root must be a LinearLayout.
 */
public final class FootballBoxscorePassingStatsItemBinding implements ViewBinding {
  /**
   * Non-null root returned by getRoot, stored as the LinearLayout that bind cast it to.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * All seven view fields follow one rule: assigned once, in constructor parameter order, from
   * lookups bind has already null-checked.
   */
  @NonNull
  public final TextView boxscorePassingStatFpts;

  @NonNull
  public final TextView boxscorePassingStatCatt;

  @NonNull
  public final TextView boxscorePassingStatYds;

  @NonNull
  public final TextView boxscorePassingStatAvg;

  @NonNull
  public final TextView boxscorePassingStatTd;

  @NonNull
  public final TextView boxscorePassingStatInt;

  @NonNull
  public final TextView boxscorePassingStatSacks;

  /**
   * Takes the root plus seven views in the order bind finds them; adding a view means adding a
   * field, a parameter, an assignment and a lookup together.
   */
  private FootballBoxscorePassingStatsItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView boxscorePassingStatFpts, @NonNull TextView boxscorePassingStatCatt,
      @NonNull TextView boxscorePassingStatYds, @NonNull TextView boxscorePassingStatAvg,
      @NonNull TextView boxscorePassingStatTd, @NonNull TextView boxscorePassingStatInt,
      @NonNull TextView boxscorePassingStatSacks) {
    this.rootView = rootView;
    this.boxscorePassingStatFpts = boxscorePassingStatFpts;
    this.boxscorePassingStatCatt = boxscorePassingStatCatt;
    this.boxscorePassingStatYds = boxscorePassingStatYds;
    this.boxscorePassingStatAvg = boxscorePassingStatAvg;
    this.boxscorePassingStatTd = boxscorePassingStatTd;
    this.boxscorePassingStatInt = boxscorePassingStatInt;
    this.boxscorePassingStatSacks = boxscorePassingStatSacks;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FootballBoxscorePassingStatsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A row built this way has no parent, so the inflater gives its root no layout params from
    // one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FootballBoxscorePassingStatsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used to derive the root's layout params; false keeps the inflater from
    // attaching, so the conditional addView below is the single place attachment happens.
    View root = inflater.inflate(R.layout.football_boxscore_passing_stats_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FootballBoxscorePassingStatsItemBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      // The lookup order fpts, catt, yds, avg, td, int, sacks decides which id is reported when
      // more than one view is missing.
      id = R.id.boxscore_passing_stat_fpts;
      TextView boxscorePassingStatFpts = ViewBindings.findChildViewById(rootView, id);
      if (boxscorePassingStatFpts == null) {
        break missingId;
      }

      id = R.id.boxscore_passing_stat_catt;
      TextView boxscorePassingStatCatt = ViewBindings.findChildViewById(rootView, id);
      if (boxscorePassingStatCatt == null) {
        break missingId;
      }

      id = R.id.boxscore_passing_stat_yds;
      TextView boxscorePassingStatYds = ViewBindings.findChildViewById(rootView, id);
      if (boxscorePassingStatYds == null) {
        break missingId;
      }

      id = R.id.boxscore_passing_stat_avg;
      TextView boxscorePassingStatAvg = ViewBindings.findChildViewById(rootView, id);
      if (boxscorePassingStatAvg == null) {
        break missingId;
      }

      id = R.id.boxscore_passing_stat_td;
      TextView boxscorePassingStatTd = ViewBindings.findChildViewById(rootView, id);
      if (boxscorePassingStatTd == null) {
        break missingId;
      }

      id = R.id.boxscore_passing_stat_int;
      TextView boxscorePassingStatInt = ViewBindings.findChildViewById(rootView, id);
      if (boxscorePassingStatInt == null) {
        break missingId;
      }

      id = R.id.boxscore_passing_stat_sacks;
      TextView boxscorePassingStatSacks = ViewBindings.findChildViewById(rootView, id);
      if (boxscorePassingStatSacks == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new FootballBoxscorePassingStatsItemBinding((LinearLayout) rootView,
          boxscorePassingStatFpts, boxscorePassingStatCatt, boxscorePassingStatYds,
          boxscorePassingStatAvg, boxscorePassingStatTd, boxscorePassingStatInt,
          boxscorePassingStatSacks);
    }
    // Example: if only boxscore_passing_stat_int is missing, five lookups succeed, the sixth
    // breaks out with id set to R.id.boxscore_passing_stat_int, the sacks lookup never runs, and
    // the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
