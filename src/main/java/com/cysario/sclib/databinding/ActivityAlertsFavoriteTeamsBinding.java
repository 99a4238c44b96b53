/*
 * Gives typed, non-null access to the collapsing-header layout for favorite-team alerts: an app
 * bar, a collapsing toolbar, a team logo image, a toolbar and a fragment container, under a
 * CoordinatorLayout root. The inflate overloads inflate the layout and hand it to bind. bind looks
 * up five children by id in a fixed order and builds the holder only if all of them exist. The
 * root is also exposed a second time as a named field.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.cysario.sclib.R;

/**
 * The constructor is private, so bind is the only source of instances.
 * favoriteTeamCoordinatorLayout and the private root refer to the same view.
 */
public final class ActivityAlertsFavoriteTeamsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final FragmentContainerView containerView;

  @NonNull
  public final CoordinatorLayout favoriteTeamCoordinatorLayout;

  @NonNull
  public final ImageView teamLogo;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivityAlertsFavoriteTeamsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull FragmentContainerView containerView,
      @NonNull CoordinatorLayout favoriteTeamCoordinatorLayout, @NonNull ImageView teamLogo,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.containerView = containerView;
    this.favoriteTeamCoordinatorLayout = favoriteTeamCoordinatorLayout;
    this.teamLogo = teamLogo;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlertsFavoriteTeamsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlertsFavoriteTeamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below instead of by the inflater. With attachToParent true, a null
    // parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_alerts_favorite_teams, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlertsFavoriteTeamsBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break reports the first view that could not be found.
    // For example, a layout that has the app bar, collapsing toolbar and container but lacks
    // team_logo reports team_logo, and toolbar is never checked.
    missingId: {
      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.container_view;
      FragmentContainerView containerView = ViewBindings.findChildViewById(rootView, id);
      if (containerView == null) {
        break missingId;
      }

      // No lookup is needed here because this field is the root itself, so it is the same object
      // getRoot returns. id is left unchanged because nothing here can be missing. The cast fails
      // with ClassCastException if the root is not a CoordinatorLayout.
      CoordinatorLayout favoriteTeamCoordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.team_logo;
      ImageView teamLogo = ViewBindings.findChildViewById(rootView, id);
      if (teamLogo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityAlertsFavoriteTeamsBinding((CoordinatorLayout) rootView, appbarLayout,
          collapsingToolbar, containerView, favoriteTeamCoordinatorLayout, teamLogo, toolbar);
    }
    // Only reached through a break; turns the recorded id into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
