/*
 * Binds the standings_nhl layout by looking up seventeen TextViews under a LinearLayout root and
 * keeping them in final public fields. Either inflate() overload inflates the layout without
 * attaching it, adds it to parent only on request, and then hands the root to bind(). bind()
 * checks each ID in a fixed order and then builds the holder through the private constructor. It
 * throws before construction if any view is missing, so every field of a returned binding is
 * non-null. The lookups run once, so reading a field later needs no further search.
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
 * Binding for R.layout.standings_nhl, whose root must be a LinearLayout.
 */
public final class StandingsNhlBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot(), which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below holds the view whose layout ID is its name in snake case, for example
   * nhlProjectedWin from R.id.nhl_projected_win.
   */
  @NonNull
  public final TextView nhlProjectedWin;

  @NonNull
  public final TextView nhlProjectedDivision;

  @NonNull
  public final TextView nhlProjectedPostseason;

  @NonNull
  public final TextView nhlGamesPlayed;

  @NonNull
  public final TextView nhlWin;

  @NonNull
  public final TextView nhlLoss;

  @NonNull
  public final TextView nhlOverTime;

  @NonNull
  public final TextView nhlTeamPoints;

  @NonNull
  public final TextView nhlRow;

  @NonNull
  public final TextView nhlGoalsFor;

  @NonNull
  public final TextView nhlGoalsAgainst;

  @NonNull
  public final TextView nhlDiff;

  @NonNull
  public final TextView nhlShootOuts;

  @NonNull
  public final TextView nhlHome;

  @NonNull
  public final TextView nhlRoad;

  @NonNull
  public final TextView nhlLastTen;

  @NonNull
  public final TextView nhlStreak;

  /**
   * Only bind() calls this constructor, and only after every lookup has returned a view, so the
   * constructor does no checking of its own.
   */
  private StandingsNhlBinding(@NonNull LinearLayout rootView, @NonNull TextView nhlProjectedWin,
      @NonNull TextView nhlProjectedDivision, @NonNull TextView nhlProjectedPostseason,
      @NonNull TextView nhlGamesPlayed, @NonNull TextView nhlWin, @NonNull TextView nhlLoss,
      @NonNull TextView nhlOverTime, @NonNull TextView nhlTeamPoints, @NonNull TextView nhlRow,
      @NonNull TextView nhlGoalsFor, @NonNull TextView nhlGoalsAgainst, @NonNull TextView nhlDiff,
      @NonNull TextView nhlShootOuts, @NonNull TextView nhlHome, @NonNull TextView nhlRoad,
      @NonNull TextView nhlLastTen, @NonNull TextView nhlStreak) {
    this.rootView = rootView;
    this.nhlProjectedWin = nhlProjectedWin;
    this.nhlProjectedDivision = nhlProjectedDivision;
    this.nhlProjectedPostseason = nhlProjectedPostseason;
    this.nhlGamesPlayed = nhlGamesPlayed;
    this.nhlWin = nhlWin;
    this.nhlLoss = nhlLoss;
    this.nhlOverTime = nhlOverTime;
    this.nhlTeamPoints = nhlTeamPoints;
    this.nhlRow = nhlRow;
    this.nhlGoalsFor = nhlGoalsFor;
    this.nhlGoalsAgainst = nhlGoalsAgainst;
    this.nhlDiff = nhlDiff;
    this.nhlShootOuts = nhlShootOuts;
    this.nhlHome = nhlHome;
    this.nhlRoad = nhlRoad;
    this.nhlLastTen = nhlLastTen;
    this.nhlStreak = nhlStreak;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StandingsNhlBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container from which to build layout params for the
    // root, and the root stays detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StandingsNhlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params that match
    // parent without adding the view yet.
    View root = inflater.inflate(R.layout.standings_nhl, parent, false);
    if (attachToParent) {
      // This is reached only when attachToParent is true, and parent must then be non-null or
      // addView throws.
      parent.addView(root);
    }
    // bind() runs after the root is added, so a missing ID throws while the root is already a
    // child of parent.
    return bind(root);
  }

  @NonNull
  public static StandingsNhlBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      id = R.id.nhl_projected_win;
      // The generic result is assigned to TextView, so a view that has the right ID but another
      // class throws ClassCastException here instead of returning null.
      TextView nhlProjectedWin = ViewBindings.findChildViewById(rootView, id);
      if (nhlProjectedWin == null) {
        break missingId;
      }

      id = R.id.nhl_projected_division;
      TextView nhlProjectedDivision = ViewBindings.findChildViewById(rootView, id);
      if (nhlProjectedDivision == null) {
        break missingId;
      }

      id = R.id.nhl_projected_postseason;
      TextView nhlProjectedPostseason = ViewBindings.findChildViewById(rootView, id);
      if (nhlProjectedPostseason == null) {
        break missingId;
      }

      id = R.id.nhl_games_played;
      TextView nhlGamesPlayed = ViewBindings.findChildViewById(rootView, id);
      if (nhlGamesPlayed == null) {
        break missingId;
      }

      id = R.id.nhl_win;
      TextView nhlWin = ViewBindings.findChildViewById(rootView, id);
      if (nhlWin == null) {
        break missingId;
      }

      id = R.id.nhl_loss;
      TextView nhlLoss = ViewBindings.findChildViewById(rootView, id);
      if (nhlLoss == null) {
        break missingId;
      }

      id = R.id.nhl_over_time;
      TextView nhlOverTime = ViewBindings.findChildViewById(rootView, id);
      if (nhlOverTime == null) {
        break missingId;
      }

      id = R.id.nhl_team_points;
      TextView nhlTeamPoints = ViewBindings.findChildViewById(rootView, id);
      if (nhlTeamPoints == null) {
        break missingId;
      }

      id = R.id.nhl_row;
      TextView nhlRow = ViewBindings.findChildViewById(rootView, id);
      if (nhlRow == null) {
        break missingId;
      }

      id = R.id.nhl_goals_for;
      TextView nhlGoalsFor = ViewBindings.findChildViewById(rootView, id);
      if (nhlGoalsFor == null) {
        break missingId;
      }

      id = R.id.nhl_goals_against;
      TextView nhlGoalsAgainst = ViewBindings.findChildViewById(rootView, id);
      if (nhlGoalsAgainst == null) {
        break missingId;
      }

      id = R.id.nhl_diff;
      TextView nhlDiff = ViewBindings.findChildViewById(rootView, id);
      if (nhlDiff == null) {
        break missingId;
      }

      id = R.id.nhl_shoot_outs;
      TextView nhlShootOuts = ViewBindings.findChildViewById(rootView, id);
      if (nhlShootOuts == null) {
        break missingId;
      }

      id = R.id.nhl_home;
      TextView nhlHome = ViewBindings.findChildViewById(rootView, id);
      if (nhlHome == null) {
        break missingId;
      }

      id = R.id.nhl_road;
      TextView nhlRoad = ViewBindings.findChildViewById(rootView, id);
      if (nhlRoad == null) {
        break missingId;
      }

      id = R.id.nhl_last_ten;
      TextView nhlLastTen = ViewBindings.findChildViewById(rootView, id);
      if (nhlLastTen == null) {
        break missingId;
      }

      id = R.id.nhl_streak;
      TextView nhlStreak = ViewBindings.findChildViewById(rootView, id);
      if (nhlStreak == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new StandingsNhlBinding((LinearLayout) rootView, nhlProjectedWin, nhlProjectedDivision,
          nhlProjectedPostseason, nhlGamesPlayed, nhlWin, nhlLoss, nhlOverTime, nhlTeamPoints,
          nhlRow, nhlGoalsFor, nhlGoalsAgainst, nhlDiff, nhlShootOuts, nhlHome, nhlRoad, nhlLastTen,
          nhlStreak);
    }
    // getResourceName turns the int ID into a package:type/entry string. For example, if only
    // nhl_streak is missing, the message ends in id/nhl_streak. An ID missing from the resource
    // tables would throw Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown instead of returning a binding with a null field, which keeps the
    // non-null promise on every public field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
