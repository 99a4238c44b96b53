/*
 * Binds the home news screen layout to typed fields: its app bar, collapsing toolbar, two filter
 * lists, refresh layout and fragment containers. inflate loads the layout and hands the root to
 * bind. bind looks up eleven required descendants in a fixed order, stops at the first one missing
 * and throws an exception that names that ID. The root FrameLayout needs no lookup and is exposed
 * both through getRoot and as homeNewsContainer. The fields are final and set once in the private
 * constructor, so a binding either holds every view or is never created.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.cysario.sclib.R;

/**
 * A view binding class for the layout {@code fragment_home_news_v2.xml}
 */
public final class FragmentHomeNewsV2Binding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, which narrows the ViewBinding return type to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * {@link #filtersMotionLayout} Corresponds to view with ID {@code filters_motion_layout}
   */
  @NonNull
  public final MotionLayout filtersMotionLayout;

  /**
   * {@link #homeNewsAppbar} Corresponds to view with ID {@code home_news_appbar}
   */
  @NonNull
  public final AppBarLayout homeNewsAppbar;

  /**
   * {@link #homeNewsContainer} Corresponds to view with ID {@code home_news_container}
   */
  @NonNull
  public final FrameLayout homeNewsContainer;

  /**
   * {@link #homeNewsFragmentContainer} Corresponds to view with ID
   * {@code home_news_fragment_container}
   */
  @NonNull
  public final FragmentContainerView homeNewsFragmentContainer;

  /**
   * {@link #homeNewsRefreshLayout} Corresponds to view with ID {@code home_news_refresh_layout}
   */
  @NonNull
  public final SwipeRefreshLayout homeNewsRefreshLayout;

  /**
   * {@link #homeNewsSecondLevelFiltersRecyclerView} Corresponds to view with ID
   * {@code home_news_second_level_filters_recycler_view}
   */
  @NonNull
  public final RecyclerView homeNewsSecondLevelFiltersRecyclerView;

  /**
   * {@link #homeNewsToolbar} Corresponds to view with ID {@code home_news_toolbar}
   */
  @NonNull
  public final MaterialToolbar homeNewsToolbar;

  /**
   * {@link #homeNewsTopLevelFiltersRecyclerView} Corresponds to view with ID
   * {@code home_news_top_level_filters_recycler_view}
   */
  @NonNull
  public final RecyclerView homeNewsTopLevelFiltersRecyclerView;

  /**
   * {@link #newsHomeCollapsibleToolbar} Corresponds to view with ID
   * {@code news_home_collapsible_toolbar}
   */
  @NonNull
  public final CollapsingToolbarLayout newsHomeCollapsibleToolbar;

  /**
   * {@link #newsHomeCoordinator} Corresponds to view with ID {@code news_home_coordinator}
   */
  @NonNull
  public final CoordinatorLayout newsHomeCoordinator;

  /**
   * {@link #secondLevelFilterShadow} Corresponds to view with ID
   * {@code second_level_filter_shadow}
   */
  @NonNull
  public final View secondLevelFilterShadow;

  /**
   * {@link #tipContainer} Corresponds to view with ID {@code tip_container}
   */
  @NonNull
  public final FragmentContainerView tipContainer;

