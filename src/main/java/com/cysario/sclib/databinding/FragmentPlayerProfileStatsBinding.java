/*
 * Binds a FrameLayout-rooted statistics layout and exposes a favorites container, a list, a
 * refresh layout, a season selector, its separator and a tab layout as final fields. inflate
 * builds the tree and passes its root to bind. bind looks up the six children in a fixed order and
 * stops at the first absent one, putting its resource name in the exception. All six must be
 * present for an instance to exist.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.cysario.sclib.R;

public final class FragmentPlayerProfileStatsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is found by ID below the root, like every field here except rootView.
   */
  @NonNull
  public final FrameLayout favoritesRecyclerViewContainer;

  @NonNull
  public final RecyclerView statsRecyclerView;

  @NonNull
  public final SwipeRefreshLayout statsRefreshLayout;

  /**
   * The field is typed as TextView, so a view with this ID of an unrelated type makes bind fail
   * with ClassCastException.
   */
  @NonNull
  public final TextView statsSeasonSelector;

  /**
   * The field is typed as plain View, so any widget with this ID satisfies the lookup.
   */
  @NonNull
  public final View statsSeasonSelectorSeparator;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * The constructor is private and reached only from bind, so every argument has passed a null
   * check.
   */
  private FragmentPlayerProfileStatsBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout favoritesRecyclerViewContainer, @NonNull RecyclerView statsRecyclerView,
      @NonNull SwipeRefreshLayout statsRefreshLayout, @NonNull TextView statsSeasonSelector,
      @NonNull View statsSeasonSelectorSeparator, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.favoritesRecyclerViewContainer = favoritesRecyclerViewContainer;
    this.statsRecyclerView = statsRecyclerView;
    this.statsRefreshLayout = statsRefreshLayout;
    this.statsSeasonSelector = statsSeasonSelector;
    this.statsSeasonSelectorSeparator = statsSeasonSelectorSeparator;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayerProfileStatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayerProfileStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This returns the layout's root because attach is false, and adding to parent afterwards
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_player_profile_stats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayerProfileStatsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported below.
    int id;
    // The lookup order is favorites container, list, refresh layout, selector, separator, then tab
    // layout. For example, if both the selector and the tab layout are absent, id stops at
    // R.id.stats_season_selector and the message names that one.
    missingId: {
      id = R.id.favorites_recycler_view_container;
      FrameLayout favoritesRecyclerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (favoritesRecyclerViewContainer == null) {
        break missingId;
      }

      id = R.id.stats_recycler_view;
      RecyclerView statsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (statsRecyclerView == null) {
        break missingId;
      }

      id = R.id.stats_refresh_layout;
      SwipeRefreshLayout statsRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (statsRefreshLayout == null) {
        break missingId;
      }

      id = R.id.stats_season_selector;
      TextView statsSeasonSelector = ViewBindings.findChildViewById(rootView, id);
      if (statsSeasonSelector == null) {
        break missingId;
      }

      id = R.id.stats_season_selector_separator;
      // Because the target type is View, this lookup can fail only by returning null, never by a
      // bad cast.
      View statsSeasonSelectorSeparator = ViewBindings.findChildViewById(rootView, id);
      if (statsSeasonSelectorSeparator == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The cast of the root to FrameLayout throws ClassCastException if the layout's root has
      // another type, and it runs only after all six lookups succeed.
      return new FragmentPlayerProfileStatsBinding((FrameLayout) rootView,
          favoritesRecyclerViewContainer, statsRecyclerView, statsRefreshLayout, statsSeasonSelector,
          statsSeasonSelectorSeparator, tabLayout);
    }
    // getResourceName converts the failed ID into its package-qualified name, or throws
    // Resources.NotFoundException if the ID has none.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
