/*
 * Holds typed references to the seven TextViews of a receiving stats row (avg, fpts, lg, rec, td,
 * tgt, yds) inside a LinearLayout root. Callers get a binding only through inflate or bind, and
 * inflate always finishes by calling bind on the inflated row. bind resolves the seven ids one
 * after another and constructs the binding only when every one is found. Otherwise it throws a
 * NullPointerException naming the first missing id. Because the fields are final and set once, a
 * binding must be rebuilt if the view tree is replaced.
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

public final class FootballBoxscoreReceivingStatsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView boxscoreReceivingStatAvg;

  @NonNull
  public final TextView boxscoreReceivingStatFpts;

  @NonNull
  public final TextView boxscoreReceivingStatLg;

  @NonNull
  public final TextView boxscoreReceivingStatRec;

  @NonNull
  public final TextView boxscoreReceivingStatTd;

  @NonNull
  public final TextView boxscoreReceivingStatTgt;

  @NonNull
  public final TextView boxscoreReceivingStatYds;

  private FootballBoxscoreReceivingStatsItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView boxscoreReceivingStatAvg, @NonNull TextView boxscoreReceivingStatFpts,
      @NonNull TextView boxscoreReceivingStatLg, @NonNull TextView boxscoreReceivingStatRec,
      @NonNull TextView boxscoreReceivingStatTd, @NonNull TextView boxscoreReceivingStatTgt,
      @NonNull TextView boxscoreReceivingStatYds) {
    this.rootView = rootView;
    this.boxscoreReceivingStatAvg = boxscoreReceivingStatAvg;
    this.boxscoreReceivingStatFpts = boxscoreReceivingStatFpts;
    this.boxscoreReceivingStatLg = boxscoreReceivingStatLg;
    this.boxscoreReceivingStatRec = boxscoreReceivingStatRec;
    this.boxscoreReceivingStatTd = boxscoreReceivingStatTd;
    this.boxscoreReceivingStatTgt = boxscoreReceivingStatTgt;
    this.boxscoreReceivingStatYds = boxscoreReceivingStatYds;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FootballBoxscoreReceivingStatsItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the row is inflated detached and without parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FootballBoxscoreReceivingStatsItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here so the inflater returns the row itself; attaching is left to
    // addView, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.football_boxscore_receiving_stats_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FootballBoxscoreReceivingStatsItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing child view can be named in the error.
    int id;
    // Any null lookup breaks out of this block, skipping the return; id is set just before each
    // lookup, so it holds the failing one. Example: if avg, fpts, lg and rec resolve but td does
    // not, id is R.id.boxscore_receiving_stat_td, tgt and yds are never looked up, and the message
    // names td.
    missingId: {
      id = R.id.boxscore_receiving_stat_avg;
      TextView boxscoreReceivingStatAvg = ViewBindings.findChildViewById(rootView, id);
      if (boxscoreReceivingStatAvg == null) {
        break missingId;
      }

      id = R.id.boxscore_receiving_stat_fpts;
      TextView boxscoreReceivingStatFpts = ViewBindings.findChildViewById(rootView, id);
      if (boxscoreReceivingStatFpts == null) {
        break missingId;
      }

      id = R.id.boxscore_receiving_stat_lg;
      TextView boxscoreReceivingStatLg = ViewBindings.findChildViewById(rootView, id);
      if (boxscoreReceivingStatLg == null) {
        break missingId;
      }

      id = R.id.boxscore_receiving_stat_rec;
      TextView boxscoreReceivingStatRec = ViewBindings.findChildViewById(rootView, id);
      if (boxscoreReceivingStatRec == null) {
        break missingId;
      }

      id = R.id.boxscore_receiving_stat_td;
      TextView boxscoreReceivingStatTd = ViewBindings.findChildViewById(rootView, id);
      if (boxscoreReceivingStatTd == null) {
        break missingId;
      }

      id = R.id.boxscore_receiving_stat_tgt;
      TextView boxscoreReceivingStatTgt = ViewBindings.findChildViewById(rootView, id);
      if (boxscoreReceivingStatTgt == null) {
        break missingId;
      }

      id = R.id.boxscore_receiving_stat_yds;
      TextView boxscoreReceivingStatYds = ViewBindings.findChildViewById(rootView, id);
      if (boxscoreReceivingStatYds == null) {
        break missingId;
      }

      // Runs only after all seven children were found; the root must be a LinearLayout or this
      // cast throws ClassCastException.
      return new FootballBoxscoreReceivingStatsItemBinding((LinearLayout) rootView,
          boxscoreReceivingStatAvg, boxscoreReceivingStatFpts, boxscoreReceivingStatLg,
          boxscoreReceivingStatRec, boxscoreReceivingStatTd, boxscoreReceivingStatTgt,
          boxscoreReceivingStatYds);
    }
    // Converts the failing id into its full resource name so the exception says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
