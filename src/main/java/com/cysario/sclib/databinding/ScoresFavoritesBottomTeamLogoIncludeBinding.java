/*
 * Binds a layout that is inflated straight into an existing parent, holding a ViewStub for a
 * generic bottom team logo and an ImageView for the bottom team logo. Unlike the detached-root
 * bindings, inflate here requires a parent, adds the layout's views to it and binds the parent
 * itself, so getRoot returns that parent.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class ScoresFavoritesBottomTeamLogoIncludeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Holds the stub itself; once a ViewStub is inflated it is removed from the hierarchy, so this
   * reference does not point at the inflated logo.
   */
  @NonNull
  public final ViewStub bottomTeamGenericLogoStub;

  @NonNull
  public final ImageView scoresBottomTeamLogo;

  private ScoresFavoritesBottomTeamLogoIncludeBinding(@NonNull View rootView,
      @NonNull ViewStub bottomTeamGenericLogoStub, @NonNull ImageView scoresBottomTeamLogo) {
    this.rootView = rootView;
    this.bottomTeamGenericLogoStub = bottomTeamGenericLogoStub;
    this.scoresBottomTeamLogo = scoresBottomTeamLogo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ScoresFavoritesBottomTeamLogoIncludeBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches to parent, and the new children then sit under parent,
    // which is why parent, not a fresh root, goes to bind.
    inflater.inflate(R.layout.scores_favorites_bottom_team_logo_include, parent);
    return bind(parent);
  }

  @NonNull
  public static ScoresFavoritesBottomTeamLogoIncludeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_team_generic_logo_stub;
      ViewStub bottomTeamGenericLogoStub = ViewBindings.findChildViewById(rootView, id);
      if (bottomTeamGenericLogoStub == null) {
        break missingId;
      }

      id = R.id.scores_bottom_team_logo;
      ImageView scoresBottomTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (scoresBottomTeamLogo == null) {
        break missingId;
      }

      return new ScoresFavoritesBottomTeamLogoIncludeBinding(rootView, bottomTeamGenericLogoStub,
          scoresBottomTeamLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
