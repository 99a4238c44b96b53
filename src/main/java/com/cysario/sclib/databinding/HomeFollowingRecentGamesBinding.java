/*
 * Wraps the home_following_recent_games layout, which consists of a single RecyclerView acting as
 * its own root. Nothing is looked up by id, so bind only checks for null and casts, and
 * recentGamesRecyclerView and getRoot refer to the same view.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cysario.sclib.R;

public final class HomeFollowingRecentGamesBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recentGamesRecyclerView;

  private HomeFollowingRecentGamesBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recentGamesRecyclerView) {
    this.rootView = rootView;
    this.recentGamesRecyclerView = recentGamesRecyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFollowingRecentGamesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFollowingRecentGamesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_following_recent_games, parent, false);
    // parent must be non-null on this path or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFollowingRecentGamesBinding bind(@NonNull View rootView) {
    // Rejects null with a NullPointerException carrying the message rootView, even though the
    // parameter is marked @NonNull.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the list itself, so this cast throws ClassCastException for any other view type.
    RecyclerView recentGamesRecyclerView = (RecyclerView) rootView;

    return new HomeFollowingRecentGamesBinding((RecyclerView) rootView, recentGamesRecyclerView);
  }
}
