/*
 * Binds the fragment_tweets layout, whose root view is itself the SwipeRefreshLayout. bind reuses
 * the root as refreshLayout and looks up only the RecyclerView by ID. A missing recycler produces
 * a NullPointerException naming its ID.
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

public final class FragmentTweetsBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView tweetsRecyclerView;

  private FragmentTweetsBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView tweetsRecyclerView) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.tweetsRecyclerView = tweetsRecyclerView;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTweetsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the caller places getRoot() in a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTweetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach; addView runs afterwards only when attachToParent is true and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_tweets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTweetsBinding bind(@NonNull View rootView) {
    // The lookup records its ID first so that a missing view can be reported by name.
    int id;
    missingId: {
      // Cast before the lookup, so a root that is not a SwipeRefreshLayout throws
      // ClassCastException even if the recycler is present. refreshLayout and getRoot() return the
      // same object.
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.tweets_recycler_view;
      RecyclerView tweetsRecyclerView = ViewBindings.findChildViewById(rootView, R.id.tweets_recycler_view);
      if (tweetsRecyclerView == null) {
        break missingId;
      }

      // The second cast repeats the first, so both fields hold the same SwipeRefreshLayout.
      return new FragmentTweetsBinding((SwipeRefreshLayout) rootView, refreshLayout,
          tweetsRecyclerView);
    }
    // The only way here is the break above, so id names tweets_recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
