/*
 * Binds fragment_ftue_teams as typed public fields: a CoordinatorLayout root holding an app bar,
 * toolbar and title, a header, and two RecyclerViews. It also holds a search container, a loading
 * ConstraintLayout, a ProgressBar, a plain navigation background View and a FollowTeamsBottomTray.
 * The inflate overloads inflate unattached, optionally add the root to the parent, and pass it to
 * bind. bind finds eleven views by ID in a fixed order. It either returns a binding with every
 * field set or throws, naming the first absent ID.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.ftue.teams.ui.FollowTeamsBottomTray;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.cysario.sclib.R;

public final class FragmentFtueTeamsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FollowTeamsBottomTray bottomTray;

  @NonNull
  public final RecyclerView filterRecyclerView;

  @NonNull
  public final TextView header;

  /**
   * This is typed as a plain View, so any view class under this ID is accepted.
   */
  @NonNull
  public final View navBackground;

  @NonNull
  public final ProgressBar progress;

  /**
   * This field is not looked up: bind assigns the root view itself, so it is the same object
   * getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final FrameLayout searchContainer;

  @NonNull
  public final ConstraintLayout teamsLoadingView;

  @NonNull
  public final RecyclerView teamsRecyclerView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  private FragmentFtueTeamsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull FollowTeamsBottomTray bottomTray,
      @NonNull RecyclerView filterRecyclerView, @NonNull TextView header,
      @NonNull View navBackground, @NonNull ProgressBar progress, @NonNull CoordinatorLayout root,
      @NonNull FrameLayout searchContainer, @NonNull ConstraintLayout teamsLoadingView,
      @NonNull RecyclerView teamsRecyclerView, @NonNull MaterialToolbar toolbar,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bottomTray = bottomTray;
    this.filterRecyclerView = filterRecyclerView;
    this.header = header;
    this.navBackground = navBackground;
    this.progress = progress;
    this.root = root;
    this.searchContainer = searchContainer;
    this.teamsLoadingView = teamsLoadingView;
    this.teamsRecyclerView = teamsRecyclerView;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFtueTeamsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFtueTeamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for it while leaving the view
    // unattached. Setting attachToParent to true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_ftue_teams, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFtueTeamsBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Each check sets id first, so a break leaves the failing ID behind. With header and toolbar
      // both absent, header is checked earlier and is the one named.
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bottom_tray;
      FollowTeamsBottomTray bottomTray = ViewBindings.findChildViewById(rootView, id);
      if (bottomTray == null) {
        break missingId;
      }

      id = R.id.filter_recycler_view;
      RecyclerView filterRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (filterRecyclerView == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.nav_background;
      // Any View subclass satisfies this lookup. The other lookups cast the found view to their
      // declared type and throw ClassCastException on a mismatch.
      View navBackground = ViewBindings.findChildViewById(rootView, id);
      if (navBackground == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // No ID is recorded for this step. A root that is not a CoordinatorLayout throws
      // ClassCastException here, before any later view is checked.
      CoordinatorLayout root = (CoordinatorLayout) rootView;

      id = R.id.search_container;
      FrameLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.teams_loading_view;
      ConstraintLayout teamsLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (teamsLoadingView == null) {
        break missingId;
      }

      id = R.id.teams_recycler_view;
      RecyclerView teamsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (teamsRecyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as root, so the two fields share one object.
      return new FragmentFtueTeamsBinding((CoordinatorLayout) rootView, appBarLayout, bottomTray,
          filterRecyclerView, header, navBackground, progress, root, searchContainer,
          teamsLoadingView, teamsRecyclerView, toolbar, toolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The error is a NullPointerException whose message ends with the package:type/entry name of
    // the first absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
