/*
 * Binds the fragment_add_teams layout, giving typed access to its app bar and toolbar, coordinator
 * layout, two guidelines, favorite teams view, team list, and finish and skip buttons. inflate
 * builds the tree and passes it to bind. bind looks up the ten children in a fixed order and stops
 * at the first missing one, throwing a NullPointerException with its resource name. Four IDs come
 * from a different R class than the rest, so those views are found only when that class's IDs
 * match the ones in the inflated layout.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cydevia.onboarding.ui.FavoriteTeamsView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.cysario.sclib.R;

public final class FragmentAddTeamsBinding implements ViewBinding {
  /**
   * The layout's root, cast to ConstraintLayout in bind and returned by getRoot().
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout favoritesRecyclerViewContainer;

  @NonNull
  public final AppBarLayout onboardingAddTeamsAppBarLayout;

  @NonNull
  public final CoordinatorLayout onboardingAddTeamsCoordinatorLayout;

  /**
   * Guidelines are ConstraintLayout helpers that position other views. Here they are bound like
   * any other view and must be present.
   */
  @NonNull
  public final Guideline onboardingAddTeamsDoneEndGuideline;

  @NonNull
  public final Guideline onboardingAddTeamsDoneStartGuideline;

  /**
   * A custom view found by an ID from the other R class.
   */
  @NonNull
  public final FavoriteTeamsView onboardingAddTeamsFavoriteTeams;

  /**
   * The finish and skip controls are bound as TextView, so any TextView subclass in the layout
   * satisfies the cast.
   */
  @NonNull
  public final TextView onboardingAddTeamsFinishButton;

  @NonNull
  public final RecyclerView onboardingAddTeamsRecyclerView;

  @NonNull
  public final TextView onboardingAddTeamsSkipButton;

  @NonNull
  public final MaterialToolbar onboardingAddTeamsToolBar;

  /**
   * Private, so instances come only from bind, which supplies every argument non-null.
   */
  private FragmentAddTeamsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout favoritesRecyclerViewContainer,
      @NonNull AppBarLayout onboardingAddTeamsAppBarLayout,
      @NonNull CoordinatorLayout onboardingAddTeamsCoordinatorLayout,
      @NonNull Guideline onboardingAddTeamsDoneEndGuideline,
      @NonNull Guideline onboardingAddTeamsDoneStartGuideline,
      @NonNull FavoriteTeamsView onboardingAddTeamsFavoriteTeams,
      @NonNull TextView onboardingAddTeamsFinishButton,
      @NonNull RecyclerView onboardingAddTeamsRecyclerView,
      @NonNull TextView onboardingAddTeamsSkipButton,
      @NonNull MaterialToolbar onboardingAddTeamsToolBar) {
    this.rootView = rootView;
    this.favoritesRecyclerViewContainer = favoritesRecyclerViewContainer;
    this.onboardingAddTeamsAppBarLayout = onboardingAddTeamsAppBarLayout;
    this.onboardingAddTeamsCoordinatorLayout = onboardingAddTeamsCoordinatorLayout;
    this.onboardingAddTeamsDoneEndGuideline = onboardingAddTeamsDoneEndGuideline;
    this.onboardingAddTeamsDoneStartGuideline = onboardingAddTeamsDoneStartGuideline;
    this.onboardingAddTeamsFavoriteTeams = onboardingAddTeamsFavoriteTeams;
    this.onboardingAddTeamsFinishButton = onboardingAddTeamsFinishButton;
    this.onboardingAddTeamsRecyclerView = onboardingAddTeamsRecyclerView;
    this.onboardingAddTeamsSkipButton = onboardingAddTeamsSkipButton;
    this.onboardingAddTeamsToolBar = onboardingAddTeamsToolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddTeamsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddTeamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind gets the layout's own root rather than the parent. The
    // later addView needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_add_teams, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddTeamsBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each null lookup breaks out with id left at the ID just searched. Only the
    // first missing view is reported, even if several are absent.
    missingId: {
      id = R.id.favorites_recycler_view_container;
      FrameLayout favoritesRecyclerViewContainer = (FrameLayout) rootView.findViewById(id);
      if (favoritesRecyclerViewContainer == null) {
        break missingId;
      }

      id = R.id.onboarding_add_teams_app_bar_layout;
      // findViewById searches the whole subtree, so views nested inside the coordinator or app bar
      // are still found from the root.
      AppBarLayout onboardingAddTeamsAppBarLayout = (AppBarLayout) rootView.findViewById(id);
      if (onboardingAddTeamsAppBarLayout == null) {
        break missingId;
      }

      id = R.id.onboarding_add_teams_coordinator_layout;
      CoordinatorLayout onboardingAddTeamsCoordinatorLayout = (CoordinatorLayout) rootView.findViewById(id);
      if (onboardingAddTeamsCoordinatorLayout == null) {
        break missingId;
      }

      id = R.id.onboarding_add_teams_done_end_guideline;
      Guideline onboardingAddTeamsDoneEndGuideline = (Guideline) rootView.findViewById(id);
      if (onboardingAddTeamsDoneEndGuideline == null) {
        break missingId;
      }

      id = R.id.onboarding_add_teams_done_start_guideline;
      Guideline onboardingAddTeamsDoneStartGuideline = (Guideline) rootView.findViewById(id);
      if (onboardingAddTeamsDoneStartGuideline == null) {
        break missingId;
      }

      // This ID and the next three come from another R class instead of this library's. The
      // toolbar lookup below goes back to this library's R.
      id = com.handmark.sportcaster.R.id.onboarding_add_teams_favorite_teams;
      FavoriteTeamsView onboardingAddTeamsFavoriteTeams = (FavoriteTeamsView) rootView.findViewById(id);
      if (onboardingAddTeamsFavoriteTeams == null) {
        break missingId;
      }

      id = com.handmark.sportcaster.R.id.onboarding_add_teams_finish_button;
      TextView onboardingAddTeamsFinishButton = (TextView) rootView.findViewById(id);
      if (onboardingAddTeamsFinishButton == null) {
        break missingId;
      }

      id = com.handmark.sportcaster.R.id.onboarding_add_teams_recycler_view;
      RecyclerView onboardingAddTeamsRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (onboardingAddTeamsRecyclerView == null) {
        break missingId;
      }

      id = com.handmark.sportcaster.R.id.onboarding_add_teams_skip_button;
      TextView onboardingAddTeamsSkipButton = (TextView) rootView.findViewById(id);
      if (onboardingAddTeamsSkipButton == null) {
        break missingId;
      }

      id = R.id.onboarding_add_teams_tool_bar;
      MaterialToolbar onboardingAddTeamsToolBar = (MaterialToolbar) rootView.findViewById(id);
      if (onboardingAddTeamsToolBar == null) {
        break missingId;
      }

      // All ten children were found. The root cast throws ClassCastException if the layout's root
      // is not a ConstraintLayout.
      return new FragmentAddTeamsBinding((ConstraintLayout) rootView,
          favoritesRecyclerViewContainer, onboardingAddTeamsAppBarLayout,
          onboardingAddTeamsCoordinatorLayout, onboardingAddTeamsDoneEndGuideline,
          onboardingAddTeamsDoneStartGuideline, onboardingAddTeamsFavoriteTeams,
          onboardingAddTeamsFinishButton, onboardingAddTeamsRecyclerView,
          onboardingAddTeamsSkipButton, onboardingAddTeamsToolBar);
    }
    // Reached only through a break; the resource name tells which of the ten views was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
