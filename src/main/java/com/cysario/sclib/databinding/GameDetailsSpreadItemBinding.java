/*
 * Binds the game_details_spread_item layout: a ConstraintLayout root whose children form two team
 * rows plus shared parts. Each row has a name, open and current values with odds, a public-bet
 * meter and a winning-team background. The shared parts are header TextViews, a divider, an
 * outline, two Barriers and a Group. inflate builds the tree and passes it to bind. bind resolves
 * all twenty-three children by id in a fixed order and wraps the two meter children in nested
 * PublicBetMeterBinding objects. The first absent child stops bind with a NullPointerException
 * naming its id; otherwise every field is set, none null.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

/**
 * Fields mirror the layout's ids. Apart from the two meter fields, each holds the View itself, so
 * callers change text or visibility directly on it.
 */
public final class GameDetailsSpreadItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bottomTeamCurrent;

  @NonNull
  public final TextView bottomTeamCurrentOdds;

  @NonNull
  public final TextView bottomTeamName;

  @NonNull
  public final TextView bottomTeamOpen;

  @NonNull
  public final TextView bottomTeamOpenOdds;

  /**
   * Holds a nested binding built from the child with id bottom_team_public_bet, not that child
   * View itself.
   */
  @NonNull
  public final PublicBetMeterBinding bottomTeamPublicBet;

  @NonNull
  public final View bottomWinningTeamBackground;

  @NonNull
  public final TextView currentClosedColumn;

  @NonNull
  public final View oddsDivider;

  @NonNull
  public final Barrier oddsHeaderBarrier;

  @NonNull
  public final View oddsOutline;

  @NonNull
  public final TextView open;

  @NonNull
  public final TextView publicBet;

  /**
   * This is a ConstraintLayout Group; setting its visibility applies to the views it references in
   * the layout.
   */
  @NonNull
  public final Group publicBetGroup;

  @NonNull
  public final TextView title;

  @NonNull
  public final Barrier topTeamBarrier;

  @NonNull
  public final TextView topTeamCurrent;

  @NonNull
  public final TextView topTeamCurrentOdds;

  @NonNull
  public final TextView topTeamName;

  @NonNull
  public final TextView topTeamOpen;

  @NonNull
  public final TextView topTeamOpenOdds;

  @NonNull
  public final PublicBetMeterBinding topTeamPublicBet;

  /**
   * Kept as a plain View, so without a cast only View methods such as visibility or background
   * apply.
   */
  @NonNull
  public final View topWinningTeamBackground;

  /**
   * Private; the only caller is bind, which passes the root and the twenty-three children in field
   * order.
   */
  private GameDetailsSpreadItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bottomTeamCurrent, @NonNull TextView bottomTeamCurrentOdds,
      @NonNull TextView bottomTeamName, @NonNull TextView bottomTeamOpen,
      @NonNull TextView bottomTeamOpenOdds, @NonNull PublicBetMeterBinding bottomTeamPublicBet,
      @NonNull View bottomWinningTeamBackground, @NonNull TextView currentClosedColumn,
      @NonNull View oddsDivider, @NonNull Barrier oddsHeaderBarrier, @NonNull View oddsOutline,
      @NonNull TextView open, @NonNull TextView publicBet, @NonNull Group publicBetGroup,
      @NonNull TextView title, @NonNull Barrier topTeamBarrier, @NonNull TextView topTeamCurrent,
      @NonNull TextView topTeamCurrentOdds, @NonNull TextView topTeamName,
      @NonNull TextView topTeamOpen, @NonNull TextView topTeamOpenOdds,
      @NonNull PublicBetMeterBinding topTeamPublicBet, @NonNull View topWinningTeamBackground) {
    this.rootView = rootView;
    this.bottomTeamCurrent = bottomTeamCurrent;
    this.bottomTeamCurrentOdds = bottomTeamCurrentOdds;
    this.bottomTeamName = bottomTeamName;
    this.bottomTeamOpen = bottomTeamOpen;
    this.bottomTeamOpenOdds = bottomTeamOpenOdds;
    this.bottomTeamPublicBet = bottomTeamPublicBet;
    this.bottomWinningTeamBackground = bottomWinningTeamBackground;
    this.currentClosedColumn = currentClosedColumn;
    this.oddsDivider = oddsDivider;
    this.oddsHeaderBarrier = oddsHeaderBarrier;
    this.oddsOutline = oddsOutline;
    this.open = open;
    this.publicBet = publicBet;
    this.publicBetGroup = publicBetGroup;
    this.title = title;
    this.topTeamBarrier = topTeamBarrier;
    this.topTeamCurrent = topTeamCurrent;
    this.topTeamCurrentOdds = topTeamCurrentOdds;
    this.topTeamName = topTeamName;
    this.topTeamOpen = topTeamOpen;
    this.topTeamOpenOdds = topTeamOpenOdds;
    this.topTeamPublicBet = topTeamPublicBet;
    this.topWinningTeamBackground = topWinningTeamBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameDetailsSpreadItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and receives no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameDetailsSpreadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. addView runs when attachToParent is true, which then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.game_details_spread_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameDetailsSpreadItemBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id for the error below.
    int id;
    missingId: {
      // Lookups run in the order below, bottom row first. If several children are missing, only
      // the earliest in this sequence is reported.
      id = R.id.bottom_team_current;
      TextView bottomTeamCurrent = ViewBindings.findChildViewById(rootView, id);
      if (bottomTeamCurrent == null) {
        break missingId;
      }

      id = R.id.bottom_team_current_odds;
      TextView bottomTeamCurrentOdds = ViewBindings.findChildViewById(rootView, id);
      if (bottomTeamCurrentOdds == null) {
        break missingId;
      }

      id = R.id.bottom_team_name;
      TextView bottomTeamName = ViewBindings.findChildViewById(rootView, id);
      if (bottomTeamName == null) {
        break missingId;
      }

      id = R.id.bottom_team_open;
      TextView bottomTeamOpen = ViewBindings.findChildViewById(rootView, id);
      if (bottomTeamOpen == null) {
        break missingId;
      }

      id = R.id.bottom_team_open_odds;
      TextView bottomTeamOpenOdds = ViewBindings.findChildViewById(rootView, id);
      if (bottomTeamOpenOdds == null) {
        break missingId;
      }

      id = R.id.bottom_team_public_bet;
      // Looked up as a plain View, because the field keeps the nested binding rather than this
      // View.
      View bottomTeamPublicBet = ViewBindings.findChildViewById(rootView, id);
      if (bottomTeamPublicBet == null) {
        break missingId;
      }
      // Runs only after the null check above, so PublicBetMeterBinding.bind never receives a null
      // child from here.
      PublicBetMeterBinding bindingBottomTeamPublicBet = PublicBetMeterBinding.bind(bottomTeamPublicBet);

      id = R.id.bottom_winning_team_background;
      View bottomWinningTeamBackground = ViewBindings.findChildViewById(rootView, id);
      if (bottomWinningTeamBackground == null) {
        break missingId;
      }

      id = R.id.current_closed_column;
      TextView currentClosedColumn = ViewBindings.findChildViewById(rootView, id);
      if (currentClosedColumn == null) {
        break missingId;
      }

      id = R.id.odds_divider;
      View oddsDivider = ViewBindings.findChildViewById(rootView, id);
      if (oddsDivider == null) {
        break missingId;
      }

      id = R.id.odds_header_barrier;
      // The lookup result is cast to Barrier on assignment. A view of another type under
      // odds_header_barrier throws ClassCastException, not the missing-view error.
      Barrier oddsHeaderBarrier = ViewBindings.findChildViewById(rootView, id);
      if (oddsHeaderBarrier == null) {
        break missingId;
      }

      id = R.id.odds_outline;
      View oddsOutline = ViewBindings.findChildViewById(rootView, id);
      if (oddsOutline == null) {
        break missingId;
      }

      id = R.id.open;
      TextView open = ViewBindings.findChildViewById(rootView, id);
      if (open == null) {
        break missingId;
      }

      id = R.id.public_bet;
      TextView publicBet = ViewBindings.findChildViewById(rootView, id);
      if (publicBet == null) {
        break missingId;
      }

      id = R.id.public_bet_group;
      Group publicBetGroup = ViewBindings.findChildViewById(rootView, id);
      if (publicBetGroup == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // topTeamBarrier is checked between title and the top row's views, so its absence is
      // reported before any missing top-row view.
      id = R.id.top_team_barrier;
      Barrier topTeamBarrier = ViewBindings.findChildViewById(rootView, id);
      if (topTeamBarrier == null) {
        break missingId;
      }

      id = R.id.top_team_current;
      TextView topTeamCurrent = ViewBindings.findChildViewById(rootView, id);
      if (topTeamCurrent == null) {
        break missingId;
      }

      id = R.id.top_team_current_odds;
      TextView topTeamCurrentOdds = ViewBindings.findChildViewById(rootView, id);
      if (topTeamCurrentOdds == null) {
        break missingId;
      }

      id = R.id.top_team_name;
      TextView topTeamName = ViewBindings.findChildViewById(rootView, id);
      if (topTeamName == null) {
        break missingId;
      }

      id = R.id.top_team_open;
      TextView topTeamOpen = ViewBindings.findChildViewById(rootView, id);
      if (topTeamOpen == null) {
        break missingId;
      }

      id = R.id.top_team_open_odds;
      TextView topTeamOpenOdds = ViewBindings.findChildViewById(rootView, id);
      if (topTeamOpenOdds == null) {
        break missingId;
      }

      id = R.id.top_team_public_bet;
      View topTeamPublicBet = ViewBindings.findChildViewById(rootView, id);
      if (topTeamPublicBet == null) {
        break missingId;
      }
      // The top meter gets its own nested binding, separate from the bottom one, although both
      // come from the same binding class.
      PublicBetMeterBinding bindingTopTeamPublicBet = PublicBetMeterBinding.bind(topTeamPublicBet);

      id = R.id.top_winning_team_background;
      View topWinningTeamBackground = ViewBindings.findChildViewById(rootView, id);
      if (topWinningTeamBackground == null) {
        break missingId;
      }

      // Arguments follow the constructor's field order. Swapping two of the same type, such as
      // topTeamOpen and topTeamOpenOdds, would compile but bind the wrong views.
      return new GameDetailsSpreadItemBinding((ConstraintLayout) rootView, bottomTeamCurrent,
          bottomTeamCurrentOdds, bottomTeamName, bottomTeamOpen, bottomTeamOpenOdds,
          bindingBottomTeamPublicBet, bottomWinningTeamBackground, currentClosedColumn,
          oddsDivider, oddsHeaderBarrier, oddsOutline, open, publicBet, publicBetGroup, title,
          topTeamBarrier, topTeamCurrent, topTeamCurrentOdds, topTeamName, topTeamOpen,
          topTeamOpenOdds, bindingTopTeamPublicBet, topWinningTeamBackground);
    }
    // Example: if bottom_team_name is absent, the two earlier lookups succeeded and id holds
    // bottom_team_name here. The message then ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
