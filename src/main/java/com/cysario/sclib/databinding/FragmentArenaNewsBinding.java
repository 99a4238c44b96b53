/*
 * Wraps the fragment_arena_news layout, a SwipeRefreshLayout root around a fragment container.
 * inflate builds the view and delegates to bind. bind takes the refresh layout from the root and
 * looks up only the container by ID. The root and arenaNewsRefreshLayout are the same object.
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

public final class FragmentArenaNewsBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final SwipeRefreshLayout arenaNewsRefreshLayout;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  private FragmentArenaNewsBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull SwipeRefreshLayout arenaNewsRefreshLayout,
      @NonNull FragmentContainerView fragmentContainer) {
    this.rootView = rootView;
    this.arenaNewsRefreshLayout = arenaNewsRefreshLayout;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArenaNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArenaNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added to the parent only on request, so the root
    // rather than the parent is what gets bound. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_arena_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArenaNewsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    missingId: {
      // The refresh layout is the root, so it is cast before any ID is assigned. A root of another
      // type throws ClassCastException here, not the missing-view exception.
      SwipeRefreshLayout arenaNewsRefreshLayout = (SwipeRefreshLayout) rootView;

      // fragment_container is the only required child, and therefore the only ID that can ever be
      // reported as missing.
      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The same root object fills both the private root field and arenaNewsRefreshLayout.
      return new FragmentArenaNewsBinding((SwipeRefreshLayout) rootView, arenaNewsRefreshLayout,
          fragmentContainer);
    }
    // Only the single break above leads here, so id is always fragment_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
