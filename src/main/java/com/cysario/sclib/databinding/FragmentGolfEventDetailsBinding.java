/*
 * Binds the fragment_golf_event_details layout, whose ConstraintLayout root contains an app bar, a
 * toolbar, a tab layout, a coordinator, a fragment container, a HUD and its container, an ad view,
 * a video banner, a video list, a cup score Compose view, a barrier, the upcoming event promo and
 * two leaderboard buttons. inflate creates the view tree and passes its root to bind. bind looks
 * up every required child in a fixed order and calls the private constructor only after all are
 * found. The promo area is an included layout, so bind wraps it in its own
 * GameDetailsUpcomingEventPromoBinding and exposes that nested binding rather than a raw view. A
 * missing child stops binding with a NullPointerException naming that id.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.ads.SportsAdView;
import com.cydevia.eventdetails.common.videobanner.ui.VideoBannerView;
import com.cydevia.eventdetails.v2.golf.ui.GolfEventDetailsHudView;
import com.cydevia.eventdetails.v2.golf.ui.GolfEventDetailsVideoListView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.cysario.sclib.R;

/**
 * The Golf Event Details screen
 */
public final class FragmentGolfEventDetailsBinding implements ViewBinding {
  /**
   * Same object as golfEventDetailsToolbarRoot; getRoot returns it to callers that need the top of
   * the view tree.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout helper view; it is looked up like the other children, so the layout must
   * contain it or bind fails.
   */
  @NonNull
  public final Barrier constraintBarrier;

  @NonNull
  public final VideoBannerView golfDetailsVideoBannerView;

  @NonNull
  public final SportsAdView golfEventDetailsAdview;

  @NonNull
  public final AppBarLayout golfEventDetailsAppbar;

  @NonNull
  public final CoordinatorLayout golfEventDetailsCoordinator;

  @NonNull
  public final ComposeView golfEventDetailsCupScoreView;

  @NonNull
  public final FragmentContainerView golfEventDetailsFragmentContainer;

  @NonNull
  public final GolfEventDetailsHudView golfEventDetailsHud;

  @NonNull
  public final LinearLayout golfEventDetailsHudContainer;

  @NonNull
  public final TabLayout golfEventDetailsTablayout;

  @NonNull
  public final MaterialToolbar golfEventDetailsToolbar;

  /**
   * Not a child view: bind casts the root itself into this field, so it always equals rootView.
   */
  @NonNull
  public final ConstraintLayout golfEventDetailsToolbarRoot;

  @NonNull
  public final GolfEventDetailsVideoListView golfEventDetailsVideoList;

  /**
   * Nested binding for the included promo layout; its views are reached through this object rather
   * than by searching the root.
   */
  @NonNull
  public final GameDetailsUpcomingEventPromoBinding golfUpcomingEventContainer;

  @NonNull
  public final TextView leaderboardBackToTopBtn;

  @NonNull
  public final TextView leaderboardJumpCutlineBtn;

