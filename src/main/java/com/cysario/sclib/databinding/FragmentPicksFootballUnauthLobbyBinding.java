/*
 * Holds typed references to the views of the fragment_picks_football_unauth_lobby layout, so
 * callers can reach them without repeated lookups. An instance comes either from inflate, which
 * builds the view tree from the layout and then delegates to bind, or from calling bind directly
 * on a tree that is already inflated. bind looks up each required child by ID and stops at the
 * first one that is absent, throwing with that view's resource name. The constructor only stores
 * what bind found, so every public field is non-null once an instance exists.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.widget.PrimeButton;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.cysario.sclib.R;

/** Simple view binding for the unauth lobby fragment. */
public final class FragmentPicksFootballUnauthLobbyBinding implements ViewBinding {
  /**
   * The top view of the inflated layout; bind casts the view it receives to LinearLayout, so the
   * layout's root must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View blueDivider;

  @NonNull
  public final AppBarLayout picksUnauthAppbar;

  @NonNull
  public final ImageView picksUnauthLobbyBackground;

  @NonNull
  public final TextView picksUnauthLobbyDescription;

  @NonNull
  public final TextView picksUnauthLobbyLogInButtonLabel;

  @NonNull
  public final ImageView picksUnauthLobbyLogo;

  @NonNull
  public final PrimeButton picksUnauthLobbySignUpButton;

  @NonNull
  public final TextView picksUnauthLobbyTitle;

  @NonNull
  public final MaterialToolbar picksUnauthLobbyToolbar;

  /**
   * Private, so instances come only from bind, and only after every lookup has succeeded.
   */
  private FragmentPicksFootballUnauthLobbyBinding(@NonNull LinearLayout rootView,
      @NonNull View blueDivider, @NonNull AppBarLayout picksUnauthAppbar,
      @NonNull ImageView picksUnauthLobbyBackground,
      @NonNull TextView picksUnauthLobbyDescription,
      @NonNull TextView picksUnauthLobbyLogInButtonLabel, @NonNull ImageView picksUnauthLobbyLogo,
      @NonNull PrimeButton picksUnauthLobbySignUpButton, @NonNull TextView picksUnauthLobbyTitle,
      @NonNull MaterialToolbar picksUnauthLobbyToolbar) {
    this.rootView = rootView;
    this.blueDivider = blueDivider;
    this.picksUnauthAppbar = picksUnauthAppbar;
    this.picksUnauthLobbyBackground = picksUnauthLobbyBackground;
    this.picksUnauthLobbyDescription = picksUnauthLobbyDescription;
    this.picksUnauthLobbyLogInButtonLabel = picksUnauthLobbyLogInButtonLabel;
    this.picksUnauthLobbyLogo = picksUnauthLobbyLogo;
    this.picksUnauthLobbySignUpButton = picksUnauthLobbySignUpButton;
    this.picksUnauthLobbyTitle = picksUnauthLobbyTitle;
    this.picksUnauthLobbyToolbar = picksUnauthLobbyToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, leaving the caller to add the returned root to a
   * hierarchy.
   */
  @NonNull
  public static FragmentPicksFootballUnauthLobbyBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPicksFootballUnauthLobbyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attachToParent is true, so the parent still
    // supplies layout params to the root. Attachment is done by hand below so that inflate returns
    // the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_picks_football_unauth_lobby, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPicksFootballUnauthLobbyBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so that after a break out of the labelled block the
    // error message can name the view that was not found.
    int id;
    // Any failed lookup breaks out of this block and falls through to the throw; reaching the
    // return inside it means all nine children were found.
    missingId: {
      id = R.id.blue_divider;
      // findChildViewById searches beneath rootView. The checks run in the fixed order below, so
      // when several views are absent only the first in this order is reported.
      View blueDivider = ViewBindings.findChildViewById(rootView, id);
      if (blueDivider == null) {
        break missingId;
      }

      id = R.id.picks_unauth_appbar;
      AppBarLayout picksUnauthAppbar = ViewBindings.findChildViewById(rootView, id);
      if (picksUnauthAppbar == null) {
        break missingId;
      }

      id = R.id.picks_unauth_lobby_background;
      ImageView picksUnauthLobbyBackground = ViewBindings.findChildViewById(rootView, id);
      if (picksUnauthLobbyBackground == null) {
        break missingId;
      }

      id = R.id.picks_unauth_lobby_description;
      TextView picksUnauthLobbyDescription = ViewBindings.findChildViewById(rootView, id);
      if (picksUnauthLobbyDescription == null) {
        break missingId;
      }

      id = R.id.picks_unauth_lobby_log_in_button_label;
      TextView picksUnauthLobbyLogInButtonLabel = ViewBindings.findChildViewById(rootView, id);
      if (picksUnauthLobbyLogInButtonLabel == null) {
        break missingId;
      }

      id = R.id.picks_unauth_lobby_logo;
      ImageView picksUnauthLobbyLogo = ViewBindings.findChildViewById(rootView, id);
      if (picksUnauthLobbyLogo == null) {
        break missingId;
      }

      id = R.id.picks_unauth_lobby_sign_up_button;
      PrimeButton picksUnauthLobbySignUpButton = ViewBindings.findChildViewById(rootView, id);
      if (picksUnauthLobbySignUpButton == null) {
        break missingId;
      }

      id = R.id.picks_unauth_lobby_title;
      TextView picksUnauthLobbyTitle = ViewBindings.findChildViewById(rootView, id);
      if (picksUnauthLobbyTitle == null) {
        break missingId;
      }

      id = R.id.picks_unauth_lobby_toolbar;
      MaterialToolbar picksUnauthLobbyToolbar = ViewBindings.findChildViewById(rootView, id);
      if (picksUnauthLobbyToolbar == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type raises
      // ClassCastException here rather than the missing-view error.
      return new FragmentPicksFootballUnauthLobbyBinding((LinearLayout) rootView, blueDivider,
          picksUnauthAppbar, picksUnauthLobbyBackground, picksUnauthLobbyDescription,
          picksUnauthLobbyLogInButtonLabel, picksUnauthLobbyLogo, picksUnauthLobbySignUpButton,
          picksUnauthLobbyTitle, picksUnauthLobbyToolbar);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so a missing toolbar
    // is reported as ...:id/picks_unauth_lobby_toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
