/*
 * Binds the picks web game unauth lobby layout to public final fields: app bar and toolbar, logos,
 * title area, description, sign-up button and log-in label. Either inflate overload builds the
 * view tree and hands its root to bind. bind finds twelve required children by ID in field order
 * and passes them, with the LinearLayout root, to the private constructor. The first missing child
 * stops bind with a NullPointerException naming that ID, so a returned binding always has every
 * field set.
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

import com.cydevia.widget.PrimeButton;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.cysario.sclib.R;

public final class FragmentPicksWebGameUnauthLobbyBinding implements ViewBinding {
  /**
   * The root here is a LinearLayout, which bind obtains by casting the view it was given rather
   * than by a lookup.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View blueDivider;

  @NonNull
  public final AppBarLayout picksWebgameLobbyAppbar;

  @NonNull
  public final ImageView picksWebgameLobbyArenaLogo;

  /**
   * Filled from a resource ID whose name differs from this field's name, so search the layout by
   * the ID used in bind, not by the field name.
   */
  @NonNull
  public final ImageView picksWebgameLobbyCydeViaLogo;

  /**
   * A TextView label, not a button view; the sign-up control is the PrimeButton below.
   */
  @NonNull
  public final TextView picksWebgameLobbyLogInButtonLabel;

  @NonNull
  public final ImageView picksWebgameLobbyLogo;

  @NonNull
  public final PrimeButton picksWebgameLobbySignUpButton;

  @NonNull
  public final TextView picksWebgameLobbyTitle;

  @NonNull
  public final ConstraintLayout picksWebgameLobbyTitleContainer;

  @NonNull
  public final MaterialToolbar picksWebgameLobbyToolbar;

  @NonNull
  public final TextView picksWebgameLobbyToolbarTitle;

  @NonNull
  public final TextView picksWebgameUnauthLobbyDescription;

  private FragmentPicksWebGameUnauthLobbyBinding(@NonNull LinearLayout rootView,
      @NonNull View blueDivider, @NonNull AppBarLayout picksWebgameLobbyAppbar,
      @NonNull ImageView picksWebgameLobbyArenaLogo,
      @NonNull ImageView picksWebgameLobbyCydeViaLogo,
      @NonNull TextView picksWebgameLobbyLogInButtonLabel, @NonNull ImageView picksWebgameLobbyLogo,
      @NonNull PrimeButton picksWebgameLobbySignUpButton, @NonNull TextView picksWebgameLobbyTitle,
      @NonNull ConstraintLayout picksWebgameLobbyTitleContainer,
      @NonNull MaterialToolbar picksWebgameLobbyToolbar,
      @NonNull TextView picksWebgameLobbyToolbarTitle,
      @NonNull TextView picksWebgameUnauthLobbyDescription) {
    this.rootView = rootView;
    this.blueDivider = blueDivider;
    this.picksWebgameLobbyAppbar = picksWebgameLobbyAppbar;
    this.picksWebgameLobbyArenaLogo = picksWebgameLobbyArenaLogo;
    this.picksWebgameLobbyCydeViaLogo = picksWebgameLobbyCydeViaLogo;
    this.picksWebgameLobbyLogInButtonLabel = picksWebgameLobbyLogInButtonLabel;
    this.picksWebgameLobbyLogo = picksWebgameLobbyLogo;
    this.picksWebgameLobbySignUpButton = picksWebgameLobbySignUpButton;
    this.picksWebgameLobbyTitle = picksWebgameLobbyTitle;
    this.picksWebgameLobbyTitleContainer = picksWebgameLobbyTitleContainer;
    this.picksWebgameLobbyToolbar = picksWebgameLobbyToolbar;
    this.picksWebgameLobbyToolbarTitle = picksWebgameLobbyToolbarTitle;
    this.picksWebgameUnauthLobbyDescription = picksWebgameUnauthLobbyDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPicksWebGameUnauthLobbyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params are applied and the caller must
    // attach the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPicksWebGameUnauthLobbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate's return value the layout root that bind needs; with true it
    // would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_picks_web_game_unauth_lobby, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which therefore needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPicksWebGameUnauthLobbyBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Each id assignment comes before its lookup, so a break exits with id set to the missing
    // view's ID; only a full pass reaches the return inside the block.
    missingId: {
      id = R.id.blue_divider;
      View blueDivider = ViewBindings.findChildViewById(rootView, id);
      if (blueDivider == null) {
        break missingId;
      }

      id = R.id.picks_webgame_lobby_appbar;
      AppBarLayout picksWebgameLobbyAppbar = ViewBindings.findChildViewById(rootView, id);
      if (picksWebgameLobbyAppbar == null) {
        break missingId;
      }

      id = R.id.picks_webgame_lobby_arena_logo;
      ImageView picksWebgameLobbyArenaLogo = ViewBindings.findChildViewById(rootView, id);
      if (picksWebgameLobbyArenaLogo == null) {
        break missingId;
      }

      id = R.id.picks_webgame_lobby_cbs_sports_logo;
      ImageView picksWebgameLobbyCydeViaLogo = ViewBindings.findChildViewById(rootView, id);
      if (picksWebgameLobbyCydeViaLogo == null) {
        break missingId;
      }

      id = R.id.picks_webgame_lobby_log_in_button_label;
      TextView picksWebgameLobbyLogInButtonLabel = ViewBindings.findChildViewById(rootView, id);
      if (picksWebgameLobbyLogInButtonLabel == null) {
        break missingId;
      }

      id = R.id.picks_webgame_lobby_logo;
      ImageView picksWebgameLobbyLogo = ViewBindings.findChildViewById(rootView, id);
      if (picksWebgameLobbyLogo == null) {
        break missingId;
      }

      id = R.id.picks_webgame_lobby_sign_up_button;
      // The assignment succeeds only if the layout declares a PrimeButton for this ID; a view of
      // another class throws ClassCastException here.
      PrimeButton picksWebgameLobbySignUpButton = ViewBindings.findChildViewById(rootView, id);
      if (picksWebgameLobbySignUpButton == null) {
        break missingId;
      }

      id = R.id.picks_webgame_lobby_title;
      TextView picksWebgameLobbyTitle = ViewBindings.findChildViewById(rootView, id);
      if (picksWebgameLobbyTitle == null) {
        break missingId;
      }

      id = R.id.picks_webgame_lobby_title_container;
      // This ConstraintLayout is a nested child found by lookup, unlike the root, which is taken
      // by a cast.
      ConstraintLayout picksWebgameLobbyTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (picksWebgameLobbyTitleContainer == null) {
        break missingId;
      }

      id = R.id.picks_webgame_lobby_toolbar;
      MaterialToolbar picksWebgameLobbyToolbar = ViewBindings.findChildViewById(rootView, id);
      if (picksWebgameLobbyToolbar == null) {
        break missingId;
      }

      id = R.id.picks_webgame_lobby_toolbar_title;
      TextView picksWebgameLobbyToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (picksWebgameLobbyToolbarTitle == null) {
        break missingId;
      }

      id = R.id.picks_webgame_unauth_lobby_description;
      TextView picksWebgameUnauthLobbyDescription = ViewBindings.findChildViewById(rootView, id);
      if (picksWebgameUnauthLobbyDescription == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all twelve lookups succeed, so a wrong root
      // type is reported as ClassCastException, not as a missing ID.
      return new FragmentPicksWebGameUnauthLobbyBinding((LinearLayout) rootView, blueDivider,
          picksWebgameLobbyAppbar, picksWebgameLobbyArenaLogo, picksWebgameLobbyCydeViaLogo,
          picksWebgameLobbyLogInButtonLabel, picksWebgameLobbyLogo, picksWebgameLobbySignUpButton,
          picksWebgameLobbyTitle, picksWebgameLobbyTitleContainer, picksWebgameLobbyToolbar,
          picksWebgameLobbyToolbarTitle, picksWebgameUnauthLobbyDescription);
    }
    // Example: with every view present except picks_webgame_lobby_toolbar_title, id holds that ID
    // at the break, and the message ends with id/picks_webgame_lobby_toolbar_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
