/*
 * Binds the nine required children of a ConstraintLayout to typed final fields: two image views,
 * six text views and one Group. inflate inflates the layout detached, attaches the root to the
 * parent only on request, and always finishes in bind. bind checks each ID in declaration order
 * and throws, naming the first one absent; the root cast comes last, after all lookups.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class OpmMatchupAnalysisSectionVegasBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView awayLogo;

  @NonNull
  public final TextView currentOddsLabel;

  @NonNull
  public final ImageView homeLogo;

  @NonNull
  public final TextView moneyLineAway;

  @NonNull
  public final TextView moneyLineHome;

  @NonNull
  public final TextView oddsNotAvailable;

  @NonNull
  public final TextView overUnder;

  @NonNull
  public final TextView spread;

  /**
   * A ConstraintLayout Group sets the visibility of every view it references, so changing it
   * affects several views at once; it is still a required ID.
   */
  @NonNull
  public final Group vegasOddsGroup;

  /**
   * Reached only from bind, with every view non-null.
   */
  private OpmMatchupAnalysisSectionVegasBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView awayLogo, @NonNull TextView currentOddsLabel, @NonNull ImageView homeLogo,
      @NonNull TextView moneyLineAway, @NonNull TextView moneyLineHome,
      @NonNull TextView oddsNotAvailable, @NonNull TextView overUnder, @NonNull TextView spread,
      @NonNull Group vegasOddsGroup) {
    this.rootView = rootView;
    this.awayLogo = awayLogo;
    this.currentOddsLabel = currentOddsLabel;
    this.homeLogo = homeLogo;
    this.moneyLineAway = moneyLineAway;
    this.moneyLineHome = moneyLineHome;
    this.oddsNotAvailable = oddsNotAvailable;
    this.overUnder = overUnder;
    this.spread = spread;
    this.vegasOddsGroup = vegasOddsGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpmMatchupAnalysisSectionVegasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpmMatchupAnalysisSectionVegasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false regardless of the flag; attaching is done in the branch
    // below, which needs a non-null parent when taken.
    View root = inflater.inflate(R.layout.opm_matchup_analysis_section_vegas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpmMatchupAnalysisSectionVegasBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block so its ID can be reported.
    int id;
    missingId: {
      // Example: if only vegas_odds_group is absent, all eight earlier lookups succeed, id ends as
      // R.id.vegas_odds_group, and the exception message names that ID.
      id = R.id.away_logo;
      ImageView awayLogo = ViewBindings.findChildViewById(rootView, id);
      if (awayLogo == null) {
        break missingId;
      }

      id = R.id.current_odds_label;
      TextView currentOddsLabel = ViewBindings.findChildViewById(rootView, id);
      if (currentOddsLabel == null) {
        break missingId;
      }

      id = R.id.home_logo;
      ImageView homeLogo = ViewBindings.findChildViewById(rootView, id);
      if (homeLogo == null) {
        break missingId;
      }

      id = R.id.money_line_away;
      TextView moneyLineAway = ViewBindings.findChildViewById(rootView, id);
      if (moneyLineAway == null) {
        break missingId;
      }

      id = R.id.money_line_home;
      TextView moneyLineHome = ViewBindings.findChildViewById(rootView, id);
      if (moneyLineHome == null) {
        break missingId;
      }

      id = R.id.odds_not_available;
      TextView oddsNotAvailable = ViewBindings.findChildViewById(rootView, id);
      if (oddsNotAvailable == null) {
        break missingId;
      }

      id = R.id.over_under;
      TextView overUnder = ViewBindings.findChildViewById(rootView, id);
      if (overUnder == null) {
        break missingId;
      }

      // Same ID constant as the spread lookup in OpmMatchupAnalysisSectionSportslineBinding; the
      // search covers only the descendants of this rootView, so a view from the other layout is
      // never picked up.
      id = R.id.spread;
      TextView spread = ViewBindings.findChildViewById(rootView, id);
      if (spread == null) {
        break missingId;
      }

      id = R.id.vegas_odds_group;
      Group vegasOddsGroup = ViewBindings.findChildViewById(rootView, id);
      if (vegasOddsGroup == null) {
        break missingId;
      }

      // Here the root is cast only at this point, so a root that is not a ConstraintLayout but has
      // all nine IDs fails with ClassCastException here, after every lookup.
      return new OpmMatchupAnalysisSectionVegasBinding((ConstraintLayout) rootView, awayLogo,
          currentOddsLabel, homeLogo, moneyLineAway, moneyLineHome, oddsNotAvailable, overUnder,
          spread, vegasOddsGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
