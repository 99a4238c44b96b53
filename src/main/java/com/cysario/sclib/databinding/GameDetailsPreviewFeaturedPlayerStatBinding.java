/*
 * Binds a ConstraintLayout inflated from the game_details_preview_featured_player_stat layout to
 * three TextViews inside it, so callers reach them as fields instead of repeated id lookups. Both
 * inflate overloads end in bind. bind resolves every child before the constructor runs. A missing
 * child stops it with a NullPointerException naming that resource id, so any binding instance
 * holds all three views.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

/**
 * Root and children are final fields, set once in the private constructor, so instances come only
 * from bind.
 */
public final class GameDetailsPreviewFeaturedPlayerStatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView previewAwayTeamFeaturedPlayerStat;

  @NonNull
  public final TextView previewHomeTeamFeaturedPlayerStat;

  @NonNull
  public final TextView previewTeamFeaturedPlayerStatLabel;

  private GameDetailsPreviewFeaturedPlayerStatBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView previewAwayTeamFeaturedPlayerStat,
      @NonNull TextView previewHomeTeamFeaturedPlayerStat,
      @NonNull TextView previewTeamFeaturedPlayerStatLabel) {
    this.rootView = rootView;
    this.previewAwayTeamFeaturedPlayerStat = previewAwayTeamFeaturedPlayerStat;
    this.previewHomeTeamFeaturedPlayerStat = previewHomeTeamFeaturedPlayerStat;
    this.previewTeamFeaturedPlayerStatLabel = previewTeamFeaturedPlayerStatLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameDetailsPreviewFeaturedPlayerStatBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root stays detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameDetailsPreviewFeaturedPlayerStatBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params apply to the root. Attaching is done by hand
    // below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.game_details_preview_featured_player_stat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameDetailsPreviewFeaturedPlayerStatBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id for the error below.
    int id;
    missingId: {
      id = R.id.preview_away_team_featured_player_stat;
      TextView previewAwayTeamFeaturedPlayerStat = ViewBindings.findChildViewById(rootView, id);
      if (previewAwayTeamFeaturedPlayerStat == null) {
        break missingId;
      }

      id = R.id.preview_home_team_featured_player_stat;
      TextView previewHomeTeamFeaturedPlayerStat = ViewBindings.findChildViewById(rootView, id);
      if (previewHomeTeamFeaturedPlayerStat == null) {
        break missingId;
      }

      id = R.id.preview_team_featured_player_stat_label;
      TextView previewTeamFeaturedPlayerStatLabel = ViewBindings.findChildViewById(rootView, id);
      if (previewTeamFeaturedPlayerStatLabel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new GameDetailsPreviewFeaturedPlayerStatBinding((ConstraintLayout) rootView,
          previewAwayTeamFeaturedPlayerStat, previewHomeTeamFeaturedPlayerStat,
          previewTeamFeaturedPlayerStatLabel);
    }
    // Example: if only the home-team stat view is missing, id still holds
    // preview_home_team_featured_player_stat here, and the message shows that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