  /**
   * Receives the root plus twelve views already checked by bind, in the same order as the fields.
   * homeNewsContainer and rootView are the same FrameLayout.
   */
  private FragmentHomeNewsV2Binding(@NonNull FrameLayout rootView,
      @NonNull MotionLayout filtersMotionLayout, @NonNull AppBarLayout homeNewsAppbar,
      @NonNull FrameLayout homeNewsContainer,
      @NonNull FragmentContainerView homeNewsFragmentContainer,
      @NonNull SwipeRefreshLayout homeNewsRefreshLayout,
      @NonNull RecyclerView homeNewsSecondLevelFiltersRecyclerView,
      @NonNull MaterialToolbar homeNewsToolbar,
      @NonNull RecyclerView homeNewsTopLevelFiltersRecyclerView,
      @NonNull CollapsingToolbarLayout newsHomeCollapsibleToolbar,
      @NonNull CoordinatorLayout newsHomeCoordinator, @NonNull View secondLevelFilterShadow,
      @NonNull FragmentContainerView tipContainer) {
    this.rootView = rootView;
    this.filtersMotionLayout = filtersMotionLayout;
    this.homeNewsAppbar = homeNewsAppbar;
    this.homeNewsContainer = homeNewsContainer;
    this.homeNewsFragmentContainer = homeNewsFragmentContainer;
    this.homeNewsRefreshLayout = homeNewsRefreshLayout;
    this.homeNewsSecondLevelFiltersRecyclerView = homeNewsSecondLevelFiltersRecyclerView;
    this.homeNewsToolbar = homeNewsToolbar;
    this.homeNewsTopLevelFiltersRecyclerView = homeNewsTopLevelFiltersRecyclerView;
    this.newsHomeCollapsibleToolbar = newsHomeCollapsibleToolbar;
    this.newsHomeCoordinator = newsHomeCoordinator;
    this.secondLevelFilterShadow = secondLevelFilterShadow;
    this.tipContainer = tipContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeNewsV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is created without layout params taken from a
    // container. Use the three-argument form when a parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeNewsV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is true the root is added by the
    // addView below instead, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_home_news_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeNewsV2Binding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so that, after any break, it still holds the ID
    // whose lookup failed. For example, a missing toolbar leaves id at R.id.home_news_toolbar.
    int id;
    // Each lookup sets id before searching, and the checks run in this order. When several views
    // are missing, only the first in this sequence is reported.
    missingId: {
      id = R.id.filters_motion_layout;
      MotionLayout filtersMotionLayout = ViewBindings.findChildViewById(rootView, id);
      if (filtersMotionLayout == null) {
        break missingId;
      }

      id = R.id.home_news_appbar;
      AppBarLayout homeNewsAppbar = ViewBindings.findChildViewById(rootView, id);
      if (homeNewsAppbar == null) {
        break missingId;
      }

      // The home_news_container ID belongs to the root itself, so the root is cast instead of
      // searched for. A root of another type throws ClassCastException here.
      FrameLayout homeNewsContainer = (FrameLayout) rootView;

      id = R.id.home_news_fragment_container;
      FragmentContainerView homeNewsFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (homeNewsFragmentContainer == null) {
        break missingId;
      }

      id = R.id.home_news_refresh_layout;
      SwipeRefreshLayout homeNewsRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeNewsRefreshLayout == null) {
        break missingId;
      }

      id = R.id.home_news_second_level_filters_recycler_view;
      RecyclerView homeNewsSecondLevelFiltersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (homeNewsSecondLevelFiltersRecyclerView == null) {
        break missingId;
      }

      id = R.id.home_news_toolbar;
      MaterialToolbar homeNewsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (homeNewsToolbar == null) {
        break missingId;
      }

      id = R.id.home_news_top_level_filters_recycler_view;
      RecyclerView homeNewsTopLevelFiltersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (homeNewsTopLevelFiltersRecyclerView == null) {
        break missingId;
      }

      id = R.id.news_home_collapsible_toolbar;
      CollapsingToolbarLayout newsHomeCollapsibleToolbar = ViewBindings.findChildViewById(rootView, id);
      if (newsHomeCollapsibleToolbar == null) {
        break missingId;
      }

      id = R.id.news_home_coordinator;
      CoordinatorLayout newsHomeCoordinator = ViewBindings.findChildViewById(rootView, id);
      if (newsHomeCoordinator == null) {
        break missingId;
      }

      id = R.id.second_level_filter_shadow;
      // Typed as a plain View, so a view of any class with this ID passes. Only its presence is
      // checked.
      View secondLevelFilterShadow = ViewBindings.findChildViewById(rootView, id);
      if (secondLevelFilterShadow == null) {
        break missingId;
      }

      id = R.id.tip_container;
      FragmentContainerView tipContainer = ViewBindings.findChildViewById(rootView, id);
      if (tipContainer == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null, which the constructor's NonNull
      // parameters rely on.
      return new FragmentHomeNewsV2Binding((FrameLayout) rootView, filtersMotionLayout,
          homeNewsAppbar, homeNewsContainer, homeNewsFragmentContainer, homeNewsRefreshLayout,
          homeNewsSecondLevelFiltersRecyclerView, homeNewsToolbar,
          homeNewsTopLevelFiltersRecyclerView, newsHomeCollapsibleToolbar, newsHomeCoordinator,
          secondLevelFilterShadow, tipContainer);
    }
    // Turns the failing int ID into its resource name, for instance one ending in
    // id/tip_container, so the exception message tells which layout entry is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // An exception is thrown instead of returning null, so callers never hold a binding with
    // absent views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
