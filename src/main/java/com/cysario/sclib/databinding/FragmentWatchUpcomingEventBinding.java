/*
 * Binds the fragment_watch_upcoming_event layout, whose root is a LinearLayout, to its toolbar,
 * RecyclerView and app bar. Each inflate overload inflates the layout and passes the root to bind.
 * bind resolves the three children by ID one after another and builds the binding only if all are
 * present. Otherwise it throws a NullPointerException carrying the resource name of the first ID
 * not found.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.cysario.sclib.R;

public final class FragmentWatchUpcomingEventBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar upcomingEventDetailsToolbar;

  @NonNull
  public final RecyclerView watchRecyclerView;

  @NonNull
  public final AppBarLayout watchUpcomingAppBarLayout;

  private FragmentWatchUpcomingEventBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialToolbar upcomingEventDetailsToolbar,
      @NonNull RecyclerView watchRecyclerView, @NonNull AppBarLayout watchUpcomingAppBarLayout) {
    this.rootView = rootView;
    this.upcomingEventDetailsToolbar = upcomingEventDetailsToolbar;
    this.watchRecyclerView = watchRecyclerView;
    this.watchUpcomingAppBarLayout = watchUpcomingAppBarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWatchUpcomingEventBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the inflated root detached and without parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWatchUpcomingEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the addView below rather than by the inflater, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_watch_upcoming_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWatchUpcomingEventBinding bind(@NonNull View rootView) {
    // Set before each lookup, so on a break it still holds the ID that failed. For example, a
    // missing watch_recycler_view leaves id at that value, not at the toolbar's ID.
    int id;
    missingId: {
      id = R.id.upcoming_event_details_toolbar;
      MaterialToolbar upcomingEventDetailsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (upcomingEventDetailsToolbar == null) {
        break missingId;
      }

      id = R.id.watch_recycler_view;
      RecyclerView watchRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (watchRecyclerView == null) {
        break missingId;
      }

      id = R.id.watch_upcoming_app_bar_layout;
      AppBarLayout watchUpcomingAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (watchUpcomingAppBarLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new FragmentWatchUpcomingEventBinding((LinearLayout) rootView,
          upcomingEventDetailsToolbar, watchRecyclerView, watchUpcomingAppBarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
