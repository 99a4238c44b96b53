/*
 * Binds the views of the rundown activity layout to typed fields, so callers reach them without
 * repeated lookups. Both inflate overloads end in bind, and bind can also take a root the caller
 * inflated. bind looks up each of the five required children by id and builds the object only when
 * all are found; otherwise it throws, naming the first absent id.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.cydevia.rundown.ui.teamnav.TeamRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.cysario.sclib.R;

public final class ActivityRundownBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to ConstraintLayout, so a layout with another
   * root type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout rundownAppBarLayout;

  @NonNull
  public final View rundownEntryCover;

  @NonNull
  public final TeamRecyclerView rundownTeamRecyclerview;

  @NonNull
  public final MaterialToolbar rundownToolbar;

  @NonNull
  public final ViewPager rundownViewpager;

  private ActivityRundownBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout rundownAppBarLayout, @NonNull View rundownEntryCover,
      @NonNull TeamRecyclerView rundownTeamRecyclerview, @NonNull MaterialToolbar rundownToolbar,
      @NonNull ViewPager rundownViewpager) {
    this.rootView = rootView;
    this.rundownAppBarLayout = rundownAppBarLayout;
    this.rundownEntryCover = rundownEntryCover;
    this.rundownTeamRecyclerview = rundownTeamRecyclerview;
    this.rundownToolbar = rundownToolbar;
    this.rundownViewpager = rundownViewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRundownBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the same as passing a null parent and false, so the root gets no layout params from
    // a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRundownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for the parent's type while
    // the step below attaches the view. When attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.activity_rundown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRundownBinding bind(@NonNull View rootView) {
    // Leaves the block holding the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order, so if both the toolbar and the view pager are absent, the
      // exception names the toolbar.
      id = R.id.rundown_app_bar_layout;
      AppBarLayout rundownAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (rundownAppBarLayout == null) {
        break missingId;
      }

      id = R.id.rundown_entry_cover;
      View rundownEntryCover = ViewBindings.findChildViewById(rootView, id);
      if (rundownEntryCover == null) {
        break missingId;
      }

      id = R.id.rundown_team_recyclerview;
      TeamRecyclerView rundownTeamRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (rundownTeamRecyclerview == null) {
        break missingId;
      }

      id = R.id.rundown_toolbar;
      MaterialToolbar rundownToolbar = ViewBindings.findChildViewById(rootView, id);
      if (rundownToolbar == null) {
        break missingId;
      }

      id = R.id.rundown_viewpager;
      ViewPager rundownViewpager = ViewBindings.findChildViewById(rootView, id);
      if (rundownViewpager == null) {
        break missingId;
      }

      return new ActivityRundownBinding((ConstraintLayout) rootView, rundownAppBarLayout,
          rundownEntryCover, rundownTeamRecyclerview, rundownToolbar, rundownViewpager);
    }
    // getResourceName gives the name in package:type/entry form, so for a missing toolbar the
    // message ends in id/rundown_toolbar rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
