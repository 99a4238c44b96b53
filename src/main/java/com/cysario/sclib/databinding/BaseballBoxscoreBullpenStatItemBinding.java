/*
 * Turns an inflated bullpen stat row into a holder of thirteen required TextViews. Either inflate
 * overload, or a caller's own view, goes through bind, which checks each id in turn and stops at
 * the first one not found. Only when all thirteen are present is the root cast to LinearLayout and
 * the binding built, so its fields are never null.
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
 * Binding for R.layout.baseball_boxscore_bullpen_stat_item, whose root must be a LinearLayout.
 */
public final class BaseballBoxscoreBullpenStatItemBinding implements ViewBinding {
  /**
   * Same object that getRoot returns; only bind sets it, after every child lookup has succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * First of the thirteen required views, from R.id.bullpen_stat_earned_runs; bind checks it
   * before any other.
   */
  @NonNull
  public final TextView bullpenStatEarnedRuns;

  @NonNull
  public final TextView bullpenStatEra;

  @NonNull
  public final TextView bullpenStatGp;

  @NonNull
  public final TextView bullpenStatHits;

  @NonNull
  public final TextView bullpenStatHomeruns;

  @NonNull
  public final TextView bullpenStatIp;

  @NonNull
  public final TextView bullpenStatLosses;

  @NonNull
  public final TextView bullpenStatRuns;

  @NonNull
  public final TextView bullpenStatSaves;

  @NonNull
  public final TextView bullpenStatStrikeouts;

  @NonNull
  public final TextView bullpenStatWalks;

  @NonNull
  public final TextView bullpenStatWhip;

  /**
   * From R.id.bullpen_stat_wins, checked last; bind reaches the constructor only once it is found.
   */
  @NonNull
  public final TextView bullpenStatWins;

  /**
   * Positional and private: bind's call lists the views in the same order as these parameters, and
   * because all share the TextView type, a swap would compile yet put the wrong view in a field.
   */
  private BaseballBoxscoreBullpenStatItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bullpenStatEarnedRuns, @NonNull TextView bullpenStatEra,
      @NonNull TextView bullpenStatGp, @NonNull TextView bullpenStatHits,
      @NonNull TextView bullpenStatHomeruns, @NonNull TextView bullpenStatIp,
      @NonNull TextView bullpenStatLosses, @NonNull TextView bullpenStatRuns,
      @NonNull TextView bullpenStatSaves, @NonNull TextView bullpenStatStrikeouts,
      @NonNull TextView bullpenStatWalks, @NonNull TextView bullpenStatWhip,
      @NonNull TextView bullpenStatWins) {
    this.rootView = rootView;
    this.bullpenStatEarnedRuns = bullpenStatEarnedRuns;
    this.bullpenStatEra = bullpenStatEra;
    this.bullpenStatGp = bullpenStatGp;
    this.bullpenStatHits = bullpenStatHits;
    this.bullpenStatHomeruns = bullpenStatHomeruns;
    this.bullpenStatIp = bullpenStatIp;
    this.bullpenStatLosses = bullpenStatLosses;
    this.bullpenStatRuns = bullpenStatRuns;
    this.bullpenStatSaves = bullpenStatSaves;
    this.bullpenStatStrikeouts = bullpenStatStrikeouts;
    this.bullpenStatWalks = bullpenStatWalks;
    this.bullpenStatWhip = bullpenStatWhip;
    this.bullpenStatWins = bullpenStatWins;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseballBoxscoreBullpenStatItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the row unattached, with no parent to build its root LayoutParams from; the caller
    // adds it wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseballBoxscoreBullpenStatItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets LayoutParams from it, and attaching is left to
    // the next step; attachToParent true with a null parent fails with NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.baseball_boxscore_bullpen_stat_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths funnel into bind, so a layout lacking any of the ids fails right after
    // inflation.
    return bind(root);
  }

  @NonNull
  public static BaseballBoxscoreBullpenStatItemBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      id = R.id.bullpen_stat_earned_runs;
      TextView bullpenStatEarnedRuns = ViewBindings.findChildViewById(rootView, id);
      if (bullpenStatEarnedRuns == null) {
        break missingId;
      }

      id = R.id.bullpen_stat_era;
      TextView bullpenStatEra = ViewBindings.findChildViewById(rootView, id);
      if (bullpenStatEra == null) {
        break missingId;
      }

      id = R.id.bullpen_stat_gp;
      TextView bullpenStatGp = ViewBindings.findChildViewById(rootView, id);
      if (bullpenStatGp == null) {
        break missingId;
      }

      id = R.id.bullpen_stat_hits;
      TextView bullpenStatHits = ViewBindings.findChildViewById(rootView, id);
      if (bullpenStatHits == null) {
        break missingId;
      }

      id = R.id.bullpen_stat_homeruns;
      TextView bullpenStatHomeruns = ViewBindings.findChildViewById(rootView, id);
      if (bullpenStatHomeruns == null) {
        break missingId;
      }

      id = R.id.bullpen_stat_ip;
      // Example: if R.id.bullpen_stat_ip is missing, the five lookups above succeed, this one
      // returns null, id still holds R.id.bullpen_stat_ip at the break, and the message names it,
      // while the seven lookups after it are not tried.
      TextView bullpenStatIp = ViewBindings.findChildViewById(rootView, id);
      if (bullpenStatIp == null) {
        break missingId;
      }

      id = R.id.bullpen_stat_losses;
      TextView bullpenStatLosses = ViewBindings.findChildViewById(rootView, id);
      if (bullpenStatLosses == null) {
        break missingId;
      }

      id = R.id.bullpen_stat_runs;
      TextView bullpenStatRuns = ViewBindings.findChildViewById(rootView, id);
      if (bullpenStatRuns == null) {
        break missingId;
      }

      id = R.id.bullpen_stat_saves;
      TextView bullpenStatSaves = ViewBindings.findChildViewById(rootView, id);
      if (bullpenStatSaves == null) {
        break missingId;
      }

      id = R.id.bullpen_stat_strikeouts;
      TextView bullpenStatStrikeouts = ViewBindings.findChildViewById(rootView, id);
      if (bullpenStatStrikeouts == null) {
        break missingId;
      }

      id = R.id.bullpen_stat_walks;
      TextView bullpenStatWalks = ViewBindings.findChildViewById(rootView, id);
      if (bullpenStatWalks == null) {
        break missingId;
      }

      id = R.id.bullpen_stat_whip;
      TextView bullpenStatWhip = ViewBindings.findChildViewById(rootView, id);
      if (bullpenStatWhip == null) {
        break missingId;
      }

      id = R.id.bullpen_stat_wins;
      TextView bullpenStatWins = ViewBindings.findChildViewById(rootView, id);
      if (bullpenStatWins == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new BaseballBoxscoreBullpenStatItemBinding((LinearLayout) rootView,
          bullpenStatEarnedRuns, bullpenStatEra, bullpenStatGp, bullpenStatHits,
          bullpenStatHomeruns, bullpenStatIp, bullpenStatLosses, bullpenStatRuns, bullpenStatSaves,
          bullpenStatStrikeouts, bullpenStatWalks, bullpenStatWhip, bullpenStatWins);
    }
    // Reached only through a break; id is then the first id, in lookup order, that had no matching
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    // Several missing views still produce a single message, for the earliest one in the order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
