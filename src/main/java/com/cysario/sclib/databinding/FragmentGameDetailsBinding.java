/*
 * Binds the fragment_game_details layout to ten typed view fields plus the private root. inflate
 * builds the tree from the layout and passes its root to bind. bind resolves each child id in turn
 * and constructs the binding only when all are found. The root must be a
 * TouchAwareConstraintLayout, and gameDetailsRoot is that same root object, not a separate child.
 * The first id that cannot be found stops binding with a NullPointerException carrying its
 * resource name.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.ads.SportsAdView;
import com.cydevia.eventdetails.common.videobanner.ui.VideoBannerView;
import com.cydevia.eventdetails.v2.game.ui.TouchAwareConstraintLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.cysario.sclib.R;

public final class FragmentGameDetailsBinding implements ViewBinding {
  /**
   * Same object as gameDetailsRoot; exposed through getRoot as the ViewBinding interface requires.
   */
  @NonNull
  private final TouchAwareConstraintLayout rootView;

  @NonNull
  public final SportsAdView gameDetailsAdview;

  @NonNull
  public final AppBarLayout gameDetailsAppBar;

  @NonNull
  public final LinearLayout gameDetailsBottomContainer;

  @NonNull
  public final CollapsingToolbarLayout gameDetailsCollapseToolbar;

  @NonNull
  public final CoordinatorLayout gameDetailsCoordinator;

  @NonNull
  public final ProgressBar gameDetailsLoadingIndicator;

  @NonNull
  public final FrameLayout gameDetailsMainContainer;

  /**
   * Filled by casting the root view in bind, not by an id lookup.
   */
  @NonNull
  public final TouchAwareConstraintLayout gameDetailsRoot;

  @NonNull
  public final Toolbar gameDetailsToolbar;

  @NonNull
  public final VideoBannerView gameDetailsVideoBannerView;

  /**
   * Private, so instances come only from bind, which checks every argument for null before calling
   * it.
   */
  private FragmentGameDetailsBinding(@NonNull TouchAwareConstraintLayout rootView,
      @NonNull SportsAdView gameDetailsAdview, @NonNull AppBarLayout gameDetailsAppBar,
      @NonNull LinearLayout gameDetailsBottomContainer,
      @NonNull CollapsingToolbarLayout gameDetailsCollapseToolbar,
      @NonNull CoordinatorLayout gameDetailsCoordinator,
      @NonNull ProgressBar gameDetailsLoadingIndicator,
      @NonNull FrameLayout gameDetailsMainContainer,
      @NonNull TouchAwareConstraintLayout gameDetailsRoot, @NonNull Toolbar gameDetailsToolbar,
      @NonNull VideoBannerView gameDetailsVideoBannerView) {
    this.rootView = rootView;
    this.gameDetailsAdview = gameDetailsAdview;
    this.gameDetailsAppBar = gameDetailsAppBar;
    this.gameDetailsBottomContainer = gameDetailsBottomContainer;
    this.gameDetailsCollapseToolbar = gameDetailsCollapseToolbar;
    this.gameDetailsCoordinator = gameDetailsCoordinator;
    this.gameDetailsLoadingIndicator = gameDetailsLoadingIndicator;
    this.gameDetailsMainContainer = gameDetailsMainContainer;
    this.gameDetailsRoot = gameDetailsRoot;
    this.gameDetailsToolbar = gameDetailsToolbar;
    this.gameDetailsVideoBannerView = gameDetailsVideoBannerView;
  }

  @Override
  @NonNull
  public TouchAwareConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGameDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root: no parent and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false; any requested attachment happens through addView, so
    // bind receives the inflated root either way. Asking to attach with a null parent fails in
    // addView with a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_game_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGameDetailsBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block acts as the single error exit. Any null lookup breaks out here with id
    // left at the failing view, and only falling through to the return means every view was found.
    missingId: {
      id = R.id.game_details_adview;
      // findChildViewById searches the views below rootView and returns null when none has this
      // id. Its result is assigned to the declared type unchecked, so a view with the right id but
      // another class fails with a ClassCastException.
      SportsAdView gameDetailsAdview = ViewBindings.findChildViewById(rootView, id);
      if (gameDetailsAdview == null) {
        break missingId;
      }

      id = R.id.game_details_app_bar;
      AppBarLayout gameDetailsAppBar = ViewBindings.findChildViewById(rootView, id);
      if (gameDetailsAppBar == null) {
        break missingId;
      }

      id = R.id.game_details_bottom_container;
      LinearLayout gameDetailsBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (gameDetailsBottomContainer == null) {
        break missingId;
      }

      id = R.id.game_details_collapse_toolbar;
      CollapsingToolbarLayout gameDetailsCollapseToolbar = ViewBindings.findChildViewById(rootView, id);
      if (gameDetailsCollapseToolbar == null) {
        break missingId;
      }

      id = R.id.game_details_coordinator;
      CoordinatorLayout gameDetailsCoordinator = ViewBindings.findChildViewById(rootView, id);
      if (gameDetailsCoordinator == null) {
        break missingId;
      }

      id = R.id.game_details_loading_indicator;
      ProgressBar gameDetailsLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (gameDetailsLoadingIndicator == null) {
        break missingId;
      }

      id = R.id.game_details_main_container;
      FrameLayout gameDetailsMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (gameDetailsMainContainer == null) {
        break missingId;
      }

      // The root gets no id check. A root of another class throws a ClassCastException here,
      // before the toolbar and video banner lookups run.
      TouchAwareConstraintLayout gameDetailsRoot = (TouchAwareConstraintLayout) rootView;

      id = R.id.game_details_toolbar;
      Toolbar gameDetailsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (gameDetailsToolbar == null) {
        break missingId;
      }

      id = R.id.game_details_video_banner_view;
      VideoBannerView gameDetailsVideoBannerView = ViewBindings.findChildViewById(rootView, id);
      if (gameDetailsVideoBannerView == null) {
        break missingId;
      }

      return new FragmentGameDetailsBinding((TouchAwareConstraintLayout) rootView, gameDetailsAdview,
          gameDetailsAppBar, gameDetailsBottomContainer, gameDetailsCollapseToolbar,
          gameDetailsCoordinator, gameDetailsLoadingIndicator, gameDetailsMainContainer,
          gameDetailsRoot, gameDetailsToolbar, gameDetailsVideoBannerView);
    }
    // Reached only through a break; turns the saved int id into a name such as
    // package:id/game_details_toolbar for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
