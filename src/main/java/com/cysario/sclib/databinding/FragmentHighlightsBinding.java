/*
 * Gives typed access to the fragment_highlights layout, whose root is a SwipeRefreshLayout
 * containing a RecyclerView. inflate builds the tree and hands its root to bind, which looks up
 * only the list by id and reuses the root as the refresh layout, so rootView and
 * highlightsRefreshLayout are the same object.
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

import com.cysario.sclib.R;

public final class FragmentHighlightsBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView highlightsRecyclerView;

  @NonNull
  public final SwipeRefreshLayout highlightsRefreshLayout;

  private FragmentHighlightsBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView highlightsRecyclerView,
      @NonNull SwipeRefreshLayout highlightsRefreshLayout) {
    this.rootView = rootView;
    this.highlightsRecyclerView = highlightsRecyclerView;
    this.highlightsRefreshLayout = highlightsRefreshLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHighlightsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHighlightsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_highlights, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHighlightsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If the list is absent, id still holds highlights_recycler_view, so the exception after the
      // block names that id.
      id = R.id.highlights_recycler_view;
      RecyclerView highlightsRecyclerView = rootView.findViewById(id);
      if (highlightsRecyclerView == null) {
        break missingId;
      }

      // The refresh layout is the root itself, so no lookup can fail here; a root of another type
      // throws ClassCastException instead of the missing-view error.
      SwipeRefreshLayout highlightsRefreshLayout = (SwipeRefreshLayout) rootView;

      return new FragmentHighlightsBinding((SwipeRefreshLayout) rootView, highlightsRecyclerView,
          highlightsRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
