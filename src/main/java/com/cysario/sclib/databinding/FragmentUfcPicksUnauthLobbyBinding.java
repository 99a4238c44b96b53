/*
 * Binds the fragment_ufc_picks_unauth_lobby layout, a LinearLayout root with twelve views beneath
 * it. They are an app bar, a toolbar and its title, a title and its container, three logos, a
 * description, a divider, a sign-up button and a log-in label. inflate creates the tree and passes
 * its root to bind, which resolves the twelve ids in a fixed order and builds the holder only when
 * all twelve are found. The first missing id stops the lookups and is reported, by full resource
 * name, in a NullPointerException. All fields are final and set once in the private constructor,
 * so a binding keeps pointing at the tree it was bound to.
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

public final class FragmentUfcPicksUnauthLobbyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so whatever view type the layout uses at this id is accepted without a
   * narrower cast.
   */
  @NonNull
  public final View ufcPicksBlueDivider;

  @NonNull
  public final AppBarLayout ufcPicksLobbyAppbar;

  @NonNull
  public final ImageView ufcPicksLobbyArenaLogo;

  /**
   * One of three ImageViews bound here; bind fills it from a differently named id, so the field
   * name alone does not locate it in the layout.
   */
  @NonNull
  public final ImageView ufcPicksLobbyCydeViaLogo;

  @NonNull
  public final TextView ufcPicksLobbyDescription;

  @NonNull
  public final TextView ufcPicksLobbyLogInButtonLabel;

  @NonNull
  public final ImageView ufcPicksLobbyLogo;

  /**
   * The view at ufc_picks_lobby_sign_up_button must be a PrimeButton; the assignment from
   * findChildViewById throws ClassCastException if the layout uses another type.
   */
  @NonNull
  public final PrimeButton ufcPicksLobbySignUpButton;

  @NonNull
  public final TextView ufcPicksLobbyTitle;

  @NonNull
  public final ConstraintLayout ufcPicksLobbyTitleContainer;

  @NonNull
  public final MaterialToolbar ufcPicksLobbyToolbar;

  @NonNull
  public final TextView ufcPicksLobbyToolbarTitle;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private FragmentUfcPicksUnauthLobbyBinding(@NonNull LinearLayout rootView,
      @NonNull View ufcPicksBlueDivider, @NonNull AppBarLayout ufcPicksLobbyAppbar,
      @NonNull ImageView ufcPicksLobbyArenaLogo, @NonNull ImageView ufcPicksLobbyCydeViaLogo,
      @NonNull TextView ufcPicksLobbyDescription, @NonNull TextView ufcPicksLobbyLogInButtonLabel,
      @NonNull ImageView ufcPicksLobbyLogo, @NonNull PrimeButton ufcPicksLobbySignUpButton,
      @NonNull TextView ufcPicksLobbyTitle,
      @NonNull ConstraintLayout ufcPicksLobbyTitleContainer,
      @NonNull MaterialToolbar ufcPicksLobbyToolbar,
      @NonNull TextView ufcPicksLobbyToolbarTitle) {
    this.rootView = rootView;
    this.ufcPicksBlueDivider = ufcPicksBlueDivider;
    this.ufcPicksLobbyAppbar = ufcPicksLobbyAppbar;
    this.ufcPicksLobbyArenaLogo = ufcPicksLobbyArenaLogo;
    this.ufcPicksLobbyCydeViaLogo = ufcPicksLobbyCydeViaLogo;
    this.ufcPicksLobbyDescription = ufcPicksLobbyDescription;
    this.ufcPicksLobbyLogInButtonLabel = ufcPicksLobbyLogInButtonLabel;
    this.ufcPicksLobbyLogo = ufcPicksLobbyLogo;
    this.ufcPicksLobbySignUpButton = ufcPicksLobbySignUpButton;
    this.ufcPicksLobbyTitle = ufcPicksLobbyTitle;
    this.ufcPicksLobbyTitleContainer = ufcPicksLobbyTitleContainer;
    this.ufcPicksLobbyToolbar = ufcPicksLobbyToolbar;
    this.ufcPicksLobbyToolbarTitle = ufcPicksLobbyToolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUfcPicksUnauthLobbyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, giving a detached tree whose root lacks parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUfcPicksUnauthLobbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater so the returned View is the layout root handed to bind;
    // attaching happens by hand below, and a true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_ufc_picks_unauth_lobby, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUfcPicksUnauthLobbyBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Twelve lookups run in field order; for example, if both the toolbar and its title are
    // absent, the block exits at ufc_picks_lobby_toolbar and ufc_picks_lobby_toolbar_title is
    // never searched.
    missingId: {
      id = R.id.ufc_picks_blue_divider;
      View ufcPicksBlueDivider = ViewBindings.findChildViewById(rootView, id);
      if (ufcPicksBlueDivider == null) {
        break missingId;
      }

      id = R.id.ufc_picks_lobby_appbar;
      AppBarLayout ufcPicksLobbyAppbar = ViewBindings.findChildViewById(rootView, id);
      if (ufcPicksLobbyAppbar == null) {
        break missingId;
      }

      id = R.id.ufc_picks_lobby_arena_logo;
      ImageView ufcPicksLobbyArenaLogo = ViewBindings.findChildViewById(rootView, id);
      if (ufcPicksLobbyArenaLogo == null) {
        break missingId;
      }

      // The id named here does not follow the field name ufcPicksLobbyCydeViaLogo; renaming either
      // side must keep this id mapped to that field.
      id = R.id.ufc_picks_lobby_cbs_sports_logo;
      ImageView ufcPicksLobbyCydeViaLogo = ViewBindings.findChildViewById(rootView, id);
      if (ufcPicksLobbyCydeViaLogo == null) {
        break missingId;
      }

      id = R.id.ufc_picks_lobby_description;
      TextView ufcPicksLobbyDescription = ViewBindings.findChildViewById(rootView, id);
      if (ufcPicksLobbyDescription == null) {
        break missingId;
      }

      id = R.id.ufc_picks_lobby_log_in_button_label;
      TextView ufcPicksLobbyLogInButtonLabel = ViewBindings.findChildViewById(rootView, id);
      if (ufcPicksLobbyLogInButtonLabel == null) {
        break missingId;
      }

      id = R.id.ufc_picks_lobby_logo;
      ImageView ufcPicksLobbyLogo = ViewBindings.findChildViewById(rootView, id);
      if (ufcPicksLobbyLogo == null) {
        break missingId;
      }

      id = R.id.ufc_picks_lobby_sign_up_button;
      PrimeButton ufcPicksLobbySignUpButton = ViewBindings.findChildViewById(rootView, id);
      if (ufcPicksLobbySignUpButton == null) {
        break missingId;
      }

      id = R.id.ufc_picks_lobby_title;
      TextView ufcPicksLobbyTitle = ViewBindings.findChildViewById(rootView, id);
      if (ufcPicksLobbyTitle == null) {
        break missingId;
      }

      id = R.id.ufc_picks_lobby_title_container;
      ConstraintLayout ufcPicksLobbyTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (ufcPicksLobbyTitleContainer == null) {
        break missingId;
      }

      id = R.id.ufc_picks_lobby_toolbar;
      MaterialToolbar ufcPicksLobbyToolbar = ViewBindings.findChildViewById(rootView, id);
      if (ufcPicksLobbyToolbar == null) {
        break missingId;
      }

      id = R.id.ufc_picks_lobby_toolbar_title;
      TextView ufcPicksLobbyToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (ufcPicksLobbyToolbarTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout, the type getRoot returns.
      return new FragmentUfcPicksUnauthLobbyBinding((LinearLayout) rootView, ufcPicksBlueDivider,
          ufcPicksLobbyAppbar, ufcPicksLobbyArenaLogo, ufcPicksLobbyCydeViaLogo,
          ufcPicksLobbyDescription, ufcPicksLobbyLogInButtonLabel, ufcPicksLobbyLogo,
          ufcPicksLobbySignUpButton, ufcPicksLobbyTitle, ufcPicksLobbyTitleContainer,
          ufcPicksLobbyToolbar, ufcPicksLobbyToolbarTitle);
    }
    // Reached only through a break, with id left at the lookup that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
