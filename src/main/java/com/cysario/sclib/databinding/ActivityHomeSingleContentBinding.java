/*
 * Binds the views of the single-content home layout, a CoordinatorLayout root with an app bar,
 * toolbar, progress bar and list, to typed final fields. inflate inflates the layout and hands its
 * root to bind. bind looks up each child view by ID and builds the binding only once every lookup
 * has succeeded. Otherwise it throws, naming the first missing ID.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.cysario.sclib.R;

public final class ActivityHomeSingleContentBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot. It is also stored as homeSingleContentRoot, so both
   * fields hold the same object.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout homeSingleContentAppbar;

  @NonNull
  public final ProgressBar homeSingleContentProgress;

  @NonNull
  public final RecyclerView homeSingleContentRecyclerView;

  /**
   * Filled from the root view itself, not from an ID lookup.
   */
  @NonNull
  public final CoordinatorLayout homeSingleContentRoot;

  @NonNull
  public final Toolbar homeSingleContentToolbar;

  private ActivityHomeSingleContentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout homeSingleContentAppbar, @NonNull ProgressBar homeSingleContentProgress,
      @NonNull RecyclerView homeSingleContentRecyclerView,
      @NonNull CoordinatorLayout homeSingleContentRoot, @NonNull Toolbar homeSingleContentToolbar) {
    this.rootView = rootView;
    this.homeSingleContentAppbar = homeSingleContentAppbar;
    this.homeSingleContentProgress = homeSingleContentProgress;
    this.homeSingleContentRecyclerView = homeSingleContentRecyclerView;
    this.homeSingleContentRoot = homeSingleContentRoot;
    this.homeSingleContentToolbar = homeSingleContentToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeSingleContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached, then adds the root to parent only when attachToParent is true; a true
   * value therefore needs a non-null parent. parent still shapes the root's layout params during
   * inflation.
   */
  @NonNull
  public static ActivityHomeSingleContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_home_single_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a CoordinatorLayout, or the casts throw ClassCastException. The other views
   * are looked up by ID among its descendants.
   */
  @NonNull
  public static ActivityHomeSingleContentBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup that returns null breaks out of this block to the error path below, with id
    // still set to the ID that failed.
    missingId: {
      id = R.id.home_single_content_appbar;
      AppBarLayout homeSingleContentAppbar = ViewBindings.findChildViewById(rootView, id);
      if (homeSingleContentAppbar == null) {
        break missingId;
      }

      id = R.id.home_single_content_progress;
      ProgressBar homeSingleContentProgress = ViewBindings.findChildViewById(rootView, id);
      if (homeSingleContentProgress == null) {
        break missingId;
      }

      id = R.id.home_single_content_recycler_view;
      RecyclerView homeSingleContentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (homeSingleContentRecyclerView == null) {
        break missingId;
      }

      // Needs no null check because it is the root. It sits between two lookups without touching
      // id, so error reporting is unaffected.
      CoordinatorLayout homeSingleContentRoot = (CoordinatorLayout) rootView;

      id = R.id.home_single_content_toolbar;
      // The field type is the AppCompat Toolbar, so any subclass placed under this ID in the
      // layout also satisfies the lookup.
      Toolbar homeSingleContentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (homeSingleContentToolbar == null) {
        break missingId;
      }

      return new ActivityHomeSingleContentBinding((CoordinatorLayout) rootView,
          homeSingleContentAppbar, homeSingleContentProgress, homeSingleContentRecyclerView,
          homeSingleContentRoot, homeSingleContentToolbar);
    }
    // Converts the failed ID to its resource name. For example, a missing toolbar gives a message
    // ending in id/home_single_content_toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
