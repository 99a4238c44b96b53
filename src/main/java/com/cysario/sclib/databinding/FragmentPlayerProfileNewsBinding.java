/*
 * Binds a layout whose root is itself a SwipeRefreshLayout wrapping a RecyclerView. inflate builds
 * the tree and passes the root to bind. bind searches only for the list, because the refresh
 * layout is the root and needs no lookup. The result exposes the same root object both through
 * getRoot and through newsRefreshLayout.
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

public final class FragmentPlayerProfileNewsBinding implements ViewBinding {
  /**
   * Unlike the sibling bindings with FrameLayout roots, this root is the SwipeRefreshLayout
   * itself.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView newsRecyclerView;

  /**
   * This is the same object as rootView, so changing one changes the other.
   */
  @NonNull
  public final SwipeRefreshLayout newsRefreshLayout;

  private FragmentPlayerProfileNewsBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView newsRecyclerView,
      @NonNull SwipeRefreshLayout newsRefreshLayout) {
    this.rootView = rootView;
    this.newsRecyclerView = newsRecyclerView;
    this.newsRefreshLayout = newsRefreshLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayerProfileNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayerProfileNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The result is the layout's root because attach is false, and a true attachToParent requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_player_profile_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayerProfileNewsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported below.
    int id;
    // R.id.news_recycler_view is the only ID this block can report, because the refresh layout
    // step performs no lookup.
    missingId: {
      id = R.id.news_recycler_view;
      RecyclerView newsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (newsRecyclerView == null) {
        break missingId;
      }

      // The refresh layout comes from casting the root, so it cannot be missing, but the cast
      // throws ClassCastException if the root is another type.
      SwipeRefreshLayout newsRefreshLayout = (SwipeRefreshLayout) rootView;

      return new FragmentPlayerProfileNewsBinding((SwipeRefreshLayout) rootView, newsRecyclerView,
          newsRefreshLayout);
    }
    // This is reached only when the list lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
