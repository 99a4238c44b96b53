/*
 * Binds the leaderboard_favorite_player_header layout, whose root is itself the positionAbbrev
 * TextView, so bind performs no child lookup.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cysario.sclib.R;

public final class LeaderboardFavoritePlayerHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView positionAbbrev;

  /**
   * Both fields end up referring to the same view, because bind passes the root twice.
   */
  private LeaderboardFavoritePlayerHeaderBinding(@NonNull TextView rootView,
      @NonNull TextView positionAbbrev) {
    this.rootView = rootView;
    this.positionAbbrev = positionAbbrev;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LeaderboardFavoritePlayerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeaderboardFavoritePlayerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.leaderboard_favorite_player_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeaderboardFavoritePlayerHeaderBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would produce a holder with
    // null fields; instead it fails at once.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here.
    TextView positionAbbrev = (TextView) rootView;

    return new LeaderboardFavoritePlayerHeaderBinding((TextView) rootView, positionAbbrev);
  }
}
