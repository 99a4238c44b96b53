/*
 * Binds the team_card layout, a MaterialCardView root holding plain views plus three included
 * layouts. Each included layout is wrapped in its own binding: two
 * MyTeamsOverviewRecentGameItemBinding objects and one MyTeamsOverviewBinding. bind walks the
 * required ids in a fixed order. For each include, it finds the include's root view here and then
 * calls the nested class's bind on it. A missing id at this level ends in the NullPointerException
 * at the bottom, while a failure inside a nested bind propagates out unchanged. teamCard and
 * getRoot() hold the same root object.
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

import com.google.android.material.card.MaterialCardView;
import com.cysario.sclib.R;

public final class TeamCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView noRecentGamesText;

  /**
   * Nested binding for an included layout. Its own views are reached through this object, not
   * through fields of this class.
   */
  @NonNull
  public final MyTeamsOverviewRecentGameItemBinding recentGame1;

  @NonNull
  public final MyTeamsOverviewRecentGameItemBinding recentGame2;

  @NonNull
  public final View recentGamesDivider;

  @NonNull
  public final MaterialCardView teamCard;

  @NonNull
  public final LinearLayout teamCardLayout;

  /**
   * Built by MyTeamsOverviewBinding.bind, so the include with id team_overview must be a
   * ConstraintLayout containing all seven overview children.
   */
  @NonNull
  public final MyTeamsOverviewBinding teamOverview;

  @NonNull
  public final View teamOverviewGamesDivider;

  @NonNull
  public final TextView viewScheduleText;

  private TeamCardBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView noRecentGamesText,
      @NonNull MyTeamsOverviewRecentGameItemBinding recentGame1,
      @NonNull MyTeamsOverviewRecentGameItemBinding recentGame2,
      @NonNull View recentGamesDivider, @NonNull MaterialCardView teamCard,
      @NonNull LinearLayout teamCardLayout, @NonNull MyTeamsOverviewBinding teamOverview,
      @NonNull View teamOverviewGamesDivider, @NonNull TextView viewScheduleText) {
    this.rootView = rootView;
    this.noRecentGamesText = noRecentGamesText;
    this.recentGame1 = recentGame1;
    this.recentGame2 = recentGame2;
    this.recentGamesDivider = recentGamesDivider;
    this.teamCard = teamCard;
    this.teamCardLayout = teamCardLayout;
    this.teamOverview = teamOverview;
    this.teamOverviewGamesDivider = teamOverviewGamesDivider;
    this.viewScheduleText = viewScheduleText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.team_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.no_recent_games_text;
      TextView noRecentGamesText = ViewBindings.findChildViewById(rootView, id);
      if (noRecentGamesText == null) {
        break missingId;
      }

      id = R.id.recent_game_1;
      View recentGame1 = ViewBindings.findChildViewById(rootView, id);
      if (recentGame1 == null) {
        break missingId;
      }
      // The include is found as a plain View and then given to the nested class's bind. Any
      // exception thrown from there comes from that class, not from the missing-id path here.
      MyTeamsOverviewRecentGameItemBinding binding_recentGame1 = MyTeamsOverviewRecentGameItemBinding.bind(recentGame1);

      id = R.id.recent_game_2;
      View recentGame2 = ViewBindings.findChildViewById(rootView, id);
      if (recentGame2 == null) {
        break missingId;
      }
      MyTeamsOverviewRecentGameItemBinding binding_recentGame2 = MyTeamsOverviewRecentGameItemBinding.bind(recentGame2);

      id = R.id.recent_games_divider;
      View recentGamesDivider = ViewBindings.findChildViewById(rootView, id);
      if (recentGamesDivider == null) {
        break missingId;
      }

      // The root is cast between lookups, so a root of the wrong type is reported only after the
      // four preceding views have been found.
      MaterialCardView teamCard = (MaterialCardView) rootView;

      id = R.id.team_card_layout;
      LinearLayout teamCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (teamCardLayout == null) {
        break missingId;
      }

      id = R.id.team_overview;
      View teamOverview = ViewBindings.findChildViewById(rootView, id);
      if (teamOverview == null) {
        break missingId;
      }
      // If the overview include lacks one of its children, MyTeamsOverviewBinding.bind throws its
      // own NullPointerException naming that inner id, and it leaves this method before the
      // remaining lookups run.
      MyTeamsOverviewBinding binding_teamOverview = MyTeamsOverviewBinding.bind(teamOverview);

      id = R.id.team_overview_games_divider;
      View teamOverviewGamesDivider = ViewBindings.findChildViewById(rootView, id);
      if (teamOverviewGamesDivider == null) {
        break missingId;
      }

      id = R.id.view_schedule_text;
      TextView viewScheduleText = ViewBindings.findChildViewById(rootView, id);
      if (viewScheduleText == null) {
        break missingId;
      }

      return new TeamCardBinding((MaterialCardView) rootView, noRecentGamesText,
          binding_recentGame1, binding_recentGame2, recentGamesDivider,
          teamCard, teamCardLayout, binding_teamOverview,
          teamOverviewGamesDivider, viewScheduleText);
    }
    // id holds the last id assigned before the break. For example, if team_card_layout returned
    // null, the message names team_card_layout and not any later id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
