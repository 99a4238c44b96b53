/*
 * Wraps an inflated moneyline item layout and holds direct references to its views. These are the
 * root, name, open and current text views for a top row, a bottom row and a draw row, two nested
 * public bet meter bindings, headers, barriers, groups and background views. Callers either
 * inflate the layout through inflate, which then calls bind, or pass an existing view tree to
 * bind. bind looks up the ids under the root in a fixed order and stops at the first one it cannot
 * find, throwing with that id's resource name. So an instance exists only when every view was
 * found, and later code reads the public fields instead of searching again.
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
 * Implementing ViewBinding lets code that works with any binding get the root view through getRoot
 * without knowing this class.
 */
public final class GameDetailsMoneylineItemBinding implements ViewBinding {
  /**
   * The layout's root, kept private and reached through getRoot; bind casts the passed view to
   * ConstraintLayout, so the layout's root element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Barrier, a helper that places itself at the edge of the views it references
   * and draws nothing; it is looked up like any other view and must be present for bind to
   * succeed.
   */
  @NonNull
  public final Barrier bottomTeamBarrier;

  @NonNull
  public final TextView bottomTeamCurrent;

  @NonNull
  public final TextView bottomTeamName;

  @NonNull
  public final TextView bottomTeamOpen;

  /**
   * Not a raw view but a nested binding that bind builds from the view with id
   * bottom_team_public_bet, so the included meter layout is reached through that binding.
   */
  @NonNull
  public final PublicBetMeterBinding bottomTeamPublicBet;

  @NonNull
  public final View bottomWinningTeamBackground;

  @NonNull
  public final TextView currentClosedColumn;

  @NonNull
  public final TextView drawCurrent;

  /**
   * A ConstraintLayout Group; setting its visibility applies to every view it references in the
   * layout, so a whole set of views can be shown or hidden with one call.
   */
  @NonNull
  public final Group drawGroup;

  @NonNull
  public final TextView drawLabel;

  @NonNull
  public final TextView drawOpen;

  @NonNull
  public final View drawWinningTeamBackground;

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

  @NonNull
  public final Group publicBetGroup;

  @NonNull
  public final TextView title;

  @NonNull
  public final Barrier topTeamBarrier;

  @NonNull
  public final TextView topTeamCurrent;

  @NonNull
  public final TextView topTeamName;

  @NonNull
  public final TextView topTeamOpen;

  @NonNull
  public final PublicBetMeterBinding topTeamPublicBet;

