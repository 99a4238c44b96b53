/*
 * Gives typed access to the three required views of the fragment_standings layout under a
 * LinearLayout root: a SwipeRefreshLayout, a FrameLayout and a RecyclerView. inflate builds the
 * tree and delegates to bind. bind checks the ids in that order and returns a binding only when
 * all three are found. Showing, hiding or filling these views is left to callers.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

/**
 * Binding for R.layout.fragment_standings, whose root must be a LinearLayout.
 */
public final class FragmentStandingsBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwipeRefreshLayout standingsRefreshView;

  @NonNull
  public final FrameLayout standingsNoDataView;

  @NonNull
  public final RecyclerView standingsRecyclerView;

  /**
   * Private, so only bind creates instances, after its three lookups succeed.
   */
  private FragmentStandingsBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeRefreshLayout standingsRefreshView, @NonNull FrameLayout standingsNoDataView,
      @NonNull RecyclerView standingsRecyclerView) {
    this.rootView = rootView;
    this.standingsRefreshView = standingsRefreshView;
    this.standingsNoDataView = standingsNoDataView;
    this.standingsRecyclerView = standingsRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStandingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStandingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent used only for layout params, so bind sees the root before any
    // attaching.
    View root = inflater.inflate(R.layout.fragment_standings, parent, false);
    // Requires a non-null parent when attachToParent is true; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStandingsBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      id = R.id.standings_refresh_view;
      SwipeRefreshLayout standingsRefreshView = ViewBindings.findChildViewById(rootView, id);
      if (standingsRefreshView == null) {
        break missingId;
      }

      id = R.id.standings_no_data_view;
      FrameLayout standingsNoDataView = ViewBindings.findChildViewById(rootView, id);
      if (standingsNoDataView == null) {
        break missingId;
      }

      // If the refresh and no-data views exist but this one does not, id holds
      // standings_recycler_view at the break and the thrown message names it.
      id = R.id.standings_recycler_view;
      RecyclerView standingsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (standingsRecyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new FragmentStandingsBinding((LinearLayout) rootView, standingsRefreshView,
          standingsNoDataView, standingsRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // No half-built binding escapes, and the exception carries the resource name from the line
    // above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
