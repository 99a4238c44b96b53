/*
 * Binds fragment_draft_tweets, whose root SwipeRefreshLayout doubles as refreshLayout and contains
 * tweetsContainer, a FragmentContainerView looked up by ID. inflate builds the tree and passes its
 * root to bind, which either returns a binding with both views or throws naming the missing ID.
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

public final class FragmentDraftTweetsBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final FragmentContainerView tweetsContainer;

  private FragmentDraftTweetsBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull FragmentContainerView tweetsContainer) {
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
  public static FragmentDraftTweetsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDraftTweetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView below; attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.fragment_draft_tweets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDraftTweetsBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID so the error can name it.
    int id;
    missingId: {
      // The root is cast, not looked up, so it cannot be missing; a root of another type throws
      // ClassCastException instead.
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.tweets_container;
      FragmentContainerView tweetsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tweetsContainer == null) {
        break missingId;
      }

      return new FragmentDraftTweetsBinding((SwipeRefreshLayout) rootView, refreshLayout,
          tweetsContainer);
    }
    // getResourceName renders the ID as package:type/entry text, so the message reads like Missing
    // required view with ID: <package>:id/tweets_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
