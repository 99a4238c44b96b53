/*
 * Wraps the fragment_hudless_tweets_golf layout, whose root is a SwipeRefreshLayout, and exposes
 * it together with one FragmentContainerView found beneath it. Both inflate overloads funnel into
 * bind. bind either returns a fully populated instance or throws a NullPointerException that names
 * the absent id.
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

public final class FragmentHudlessTweetsGolfBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final FragmentContainerView containerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  private FragmentHudlessTweetsGolfBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull FragmentContainerView containerView, @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.containerView = containerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHudlessTweetsGolfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHudlessTweetsGolfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent requires a non-null parent, because the root is attached with
    // parent.addView after inflation.
    View root = inflater.inflate(R.layout.fragment_hudless_tweets_golf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHudlessTweetsGolfBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Only container_view is searched for. If findChildViewById finds nothing under the root, the
    // break leads to the throw with id still set to it.
    missingId: {
      id = R.id.container_view;
      FragmentContainerView containerView = ViewBindings.findChildViewById(rootView, id);
      if (containerView == null) {
        break missingId;
      }

      // findChildViewById searches only the root's descendants, so the refresh layout, being the
      // root itself, is taken by cast. refreshLayout and getRoot therefore return the same object,
      // and a root of another class throws ClassCastException here.
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

      return new FragmentHudlessTweetsGolfBinding((SwipeRefreshLayout) rootView, containerView,
          refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
