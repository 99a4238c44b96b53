/*
 * Binds the tennis event details layout to typed fields. The fields cover an ad view, an app bar
 * with toolbar and tabs, a coordinator, a date fragment container, a HUD view, an error ViewStub,
 * and a nested binding for an included no-matches message. inflate builds the tree and hands it to
 * bind, which checks each required child in a fixed order. The first absent id ends the check and
 * is named in the thrown exception. Only when every lookup succeeds, including the nested bind, is
 * the binding built by the private constructor.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.ads.SportsAdView;
import com.cydevia.eventdetails.v2.tennis.ui.TennisTournamentEventDetailsHudView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.cysario.sclib.R;

public final class FragmentTennisGameDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SportsAdView gameDetailsTennisAdview;

  @NonNull
  public final AppBarLayout tennisEventDetailsAppbar;

  @NonNull
  public final CoordinatorLayout tennisEventDetailsCoordinator;

  @NonNull
  public final TabLayout tennisEventDetailsTablayout;

  @NonNull
  public final MaterialToolbar tennisEventDetailsToolbar;

  /**
   * Despite the toolbar name, this holds the root ConstraintLayout, because bind fills it with the
   * same cast as rootView.
   */
  @NonNull
  public final ConstraintLayout tennisEventDetailsToolbarRoot;

  /**
   * This is a binding object, not a view. Its views are reached through that binding's own fields.
   */
  @NonNull
  public final TennisNoMatchesMessageItemBinding tennisNoMatchesMessage;

  @NonNull
  public final FragmentContainerView tennisTournamentDateFragmentContainer;

  @NonNull
  public final TennisTournamentEventDetailsHudView tennisTournamentHud;

  /**
   * This is kept as the stub found at bind time. If the stub is inflated later, the platform
   * replaces it in the hierarchy, so this field keeps pointing at the stub, not at the inflated
   * error layout.
   */
  @NonNull
  public final ViewStub tournamentInfoErrorView;

  private FragmentTennisGameDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull SportsAdView gameDetailsTennisAdview, @NonNull AppBarLayout tennisEventDetailsAppbar,
      @NonNull CoordinatorLayout tennisEventDetailsCoordinator,
      @NonNull TabLayout tennisEventDetailsTablayout,
      @NonNull MaterialToolbar tennisEventDetailsToolbar,
      @NonNull ConstraintLayout tennisEventDetailsToolbarRoot,
      @NonNull TennisNoMatchesMessageItemBinding tennisNoMatchesMessage,
      @NonNull FragmentContainerView tennisTournamentDateFragmentContainer,
      @NonNull TennisTournamentEventDetailsHudView tennisTournamentHud,
      @NonNull ViewStub tournamentInfoErrorView) {
    this.rootView = rootView;
    this.gameDetailsTennisAdview = gameDetailsTennisAdview;
    this.tennisEventDetailsAppbar = tennisEventDetailsAppbar;
    this.tennisEventDetailsCoordinator = tennisEventDetailsCoordinator;
    this.tennisEventDetailsTablayout = tennisEventDetailsTablayout;
    this.tennisEventDetailsToolbar = tennisEventDetailsToolbar;
    this.tennisEventDetailsToolbarRoot = tennisEventDetailsToolbarRoot;
    this.tennisNoMatchesMessage = tennisNoMatchesMessage;
    this.tennisTournamentDateFragmentContainer = tennisTournamentDateFragmentContainer;
    this.tennisTournamentHud = tennisTournamentHud;
    this.tournamentInfoErrorView = tournamentInfoErrorView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTennisGameDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTennisGameDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent passed with attachToParent false only supplies layout params. With attachToParent
    // true it must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_tennis_game_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTennisGameDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.game_details_tennis_adview;
      SportsAdView gameDetailsTennisAdview = ViewBindings.findChildViewById(rootView, id);
      if (gameDetailsTennisAdview == null) {
        break missingId;
      }

      id = R.id.tennis_event_details_appbar;
      AppBarLayout tennisEventDetailsAppbar = ViewBindings.findChildViewById(rootView, id);
      if (tennisEventDetailsAppbar == null) {
        break missingId;
      }

      id = R.id.tennis_event_details_coordinator;
      CoordinatorLayout tennisEventDetailsCoordinator = ViewBindings.findChildViewById(rootView, id);
      if (tennisEventDetailsCoordinator == null) {
        break missingId;
      }

      id = R.id.tennis_event_details_tablayout;
      TabLayout tennisEventDetailsTablayout = ViewBindings.findChildViewById(rootView, id);
      if (tennisEventDetailsTablayout == null) {
        break missingId;
      }

      id = R.id.tennis_event_details_toolbar;
      MaterialToolbar tennisEventDetailsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (tennisEventDetailsToolbar == null) {
        break missingId;
      }

      // The root itself is assigned because findChildViewById does not return rootView. A root
      // that is not a ConstraintLayout throws ClassCastException here, after the first five
      // lookups have succeeded.
      ConstraintLayout tennisEventDetailsToolbarRoot = (ConstraintLayout) rootView;

      id = R.id.tennis_no_matches_message;
      // The included layout is found as a plain View, because its wrapper binding is created from
      // it on the next line.
      View tennisNoMatchesMessage = ViewBindings.findChildViewById(rootView, id);
      if (tennisNoMatchesMessage == null) {
        break missingId;
      }
      // This nested bind runs before the remaining lookups. Any exception it throws passes
      // straight out of this method and does not reach the missing-id message below.
      TennisNoMatchesMessageItemBinding binding_tennisNoMatchesMessage = TennisNoMatchesMessageItemBinding.bind(tennisNoMatchesMessage);

      id = R.id.tennis_tournament_date_fragment_container;
      FragmentContainerView tennisTournamentDateFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (tennisTournamentDateFragmentContainer == null) {
        break missingId;
      }

      id = R.id.tennis_tournament_hud;
      TennisTournamentEventDetailsHudView tennisTournamentHud = ViewBindings.findChildViewById(rootView, id);
      if (tennisTournamentHud == null) {
        break missingId;
      }

      id = R.id.tournament_info_error_view;
      // The stub is found only while it is still in the tree. If bind runs after the stub has been
      // inflated and replaced, this lookup fails and the error names tournament_info_error_view.
      ViewStub tournamentInfoErrorView = ViewBindings.findChildViewById(rootView, id);
      if (tournamentInfoErrorView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout a second time for rootView, so rootView and
      // tennisEventDetailsToolbarRoot refer to the same object.
      return new FragmentTennisGameDetailsBinding((ConstraintLayout) rootView,
          gameDetailsTennisAdview, tennisEventDetailsAppbar, tennisEventDetailsCoordinator,
          tennisEventDetailsTablayout, tennisEventDetailsToolbar, tennisEventDetailsToolbarRoot,
          binding_tennisNoMatchesMessage, tennisTournamentDateFragmentContainer, tennisTournamentHud,
          tournamentInfoErrorView);
    }
    // Example: if every view exists except the HUD, id is R.id.tennis_tournament_hud at the break.
    // The message then names that entry, and the ViewStub lookup is skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
