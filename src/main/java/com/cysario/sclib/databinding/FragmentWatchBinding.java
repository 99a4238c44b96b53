/*
 * Binds the fragment_watch layout, rooted in a ConstraintLayout, to typed fields for a fragment
 * container, app bar, toolbar, RecyclerView and swipe-refresh layout. inflate creates the view
 * tree and hands its root to bind. bind resolves the five children by ID in a fixed order and
 * returns a binding only if every one is found. The first lookup that yields null ends the chain,
 * and a NullPointerException names that resource.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.cysario.sclib.R;

public final class FragmentWatchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView tipContainer;

  @NonNull
  public final AppBarLayout watchAppBarLayout;

  @NonNull
  public final RecyclerView watchRecyclerView;

  @NonNull
  public final SwipeRefreshLayout watchRefreshLayout;

  @NonNull
  public final MaterialToolbar watchToolbar;

  private FragmentWatchBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView tipContainer, @NonNull AppBarLayout watchAppBarLayout,
      @NonNull RecyclerView watchRecyclerView, @NonNull SwipeRefreshLayout watchRefreshLayout,
      @NonNull MaterialToolbar watchToolbar) {
    this.rootView = rootView;
    this.tipContainer = tipContainer;
    this.watchAppBarLayout = watchAppBarLayout;
    this.watchRecyclerView = watchRecyclerView;
    this.watchRefreshLayout = watchRefreshLayout;
    this.watchToolbar = watchToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWatchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout parameters from a container and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets a non-null parent provide layout parameters without
    // adding the view. The addView below does the attaching, so a true flag with a null parent
    // fails there.
    View root = inflater.inflate(R.layout.fragment_watch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWatchBinding bind(@NonNull View rootView) {
    // Tracks the ID of the lookup in progress. Because each step overwrites it before searching, a
    // break leaves it pointing at the first missing view; for example, if only watch_toolbar is
    // absent, the message names watch_toolbar.
    int id;
    missingId: {
      id = R.id.tip_container;
      FragmentContainerView tipContainer = ViewBindings.findChildViewById(rootView, id);
      if (tipContainer == null) {
        break missingId;
      }

      id = R.id.watch_app_bar_layout;
      AppBarLayout watchAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (watchAppBarLayout == null) {
        break missingId;
      }

      id = R.id.watch_recycler_view;
      RecyclerView watchRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (watchRecyclerView == null) {
        break missingId;
      }

      id = R.id.watch_refresh_layout;
      SwipeRefreshLayout watchRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (watchRefreshLayout == null) {
        break missingId;
      }

      id = R.id.watch_toolbar;
      MaterialToolbar watchToolbar = ViewBindings.findChildViewById(rootView, id);
      if (watchToolbar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after every
      // child has already been found.
      return new FragmentWatchBinding((ConstraintLayout) rootView, tipContainer, watchAppBarLayout,
          watchRecyclerView, watchRefreshLayout, watchToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
