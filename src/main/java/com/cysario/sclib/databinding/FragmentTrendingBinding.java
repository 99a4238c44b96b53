/*
 * Binds the fragment_trending layout: a FrameLayout root, a recycler view, a swipe-to-refresh
 * container, and a refresh button with its own FrameLayout wrapper. Inflating always ends in bind.
 * bind checks the four ids in turn and returns a holder of final fields, or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class FragmentTrendingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView refreshButton;

  /**
   * Wrapper around refreshButton, found by its own id; both views must exist for bind to succeed.
   */
  @NonNull
  public final FrameLayout refreshButtonLayout;

  @NonNull
  public final RecyclerView trendingRecyclerView;

  @NonNull
  public final SwipeRefreshLayout trendingRefreshLayout;

  private FragmentTrendingBinding(@NonNull FrameLayout rootView, @NonNull TextView refreshButton,
      @NonNull FrameLayout refreshButtonLayout, @NonNull RecyclerView trendingRecyclerView,
      @NonNull SwipeRefreshLayout trendingRefreshLayout) {
    this.rootView = rootView;
    this.refreshButton = refreshButton;
    this.refreshButtonLayout = refreshButtonLayout;
    this.trendingRecyclerView = trendingRecyclerView;
    this.trendingRefreshLayout = trendingRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrendingBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the caller gets a detached tree and adds it wherever it is
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false for the inflater, so the returned view is the layout root that is
    // passed to bind; when attachToParent is true, addView attaches it and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_trending, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrendingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookups run from refresh_button to trending_refresh_layout; the first null breaks out with
    // that id left in id for the error message.
    missingId: {
      id = R.id.refresh_button;
      TextView refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.refresh_button_layout;
      FrameLayout refreshButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshButtonLayout == null) {
        break missingId;
      }

      id = R.id.trending_recycler_view;
      RecyclerView trendingRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (trendingRecyclerView == null) {
        break missingId;
      }

      id = R.id.trending_refresh_layout;
      SwipeRefreshLayout trendingRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (trendingRefreshLayout == null) {
        break missingId;
      }

      // The cast holds only if the layout's root is a FrameLayout; any other root type throws
      // ClassCastException here.
      return new FragmentTrendingBinding((FrameLayout) rootView, refreshButton,
          refreshButtonLayout, trendingRecyclerView, trendingRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
