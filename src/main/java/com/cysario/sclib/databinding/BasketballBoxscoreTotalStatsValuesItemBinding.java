/*
 * Holds typed references to the fifteen TextViews of the totals row in the boxscore table, rooted
 * at a LinearLayout from R.layout.basketball_boxscore_total_stats_values_item. It uses the same id
 * names as the per-player row, so that layout must declare every one of those ids too. inflate
 * creates the view and passes it to bind. bind resolves each id in turn and returns a complete
 * binding, or throws on the first id it cannot resolve. No fields change after construction.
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

/** View binding for the row of total stat values in the boxscore table. */
public final class BasketballBoxscoreTotalStatsValuesItemBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind's cast requires the layout's top element to be a LinearLayout.
   */
  @NonNull private final LinearLayout rootView;

  /**
   * Each public view here is set once from bind's result and is never null, which lets callers
   * fill the totals without null checks.
   */
  @NonNull public final TextView boxscoreStartersStat3pt;

  @NonNull public final TextView boxscoreStartersStatA;

  @NonNull public final TextView boxscoreStartersStatBk;

  @NonNull public final TextView boxscoreStartersStatDrb;

  @NonNull public final TextView boxscoreStartersStatFg;

  @NonNull public final TextView boxscoreStartersStatFpts;

  @NonNull public final TextView boxscoreStartersStatFt;

  @NonNull public final TextView boxscoreStartersStatMin;

  @NonNull public final TextView boxscoreStartersStatOrb;

  @NonNull public final TextView boxscoreStartersStatPf;

  @NonNull public final TextView boxscoreStartersStatPlusMinus;

  @NonNull public final TextView boxscoreStartersStatPts;

  @NonNull public final TextView boxscoreStartersStatR;

  @NonNull public final TextView boxscoreStartersStatS;

  @NonNull public final TextView boxscoreStartersStatTo;

  /**
   * Reachable only through bind, which guarantees all sixteen arguments are non-null.
   */
  private BasketballBoxscoreTotalStatsValuesItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView boxscoreStartersStat3pt, @NonNull TextView boxscoreStartersStatA,
      @NonNull TextView boxscoreStartersStatBk, @NonNull TextView boxscoreStartersStatDrb,
      @NonNull TextView boxscoreStartersStatFg, @NonNull TextView boxscoreStartersStatFpts,
      @NonNull TextView boxscoreStartersStatFt, @NonNull TextView boxscoreStartersStatMin,
      @NonNull TextView boxscoreStartersStatOrb, @NonNull TextView boxscoreStartersStatPf,
      @NonNull TextView boxscoreStartersStatPlusMinus, @NonNull TextView boxscoreStartersStatPts,
      @NonNull TextView boxscoreStartersStatR, @NonNull TextView boxscoreStartersStatS,
      @NonNull TextView boxscoreStartersStatTo) {
    this.rootView = rootView;
    this.boxscoreStartersStat3pt = boxscoreStartersStat3pt;
    this.boxscoreStartersStatA = boxscoreStartersStatA;
    this.boxscoreStartersStatBk = boxscoreStartersStatBk;
    this.boxscoreStartersStatDrb = boxscoreStartersStatDrb;
    this.boxscoreStartersStatFg = boxscoreStartersStatFg;
    this.boxscoreStartersStatFpts = boxscoreStartersStatFpts;
    this.boxscoreStartersStatFt = boxscoreStartersStatFt;
    this.boxscoreStartersStatMin = boxscoreStartersStatMin;
    this.boxscoreStartersStatOrb = boxscoreStartersStatOrb;
    this.boxscoreStartersStatPf = boxscoreStartersStatPf;
    this.boxscoreStartersStatPlusMinus = boxscoreStartersStatPlusMinus;
    this.boxscoreStartersStatPts = boxscoreStartersStatPts;
    this.boxscoreStartersStatR = boxscoreStartersStatR;
    this.boxscoreStartersStatS = boxscoreStartersStatS;
    this.boxscoreStartersStatTo = boxscoreStartersStatTo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root's layout attributes produce no LayoutParams. The caller is
   * responsible for placing getRoot() in a container.
   */
  @NonNull
  public static BasketballBoxscoreTotalStatsValuesItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BasketballBoxscoreTotalStatsValuesItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching yields LayoutParams matching the parent's
    // type. The attach step follows separately.
    View root = inflater.inflate(R.layout.basketball_boxscore_total_stats_values_item, parent, false);
    if (attachToParent) {
      // When attachToParent is true, the row is already in the parent by the time bind runs and
      // the binding is returned.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BasketballBoxscoreTotalStatsValuesItemBinding bind(@NonNull View rootView) {
    // The last id attempted. On failure it identifies the missing view for the exception message.
    int id;
    // Every lookup breaks from this block on a null result. Falling out of the block therefore
    // always means a view was missing, and the return inside is skipped.
    missingId: {
      id = R.id.boxscore_starters_stat_3pt;
      // Assigning to TextView casts the lookup result, so an id attached to another view type
      // fails with ClassCastException.
      TextView boxscoreStartersStat3pt = ViewBindings.findChildViewById(rootView, id);
      if (boxscoreStartersStat3pt == null) {
        break missingId;
      }

      id = R.id.boxscore_starters_stat_a;
      TextView boxscoreStartersStatA = ViewBindings.findChildViewById(rootView, id);
      if (boxscoreStartersStatA == null) {
        break missingId;
      }

      id = R.id.boxscore_starters_stat_bk;
      TextView boxscoreStartersStatBk = ViewBindings.findChildViewById(rootView, id);
      if (boxscoreStartersStatBk == null) {
        break missingId;
      }

      id = R.id.boxscore_starters_stat_drb;
      TextView boxscoreStartersStatDrb = ViewBindings.findChildViewById(rootView, id);
      if (boxscoreStartersStatDrb == null) {
        break missingId;
      }

      id = R.id.boxscore_starters_stat_fg;
      TextView boxscoreStartersStatFg = ViewBindings.findChildViewById(rootView, id);
      if (boxscoreStartersStatFg == null) {
        break missingId;
      }

      id = R.id.boxscore_starters_stat_fpts;
      TextView boxscoreStartersStatFpts = ViewBindings.findChildViewById(rootView, id);
      if (boxscoreStartersStatFpts == null) {
        break missingId;
      }

      id = R.id.boxscore_starters_stat_ft;
      TextView boxscoreStartersStatFt = ViewBindings.findChildViewById(rootView, id);
      if (boxscoreStartersStatFt == null) {
        break missingId;
      }

      id = R.id.boxscore_starters_stat_min;
      TextView boxscoreStartersStatMin = ViewBindings.findChildViewById(rootView, id);
      if (boxscoreStartersStatMin == null) {
        break missingId;
      }

      id = R.id.boxscore_starters_stat_orb;
      TextView boxscoreStartersStatOrb = ViewBindings.findChildViewById(rootView, id);
      if (boxscoreStartersStatOrb == null) {
        break missingId;
      }

      id = R.id.boxscore_starters_stat_pf;
      TextView boxscoreStartersStatPf = ViewBindings.findChildViewById(rootView, id);
      if (boxscoreStartersStatPf == null) {
        break missingId;
      }

      id = R.id.boxscore_starters_stat_plus_minus;
      TextView boxscoreStartersStatPlusMinus = ViewBindings.findChildViewById(rootView, id);
      if (boxscoreStartersStatPlusMinus == null) {
        break missingId;
      }

      id = R.id.boxscore_starters_stat_pts;
      TextView boxscoreStartersStatPts = ViewBindings.findChildViewById(rootView, id);
      if (boxscoreStartersStatPts == null) {
        break missingId;
      }

      id = R.id.boxscore_starters_stat_r;
      TextView boxscoreStartersStatR = ViewBindings.findChildViewById(rootView, id);
      if (boxscoreStartersStatR == null) {
        break missingId;
      }

      id = R.id.boxscore_starters_stat_s;
      TextView boxscoreStartersStatS = ViewBindings.findChildViewById(rootView, id);
      if (boxscoreStartersStatS == null) {
        break missingId;
      }

      id = R.id.boxscore_starters_stat_to;
      TextView boxscoreStartersStatTo = ViewBindings.findChildViewById(rootView, id);
      if (boxscoreStartersStatTo == null) {
        break missingId;
      }

      // Runs only after all fifteen views are found. The root is cast to LinearLayout here, which
      // throws if the layout's root differs.
      return new BasketballBoxscoreTotalStatsValuesItemBinding((LinearLayout) rootView,
          boxscoreStartersStat3pt, boxscoreStartersStatA, boxscoreStartersStatBk,
          boxscoreStartersStatDrb, boxscoreStartersStatFg, boxscoreStartersStatFpts,
          boxscoreStartersStatFt, boxscoreStartersStatMin, boxscoreStartersStatOrb,
          boxscoreStartersStatPf, boxscoreStartersStatPlusMinus, boxscoreStartersStatPts,
          boxscoreStartersStatR, boxscoreStartersStatS, boxscoreStartersStatTo);
    }
    // The id is turned into its package:type/entry name. If boxscore_starters_stat_to alone is
    // missing, for instance, the message ends in id/boxscore_starters_stat_to.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals the missing view by throwing instead of returning a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
