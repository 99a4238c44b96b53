/*
 * Binds the views of the fragment_home_parent layout to typed fields so callers reach them without
 * their own id lookups. Both inflate overloads end in bind. bind searches the inflated tree for
 * six child ids in a fixed order and fails on the first one that is absent. Otherwise it builds a
 * holder whose root is also exposed as homeContainer. A caller either gets every field non-null or
 * gets an exception; no partly filled binding is ever returned.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.cysario.sclib.R;

public final class FragmentHomeParentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout homeAppbar;

  @NonNull
  public final CollapsingToolbarLayout homeCollapsingToolbar;

  /**
   * Holds the same object as rootView, because bind fills both by casting the root view.
   */
  @NonNull
  public final CoordinatorLayout homeContainer;

  @NonNull
  public final FragmentContainerView homeFragmentContainer;

  @NonNull
  public final RecyclerView homePillsRecyclerView;

  @NonNull
  public final MaterialToolbar homeToolbar;

  @NonNull
  public final FragmentContainerView tipContainer;

  /**
   * Parameters are positional, and homeFragmentContainer and tipContainer share the type
   * FragmentContainerView, so swapping them would still compile. Keep this order in step with the
   * call at the end of bind.
   */
  private FragmentHomeParentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout homeAppbar, @NonNull CollapsingToolbarLayout homeCollapsingToolbar,
      @NonNull CoordinatorLayout homeContainer,
      @NonNull FragmentContainerView homeFragmentContainer,
      @NonNull RecyclerView homePillsRecyclerView, @NonNull MaterialToolbar homeToolbar,
      @NonNull FragmentContainerView tipContainer) {
    this.rootView = rootView;
    this.homeAppbar = homeAppbar;
    this.homeCollapsingToolbar = homeCollapsingToolbar;
    this.homeContainer = homeContainer;
    this.homeFragmentContainer = homeFragmentContainer;
    this.homePillsRecyclerView = homePillsRecyclerView;
    this.homeToolbar = homeToolbar;
    this.tipContainer = tipContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always passed false here. A non-null parent still lets the inflater build
    // layout params suited to that parent, and addView attaches the view only when asked.
    // attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeParentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.home_appbar;
      // findChildViewById searches below rootView, and its result is cast to the declared type at
      // this assignment. A view with the right id but another class throws ClassCastException
      // rather than the missing-view error.
      AppBarLayout homeAppbar = ViewBindings.findChildViewById(rootView, id);
      if (homeAppbar == null) {
        break missingId;
      }

      id = R.id.home_collapsing_toolbar;
      CollapsingToolbarLayout homeCollapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (homeCollapsingToolbar == null) {
        break missingId;
      }

      // The container is the root itself, which the child lookups do not reach, so it is cast
      // rather than searched. A root of any other class throws ClassCastException here.
      CoordinatorLayout homeContainer = (CoordinatorLayout) rootView;

      id = R.id.home_fragment_container;
      FragmentContainerView homeFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentContainer == null) {
        break missingId;
      }

      id = R.id.home_pills_recycler_view;
      RecyclerView homePillsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (homePillsRecyclerView == null) {
        break missingId;
      }

      id = R.id.home_toolbar;
      MaterialToolbar homeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (homeToolbar == null) {
        break missingId;
      }

      id = R.id.tip_container;
      FragmentContainerView tipContainer = ViewBindings.findChildViewById(rootView, id);
      if (tipContainer == null) {
        break missingId;
      }

      return new FragmentHomeParentBinding((CoordinatorLayout) rootView, homeAppbar,
          homeCollapsingToolbar, homeContainer, homeFragmentContainer, homePillsRecyclerView,
          homeToolbar, tipContainer);
    }
    // id still holds the lookup that failed. For example, if home_collapsing_toolbar is absent,
    // the block exits after the second check and the message names that id in package:id/entry
    // form. The local missingId is separate from the label of the same name, since labels and
    // variables do not clash in Java.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
