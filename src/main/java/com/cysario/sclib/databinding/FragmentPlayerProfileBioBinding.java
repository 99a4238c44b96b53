/*
 * Binds a FrameLayout-rooted layout that holds a RecyclerView and a SwipeRefreshLayout, found by
 * ID and kept as final fields. inflate builds the view tree and hands its root to bind. bind
 * checks the list first and the refresh layout second, so when both are missing the message names
 * only the list's ID.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class FragmentPlayerProfileBioBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView bioRecyclerView;

  @NonNull
  public final SwipeRefreshLayout bioRefreshLayout;

  /**
   * The constructor is private, so only bind creates instances, and only after both lookups
   * succeed.
   */
  private FragmentPlayerProfileBioBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView bioRecyclerView, @NonNull SwipeRefreshLayout bioRefreshLayout) {
    this.rootView = rootView;
    this.bioRecyclerView = bioRecyclerView;
    this.bioRefreshLayout = bioRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayerProfileBioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayerProfileBioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here, so inflate returns the layout's root. A true attachToParent then adds
    // the root to parent, which must not be null.
    View root = inflater.inflate(R.layout.fragment_player_profile_bio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayerProfileBioBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported below.
    int id;
    // id holds the last ID tried, so a break at the second check puts R.id.bio_refresh_layout in
    // the message.
    missingId: {
      id = R.id.bio_recycler_view;
      RecyclerView bioRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (bioRecyclerView == null) {
        break missingId;
      }

      id = R.id.bio_refresh_layout;
      SwipeRefreshLayout bioRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (bioRefreshLayout == null) {
        break missingId;
      }

      // The cast to FrameLayout throws ClassCastException if the layout's root has another type.
      return new FragmentPlayerProfileBioBinding((FrameLayout) rootView, bioRecyclerView,
          bioRefreshLayout);
    }
    // The message is built from the resource name of the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
