/*
 * Binds the featured game hero layout, exposing its PercentageCropImageView found by id. Unlike
 * most bindings here the root is kept as a plain View and never cast, so bind accepts a root of
 * any view type. It fails only when the image id cannot be found beneath the root, and then throws
 * a NullPointerException carrying the resource name.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.widget.PercentageCropImageView;
import com.cysario.sclib.R;

public final class ScoreboardFeaturedGameHeroBinding implements ViewBinding {
  /**
   * A plain View type means getRoot needs no cast and bind places no type requirement on the root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final PercentageCropImageView scoreboardFeaturedGameHeroImage;

  private ScoreboardFeaturedGameHeroBinding(@NonNull View rootView,
      @NonNull PercentageCropImageView scoreboardFeaturedGameHeroImage) {
    this.rootView = rootView;
    this.scoreboardFeaturedGameHeroImage = scoreboardFeaturedGameHeroImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ScoreboardFeaturedGameHeroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScoreboardFeaturedGameHeroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, as the root is added to it with addView
    // after inflation.
    View root = inflater.inflate(R.layout.scoreboard_featured_game_hero, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScoreboardFeaturedGameHeroBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.scoreboard_featured_game_hero_image;
      PercentageCropImageView scoreboardFeaturedGameHeroImage = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardFeaturedGameHeroImage == null) {
        break missingId;
      }

      // rootView goes in uncast, so the only way bind fails is the missing image id handled below.
      return new ScoreboardFeaturedGameHeroBinding(rootView, scoreboardFeaturedGameHeroImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
