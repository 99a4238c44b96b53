/*
 * Holds typed references to the views of the game-flow header layout: a RelativeLayout root with a
 * title, the two team abbreviation texts, their color cards and the home team container. Callers
 * either inflate the layout, optionally attaching it to a parent, or bind an already inflated
 * view. Both paths end in bind, which looks up each child by id and builds the binding only if
 * every lookup succeeds. A missing child raises a NullPointerException naming its resource.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.cysario.sclib.R;

public final class BasketballPlaysGameFlowHeaderBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to RelativeLayout, so a layout whose root is
   * another type would fail there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView basketballPlaysGameFlowAwayTeamAbbr;

  @NonNull
  public final MaterialCardView basketballPlaysGameFlowAwayTeamColor;

  @NonNull
  public final TextView basketballPlaysGameFlowHomeTeamAbbr;

  @NonNull
  public final MaterialCardView basketballPlaysGameFlowHomeTeamColor;

  @NonNull
  public final LinearLayout basketballPlaysGameFlowHomeTeamContainer;

  @NonNull
  public final TextView basketballPlaysGameFlowTitle;

  /**
   * Private, so bind is the only way to create an instance, and it calls this only after every
   * lookup has returned a view.
   */
  private BasketballPlaysGameFlowHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView basketballPlaysGameFlowAwayTeamAbbr,
      @NonNull MaterialCardView basketballPlaysGameFlowAwayTeamColor,
      @NonNull TextView basketballPlaysGameFlowHomeTeamAbbr,
      @NonNull MaterialCardView basketballPlaysGameFlowHomeTeamColor,
      @NonNull LinearLayout basketballPlaysGameFlowHomeTeamContainer,
      @NonNull TextView basketballPlaysGameFlowTitle) {
    this.rootView = rootView;
    this.basketballPlaysGameFlowAwayTeamAbbr = basketballPlaysGameFlowAwayTeamAbbr;
    this.basketballPlaysGameFlowAwayTeamColor = basketballPlaysGameFlowAwayTeamColor;
    this.basketballPlaysGameFlowHomeTeamAbbr = basketballPlaysGameFlowHomeTeamAbbr;
    this.basketballPlaysGameFlowHomeTeamColor = basketballPlaysGameFlowHomeTeamColor;
    this.basketballPlaysGameFlowHomeTeamContainer = basketballPlaysGameFlowHomeTeamContainer;
    this.basketballPlaysGameFlowTitle = basketballPlaysGameFlowTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BasketballPlaysGameFlowHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BasketballPlaysGameFlowHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and then added by hand. A parent is therefore
    // required when attachToParent is true, or addView fails on null.
    View root = inflater.inflate(R.layout.basketball_plays_game_flow_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BasketballPlaysGameFlowHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Every failed check breaks out of this labeled block to the code below it, where id still
    // holds the id of the lookup that failed. For example, if only the title is absent, the first
    // five lookups succeed and id ends as the title's id.
    missingId: {
      id = R.id.basketball_plays_game_flow_away_team_abbr;
      // Searches within rootView for a child with this id.
      TextView basketballPlaysGameFlowAwayTeamAbbr = ViewBindings.findChildViewById(rootView, id);
      if (basketballPlaysGameFlowAwayTeamAbbr == null) {
        break missingId;
      }

      id = R.id.basketball_plays_game_flow_away_team_color;
      MaterialCardView basketballPlaysGameFlowAwayTeamColor = ViewBindings.findChildViewById(rootView, id);
      if (basketballPlaysGameFlowAwayTeamColor == null) {
        break missingId;
      }

      id = R.id.basketball_plays_game_flow_home_team_abbr;
      TextView basketballPlaysGameFlowHomeTeamAbbr = ViewBindings.findChildViewById(rootView, id);
      if (basketballPlaysGameFlowHomeTeamAbbr == null) {
        break missingId;
      }

      id = R.id.basketball_plays_game_flow_home_team_color;
      MaterialCardView basketballPlaysGameFlowHomeTeamColor = ViewBindings.findChildViewById(rootView, id);
      if (basketballPlaysGameFlowHomeTeamColor == null) {
        break missingId;
      }

      id = R.id.basketball_plays_game_flow_home_team_container;
      LinearLayout basketballPlaysGameFlowHomeTeamContainer = ViewBindings.findChildViewById(rootView, id);
      if (basketballPlaysGameFlowHomeTeamContainer == null) {
        break missingId;
      }

      id = R.id.basketball_plays_game_flow_title;
      TextView basketballPlaysGameFlowTitle = ViewBindings.findChildViewById(rootView, id);
      if (basketballPlaysGameFlowTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups found their views.
      return new BasketballPlaysGameFlowHeaderBinding((RelativeLayout) rootView,
          basketballPlaysGameFlowAwayTeamAbbr, basketballPlaysGameFlowAwayTeamColor,
          basketballPlaysGameFlowHomeTeamAbbr, basketballPlaysGameFlowHomeTeamColor,
          basketballPlaysGameFlowHomeTeamContainer, basketballPlaysGameFlowTitle);
    }
    // Runs only after a break, and turns the failing id into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
