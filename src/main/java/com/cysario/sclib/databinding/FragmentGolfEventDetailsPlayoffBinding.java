/*
 * Holds typed references to the views of the fragment_golf_event_details_playoff layout, whose
 * root is a SwipeRefreshLayout around a RecyclerView. Both inflate overloads inflate that layout
 * and pass its root to bind, and bind can also be called on a view inflated elsewhere. bind finds
 * the RecyclerView by id and reuses the root as golfPlayoffSwipeRefresh, so that field and
 * rootView are one object.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class FragmentGolfEventDetailsPlayoffBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView golfPlayoffRv;

  @NonNull
  public final SwipeRefreshLayout golfPlayoffSwipeRefresh;

  private FragmentGolfEventDetailsPlayoffBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView golfPlayoffRv, @NonNull SwipeRefreshLayout golfPlayoffSwipeRefresh) {
    this.rootView = rootView;
    this.golfPlayoffRv = golfPlayoffRv;
    this.golfPlayoffSwipeRefresh = golfPlayoffSwipeRefresh;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGolfEventDetailsPlayoffBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGolfEventDetailsPlayoffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, because with attaching it would return the parent
    // instead of the layout root that bind needs; the parent here only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_golf_event_details_playoff, parent, false);
    if (attachToParent) {
      // Callers passing attachToParent as true must also pass a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGolfEventDetailsPlayoffBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.golf_playoff_rv;
      RecyclerView golfPlayoffRv = ViewBindings.findChildViewById(rootView, id);
      if (golfPlayoffRv == null) {
        break missingId;
      }

      // The root doubles as the refresh layout, so a root of another type fails here with
      // ClassCastException rather than the missing-view error.
      SwipeRefreshLayout golfPlayoffSwipeRefresh = (SwipeRefreshLayout) rootView;

      return new FragmentGolfEventDetailsPlayoffBinding((SwipeRefreshLayout) rootView, golfPlayoffRv,
          golfPlayoffSwipeRefresh);
    }
    // Reached only through the break, with id still set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
