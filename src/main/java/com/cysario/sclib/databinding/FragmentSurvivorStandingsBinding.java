/*
 * Holds typed references to the LinearLayout root of the survivor standings layout, plus its
 * RecyclerView and SwipeRefreshLayout. Callers either use one of the inflate overloads, which both
 * end in bind, or pass an already inflated view straight to bind. bind looks up each child by ID,
 * and the constructor is reached only when every lookup succeeds, so a returned instance never
 * holds a null field.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

/**
 * Binding for R.layout.fragment_survivor_standings, whose root must be a LinearLayout.
 */
public final class FragmentSurvivorStandingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView survivorStandingsRecyclerView;

  @NonNull
  public final SwipeRefreshLayout survivorStandingsRefreshLayout;

  private FragmentSurvivorStandingsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView survivorStandingsRecyclerView,
      @NonNull SwipeRefreshLayout survivorStandingsRefreshLayout) {
    this.rootView = rootView;
    this.survivorStandingsRecyclerView = survivorStandingsRecyclerView;
    this.survivorStandingsRefreshLayout = survivorStandingsRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSurvivorStandingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSurvivorStandingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build the root's layout params
    // from parent while still returning the inflated root rather than parent, which is the view
    // bind must receive.
    View root = inflater.inflate(R.layout.fragment_survivor_standings, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent; with null, this call throws
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSurvivorStandingsBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      id = R.id.survivor_standings_recycler_view;
      RecyclerView survivorStandingsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (survivorStandingsRecyclerView == null) {
        break missingId;
      }

      // The refresh layout is checked after the recycler view, so when both are missing the
      // exception names only the recycler view's ID.
      id = R.id.survivor_standings_refresh_layout;
      // If the view carrying this ID is not a SwipeRefreshLayout, the generic result is cast on
      // assignment and throws ClassCastException instead of reaching the null check.
      SwipeRefreshLayout survivorStandingsRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (survivorStandingsRefreshLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new FragmentSurvivorStandingsBinding((LinearLayout) rootView,
          survivorStandingsRecyclerView, survivorStandingsRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
