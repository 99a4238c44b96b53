/*
 * Binds the fragment_golf_event_details_no_toolbar layout, a ConstraintLayout root containing an
 * app bar, a NestedCoordinatorLayout, a tab layout, a fragment container, a HUD and its container,
 * an ad view, a video list, a cup score Compose view, the upcoming event promo, a leaderboard
 * buttons group and two leaderboard buttons. It has no toolbar, video banner or barrier field.
 * inflate creates the tree and calls bind, which finds each required child in a fixed order, wraps
 * the included promo layout in its own binding, and only then builds the object. A missing child
 * aborts binding with a NullPointerException naming that id.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.ads.SportsAdView;
import com.cydevia.eventdetails.v2.golf.ui.GolfEventDetailsHudView;
import com.cydevia.eventdetails.v2.golf.ui.GolfEventDetailsVideoListView;
import com.cydevia.widget.NestedCoordinatorLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.cysario.sclib.R;

/**
 * View binding for the golf event details screen without a toolbar
 */
public final class FragmentGolfEventDetailsNoToolbarBinding implements ViewBinding {
  /**
   * Same view as golfEventDetailsNoToolbarRoot; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SportsAdView golfEventDetailsAdview;

  @NonNull
  public final AppBarLayout golfEventDetailsAppbar;

  /**
   * Typed as NestedCoordinatorLayout, so bind fails with a ClassCastException if the view at this
   * id is of any other class.
   */
  @NonNull
  public final NestedCoordinatorLayout golfEventDetailsCoordinator;

  @NonNull
  public final ComposeView golfEventDetailsCupScoreView;

  @NonNull
  public final FragmentContainerView golfEventDetailsFragmentContainer;

  @NonNull
  public final GolfEventDetailsHudView golfEventDetailsHud;

  @NonNull
  public final LinearLayout golfEventDetailsHudContainer;

  /**
   * Filled by casting the root rather than by a child lookup, so it never differs from rootView.
   */
  @NonNull
  public final ConstraintLayout golfEventDetailsNoToolbarRoot;

  @NonNull
  public final TabLayout golfEventDetailsTablayout;

  @NonNull
  public final GolfEventDetailsVideoListView golfEventDetailsVideoList;

  /**
   * Nested binding of the included promo layout; its child views are reached through it.
   */
  @NonNull
  public final GameDetailsUpcomingEventPromoBinding golfUpcomingEventContainer;

  @NonNull
  public final TextView leaderboardBackToTopBtn;

  /**
   * Bound separately from the two button fields; bind does not check that the buttons sit inside
   * this group.
   */
  @NonNull
  public final LinearLayout leaderboardButtonsGroup;

  @NonNull
  public final TextView leaderboardJumpCutlineBtn;