  @NonNull
  public final View topWinningTeamBackground;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null;
   * the constructor only stores them.
   */
  private GameDetailsMoneylineItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier bottomTeamBarrier, @NonNull TextView bottomTeamCurrent,
      @NonNull TextView bottomTeamName, @NonNull TextView bottomTeamOpen,
      @NonNull PublicBetMeterBinding bottomTeamPublicBet, @NonNull View bottomWinningTeamBackground,
      @NonNull TextView currentClosedColumn, @NonNull TextView drawCurrent, @NonNull Group drawGroup,
      @NonNull TextView drawLabel, @NonNull TextView drawOpen,
      @NonNull View drawWinningTeamBackground, @NonNull View oddsDivider,
      @NonNull Barrier oddsHeaderBarrier, @NonNull View oddsOutline, @NonNull TextView open,
      @NonNull TextView publicBet, @NonNull Group publicBetGroup, @NonNull TextView title,
      @NonNull Barrier topTeamBarrier, @NonNull TextView topTeamCurrent,
      @NonNull TextView topTeamName, @NonNull TextView topTeamOpen,
      @NonNull PublicBetMeterBinding topTeamPublicBet, @NonNull View topWinningTeamBackground) {
    this.rootView = rootView;
    this.bottomTeamBarrier = bottomTeamBarrier;
    this.bottomTeamCurrent = bottomTeamCurrent;
    this.bottomTeamName = bottomTeamName;
    this.bottomTeamOpen = bottomTeamOpen;
    this.bottomTeamPublicBet = bottomTeamPublicBet;
    this.bottomWinningTeamBackground = bottomWinningTeamBackground;
    this.currentClosedColumn = currentClosedColumn;
    this.drawCurrent = drawCurrent;
    this.drawGroup = drawGroup;
    this.drawLabel = drawLabel;
    this.drawOpen = drawOpen;
    this.drawWinningTeamBackground = drawWinningTeamBackground;
    this.oddsDivider = oddsDivider;
    this.oddsHeaderBarrier = oddsHeaderBarrier;
    this.oddsOutline = oddsOutline;
    this.open = open;
    this.publicBet = publicBet;
    this.publicBetGroup = publicBetGroup;
    this.title = title;
    this.topTeamBarrier = topTeamBarrier;
    this.topTeamCurrent = topTeamCurrent;
    this.topTeamName = topTeamName;
    this.topTeamOpen = topTeamOpen;
    this.topTeamPublicBet = topTeamPublicBet;
    this.topWinningTeamBackground = topWinningTeamBackground;
  }

  /**
   * Returns the same root that bind received, so it is the view to add to a parent or hand to a
   * list item holder.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's own layout attributes get no parent LayoutParams;
   * callers that need them use the three-argument form.
   */
  @NonNull
  public static GameDetailsMoneylineItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameDetailsMoneylineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build LayoutParams for the root from that parent, while
    // passing false keeps the inflater from attaching it; that way the call returns the item root
    // rather than the parent.
    View root = inflater.inflate(R.layout.game_details_moneyline_item, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it; the
    // view is attached before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a view from inflate or on any view tree that holds these ids; a view of another class
   * under one of the typed ids fails with a ClassCastException when it is assigned.
   */
  @NonNull
  public static GameDetailsMoneylineItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The labeled block lets each failed lookup jump past the return while id still holds the id
    // that failed; the block cannot end normally because its last statement returns.
    missingId: {
      // Lookups run in this fixed order. If both draw_open and title are absent, id is draw_open
      // when the block is left, and only that id is named in the message.
      id = R.id.bottom_team_barrier;
      Barrier bottomTeamBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bottomTeamBarrier == null) {
        break missingId;
      }

      id = R.id.bottom_team_current;
      TextView bottomTeamCurrent = ViewBindings.findChildViewById(rootView, id);
      if (bottomTeamCurrent == null) {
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

      id = R.id.bottom_team_public_bet;
      View bottomTeamPublicBet = ViewBindings.findChildViewById(rootView, id);
      if (bottomTeamPublicBet == null) {
        break missingId;
      }
      // Runs only after the null check above and wraps the found view in its own binding; only
      // this nested binding, not the raw View, goes to the constructor.
      PublicBetMeterBinding bottomTeamPublicBetBinding = PublicBetMeterBinding.bind(bottomTeamPublicBet);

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

      id = R.id.draw_current;
      TextView drawCurrent = ViewBindings.findChildViewById(rootView, id);
      if (drawCurrent == null) {
        break missingId;
      }

      // A Group is looked up the same way as a drawn view, so the layout must give it this id or
      // bind fails.
      id = R.id.draw_group;
      Group drawGroup = ViewBindings.findChildViewById(rootView, id);
      if (drawGroup == null) {
        break missingId;
      }

      id = R.id.draw_label;
      TextView drawLabel = ViewBindings.findChildViewById(rootView, id);
      if (drawLabel == null) {
        break missingId;
      }

      id = R.id.draw_open;
      TextView drawOpen = ViewBindings.findChildViewById(rootView, id);
      if (drawOpen == null) {
        break missingId;
      }

      id = R.id.draw_winning_team_background;
      View drawWinningTeamBackground = ViewBindings.findChildViewById(rootView, id);
      if (drawWinningTeamBackground == null) {
        break missingId;
      }

      id = R.id.odds_divider;
      View oddsDivider = ViewBindings.findChildViewById(rootView, id);
      if (oddsDivider == null) {
        break missingId;
      }

      id = R.id.odds_header_barrier;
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

      id = R.id.top_team_public_bet;
      View topTeamPublicBet = ViewBindings.findChildViewById(rootView, id);
      if (topTeamPublicBet == null) {
        break missingId;
      }
      // Same as the bottom meter: the found view is wrapped in a nested binding once the null
      // check has passed.
      PublicBetMeterBinding topTeamPublicBetBinding = PublicBetMeterBinding.bind(topTeamPublicBet);

      id = R.id.top_winning_team_background;
      View topWinningTeamBackground = ViewBindings.findChildViewById(rootView, id);
      if (topWinningTeamBackground == null) {
        break missingId;
      }

      // The cast happens only after every lookup succeeded; a root that is not a ConstraintLayout
      // fails here with a ClassCastException rather than with the missing-view message.
      return new GameDetailsMoneylineItemBinding((ConstraintLayout) rootView, bottomTeamBarrier,
          bottomTeamCurrent, bottomTeamName, bottomTeamOpen, bottomTeamPublicBetBinding,
          bottomWinningTeamBackground, currentClosedColumn, drawCurrent, drawGroup, drawLabel,
          drawOpen, drawWinningTeamBackground, oddsDivider, oddsHeaderBarrier, oddsOutline, open,
          publicBet, publicBetGroup, title, topTeamBarrier, topTeamCurrent, topTeamName, topTeamOpen,
          topTeamPublicBetBinding, topWinningTeamBackground);
    }
    // Reached only through a break. getResourceName turns the numeric id into a name of the form
    // package:type/entry, ending in id/draw_group when that view was the one missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is an unchecked NullPointerException, so it surfaces wherever bind is called,
    // including inside inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
