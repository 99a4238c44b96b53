/*
 * Binds the team tweets layout, whose root is itself a SwipeRefreshLayout, to typed fields along
 * with a fragment container inside it. inflate builds the tree and forwards it to bind. bind fails
 * when the container id is not found among the root's children.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class FragmentTeamTweetsBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * This holds the same object as rootView, because bind fills it by casting the root.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final FragmentContainerView tweetsContainer;

  private FragmentTeamTweetsBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull FragmentContainerView tweetsContainer) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.tweetsContainer = tweetsContainer;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeamTweetsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeamTweetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_team_tweets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeamTweetsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // The cast comes before any id is assigned, because the refresh layout is the root itself
      // and findChildViewById never returns the root. A root of the wrong type throws
      // ClassCastException rather than reaching the missing-id message.
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.tweets_container;
      FragmentContainerView tweetsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tweetsContainer == null) {
        break missingId;
      }

      return new FragmentTeamTweetsBinding((SwipeRefreshLayout) rootView, refreshLayout,
          tweetsContainer);
    }
    // Only the container lookup can break, so this branch always names the container's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
