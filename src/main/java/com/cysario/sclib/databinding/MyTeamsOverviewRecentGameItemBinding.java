/*
 * Keeps direct, typed references to the views of the my_teams_overview_recent_game_item layout, so
 * callers don't repeat lookups. Both inflate forms create the view tree and pass its root to bind.
 * Callers with an existing tree call bind directly. bind looks up ten required children beneath
 * the root and wraps the logo container in its own nested binding. It builds an instance only when
 * every child is found, and otherwise throws an exception that names the first missing id.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.widget.ShimmerView;
import com.cysario.sclib.R;

public final class MyTeamsOverviewRecentGameItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideHorizontal;

  @NonNull
  public final Guideline guideVertical;

  @NonNull
  public final ShimmerView loadingRecentGames;

  /**
   * This field is a nested binding, not a view. It is built from the view found under
   * my_teams_tbd_logo_container, and callers reach that container's contents through it.
   */
  @NonNull
  public final GenericTeamLogoContainerBinding myTeamsTbdLogoContainer;

  /**
   * This is the same object as rootView, because bind casts the root itself instead of looking up
   * a child. The field and getRoot() return one view.
   */
  @NonNull
  public final ConstraintLayout overviewEventItem;

  @NonNull
  public final TextView recentGameInfoDate;

  /**
   * This is a ConstraintLayout Group, so visibility set on it applies to the views it references,
   * not to a container.
   */
  @NonNull
  public final Group recentGameInfoGroup;

  @NonNull
  public final TextView recentGameInfoHomeVAway;

  @NonNull
  public final TextView recentGameInfoOpponent;

  @NonNull
  public final TextView recentGameInfoResult;

  @NonNull
  public final ImageView recentGameOpponentLogo;

  /**
   * The constructor is private and called only from bind after every null check, so no field of an
   * instance is ever null. Four TextView and two Guideline parameters share types, so a reordering
   * here or in bind still compiles but binds the wrong views.
   */
  private MyTeamsOverviewRecentGameItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideHorizontal, @NonNull Guideline guideVertical,
      @NonNull ShimmerView loadingRecentGames,
      @NonNull GenericTeamLogoContainerBinding myTeamsTbdLogoContainer,
      @NonNull ConstraintLayout overviewEventItem, @NonNull TextView recentGameInfoDate,
      @NonNull Group recentGameInfoGroup, @NonNull TextView recentGameInfoHomeVAway,
      @NonNull TextView recentGameInfoOpponent, @NonNull TextView recentGameInfoResult,
      @NonNull ImageView recentGameOpponentLogo) {
    this.rootView = rootView;
    this.guideHorizontal = guideHorizontal;
    this.guideVertical = guideVertical;
    this.loadingRecentGames = loadingRecentGames;
    this.myTeamsTbdLogoContainer = myTeamsTbdLogoContainer;
    this.overviewEventItem = overviewEventItem;
    this.recentGameInfoDate = recentGameInfoDate;
    this.recentGameInfoGroup = recentGameInfoGroup;
    this.recentGameInfoHomeVAway = recentGameInfoHomeVAway;
    this.recentGameInfoOpponent = recentGameInfoOpponent;
    this.recentGameInfoResult = recentGameInfoResult;
    this.recentGameOpponentLogo = recentGameOpponentLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The view is inflated with no parent, so its XML layout_* attributes get no LayoutParams. The
   * result is detached until the caller adds getRoot() somewhere.
   */
  @NonNull
  public static MyTeamsOverviewRecentGameItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyTeamsOverviewRecentGameItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build matching LayoutParams. Attaching is
    // done by hand below, because inflating with attach set to true would return the parent, and
    // bind needs the inflated root. If attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.my_teams_overview_recent_game_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyTeamsOverviewRecentGameItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.guide_horizontal;
      Guideline guideHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (guideHorizontal == null) {
        break missingId;
      }

      id = R.id.guide_vertical;
      Guideline guideVertical = ViewBindings.findChildViewById(rootView, id);
      if (guideVertical == null) {
        break missingId;
      }

      id = R.id.loading_recent_games;
      ShimmerView loadingRecentGames = ViewBindings.findChildViewById(rootView, id);
      if (loadingRecentGames == null) {
        break missingId;
      }

      id = R.id.my_teams_tbd_logo_container;
      View myTeamsTbdLogoContainer = ViewBindings.findChildViewById(rootView, id);
      if (myTeamsTbdLogoContainer == null) {
        break missingId;
      }
      // This runs only after the null check, so the nested bind always gets a real view. Any
      // exception it throws for its own children leaves this method unchanged.
      GenericTeamLogoContainerBinding binding_myTeamsTbdLogoContainer = GenericTeamLogoContainerBinding.bind(myTeamsTbdLogoContainer);

      // The root itself is this item, so no lookup or id update is needed. A root of any other
      // type throws ClassCastException here, before the later children are checked.
      ConstraintLayout overviewEventItem = (ConstraintLayout) rootView;

      id = R.id.recent_game_info_date;
      TextView recentGameInfoDate = ViewBindings.findChildViewById(rootView, id);
      if (recentGameInfoDate == null) {
        break missingId;
      }

      id = R.id.recent_game_info_group;
      Group recentGameInfoGroup = ViewBindings.findChildViewById(rootView, id);
      if (recentGameInfoGroup == null) {
        break missingId;
      }

      id = R.id.recent_game_info_home_v_away;
      TextView recentGameInfoHomeVAway = ViewBindings.findChildViewById(rootView, id);
      if (recentGameInfoHomeVAway == null) {
        break missingId;
      }

      id = R.id.recent_game_info_opponent;
      TextView recentGameInfoOpponent = ViewBindings.findChildViewById(rootView, id);
      if (recentGameInfoOpponent == null) {
        break missingId;
      }

      id = R.id.recent_game_info_result;
      TextView recentGameInfoResult = ViewBindings.findChildViewById(rootView, id);
      if (recentGameInfoResult == null) {
        break missingId;
      }

      id = R.id.recent_game_opponent_logo;
      ImageView recentGameOpponentLogo = ViewBindings.findChildViewById(rootView, id);
      if (recentGameOpponentLogo == null) {
        break missingId;
      }

      return new MyTeamsOverviewRecentGameItemBinding((ConstraintLayout) rootView, guideHorizontal,
          guideVertical, loadingRecentGames, binding_myTeamsTbdLogoContainer, overviewEventItem,
          recentGameInfoDate, recentGameInfoGroup, recentGameInfoHomeVAway, recentGameInfoOpponent,
          recentGameInfoResult, recentGameOpponentLogo);
    }
    // For example, if recent_game_info_result is absent, id still holds that value after the
    // break. getResourceName gives a name of the form package:id/recent_game_info_result, and the
    // message ends with it. Only the first missing view in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
