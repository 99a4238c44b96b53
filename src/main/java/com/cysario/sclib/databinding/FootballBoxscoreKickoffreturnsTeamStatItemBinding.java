/*
 * Maps the football_boxscore_kickoffreturns_team_stat_item layout to a binding object holding the
 * root LinearLayout and five TextViews. inflate creates the view tree and optionally adds it to a
 * parent, then bind looks each required id up under the root and fails fast on the first miss, so
 * code using the fields can assume every one is present.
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
 * Binding for R.layout.football_boxscore_kickoffreturns_team_stat_item, whose root must be a LinearLayout.
 */
public final class FootballBoxscoreKickoffreturnsTeamStatItemBinding implements ViewBinding {
  /**
   * The same object the caller passed to bind, stored by reference after the cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Public final, as are the four that follow; they are only assigned in the constructor and keep
   * the views found for this particular row.
   */
  @NonNull
  public final TextView boxscoreTeamkickoffreturnsStatRet;

  @NonNull
  public final TextView boxscoreTeamkickoffreturnsStatYds;

  @NonNull
  public final TextView boxscoreTeamkickoffreturnsStatAvg;

  @NonNull
  public final TextView boxscoreTeamkickoffreturnsStatLg;

  @NonNull
  public final TextView boxscoreTeamkickoffreturnsStatTd;

  /**
   * Arguments arrive already non-null and in lookup order; the constructor only stores them.
   */
  private FootballBoxscoreKickoffreturnsTeamStatItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView boxscoreTeamkickoffreturnsStatRet,
      @NonNull TextView boxscoreTeamkickoffreturnsStatYds,
      @NonNull TextView boxscoreTeamkickoffreturnsStatAvg,
      @NonNull TextView boxscoreTeamkickoffreturnsStatLg,
      @NonNull TextView boxscoreTeamkickoffreturnsStatTd) {
    this.rootView = rootView;
    this.boxscoreTeamkickoffreturnsStatRet = boxscoreTeamkickoffreturnsStatRet;
    this.boxscoreTeamkickoffreturnsStatYds = boxscoreTeamkickoffreturnsStatYds;
    this.boxscoreTeamkickoffreturnsStatAvg = boxscoreTeamkickoffreturnsStatAvg;
    this.boxscoreTeamkickoffreturnsStatLg = boxscoreTeamkickoffreturnsStatLg;
    this.boxscoreTeamkickoffreturnsStatTd = boxscoreTeamkickoffreturnsStatTd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FootballBoxscoreKickoffreturnsTeamStatItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes through the three-argument overload, so inflation and binding rules stay in one
    // place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FootballBoxscoreKickoffreturnsTeamStatItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.football_boxscore_kickoffreturns_team_stat_item, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true; a null parent here throws NullPointerException
      // before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FootballBoxscoreKickoffreturnsTeamStatItemBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      // First of five lookups; each sets id before searching, so when the break happens id names
      // the lookup that just failed.
      id = R.id.boxscore_teamkickoffreturns_stat_ret;
      TextView boxscoreTeamkickoffreturnsStatRet = ViewBindings.findChildViewById(rootView, id);
      if (boxscoreTeamkickoffreturnsStatRet == null) {
        break missingId;
      }

      id = R.id.boxscore_teamkickoffreturns_stat_yds;
      // A view with this id that exists but is not a TextView fails the implicit cast from the
      // generic result with ClassCastException instead of reaching the error below.
      TextView boxscoreTeamkickoffreturnsStatYds = ViewBindings.findChildViewById(rootView, id);
      if (boxscoreTeamkickoffreturnsStatYds == null) {
        break missingId;
      }

      id = R.id.boxscore_teamkickoffreturns_stat_avg;
      TextView boxscoreTeamkickoffreturnsStatAvg = ViewBindings.findChildViewById(rootView, id);
      if (boxscoreTeamkickoffreturnsStatAvg == null) {
        break missingId;
      }

      id = R.id.boxscore_teamkickoffreturns_stat_lg;
      TextView boxscoreTeamkickoffreturnsStatLg = ViewBindings.findChildViewById(rootView, id);
      if (boxscoreTeamkickoffreturnsStatLg == null) {
        break missingId;
      }

      id = R.id.boxscore_teamkickoffreturns_stat_td;
      TextView boxscoreTeamkickoffreturnsStatTd = ViewBindings.findChildViewById(rootView, id);
      if (boxscoreTeamkickoffreturnsStatTd == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new FootballBoxscoreKickoffreturnsTeamStatItemBinding((LinearLayout) rootView,
          boxscoreTeamkickoffreturnsStatRet, boxscoreTeamkickoffreturnsStatYds,
          boxscoreTeamkickoffreturnsStatAvg, boxscoreTeamkickoffreturnsStatLg,
          boxscoreTeamkickoffreturnsStatTd);
    }
    // Example: if all five views exist but the root is a FrameLayout, control never gets here
    // because the cast in the return throws first; this line runs only for a missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
