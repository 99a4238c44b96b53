/*
 * Binds the home_following_favorite_teams layout, whose root view is itself the RecyclerView, so
 * no child lookup by id is needed. bind stores the same cast view in both fields, which makes
 * getRoot and favoriteTeamsRecyclerView return one object.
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

public final class HomeFollowingFavoriteTeamsBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView favoriteTeamsRecyclerView;

  private HomeFollowingFavoriteTeamsBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView favoriteTeamsRecyclerView) {
    this.rootView = rootView;
    this.favoriteTeamsRecyclerView = favoriteTeamsRecyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFollowingFavoriteTeamsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFollowingFavoriteTeamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_following_favorite_teams, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFollowingFavoriteTeamsBinding bind(@NonNull View rootView) {
    // The explicit check turns a null argument, despite @NonNull, into a NullPointerException with
    // the message rootView before the cast is tried.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any view that is not a RecyclerView fails here with ClassCastException; with no ids to
    // check, no missing-view error can occur.
    RecyclerView favoriteTeamsRecyclerView = (RecyclerView) rootView;

    return new HomeFollowingFavoriteTeamsBinding((RecyclerView) rootView, favoriteTeamsRecyclerView);
  }
}
