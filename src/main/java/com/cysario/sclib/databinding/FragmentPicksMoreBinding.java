/*
 * Binds the fragment_picks_more layout, whose FrameLayout root contains toolbar, list, refresh, ad
 * and dropdown views, and exposes thirteen of them as final fields. Callers inflate through either
 * overload or pass a ready view to bind. bind looks up each child by id, uses the root itself for
 * one field, and builds the instance only when nothing is missing; otherwise it throws naming the
 * first absent id.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.ads.SportsAdView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.cysario.sclib.R;

public final class FragmentPicksMoreBinding implements ViewBinding {
  /**
   * Private and returned by getRoot, whose FrameLayout return type narrows the View declared by
   * ViewBinding.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView edgeTypeSpinner;

  /**
   * bind fills this with the root itself, so it and rootView always refer to one object; changing
   * one view's state shows through both fields.
   */
  @NonNull
  public final FrameLayout fragmentPicksMoreLayout;

  @NonNull
  public final AppBarLayout picksMoreAppBarLayout;

  @NonNull
  public final SportsAdView picksMoreBannerAd;

  @NonNull
  public final CollapsingToolbarLayout picksMoreCollapsingToolbar;

  @NonNull
  public final CoordinatorLayout picksMoreCoordinator;

  /**
   * The two RecyclerView fields differ only by id, so swapping those ids in the layout would still
   * bind without error and hand each field the other list.
   */
  @NonNull
  public final RecyclerView picksMoreFiltersRecyclerView;

  @NonNull
  public final RecyclerView picksMoreRecyclerView;

  @NonNull
  public final SwipeRefreshLayout picksMoreRefreshLayout;

  @NonNull
  public final MaterialToolbar picksMoreToolbar;

  @NonNull
  public final LinearLayout picksMoreToolbarCollapseGroup;

  @NonNull
  public final RelativeLayout picksMoreTypeDropdown;

  @NonNull
  public final TextView picksMoreTypeLabel;

  /**
   * Private so instances come only from bind, after every lookup has produced a non-null view.
   */
  private FragmentPicksMoreBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView edgeTypeSpinner, @NonNull FrameLayout fragmentPicksMoreLayout,
      @NonNull AppBarLayout picksMoreAppBarLayout, @NonNull SportsAdView picksMoreBannerAd,
      @NonNull CollapsingToolbarLayout picksMoreCollapsingToolbar,
      @NonNull CoordinatorLayout picksMoreCoordinator,
      @NonNull RecyclerView picksMoreFiltersRecyclerView,
      @NonNull RecyclerView picksMoreRecyclerView,
      @NonNull SwipeRefreshLayout picksMoreRefreshLayout, @NonNull MaterialToolbar picksMoreToolbar,
      @NonNull LinearLayout picksMoreToolbarCollapseGroup,
      @NonNull RelativeLayout picksMoreTypeDropdown, @NonNull TextView picksMoreTypeLabel) {
    this.rootView = rootView;
    this.edgeTypeSpinner = edgeTypeSpinner;
    this.fragmentPicksMoreLayout = fragmentPicksMoreLayout;
    this.picksMoreAppBarLayout = picksMoreAppBarLayout;
    this.picksMoreBannerAd = picksMoreBannerAd;
    this.picksMoreCollapsingToolbar = picksMoreCollapsingToolbar;
    this.picksMoreCoordinator = picksMoreCoordinator;
    this.picksMoreFiltersRecyclerView = picksMoreFiltersRecyclerView;
    this.picksMoreRecyclerView = picksMoreRecyclerView;
    this.picksMoreRefreshLayout = picksMoreRefreshLayout;
    this.picksMoreToolbar = picksMoreToolbar;
    this.picksMoreToolbarCollapseGroup = picksMoreToolbarCollapseGroup;
    this.picksMoreTypeDropdown = picksMoreTypeDropdown;
    this.picksMoreTypeLabel = picksMoreTypeLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPicksMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes cannot be turned into layout params until some
    // container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPicksMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root instead of parent, which
    // bind needs; attaching happens by hand, so true with a null parent fails on addView.
    View root = inflater.inflate(R.layout.fragment_picks_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPicksMoreBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing view.
    int id;
    // Each step records its id before searching, so a break leaves id holding the first absent
    // view. Lookups follow alphabetical order of id names: if both picks_more_banner_ad and
    // picks_more_toolbar are missing, id holds picks_more_banner_ad when the block is left.
    missingId: {
      id = R.id.edge_type_spinner;
      ImageView edgeTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (edgeTypeSpinner == null) {
        break missingId;
      }

      // Taken by casting rather than searched for, since findChildViewById only looks below
      // rootView. This cast runs after the spinner lookup, so a non-FrameLayout root with
      // edge_type_spinner present throws ClassCastException here, while a missing spinner is
      // reported first.
      FrameLayout fragmentPicksMoreLayout = (FrameLayout) rootView;

      id = R.id.picks_more_app_bar_layout;
      AppBarLayout picksMoreAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (picksMoreAppBarLayout == null) {
        break missingId;
      }

      id = R.id.picks_more_banner_ad;
      SportsAdView picksMoreBannerAd = ViewBindings.findChildViewById(rootView, id);
      if (picksMoreBannerAd == null) {
        break missingId;
      }

      id = R.id.picks_more_collapsing_toolbar;
      // Like every lookup here, the result is cast to the declared type, so a view of another
      // class under this id throws ClassCastException rather than the missing-view error.
      CollapsingToolbarLayout picksMoreCollapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (picksMoreCollapsingToolbar == null) {
        break missingId;
      }

      id = R.id.picks_more_coordinator;
      CoordinatorLayout picksMoreCoordinator = ViewBindings.findChildViewById(rootView, id);
      if (picksMoreCoordinator == null) {
        break missingId;
      }

      id = R.id.picks_more_filters_recycler_view;
      RecyclerView picksMoreFiltersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (picksMoreFiltersRecyclerView == null) {
        break missingId;
      }

      id = R.id.picks_more_recycler_view;
      RecyclerView picksMoreRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (picksMoreRecyclerView == null) {
        break missingId;
      }

      id = R.id.picks_more_refresh_layout;
      SwipeRefreshLayout picksMoreRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (picksMoreRefreshLayout == null) {
        break missingId;
      }

      id = R.id.picks_more_toolbar;
      MaterialToolbar picksMoreToolbar = ViewBindings.findChildViewById(rootView, id);
      if (picksMoreToolbar == null) {
        break missingId;
      }

      id = R.id.picks_more_toolbar_collapse_group;
      LinearLayout picksMoreToolbarCollapseGroup = ViewBindings.findChildViewById(rootView, id);
      if (picksMoreToolbarCollapseGroup == null) {
        break missingId;
      }

      id = R.id.picks_more_type_dropdown;
      RelativeLayout picksMoreTypeDropdown = ViewBindings.findChildViewById(rootView, id);
      if (picksMoreTypeDropdown == null) {
        break missingId;
      }

      id = R.id.picks_more_type_label;
      TextView picksMoreTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (picksMoreTypeLabel == null) {
        break missingId;
      }

      // rootView is cast again, to the same FrameLayout already held in fragmentPicksMoreLayout,
      // so both constructor arguments are one object.
      return new FragmentPicksMoreBinding((FrameLayout) rootView, edgeTypeSpinner,
          fragmentPicksMoreLayout, picksMoreAppBarLayout, picksMoreBannerAd,
          picksMoreCollapsingToolbar, picksMoreCoordinator, picksMoreFiltersRecyclerView,
          picksMoreRecyclerView, picksMoreRefreshLayout, picksMoreToolbar,
          picksMoreToolbarCollapseGroup, picksMoreTypeDropdown, picksMoreTypeLabel);
    }
    // getResourceName converts the numeric id into its package:type/entry name, so the
    // NullPointerException message shows which layout child is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
