/*
 * Binds the fragment_team_tweets_with_recyclerview layout, a FrameLayout root holding a required
 * RecyclerView and a required SwipeRefreshLayout. inflate creates the tree and calls bind, which
 * looks up both children and throws a NullPointerException naming the first one it cannot find.
 * The refresh layout's ID is read from a different R class than the rest of the file, so that
 * class must define team_fragment_refresh_layout.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class FragmentTeamTweetsWithRecyclerviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView teamFragmentRecyclerView;

  @NonNull
  public final SwipeRefreshLayout teamFragmentRefreshLayout;

  private FragmentTeamTweetsWithRecyclerviewBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView teamFragmentRecyclerView,
      @NonNull SwipeRefreshLayout teamFragmentRefreshLayout) {
    this.rootView = rootView;
    this.teamFragmentRecyclerView = teamFragmentRecyclerView;
    this.teamFragmentRefreshLayout = teamFragmentRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeamTweetsWithRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and never attaches, so the caller adds getRoot() wherever it is
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeamTweetsWithRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; if attachToParent is true, addView attaches the root
    // afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_team_tweets_with_recyclerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeamTweetsWithRecyclerviewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.team_fragment_recycler_view;
      // The recycler view is looked up first, so when both children are missing, the recycler's ID
      // is the one reported.
      RecyclerView teamFragmentRecyclerView = ViewBindings.findChildViewById(rootView, R.id.team_fragment_recycler_view);
      if (teamFragmentRecyclerView == null) {
        break missingId;
      }

      // This ID constant comes from another package's R class rather than the imported one, while
      // the recycler's ID above uses the imported R. It is still recorded in id, so a miss is
      // reported like any other.
      id = com.handmark.sportcaster.R.id.team_fragment_refresh_layout;
      SwipeRefreshLayout teamFragmentRefreshLayout = ViewBindings.findChildViewById(rootView,
          com.handmark.sportcaster.R.id.team_fragment_refresh_layout);
      if (teamFragmentRefreshLayout == null) {
        break missingId;
      }

      // The cast assumes a FrameLayout root; any other root type throws ClassCastException here.
      return new FragmentTeamTweetsWithRecyclerviewBinding((FrameLayout) rootView,
          teamFragmentRecyclerView, teamFragmentRefreshLayout);
    }
    // getResourceName turns the recorded ID into its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
