/*
 * Binds the fragment_poll layout, whose root is a SwipeRefreshLayout holding a RecyclerView. bind
 * looks up the recycler by id and exposes the root both as rootView and as pollRefreshLayout. A
 * missing recycler ends bind with a NullPointerException naming its id.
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

public final class FragmentPollBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView pollRecyclerView;

  @NonNull
  public final SwipeRefreshLayout pollRefreshLayout;

  private FragmentPollBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView pollRecyclerView, @NonNull SwipeRefreshLayout pollRefreshLayout) {
    this.rootView = rootView;
    this.pollRecyclerView = pollRecyclerView;
    this.pollRefreshLayout = pollRefreshLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root. addView then attaches it
    // by hand when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_poll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPollBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // This is the only id looked up, so it is the only name the error below can report.
      id = R.id.poll_recycler_view;
      RecyclerView pollRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (pollRecyclerView == null) {
        break missingId;
      }

      // The root cast runs only after the recycler is found, and a root of another type then fails
      // with ClassCastException.
      SwipeRefreshLayout pollRefreshLayout = (SwipeRefreshLayout) rootView;

      return new FragmentPollBinding((SwipeRefreshLayout) rootView, pollRecyclerView,
          pollRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
