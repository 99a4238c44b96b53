/*
 * Binds the views of the fragment_home_scores layout, whose root is a FrameLayout, to typed
 * fields. Either inflate overload produces a root and hands it to bind. bind looks up six child
 * ids in a fixed order and throws on the first one absent, so a returned binding never carries a
 * null field. The coordinator here is a child found by id rather than the root, so it is not the
 * view that getRoot returns.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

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

public final class FragmentHomeScoresBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout homeScoresAppbarLayout;

  @NonNull
  public final FragmentContainerView homeScoresFragmentContainer;

  @NonNull
  public final MaterialToolbar homeScoresToolbar;

  @NonNull
  public final CollapsingToolbarLayout scoresHomeCollapsingToolbar;

  /**
   * Found by id below the root, not the root itself; getRoot returns the enclosing FrameLayout.
   */
  @NonNull
  public final CoordinatorLayout scoresHomeCoordinator;

  @NonNull
  public final FragmentContainerView tipContainer;

  /**
   * Argument order must match the call at the end of bind. homeScoresFragmentContainer and
   * tipContainer are both FragmentContainerView, so a swap between them compiles without
   * complaint.
   */
  private FragmentHomeScoresBinding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout homeScoresAppbarLayout,
      @NonNull FragmentContainerView homeScoresFragmentContainer,
      @NonNull MaterialToolbar homeScoresToolbar,
      @NonNull CollapsingToolbarLayout scoresHomeCollapsingToolbar,
      @NonNull CoordinatorLayout scoresHomeCoordinator, @NonNull FragmentContainerView tipContainer) {
    this.rootView = rootView;
    this.homeScoresAppbarLayout = homeScoresAppbarLayout;
    this.homeScoresFragmentContainer = homeScoresFragmentContainer;
    this.homeScoresToolbar = homeScoresToolbar;
    this.scoresHomeCollapsingToolbar = scoresHomeCollapsingToolbar;
    this.scoresHomeCoordinator = scoresHomeCoordinator;
    this.tipContainer = tipContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeScoresBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeScoresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here; the view is attached by addView and only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home_scores, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeScoresBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.home_scores_appbar_layout;
      // A view with this id whose class is not AppBarLayout fails at this assignment with
      // ClassCastException, before the null check runs.
      AppBarLayout homeScoresAppbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeScoresAppbarLayout == null) {
        break missingId;
      }

      id = R.id.home_scores_fragment_container;
      FragmentContainerView homeScoresFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (homeScoresFragmentContainer == null) {
        break missingId;
      }

      id = R.id.home_scores_toolbar;
      MaterialToolbar homeScoresToolbar = ViewBindings.findChildViewById(rootView, id);
      if (homeScoresToolbar == null) {
        break missingId;
      }

      id = R.id.scores_home_collapsing_toolbar;
      CollapsingToolbarLayout scoresHomeCollapsingToolbar = ViewBindings.findChildViewById(rootView,
          id);
      if (scoresHomeCollapsingToolbar == null) {
        break missingId;
      }

      id = R.id.scores_home_coordinator;
      CoordinatorLayout scoresHomeCoordinator = ViewBindings.findChildViewById(rootView, id);
      if (scoresHomeCoordinator == null) {
        break missingId;
      }

      // Each bind searches only under the root it is given, so the same tip_container id can also
      // appear in another layout's binding.
      id = R.id.tip_container;
      FragmentContainerView tipContainer = ViewBindings.findChildViewById(rootView, id);
      if (tipContainer == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other root class throws ClassCastException here, after
      // all six children have been found.
      return new FragmentHomeScoresBinding((FrameLayout) rootView, homeScoresAppbarLayout,
          homeScoresFragmentContainer, homeScoresToolbar, scoresHomeCollapsingToolbar,
          scoresHomeCoordinator, tipContainer);
    }
    // With both the toolbar and the coordinator absent, only home_scores_toolbar is named, because
    // its check comes first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
