/*
 * Inflates or binds the refreshable_recyclerview layout and exposes its views as typed fields.
 * Both inflate overloads end in bind, which casts the root to a SwipeRefreshLayout and looks up
 * the RecyclerView by ID, so a binding is never built with a missing list.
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

/**
 * Holds the views that make up the entire refreshable recycler view. Its root is a SwipeRefreshLayout
 * and has a recycler view within it.
 */
public final class RefreshableRecyclerviewBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView refreshableRecyclerView;

  private RefreshableRecyclerviewBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull RecyclerView refreshableRecyclerView) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.refreshableRecyclerView = refreshableRecyclerView;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefreshableRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefreshableRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that match it. Attaching is done by
    // hand just after, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.refreshable_recyclerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefreshableRecyclerviewBinding bind(@NonNull View rootView) {
    // The root itself is the refresh layout, so refreshLayout and getRoot() return the same
    // object. A root of any other type fails this cast with ClassCastException.
    SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

    int id = R.id.refreshable_recycler_view;
    RecyclerView refreshableRecyclerView = ViewBindings.findChildViewById(rootView, id);
    // A missing RecyclerView is fatal, and the exception message carries the resource name of the
    // absent ID.
    if (refreshableRecyclerView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    return new RefreshableRecyclerviewBinding((SwipeRefreshLayout) rootView, refreshLayout, refreshableRecyclerView);
  }
}
