/*
 * Binds the opm_lobby_card layout, whose ConstraintLayout root holds ten required children. These
 * are invite and settings icons, a logo in its container, a league name, a made-picks text, three
 * rank texts and a divider between them. The inflate overloads end in bind, which resolves the
 * children in alphabetical ID order and wraps the root. If any child is absent, a
 * NullPointerException names it. After that, the binding exposes only the final references it was
 * built with.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class OpmLobbyCardBinding implements ViewBinding {
  /**
   * The card's ConstraintLayout root. getRoot returns it with that concrete type, so callers need
   * no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView invite;

  @NonNull
  public final TextView leagueName;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final FrameLayout logoContainer;

  @NonNull
  public final TextView madePicks;

  /**
   * Declared as a plain View, so any view class under rank_divider is accepted. This is the only
   * field here with no narrower type check.
   */
  @NonNull
  public final View rankDivider;

  @NonNull
  public final TextView rankSeason;

  @NonNull
  public final TextView rankSurvivor;

  @NonNull
  public final TextView rankWeek;

  @NonNull
  public final ImageView settings;

  /**
   * Private, so only bind creates instances, and only with ten non-null children.
   */
  private OpmLobbyCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView invite,
      @NonNull TextView leagueName, @NonNull ImageView logo, @NonNull FrameLayout logoContainer,
      @NonNull TextView madePicks, @NonNull View rankDivider, @NonNull TextView rankSeason,
      @NonNull TextView rankSurvivor, @NonNull TextView rankWeek, @NonNull ImageView settings) {
    this.rootView = rootView;
    this.invite = invite;
    this.leagueName = leagueName;
    this.logo = logo;
    this.logoContainer = logoContainer;
    this.madePicks = madePicks;
    this.rankDivider = rankDivider;
    this.rankSeason = rankSeason;
    this.rankSurvivor = rankSurvivor;
    this.rankWeek = rankWeek;
    this.settings = settings;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpmLobbyCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpmLobbyCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the new root's layout params. It is attached below only when
    // attachToParent is true and parent is non-null.
    View root = inflater.inflate(R.layout.opm_lobby_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpmLobbyCardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The ten children are looked up in alphabetical ID order, stopping at the first absence.
    // Example: with invite through rank_season present but rank_survivor missing, id is
    // R.id.rank_survivor at the break. Rank_week and settings are then never searched, and the
    // exception names rank_survivor. A child present with the wrong class throws
    // ClassCastException from the generic lookup instead.
    missingId: {
      id = R.id.invite;
      ImageView invite = ViewBindings.findChildViewById(rootView, id);
      if (invite == null) {
        break missingId;
      }

      id = R.id.league_name;
      TextView leagueName = ViewBindings.findChildViewById(rootView, id);
      if (leagueName == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.logo_container;
      FrameLayout logoContainer = ViewBindings.findChildViewById(rootView, id);
      if (logoContainer == null) {
        break missingId;
      }

      id = R.id.made_picks;
      TextView madePicks = ViewBindings.findChildViewById(rootView, id);
      if (madePicks == null) {
        break missingId;
      }

      id = R.id.rank_divider;
      // The result is only checked for null. The divider needs no particular view class to pass.
      View rankDivider = ViewBindings.findChildViewById(rootView, id);
      if (rankDivider == null) {
        break missingId;
      }

      id = R.id.rank_season;
      TextView rankSeason = ViewBindings.findChildViewById(rootView, id);
      if (rankSeason == null) {
        break missingId;
      }

      id = R.id.rank_survivor;
      TextView rankSurvivor = ViewBindings.findChildViewById(rootView, id);
      if (rankSurvivor == null) {
        break missingId;
      }

      id = R.id.rank_week;
      TextView rankWeek = ViewBindings.findChildViewById(rootView, id);
      if (rankWeek == null) {
        break missingId;
      }

      id = R.id.settings;
      ImageView settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      // The root cast happens after all ten lookups. A root that is not a ConstraintLayout fails
      // here only when every child was found.
      return new OpmLobbyCardBinding((ConstraintLayout) rootView, invite, leagueName, logo,
          logoContainer, madePicks, rankDivider, rankSeason, rankSurvivor, rankWeek, settings);
    }
    // This is reached only through a break, so id always holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
