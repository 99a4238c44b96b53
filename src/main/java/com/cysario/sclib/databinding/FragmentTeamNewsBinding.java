/*
 * Gives typed access to the news layout, whose root is a SwipeRefreshLayout holding a
 * RecyclerView. Both inflate overloads end in bind. bind finds the list by id and throws a
 * NullPointerException naming that id if it is absent; the refresh layout is the root itself, so
 * it needs no lookup.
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

public final class FragmentTeamNewsBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView newsRecyclerView;

  @NonNull
  public final SwipeRefreshLayout newsRefreshLayout;

  private FragmentTeamNewsBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView newsRecyclerView, @NonNull SwipeRefreshLayout newsRefreshLayout) {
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
  public static FragmentTeamNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeamNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_team_news, parent, false);
    // parent was used above only to build layout parameters, so it must be non-null here, where
    // the view is attached explicitly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeamNewsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can be reported by name.
    int id;
    missingId: {
      id = R.id.news_recycler_view;
      RecyclerView newsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (newsRecyclerView == null) {
        break missingId;
      }

      // newsRefreshLayout and the root are the same object, so getRoot() and newsRefreshLayout
      // return the same view; the cast throws ClassCastException if the root is some other view
      // type.
      SwipeRefreshLayout newsRefreshLayout = (SwipeRefreshLayout) rootView;

      return new FragmentTeamNewsBinding((SwipeRefreshLayout) rootView, newsRecyclerView,
          newsRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
