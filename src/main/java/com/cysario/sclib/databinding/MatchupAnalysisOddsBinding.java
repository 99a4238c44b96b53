/*
 * Gives typed access to every view of the matchup_analysis_odds layout: 37 required children plus
 * the ConstraintLayout root. The inflate overloads build the tree and hand it to bind. bind looks
 * up each child in alphabetical order of field name and stops at the first one that is absent,
 * reporting that ID; otherwise it passes all references positionally to the private constructor.
 * Every field is final and non-null, so a caller can use any of them without checks, but the
 * layout must keep every listed ID, even for a view no caller touches.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class MatchupAnalysisOddsBinding implements ViewBinding {
  /**
   * rootView is private and exposed only through getRoot, which returns it as a ConstraintLayout
   * instead of the plain View the interface declares.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each of the 14 away fields has a home field with the same suffix and type: 10 TextViews, one
   * ImageView and three LinearLayouts. Together with the nine shared views, that gives the 37
   * children bind requires.
   */
  @NonNull
  public final TextView awayMoneyline;

  /**
   * awayMoneylineEmpty is a required TextView with its own ID, separate from awayMoneyline. The
   * binding holds both, and nothing here chooses between them.
   */
  @NonNull
  public final TextView awayMoneylineEmpty;

  @NonNull
  public final TextView awaySpreadEmpty;

  @NonNull
  public final TextView awaySpreadOdds;

  @NonNull
  public final TextView awaySpreadOver;

  @NonNull
  public final ImageView awayTeamLogo;

  /**
   * Typed as LinearLayout, so the element with this ID must be a LinearLayout or a subclass.
   * Otherwise the assignment in bind throws ClassCastException rather than the missing-view
   * NullPointerException.
   */
  @NonNull
  public final LinearLayout awayTeamMoneyline;

  @NonNull
  public final TextView awayTeamName;

  @NonNull
  public final TextView awayTeamRank;

  @NonNull
  public final LinearLayout awayTeamSpread;

  @NonNull
  public final LinearLayout awayTeamTotal;

  @NonNull
  public final TextView awayTotal;

  @NonNull
  public final TextView awayTotalEmpty;

  @NonNull
  public final TextView awayTotalOdds;

  @NonNull
  public final ImageView externalLinkArrow;

  /**
   * Declared as plain View, so bind accepts any widget type under this ID and callers get only
   * View methods. oddsContainer is typed the same way.
   */
  @NonNull
  public final View externalLinkBackground;

  /**
   * favoriteTeamOpening and favoriteTeamOpeningValue are two TextViews with their own IDs. Both
   * must exist, or bind throws.
   */
  @NonNull
  public final TextView favoriteTeamOpening;

  @NonNull
  public final TextView favoriteTeamOpeningValue;

  @NonNull
  public final TextView homeMoneyline;

  @NonNull
  public final TextView homeMoneylineEmpty;

  @NonNull
  public final TextView homeSpreadEmpty;

  @NonNull
  public final TextView homeSpreadOdds;

  @NonNull
  public final TextView homeSpreadOver;

  @NonNull
  public final ImageView homeTeamLogo;

  @NonNull
  public final LinearLayout homeTeamMoneyline;

  @NonNull
  public final TextView homeTeamName;

  @NonNull
  public final TextView homeTeamRank;

  @NonNull
  public final LinearLayout homeTeamSpread;

  @NonNull
  public final LinearLayout homeTeamTotal;

  @NonNull
  public final TextView homeTotal;

  @NonNull
  public final TextView homeTotalEmpty;

  @NonNull
  public final TextView homeTotalOdds;

  @NonNull
  public final TextView moneylineHeader;

  @NonNull
  public final View oddsContainer;

  @NonNull
  public final TextView oddsDisclaimer;

  @NonNull
  public final TextView spreadHeader;

  @NonNull
  public final TextView totalHeader;

  /**
   * Takes the 37 children positionally, in the same order bind passes them. Many parameters share
   * the type TextView, so swapping two of them would still compile but would put a view in the
   * wrong field.
   */
  private MatchupAnalysisOddsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView awayMoneyline, @NonNull TextView awayMoneylineEmpty,
      @NonNull TextView awaySpreadEmpty, @NonNull TextView awaySpreadOdds,
      @NonNull TextView awaySpreadOver, @NonNull ImageView awayTeamLogo,
      @NonNull LinearLayout awayTeamMoneyline, @NonNull TextView awayTeamName,
      @NonNull TextView awayTeamRank, @NonNull LinearLayout awayTeamSpread,
      @NonNull LinearLayout awayTeamTotal, @NonNull TextView awayTotal,
      @NonNull TextView awayTotalEmpty, @NonNull TextView awayTotalOdds,
      @NonNull ImageView externalLinkArrow, @NonNull View externalLinkBackground,
      @NonNull TextView favoriteTeamOpening, @NonNull TextView favoriteTeamOpeningValue,
      @NonNull TextView homeMoneyline, @NonNull TextView homeMoneylineEmpty,
      @NonNull TextView homeSpreadEmpty, @NonNull TextView homeSpreadOdds,
      @NonNull TextView homeSpreadOver, @NonNull ImageView homeTeamLogo,
      @NonNull LinearLayout homeTeamMoneyline, @NonNull TextView homeTeamName,
      @NonNull TextView homeTeamRank, @NonNull LinearLayout homeTeamSpread,
      @NonNull LinearLayout homeTeamTotal, @NonNull TextView homeTotal,
      @NonNull TextView homeTotalEmpty, @NonNull TextView homeTotalOdds,
      @NonNull TextView moneylineHeader, @NonNull View oddsContainer,
      @NonNull TextView oddsDisclaimer, @NonNull TextView spreadHeader,
      @NonNull TextView totalHeader) {
    // Only assignments happen here. All null checks were done in bind, the constructor's only
    // caller.
    this.rootView = rootView;
    this.awayMoneyline = awayMoneyline;
    this.awayMoneylineEmpty = awayMoneylineEmpty;
    this.awaySpreadEmpty = awaySpreadEmpty;
    this.awaySpreadOdds = awaySpreadOdds;
    this.awaySpreadOver = awaySpreadOver;
    this.awayTeamLogo = awayTeamLogo;
    this.awayTeamMoneyline = awayTeamMoneyline;
    this.awayTeamName = awayTeamName;
    this.awayTeamRank = awayTeamRank;
    this.awayTeamSpread = awayTeamSpread;
    this.awayTeamTotal = awayTeamTotal;
    this.awayTotal = awayTotal;
    this.awayTotalEmpty = awayTotalEmpty;
    this.awayTotalOdds = awayTotalOdds;
    this.externalLinkArrow = externalLinkArrow;
    this.externalLinkBackground = externalLinkBackground;
    this.favoriteTeamOpening = favoriteTeamOpening;
    this.favoriteTeamOpeningValue = favoriteTeamOpeningValue;
    this.homeMoneyline = homeMoneyline;
    this.homeMoneylineEmpty = homeMoneylineEmpty;
    this.homeSpreadEmpty = homeSpreadEmpty;
    this.homeSpreadOdds = homeSpreadOdds;
    this.homeSpreadOver = homeSpreadOver;
    this.homeTeamLogo = homeTeamLogo;
    this.homeTeamMoneyline = homeTeamMoneyline;
    this.homeTeamName = homeTeamName;
    this.homeTeamRank = homeTeamRank;
    this.homeTeamSpread = homeTeamSpread;
    this.homeTeamTotal = homeTeamTotal;
    this.homeTotal = homeTotal;
    this.homeTotalEmpty = homeTotalEmpty;
    this.homeTotalOdds = homeTotalOdds;
    this.moneylineHeader = moneylineHeader;
    this.oddsContainer = oddsContainer;
    this.oddsDisclaimer = oddsDisclaimer;
    this.spreadHeader = spreadHeader;
    this.totalHeader = totalHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root object that bind received, so changes made through it show in the
    // inflated tree.
    return rootView;
  }

  /**
   * Form with no parent: there is no parent to build the root's layout params from, and the root
   * is not attached anywhere.
   */
  @NonNull
  public static MatchupAnalysisOddsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchupAnalysisOddsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. attachToRoot stays false so inflate returns the
    // new root itself, which bind needs, and addView attaches it when asked; attachToParent true
    // therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.matchup_analysis_odds, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated tree as well as on the one from inflate. It only reads the views
   * and never changes them.
   */
  @NonNull
  public static MatchupAnalysisOddsBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // id is updated before every lookup so that, after a break, it still names the view that
      // failed. Lookups follow field order, so with both away_total and home_total absent the
      // message names away_total.
      id = R.id.away_moneyline;
      // findChildViewById is generic, so the declared type of the local decides the cast. A view
      // found under this ID but of another class raises ClassCastException at this assignment.
      TextView awayMoneyline = ViewBindings.findChildViewById(rootView, id);
      if (awayMoneyline == null) {
        break missingId;
      }

      id = R.id.away_moneyline_empty;
      TextView awayMoneylineEmpty = ViewBindings.findChildViewById(rootView, id);
      if (awayMoneylineEmpty == null) {
        break missingId;
      }

      id = R.id.away_spread_empty;
      TextView awaySpreadEmpty = ViewBindings.findChildViewById(rootView, id);
      if (awaySpreadEmpty == null) {
        break missingId;
      }

      id = R.id.away_spread_odds;
      TextView awaySpreadOdds = ViewBindings.findChildViewById(rootView, id);
      if (awaySpreadOdds == null) {
        break missingId;
      }

      id = R.id.away_spread_over;
      TextView awaySpreadOver = ViewBindings.findChildViewById(rootView, id);
      if (awaySpreadOver == null) {
        break missingId;
      }

      id = R.id.away_team_logo;
      ImageView awayTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (awayTeamLogo == null) {
        break missingId;
      }

      id = R.id.away_team_moneyline;
      LinearLayout awayTeamMoneyline = ViewBindings.findChildViewById(rootView, id);
      if (awayTeamMoneyline == null) {
        break missingId;
      }

      id = R.id.away_team_name;
      TextView awayTeamName = ViewBindings.findChildViewById(rootView, id);
      if (awayTeamName == null) {
        break missingId;
      }

      id = R.id.away_team_rank;
      TextView awayTeamRank = ViewBindings.findChildViewById(rootView, id);
      if (awayTeamRank == null) {
        break missingId;
      }

      id = R.id.away_team_spread;
      LinearLayout awayTeamSpread = ViewBindings.findChildViewById(rootView, id);
      if (awayTeamSpread == null) {
        break missingId;
      }

      id = R.id.away_team_total;
      LinearLayout awayTeamTotal = ViewBindings.findChildViewById(rootView, id);
      if (awayTeamTotal == null) {
        break missingId;
      }

      id = R.id.away_total;
      TextView awayTotal = ViewBindings.findChildViewById(rootView, id);
      if (awayTotal == null) {
        break missingId;
      }

      id = R.id.away_total_empty;
      TextView awayTotalEmpty = ViewBindings.findChildViewById(rootView, id);
      if (awayTotalEmpty == null) {
        break missingId;
      }

      id = R.id.away_total_odds;
      TextView awayTotalOdds = ViewBindings.findChildViewById(rootView, id);
      if (awayTotalOdds == null) {
        break missingId;
      }

      id = R.id.external_link_arrow;
      ImageView externalLinkArrow = ViewBindings.findChildViewById(rootView, id);
      if (externalLinkArrow == null) {
        break missingId;
      }

      id = R.id.external_link_background;
      // As a plain View, externalLinkBackground passes this step for whatever view carries the ID;
      // only a missing ID breaks out.
      View externalLinkBackground = ViewBindings.findChildViewById(rootView, id);
      if (externalLinkBackground == null) {
        break missingId;
      }

      id = R.id.favorite_team_opening;
      TextView favoriteTeamOpening = ViewBindings.findChildViewById(rootView, id);
      if (favoriteTeamOpening == null) {
        break missingId;
      }

      id = R.id.favorite_team_opening_value;
      TextView favoriteTeamOpeningValue = ViewBindings.findChildViewById(rootView, id);
      if (favoriteTeamOpeningValue == null) {
        break missingId;
      }

      id = R.id.home_moneyline;
      TextView homeMoneyline = ViewBindings.findChildViewById(rootView, id);
      if (homeMoneyline == null) {
        break missingId;
      }

      id = R.id.home_moneyline_empty;
      TextView homeMoneylineEmpty = ViewBindings.findChildViewById(rootView, id);
      if (homeMoneylineEmpty == null) {
        break missingId;
      }

      id = R.id.home_spread_empty;
      TextView homeSpreadEmpty = ViewBindings.findChildViewById(rootView, id);
      if (homeSpreadEmpty == null) {
        break missingId;
      }

      id = R.id.home_spread_odds;
      TextView homeSpreadOdds = ViewBindings.findChildViewById(rootView, id);
      if (homeSpreadOdds == null) {
        break missingId;
      }

      id = R.id.home_spread_over;
      TextView homeSpreadOver = ViewBindings.findChildViewById(rootView, id);
      if (homeSpreadOver == null) {
        break missingId;
      }

      id = R.id.home_team_logo;
      ImageView homeTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (homeTeamLogo == null) {
        break missingId;
      }

      id = R.id.home_team_moneyline;
      LinearLayout homeTeamMoneyline = ViewBindings.findChildViewById(rootView, id);
      if (homeTeamMoneyline == null) {
        break missingId;
      }

      id = R.id.home_team_name;
      TextView homeTeamName = ViewBindings.findChildViewById(rootView, id);
      if (homeTeamName == null) {
        break missingId;
      }

      id = R.id.home_team_rank;
      TextView homeTeamRank = ViewBindings.findChildViewById(rootView, id);
      if (homeTeamRank == null) {
        break missingId;
      }

      id = R.id.home_team_spread;
      LinearLayout homeTeamSpread = ViewBindings.findChildViewById(rootView, id);
      if (homeTeamSpread == null) {
        break missingId;
      }

      id = R.id.home_team_total;
      LinearLayout homeTeamTotal = ViewBindings.findChildViewById(rootView, id);
      if (homeTeamTotal == null) {
        break missingId;
      }

      id = R.id.home_total;
      TextView homeTotal = ViewBindings.findChildViewById(rootView, id);
      if (homeTotal == null) {
        break missingId;
      }

      id = R.id.home_total_empty;
      TextView homeTotalEmpty = ViewBindings.findChildViewById(rootView, id);
      if (homeTotalEmpty == null) {
        break missingId;
      }

      id = R.id.home_total_odds;
      TextView homeTotalOdds = ViewBindings.findChildViewById(rootView, id);
      if (homeTotalOdds == null) {
        break missingId;
      }

      // The header, container and disclaimer lookups follow the team fields. Renaming any of these
      // IDs in the layout without renaming it here makes every bind of this layout throw.
      id = R.id.moneyline_header;
      TextView moneylineHeader = ViewBindings.findChildViewById(rootView, id);
      if (moneylineHeader == null) {
        break missingId;
      }

      id = R.id.odds_container;
      View oddsContainer = ViewBindings.findChildViewById(rootView, id);
      if (oddsContainer == null) {
        break missingId;
      }

      id = R.id.odds_disclaimer;
      TextView oddsDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (oddsDisclaimer == null) {
        break missingId;
      }

      id = R.id.spread_header;
      TextView spreadHeader = ViewBindings.findChildViewById(rootView, id);
      if (spreadHeader == null) {
        break missingId;
      }

      id = R.id.total_header;
      TextView totalHeader = ViewBindings.findChildViewById(rootView, id);
      if (totalHeader == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. This cast runs only after all 37 children were found,
      // so a missing child is reported before a wrongly typed root.
      return new MatchupAnalysisOddsBinding((ConstraintLayout) rootView, awayMoneyline,
          awayMoneylineEmpty, awaySpreadEmpty, awaySpreadOdds, awaySpreadOver, awayTeamLogo,
          awayTeamMoneyline, awayTeamName, awayTeamRank, awayTeamSpread, awayTeamTotal, awayTotal,
          awayTotalEmpty, awayTotalOdds, externalLinkArrow, externalLinkBackground,
          favoriteTeamOpening, favoriteTeamOpeningValue, homeMoneyline, homeMoneylineEmpty,
          homeSpreadEmpty, homeSpreadOdds, homeSpreadOver, homeTeamLogo, homeTeamMoneyline,
          homeTeamName, homeTeamRank, homeTeamSpread, homeTeamTotal, homeTotal, homeTotalEmpty,
          homeTotalOdds, moneylineHeader, oddsContainer, oddsDisclaimer, spreadHeader, totalHeader);
    }
    // Reached only by a break. getResourceName turns the numeric id into package:type/entry form,
    // so the message ends with something like id/odds_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
