/*
 * Holds typed references to the fifteen TextViews of one per-player stat row, rooted at a
 * LinearLayout. inflate builds the row from R.layout.basketball_boxscore_player_stats_values_item
 * and passes it to bind. bind can also wrap a row that was inflated elsewhere. It resolves the ids
 * in a fixed order and either returns a binding with every field filled or throws, naming the
 * first id it could not find. A binding returned from here therefore never holds a null view, and
 * it keeps no other state.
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

/** View binding for a row of a player's stat values in the boxscore table. */
public final class BasketballBoxscorePlayerStatsValuesItemBinding implements ViewBinding {
  /**
   * The row's root, returned by getRoot. bind casts whatever view it receives to LinearLayout, so
   * the layout's top element must be one.
   */
  @NonNull private final LinearLayout rootView;

  /**
   * This and each public field below are assigned once, in the constructor, from bind's lookups,
   * and stay non-null for the binding's lifetime. Callers write stat text into them directly.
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
   * Private, so instances come only from bind, after every argument has been checked for null.
   */
  private BasketballBoxscorePlayerStatsValuesItemBinding(@NonNull LinearLayout rootView,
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
   * Overload with no parent. The root then gets no LayoutParams from a container, and the caller
   * must add getRoot() to one itself.
   */
  @NonNull
  public static BasketballBoxscorePlayerStatsValuesItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BasketballBoxscorePlayerStatsValuesItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout attributes become LayoutParams suited to it. The
    // false flag keeps the adding step under this method's control.
    View root = inflater.inflate(R.layout.basketball_boxscore_player_stats_values_item, parent, false);
    if (attachToParent) {
      // Adding happens before bind, so with attachToParent true the parent already contains the
      // row when the binding is returned.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BasketballBoxscorePlayerStatsValuesItemBinding bind(@NonNull View rootView) {
    // Holds the id being resolved. After a break it still names the lookup that failed, and the
    // error message is built from it.
    int id;
    // Labeled block: a missing view breaks out at once, skipping the remaining lookups and the
    // return. The code after the block therefore runs only on failure.
    missingId: {
      id = R.id.boxscore_starters_stat_3pt;
      // The result is cast to the declared type on assignment, so a view with this id that is not
      // a TextView fails with ClassCastException rather than a null.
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

      // Reached only when all fifteen lookups succeed. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new BasketballBoxscorePlayerStatsValuesItemBinding((LinearLayout) rootView,
          boxscoreStartersStat3pt, boxscoreStartersStatA, boxscoreStartersStatBk,
          boxscoreStartersStatDrb, boxscoreStartersStatFg, boxscoreStartersStatFpts,
          boxscoreStartersStatFt, boxscoreStartersStatMin, boxscoreStartersStatOrb,
          boxscoreStartersStatPf, boxscoreStartersStatPlusMinus, boxscoreStartersStatPts,
          boxscoreStartersStatR, boxscoreStartersStatS, boxscoreStartersStatTo);
    }
    // getResourceName turns the numeric id into its package:type/entry name. For example, if
    // boxscore_starters_stat_fg is absent, the message ends with id/boxscore_starters_stat_fg, and
    // the views already found are discarded.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking a required view is reported by this exception, never by a returned null or
    // a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