  /**
   * Private, so bind is the only way in, and it passes arguments only after each one has passed
   * its null check.
   */
  private FragmentGolfEventDetailsNoToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull SportsAdView golfEventDetailsAdview, @NonNull AppBarLayout golfEventDetailsAppbar,
      @NonNull NestedCoordinatorLayout golfEventDetailsCoordinator,
      @NonNull ComposeView golfEventDetailsCupScoreView,
      @NonNull FragmentContainerView golfEventDetailsFragmentContainer,
      @NonNull GolfEventDetailsHudView golfEventDetailsHud,
      @NonNull LinearLayout golfEventDetailsHudContainer,
      @NonNull ConstraintLayout golfEventDetailsNoToolbarRoot,
      @NonNull TabLayout golfEventDetailsTablayout,
      @NonNull GolfEventDetailsVideoListView golfEventDetailsVideoList,
      @NonNull GameDetailsUpcomingEventPromoBinding golfUpcomingEventContainer,
      @NonNull TextView leaderboardBackToTopBtn,
      @NonNull LinearLayout leaderboardButtonsGroup, @NonNull TextView leaderboardJumpCutlineBtn) {
    this.rootView = rootView;
    this.golfEventDetailsAdview = golfEventDetailsAdview;
    this.golfEventDetailsAppbar = golfEventDetailsAppbar;
    this.golfEventDetailsCoordinator = golfEventDetailsCoordinator;
    this.golfEventDetailsCupScoreView = golfEventDetailsCupScoreView;
    this.golfEventDetailsFragmentContainer = golfEventDetailsFragmentContainer;
    this.golfEventDetailsHud = golfEventDetailsHud;
    this.golfEventDetailsHudContainer = golfEventDetailsHudContainer;
    this.golfEventDetailsNoToolbarRoot = golfEventDetailsNoToolbarRoot;
    this.golfEventDetailsTablayout = golfEventDetailsTablayout;
    this.golfEventDetailsVideoList = golfEventDetailsVideoList;
    this.golfUpcomingEventContainer = golfUpcomingEventContainer;
    this.leaderboardBackToTopBtn = leaderboardBackToTopBtn;
    this.leaderboardButtonsGroup = leaderboardButtonsGroup;
    this.leaderboardJumpCutlineBtn = leaderboardJumpCutlineBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGolfEventDetailsNoToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGolfEventDetailsNoToolbarBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params; attaching is done by hand when
    // requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_golf_event_details_no_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGolfEventDetailsNoToolbarBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null stores its id and breaks out of this labeled block, skipping
    // the return. Order matters for reporting: if the app bar and the video list are both missing,
    // golf_event_details_appbar is the one named.
    missingId: {
      // findChildViewById returns the view with this id under the root. Its generic type is
      // unchecked, so a view of another class fails here with a ClassCastException.
      SportsAdView golfEventDetailsAdview = ViewBindings.findChildViewById(rootView, R.id.golf_event_details_adview);
      if (golfEventDetailsAdview == null) {
        id = R.id.golf_event_details_adview;
        break missingId;
      }

      AppBarLayout golfEventDetailsAppbar = ViewBindings.findChildViewById(rootView, R.id.golf_event_details_appbar);
      if (golfEventDetailsAppbar == null) {
        id = R.id.golf_event_details_appbar;
        break missingId;
      }

      NestedCoordinatorLayout golfEventDetailsCoordinator = ViewBindings.findChildViewById(rootView, R.id.golf_event_details_coordinator);
      if (golfEventDetailsCoordinator == null) {
        id = R.id.golf_event_details_coordinator;
        break missingId;
      }

      ComposeView golfEventDetailsCupScoreView = ViewBindings.findChildViewById(rootView, R.id.golf_event_details_cup_score_view);
      if (golfEventDetailsCupScoreView == null) {
        id = R.id.golf_event_details_cup_score_view;
        break missingId;
      }

      FragmentContainerView golfEventDetailsFragmentContainer = ViewBindings.findChildViewById(rootView, R.id.golf_event_details_fragment_container);
      if (golfEventDetailsFragmentContainer == null) {
        id = R.id.golf_event_details_fragment_container;
        break missingId;
      }

      GolfEventDetailsHudView golfEventDetailsHud = ViewBindings.findChildViewById(rootView, R.id.golf_event_details_hud);
      if (golfEventDetailsHud == null) {
        id = R.id.golf_event_details_hud;
        break missingId;
      }

      LinearLayout golfEventDetailsHudContainer = ViewBindings.findChildViewById(rootView, R.id.golf_event_details_hud_container);
      if (golfEventDetailsHudContainer == null) {
        id = R.id.golf_event_details_hud_container;
        break missingId;
      }

      // This is the root itself, cast rather than searched for; a root that is not a
      // ConstraintLayout fails here.
      ConstraintLayout golfEventDetailsNoToolbarRoot = (ConstraintLayout) rootView;

      TabLayout golfEventDetailsTablayout = ViewBindings.findChildViewById(rootView, R.id.golf_event_details_tablayout);
      if (golfEventDetailsTablayout == null) {
        id = R.id.golf_event_details_tablayout;
        break missingId;
      }

      GolfEventDetailsVideoListView golfEventDetailsVideoList = ViewBindings.findChildViewById(rootView, R.id.golf_event_details_video_list);
      if (golfEventDetailsVideoList == null) {
        id = R.id.golf_event_details_video_list;
        break missingId;
      }

      // Looked up as a plain View, so a missing include is reported with this binding's message
      // before any nested bind.
      View golfUpcomingEventView = ViewBindings.findChildViewById(rootView, R.id.golf_upcoming_event_container);
      if (golfUpcomingEventView == null) {
        id = R.id.golf_upcoming_event_container;
        break missingId;
      }
      // Called only once the include is known to exist; the nested binding then takes the raw
      // view's place.
      GameDetailsUpcomingEventPromoBinding golfUpcomingEventContainer = GameDetailsUpcomingEventPromoBinding.bind(golfUpcomingEventView);

      TextView leaderboardBackToTopBtn = ViewBindings.findChildViewById(rootView, R.id.leaderboard_back_to_top_btn);
      if (leaderboardBackToTopBtn == null) {
        id = R.id.leaderboard_back_to_top_btn;
        break missingId;
      }

      LinearLayout leaderboardButtonsGroup = ViewBindings.findChildViewById(rootView, R.id.leaderboard_buttons_group);
      if (leaderboardButtonsGroup == null) {
        id = R.id.leaderboard_buttons_group;
        break missingId;
      }

      TextView leaderboardJumpCutlineBtn = ViewBindings.findChildViewById(rootView, R.id.leaderboard_jump_cutline_btn);
      if (leaderboardJumpCutlineBtn == null) {
        id = R.id.leaderboard_jump_cutline_btn;
        break missingId;
      }

      // Reachable only after every check has passed, so no @NonNull field can be null.
      return new FragmentGolfEventDetailsNoToolbarBinding((ConstraintLayout) rootView,
          golfEventDetailsAdview, golfEventDetailsAppbar, golfEventDetailsCoordinator,
          golfEventDetailsCupScoreView, golfEventDetailsFragmentContainer, golfEventDetailsHud,
          golfEventDetailsHudContainer,
          golfEventDetailsNoToolbarRoot, golfEventDetailsTablayout, golfEventDetailsVideoList,
          golfUpcomingEventContainer,
          leaderboardBackToTopBtn, leaderboardButtonsGroup, leaderboardJumpCutlineBtn);
    }
    // Converts the int id into a full resource name such as <package>:id/leaderboard_buttons_group
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
