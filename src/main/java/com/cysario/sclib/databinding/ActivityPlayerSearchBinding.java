/*
 * Gives typed access to the four required views of the activity_player_search layout: the app bar,
 * progress bar, recycler view and toolbar. Both inflate overloads build the tree and end in bind.
 * bind finds the four views by id and constructs the binding only when all of them are present. A
 * missing view produces a NullPointerException naming the first absent id.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.cysario.sclib.R;

public final class ActivityPlayerSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ProgressBar playerSearchProgress;

  @NonNull
  public final RecyclerView playerSearchRecyclerView;

  @NonNull
  public final MaterialToolbar playerSearchToolBar;

  private ActivityPlayerSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ProgressBar playerSearchProgress,
      @NonNull RecyclerView playerSearchRecyclerView,
      @NonNull MaterialToolbar playerSearchToolBar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.playerSearchProgress = playerSearchProgress;
    this.playerSearchRecyclerView = playerSearchRecyclerView;
    this.playerSearchToolBar = playerSearchToolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayerSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayerSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create fitting layout params. Attaching is
    // left to addView, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_player_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayerSearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order: app bar, progress, recycler view, toolbar. The first null breaks
    // out with id set to that view's id, and the remaining lookups are skipped. For example, if
    // app_bar_layout and player_search_progress are found but the recycler view is not, the
    // message names player_search_recycler_view.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.player_search_progress;
      ProgressBar playerSearchProgress = ViewBindings.findChildViewById(rootView, id);
      if (playerSearchProgress == null) {
        break missingId;
      }

      id = R.id.player_search_recycler_view;
      RecyclerView playerSearchRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (playerSearchRecyclerView == null) {
        break missingId;
      }

      id = R.id.player_search_tool_bar;
      // This is the last lookup; reaching the return means every required view was found.
      MaterialToolbar playerSearchToolBar = ViewBindings.findChildViewById(rootView, id);
      if (playerSearchToolBar == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a root that is not a ConstraintLayout
      // throws ClassCastException here rather than the missing-id exception.
      return new ActivityPlayerSearchBinding((ConstraintLayout) rootView, appBarLayout,
          playerSearchProgress, playerSearchRecyclerView, playerSearchToolBar);
    }
    // getResourceName turns the failing id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
