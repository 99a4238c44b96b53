/*
 * Holds typed references to the views of the dialog_debug_express_onboarding layout, whose top
 * element is a NestedScrollView. Callers can inflate the layout through either inflate overload,
 * or pass an already inflated view to bind. Both routes end in bind, which looks up each required
 * child by ID and only then calls the private constructor. A returned binding therefore never
 * carries a null view field. A layout that lacks any of the eleven child IDs produces an exception
 * instead of a partly filled binding.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.widget.PrimeButton;
import com.cysario.sclib.R;

public final class DialogDebugExpressOnboardingBinding implements ViewBinding {
  /**
   * This is the same object that was handed to bind; it stays private and is reached through
   * getRoot, typed as the layout's NestedScrollView top element.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RadioButton cityFanUser;

  @NonNull
  public final RadioButton noFavoritesUser;

  @NonNull
  public final PrimeButton ok;

  @NonNull
  public final TextView otherSettings;

  @NonNull
  public final RadioButton randomFavoritesUser;

  @NonNull
  public final SwitchCompat randomLeagueOrder;

  @NonNull
  public final SwitchCompat showHints;

  @NonNull
  public final RadioButton soccerFanUser;

  @NonNull
  public final SwitchCompat soccerLeaguesFirst;

  @NonNull
  public final TextView userFavoriteTeams;

  @NonNull
  public final RadioGroup userFavoritesRadioGroup;

  /**
   * Private, so bind is the only way to build an instance, and bind has already checked every
   * argument for null.
   */
  private DialogDebugExpressOnboardingBinding(@NonNull NestedScrollView rootView,
      @NonNull RadioButton cityFanUser, @NonNull RadioButton noFavoritesUser,
      @NonNull PrimeButton ok, @NonNull TextView otherSettings,
      @NonNull RadioButton randomFavoritesUser, @NonNull SwitchCompat randomLeagueOrder,
      @NonNull SwitchCompat showHints, @NonNull RadioButton soccerFanUser,
      @NonNull SwitchCompat soccerLeaguesFirst, @NonNull TextView userFavoriteTeams,
      @NonNull RadioGroup userFavoritesRadioGroup) {
    this.rootView = rootView;
    this.cityFanUser = cityFanUser;
    this.noFavoritesUser = noFavoritesUser;
    this.ok = ok;
    this.otherSettings = otherSettings;
    this.randomFavoritesUser = randomFavoritesUser;
    this.randomLeagueOrder = randomLeagueOrder;
    this.showHints = showHints;
    this.soccerFanUser = soccerFanUser;
    this.soccerLeaguesFirst = soccerLeaguesFirst;
    this.userFavoriteTeams = userFavoriteTeams;
    this.userFavoritesRadioGroup = userFavoritesRadioGroup;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attachment, so the root gets no layout parameters from a container
   * and is left detached for the caller to place.
   */
  @NonNull
  public static DialogDebugExpressOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDebugExpressOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attachment is done separately below, so the
    // same bind path runs in both cases. The parent is still passed so that the root's layout
    // parameters are built for that container.
    View root = inflater.inflate(R.layout.dialog_debug_express_onboarding, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Any view whose subtree holds the required IDs gets through the lookups, but the final cast
   * also requires the view itself to be a NestedScrollView, or a ClassCastException follows.
   */
  @NonNull
  public static DialogDebugExpressOnboardingBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // id is set before each lookup, so on a break it names exactly the view that was not found.
    // For example, if city_fan_user is present but no_favorites_user is absent, the second break
    // fires and the message names no_favorites_user.
    missingId: {
      id = R.id.city_fan_user;
      RadioButton cityFanUser = ViewBindings.findChildViewById(rootView, id);
      if (cityFanUser == null) {
        break missingId;
      }

      id = R.id.no_favorites_user;
      RadioButton noFavoritesUser = ViewBindings.findChildViewById(rootView, id);
      if (noFavoritesUser == null) {
        break missingId;
      }

      id = R.id.ok;
      PrimeButton ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.other_settings;
      TextView otherSettings = ViewBindings.findChildViewById(rootView, id);
      if (otherSettings == null) {
        break missingId;
      }

      id = R.id.random_favorites_user;
      RadioButton randomFavoritesUser = ViewBindings.findChildViewById(rootView, id);
      if (randomFavoritesUser == null) {
        break missingId;
      }

      id = R.id.random_league_order;
      SwitchCompat randomLeagueOrder = ViewBindings.findChildViewById(rootView, id);
      if (randomLeagueOrder == null) {
        break missingId;
      }

      id = R.id.show_hints;
      SwitchCompat showHints = ViewBindings.findChildViewById(rootView, id);
      if (showHints == null) {
        break missingId;
      }

      id = R.id.soccer_fan_user;
      RadioButton soccerFanUser = ViewBindings.findChildViewById(rootView, id);
      if (soccerFanUser == null) {
        break missingId;
      }

      id = R.id.soccer_leagues_first;
      SwitchCompat soccerLeaguesFirst = ViewBindings.findChildViewById(rootView, id);
      if (soccerLeaguesFirst == null) {
        break missingId;
      }

      id = R.id.user_favorite_teams;
      TextView userFavoriteTeams = ViewBindings.findChildViewById(rootView, id);
      if (userFavoriteTeams == null) {
        break missingId;
      }

      id = R.id.user_favorites_radio_group;
      RadioGroup userFavoritesRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (userFavoritesRadioGroup == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned a view.
      return new DialogDebugExpressOnboardingBinding((NestedScrollView) rootView, cityFanUser,
          noFavoritesUser, ok, otherSettings, randomFavoritesUser, randomLeagueOrder, showHints,
          soccerFanUser, soccerLeaguesFirst, userFavoriteTeams, userFavoritesRadioGroup);
    }
    // getResourceName turns the numeric ID into its full resource name so the message is readable;
    // an ID that these resources do not know would make this call throw a resource-not-found error
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
