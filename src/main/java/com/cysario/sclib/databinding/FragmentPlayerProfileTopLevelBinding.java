/*
 * Binds a player-profile layout rooted in a RelativeLayout, exposing its app bar, toolbar, name
 * text, ad view, coordinator, loading indicator, main container, tab layout and border view. Two
 * included sub-layouts are exposed as their own binding objects. bind looks up eleven children by
 * ID in a fixed order, wraps the two included views by calling their bindings' bind as soon as
 * each is found, and casts the root for playerProfileRoot. The first absent ID aborts the whole
 * build with an exception naming it.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.ads.SportsAdView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.cysario.sclib.R;

public final class FragmentPlayerProfileTopLevelBinding implements ViewBinding {
  /**
   * The root of the inflated layout, which getRoot returns.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * This holds a binding object wrapping the included view, not the view itself.
   */
  @NonNull
  public final PlayerProfileHeadshotBinding playerInfo;

  /**
   * Like playerInfo, this holds a binding built over the included view found by ID.
   */
  @NonNull
  public final PlayerProfileKeystatsBinding playerKeystats;

  @NonNull
  public final TextView playerName;

  @NonNull
  public final SportsAdView playerProfileAdview;

  @NonNull
  public final CoordinatorLayout playerProfileCoordinator;

  @NonNull
  public final ProgressBar playerProfileLoadingIndicator;

  @NonNull
  public final FrameLayout playerProfileMainContainer;

  /**
   * This is the same object as rootView, because bind takes it from the root rather than from a
   * child lookup.
   */
  @NonNull
  public final RelativeLayout playerProfileRoot;

  @NonNull
  public final TabLayout playerProfileTablayout;

  @NonNull
  public final MaterialToolbar playerProfileToolbar;

  /**
   * The field is typed as plain View, so any widget type with this ID is accepted.
   */
  @NonNull
  public final View tabLayoutTopBorder;

  /**
   * The constructor only stores what bind collected, including the two nested bindings and the
   * root twice.
   */
  private FragmentPlayerProfileTopLevelBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull PlayerProfileHeadshotBinding playerInfo,
      @NonNull PlayerProfileKeystatsBinding playerKeystats, @NonNull TextView playerName,
      @NonNull SportsAdView playerProfileAdview, @NonNull CoordinatorLayout playerProfileCoordinator,
      @NonNull ProgressBar playerProfileLoadingIndicator,
      @NonNull FrameLayout playerProfileMainContainer,
      @NonNull RelativeLayout playerProfileRoot, @NonNull TabLayout playerProfileTablayout,
      @NonNull MaterialToolbar playerProfileToolbar, @NonNull View tabLayoutTopBorder) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.playerInfo = playerInfo;
    this.playerKeystats = playerKeystats;
    this.playerName = playerName;
    this.playerProfileAdview = playerProfileAdview;
    this.playerProfileCoordinator = playerProfileCoordinator;
    this.playerProfileLoadingIndicator = playerProfileLoadingIndicator;
    this.playerProfileMainContainer = playerProfileMainContainer;
    this.playerProfileRoot = playerProfileRoot;
    this.playerProfileTablayout = playerProfileTablayout;
    this.playerProfileToolbar = playerProfileToolbar;
    this.tabLayoutTopBorder = tabLayoutTopBorder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayerProfileTopLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayerProfileTopLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's root, and attachToParent true then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_player_profile_top_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayerProfileTopLevelBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported below.
    int id;
    // Lookups run in declaration order, from app bar to border. For example, if the toolbar and
    // the border are both absent, id stops at R.id.player_profile_toolbar, so only that ID appears
    // in the message.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.player_info;
      // The included layout is found as a plain View so that its own binding class can wrap it on
      // the next step.
      View playerInfo = ViewBindings.findChildViewById(rootView, id);
      if (playerInfo == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so any exception it throws propagates
      // from here instead of through this method's message.
      PlayerProfileHeadshotBinding binding_playerInfo = PlayerProfileHeadshotBinding.bind(playerInfo);

      id = R.id.player_keystats;
      View playerKeystats = ViewBindings.findChildViewById(rootView, id);
      if (playerKeystats == null) {
        break missingId;
      }
      // This is the same pattern as the headshot include: the keystats view is wrapped immediately
      // after it is found.
      PlayerProfileKeystatsBinding binding_playerKeystats = PlayerProfileKeystatsBinding.bind(playerKeystats);

      id = R.id.player_name;
      TextView playerName = ViewBindings.findChildViewById(rootView, id);
      if (playerName == null) {
        break missingId;
      }

      id = R.id.player_profile_adview;
      SportsAdView playerProfileAdview = ViewBindings.findChildViewById(rootView, id);
      if (playerProfileAdview == null) {
        break missingId;
      }

      id = R.id.player_profile_coordinator;
      CoordinatorLayout playerProfileCoordinator = ViewBindings.findChildViewById(rootView, id);
      if (playerProfileCoordinator == null) {
        break missingId;
      }

      id = R.id.player_profile_loading_indicator;
      ProgressBar playerProfileLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (playerProfileLoadingIndicator == null) {
        break missingId;
      }

      id = R.id.player_profile_main_container;
      FrameLayout playerProfileMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerProfileMainContainer == null) {
        break missingId;
      }

      // The root cast sits mid-sequence, so if the root is not a RelativeLayout, a
      // ClassCastException is raised only after the first eight lookups have succeeded.
      RelativeLayout playerProfileRoot = (RelativeLayout) rootView;

      id = R.id.player_profile_tablayout;
      TabLayout playerProfileTablayout = ViewBindings.findChildViewById(rootView, id);
      if (playerProfileTablayout == null) {
        break missingId;
      }

      id = R.id.player_profile_toolbar;
      MaterialToolbar playerProfileToolbar = ViewBindings.findChildViewById(rootView, id);
      if (playerProfileToolbar == null) {
        break missingId;
      }

      id = R.id.tab_layout_top_border;
      View tabLayoutTopBorder = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutTopBorder == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as playerProfileRoot, and the cast is repeated
      // here.
      return new FragmentPlayerProfileTopLevelBinding((RelativeLayout) rootView, appBarLayout,
          binding_playerInfo, binding_playerKeystats, playerName, playerProfileAdview,
          playerProfileCoordinator, playerProfileLoadingIndicator, playerProfileMainContainer,
          playerProfileRoot, playerProfileTablayout, playerProfileToolbar, tabLayoutTopBorder);
    }
    // This is reached only by a break, with id holding the child lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