  /**
   * Private, so instances come only from bind, after every argument has passed its null check.
   */
  private FragmentGolfEventDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier constraintBarrier, @NonNull VideoBannerView golfDetailsVideoBannerView,
      @NonNull SportsAdView golfEventDetailsAdview, @NonNull AppBarLayout golfEventDetailsAppbar,
      @NonNull CoordinatorLayout golfEventDetailsCoordinator,
      @NonNull ComposeView golfEventDetailsCupScoreView,
      @NonNull FragmentContainerView golfEventDetailsFragmentContainer,
      @NonNull GolfEventDetailsHudView golfEventDetailsHud,
      @NonNull LinearLayout golfEventDetailsHudContainer,
      @NonNull TabLayout golfEventDetailsTablayout,
      @NonNull MaterialToolbar golfEventDetailsToolbar,
      @NonNull ConstraintLayout golfEventDetailsToolbarRoot,
      @NonNull GolfEventDetailsVideoListView golfEventDetailsVideoList,
      @NonNull GameDetailsUpcomingEventPromoBinding golfUpcomingEventContainer,
      @NonNull TextView leaderboardBackToTopBtn, @NonNull TextView leaderboardJumpCutlineBtn) {
    this.rootView = rootView;
    this.constraintBarrier = constraintBarrier;
    this.golfDetailsVideoBannerView = golfDetailsVideoBannerView;
    this.golfEventDetailsAdview = golfEventDetailsAdview;
    this.golfEventDetailsAppbar = golfEventDetailsAppbar;
    this.golfEventDetailsCoordinator = golfEventDetailsCoordinator;
    this.golfEventDetailsCupScoreView = golfEventDetailsCupScoreView;
    this.golfEventDetailsFragmentContainer = golfEventDetailsFragmentContainer;
    this.golfEventDetailsHud = golfEventDetailsHud;
    this.golfEventDetailsHudContainer = golfEventDetailsHudContainer;
    this.golfEventDetailsTablayout = golfEventDetailsTablayout;
    this.golfEventDetailsToolbar = golfEventDetailsToolbar;
    this.golfEventDetailsToolbarRoot = golfEventDetailsToolbarRoot;
    this.golfEventDetailsVideoList = golfEventDetailsVideoList;
    this.golfUpcomingEventContainer = golfUpcomingEventContainer;
    this.leaderboardBackToTopBtn = leaderboardBackToTopBtn;
    this.leaderboardJumpCutlineBtn = leaderboardJumpCutlineBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGolfEventDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGolfEventDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the inflated root its layout params without attaching it; the manual
    // addView below is then needed when attachToParent is true, and it throws if parent is null.
    View root = inflater.inflate(R.layout.fragment_golf_event_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGolfEventDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order. The first one that returns null sets id and breaks out of this
    // labeled block, so the constructor is skipped and the throw after the block runs. For
    // example, if both the ad view and the tab layout are absent, only golf_event_details_adview
    // is reported.
    missingId: {
      // findChildViewById searches the root's descendants, so each id must appear below the root.
      // Its result type is unchecked, so a view of another class at an id fails here with a
      // ClassCastException.
      Barrier constraintBarrier = ViewBindings.findChildViewById(rootView, R.id.constraint_barrier);
      if (constraintBarrier == null) {
        id = R.id.constraint_barrier;
        break missingId;
      }

      VideoBannerView golfDetailsVideoBannerView = ViewBindings.findChildViewById(rootView, R.id.golf_details_video_banner_view);
      if (golfDetailsVideoBannerView == null) {
        id = R.id.golf_details_video_banner_view;
        break missingId;
      }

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

      CoordinatorLayout golfEventDetailsCoordinator = ViewBindings.findChildViewById(rootView, R.id.golf_event_details_coordinator);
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

      TabLayout golfEventDetailsTablayout = ViewBindings.findChildViewById(rootView, R.id.golf_event_details_tablayout);
      if (golfEventDetailsTablayout == null) {
        id = R.id.golf_event_details_tablayout;
        break missingId;
      }

      MaterialToolbar golfEventDetailsToolbar = ViewBindings.findChildViewById(rootView, R.id.golf_event_details_toolbar);
      if (golfEventDetailsToolbar == null) {
        id = R.id.golf_event_details_toolbar;
        break missingId;
      }

      // Cast rather than looked up, because the toolbar root is the layout root; a root that is
      // not a ConstraintLayout fails here.
      ConstraintLayout golfEventDetailsToolbarRoot = (ConstraintLayout) rootView;

      GolfEventDetailsVideoListView golfEventDetailsVideoList = ViewBindings.findChildViewById(rootView, R.id.golf_event_details_video_list);
      if (golfEventDetailsVideoList == null) {
        id = R.id.golf_event_details_video_list;
        break missingId;
      }

      // The include is fetched as a plain View first, so its absence is reported with this
      // binding's message before the nested bind runs.
      View golfUpcomingEventView = ViewBindings.findChildViewById(rootView, R.id.golf_upcoming_event_container);
      if (golfUpcomingEventView == null) {
        id = R.id.golf_upcoming_event_container;
        break missingId;
      }
      // The nested bind is reached only with a non-null view, and the binding it returns replaces
      // the raw view in the constructor arguments.
      GameDetailsUpcomingEventPromoBinding golfUpcomingEventContainer = GameDetailsUpcomingEventPromoBinding.bind(golfUpcomingEventView);

      TextView leaderboardBackToTopBtn = ViewBindings.findChildViewById(rootView, R.id.leaderboard_back_to_top_btn);
      if (leaderboardBackToTopBtn == null) {
        id = R.id.leaderboard_back_to_top_btn;
        break missingId;
      }

      TextView leaderboardJumpCutlineBtn = ViewBindings.findChildViewById(rootView, R.id.leaderboard_jump_cutline_btn);
      if (leaderboardJumpCutlineBtn == null) {
        id = R.id.leaderboard_jump_cutline_btn;
        break missingId;
      }

      // Reached only when every lookup succeeded, so every @NonNull field really is non-null.
      return new FragmentGolfEventDetailsBinding((ConstraintLayout) rootView, constraintBarrier,
          golfDetailsVideoBannerView, golfEventDetailsAdview, golfEventDetailsAppbar,
          golfEventDetailsCoordinator, golfEventDetailsCupScoreView,
          golfEventDetailsFragmentContainer, golfEventDetailsHud, golfEventDetailsHudContainer,
          golfEventDetailsTablayout, golfEventDetailsToolbar, golfEventDetailsToolbarRoot,
          golfEventDetailsVideoList, golfUpcomingEventContainer, leaderboardBackToTopBtn,
          leaderboardJumpCutlineBtn);
    }
    // getResourceName turns the int id into a name such as <package>:id/golf_event_details_hud for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
