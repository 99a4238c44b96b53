/*
 * Wraps the fragment_golf_leaderboard layout, a SwipeRefreshLayout root holding a RecyclerView, in
 * a binding object with typed fields. inflate builds the layout and delegates to bind, which finds
 * the RecyclerView below the root by id. The root itself becomes leaderboardRefreshLayout, so
 * getRoot() and that field return the same view. When the RecyclerView is absent, bind throws a
 * NullPointerException whose message carries the resource name of the id.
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

public final class FragmentGolfLeaderboardBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView leaderboardRecyclerView;

  @NonNull
  public final SwipeRefreshLayout leaderboardRefreshLayout;

  private FragmentGolfLeaderboardBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView leaderboardRecyclerView,
      @NonNull SwipeRefreshLayout leaderboardRefreshLayout) {
    this.rootView = rootView;
    this.leaderboardRecyclerView = leaderboardRecyclerView;
    this.leaderboardRefreshLayout = leaderboardRefreshLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGolfLeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the caller must add the
    // returned root to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGolfLeaderboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is fixed here so the inflater returns the layout root; attaching, if asked for,
    // happens on the next lines.
    View root = inflater.inflate(R.layout.fragment_golf_leaderboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGolfLeaderboardBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.leaderboard_recycler_view;
      RecyclerView leaderboardRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (leaderboardRecyclerView == null) {
        break missingId;
      }

      // No lookup is made for the refresh layout: it is the root, and the cast throws
      // ClassCastException if the root is some other type.
      SwipeRefreshLayout leaderboardRefreshLayout = (SwipeRefreshLayout) rootView;

      return new FragmentGolfLeaderboardBinding((SwipeRefreshLayout) rootView,
          leaderboardRecyclerView, leaderboardRefreshLayout);
    }
    // id names the lookup that broke out, for example leaderboard_recycler_view when that view is
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
