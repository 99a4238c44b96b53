/*
 * Wraps the fragment_following layout in one object with a typed field per view: a FrameLayout
 * root holding a RecyclerView, a SwipeRefreshLayout, and a TextView inside a FrameLayout. Both
 * inflate overloads inflate the layout unattached, optionally add it to the parent, and then hand
 * the root to bind. bind looks up each child by ID and builds the instance. It needs all four IDs
 * present, so a caller either gets every field filled or an exception and no binding.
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

public final class FragmentFollowingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView followingRecyclerView;

  @NonNull
  public final SwipeRefreshLayout followingRefreshLayout;

  @NonNull
  public final TextView refreshButton;

  @NonNull
  public final FrameLayout refreshButtonLayout;

  private FragmentFollowingBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView followingRecyclerView,
      @NonNull SwipeRefreshLayout followingRefreshLayout, @NonNull TextView refreshButton,
      @NonNull FrameLayout refreshButtonLayout) {
    this.rootView = rootView;
    this.followingRecyclerView = followingRecyclerView;
    this.followingRefreshLayout = followingRefreshLayout;
    this.refreshButton = refreshButton;
    this.refreshButtonLayout = refreshButtonLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFollowingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the root element cannot be turned into layout
    // params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFollowingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This always inflates unattached, even when attachToParent is true, and passes parent only so
    // the root gets layout params suited to it. The parent must be non-null when attachToParent is
    // true, because it is then used for addView.
    View root = inflater.inflate(R.layout.fragment_following, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFollowingBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.following_recycler_view;
      RecyclerView followingRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (followingRecyclerView == null) {
        break missingId;
      }

      id = R.id.following_refresh_layout;
      SwipeRefreshLayout followingRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (followingRefreshLayout == null) {
        break missingId;
      }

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

      // The root must be a FrameLayout, or this cast throws ClassCastException instead of the
      // missing-view error.
      return new FragmentFollowingBinding((FrameLayout) rootView, followingRecyclerView,
          followingRefreshLayout, refreshButton, refreshButtonLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
