/*
 * Wraps the inflated team-form layout, a ConstraintLayout, and holds typed references to its
 * views: two background views, a guideline and ten nested row bindings, five for away games and
 * five for home games. Either inflate method creates the view tree and hands its root to bind.
 * bind finds each required child by id, binds each row through
 * GameDetailsTeamFormIncludeBinding.bind, and only then calls the private constructor. If any
 * lookup fails, no binding is created. Instead an exception names the first id that could not be
 * found, in the order bind checks them.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class GameDetailsTeamFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View awayBackground;

  /**
   * Row views such as score are reached through this nested binding, for example awayGame1.score,
   * and not through fields of this class.
   */
  @NonNull
  public final GameDetailsTeamFormIncludeBinding awayGame1;

  @NonNull
  public final GameDetailsTeamFormIncludeBinding awayGame2;

  @NonNull
  public final GameDetailsTeamFormIncludeBinding awayGame3;

  @NonNull
  public final GameDetailsTeamFormIncludeBinding awayGame4;

  @NonNull
  public final GameDetailsTeamFormIncludeBinding awayGame5;

  /**
   * A Guideline only places constraints for other children and draws nothing, so its only use here
   * is as a reference to that layout helper.
   */
  @NonNull
  public final Guideline guide;

  @NonNull
  public final View homeBackground;

  @NonNull
  public final GameDetailsTeamFormIncludeBinding homeGame1;

  @NonNull
  public final GameDetailsTeamFormIncludeBinding homeGame2;

  @NonNull
  public final GameDetailsTeamFormIncludeBinding homeGame3;

  @NonNull
  public final GameDetailsTeamFormIncludeBinding homeGame4;

  @NonNull
  public final GameDetailsTeamFormIncludeBinding homeGame5;

  /**
   * Private, so bind is the only way to get an instance, and every field has already passed its
   * null check by the time it is stored.
   */
  private GameDetailsTeamFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull View awayBackground, @NonNull GameDetailsTeamFormIncludeBinding awayGame1,
      @NonNull GameDetailsTeamFormIncludeBinding awayGame2,
      @NonNull GameDetailsTeamFormIncludeBinding awayGame3,
      @NonNull GameDetailsTeamFormIncludeBinding awayGame4,
      @NonNull GameDetailsTeamFormIncludeBinding awayGame5, @NonNull Guideline guide,
      @NonNull View homeBackground, @NonNull GameDetailsTeamFormIncludeBinding homeGame1,
      @NonNull GameDetailsTeamFormIncludeBinding homeGame2,
      @NonNull GameDetailsTeamFormIncludeBinding homeGame3,
      @NonNull GameDetailsTeamFormIncludeBinding homeGame4,
      @NonNull GameDetailsTeamFormIncludeBinding homeGame5) {
    this.rootView = rootView;
    this.awayBackground = awayBackground;
    this.awayGame1 = awayGame1;
    this.awayGame2 = awayGame2;
    this.awayGame3 = awayGame3;
    this.awayGame4 = awayGame4;
    this.awayGame5 = awayGame5;
    this.guide = guide;
    this.homeBackground = homeBackground;
    this.homeGame1 = homeGame1;
    this.homeGame2 = homeGame2;
    this.homeGame3 = homeGame3;
    this.homeGame4 = homeGame4;
    this.homeGame5 = homeGame5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Always the same ConstraintLayout object that was given to bind; add it to a container or
    // screen to show the bound views.
    return rootView;
  }

  @NonNull
  public static GameDetailsTeamFormBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater ignores the root's layout_ attributes in the XML, so the root
    // gets its LayoutParams only when a caller later adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameDetailsTeamFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets LayoutParams built from the XML. Attaching is
    // done by hand because inflate with attachToParent true returns the parent, not the new root
    // that bind needs.
    View root = inflater.inflate(R.layout.game_details_team_form, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing view throws while the root is already attached to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static GameDetailsTeamFormBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // On success the block returns from inside, so the lines after it run only after a break. At
    // that point id still holds the id whose lookup returned null.
    missingId: {
      id = R.id.away_background;
      View awayBackground = ViewBindings.findChildViewById(rootView, id);
      if (awayBackground == null) {
        break missingId;
      }

      id = R.id.away_game1;
      View awayGame1 = ViewBindings.findChildViewById(rootView, id);
      if (awayGame1 == null) {
        break missingId;
      }
      // The nested bind runs at once. A view missing inside away_game1 therefore throws the row
      // binding's own exception, naming the inner id, before away_game2 is looked up.
      GameDetailsTeamFormIncludeBinding binding_awayGame1 = GameDetailsTeamFormIncludeBinding.bind(awayGame1);

      id = R.id.away_game2;
      View awayGame2 = ViewBindings.findChildViewById(rootView, id);
      if (awayGame2 == null) {
        break missingId;
      }
      GameDetailsTeamFormIncludeBinding binding_awayGame2 = GameDetailsTeamFormIncludeBinding.bind(awayGame2);

      id = R.id.away_game3;
      View awayGame3 = ViewBindings.findChildViewById(rootView, id);
      if (awayGame3 == null) {
        break missingId;
      }
      GameDetailsTeamFormIncludeBinding binding_awayGame3 = GameDetailsTeamFormIncludeBinding.bind(awayGame3);

      id = R.id.away_game4;
      View awayGame4 = ViewBindings.findChildViewById(rootView, id);
      if (awayGame4 == null) {
        break missingId;
      }
      GameDetailsTeamFormIncludeBinding binding_awayGame4 = GameDetailsTeamFormIncludeBinding.bind(awayGame4);

      id = R.id.away_game5;
      View awayGame5 = ViewBindings.findChildViewById(rootView, id);
      if (awayGame5 == null) {
        break missingId;
      }
      GameDetailsTeamFormIncludeBinding binding_awayGame5 = GameDetailsTeamFormIncludeBinding.bind(awayGame5);

      id = R.id.guide;
      // findChildViewById is generic and the type comes from this variable. If a view with this id
      // is not a Guideline, the result is a ClassCastException, not the missing-view message.
      Guideline guide = ViewBindings.findChildViewById(rootView, id);
      if (guide == null) {
        break missingId;
      }

      id = R.id.home_background;
      View homeBackground = ViewBindings.findChildViewById(rootView, id);
      if (homeBackground == null) {
        break missingId;
      }

      id = R.id.home_game1;
      View homeGame1 = ViewBindings.findChildViewById(rootView, id);
      if (homeGame1 == null) {
        break missingId;
      }
      GameDetailsTeamFormIncludeBinding binding_homeGame1 = GameDetailsTeamFormIncludeBinding.bind(homeGame1);

      id = R.id.home_game2;
      View homeGame2 = ViewBindings.findChildViewById(rootView, id);
      if (homeGame2 == null) {
        break missingId;
      }
      GameDetailsTeamFormIncludeBinding binding_homeGame2 = GameDetailsTeamFormIncludeBinding.bind(homeGame2);

      id = R.id.home_game3;
      View homeGame3 = ViewBindings.findChildViewById(rootView, id);
      if (homeGame3 == null) {
        break missingId;
      }
      GameDetailsTeamFormIncludeBinding binding_homeGame3 = GameDetailsTeamFormIncludeBinding.bind(homeGame3);

      id = R.id.home_game4;
      View homeGame4 = ViewBindings.findChildViewById(rootView, id);
      if (homeGame4 == null) {
        break missingId;
      }
      GameDetailsTeamFormIncludeBinding binding_homeGame4 = GameDetailsTeamFormIncludeBinding.bind(homeGame4);

      id = R.id.home_game5;
      View homeGame5 = ViewBindings.findChildViewById(rootView, id);
      if (homeGame5 == null) {
        break missingId;
      }
      GameDetailsTeamFormIncludeBinding binding_homeGame5 = GameDetailsTeamFormIncludeBinding.bind(homeGame5);

      // The root itself must be a ConstraintLayout, or this cast throws a ClassCastException after
      // all the lookups have passed.
      return new GameDetailsTeamFormBinding((ConstraintLayout) rootView, awayBackground,
          binding_awayGame1, binding_awayGame2, binding_awayGame3, binding_awayGame4,
          binding_awayGame5, guide, homeBackground, binding_homeGame1, binding_homeGame2,
          binding_homeGame3, binding_homeGame4, binding_homeGame5);
    }
    // getResourceName gives the full name in package:type/entry form. For example, if home_game3
    // is the first missing view, the message ends in ":id/home_game3".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
