/*
 * Mirrors the bottom logo include for the top team: a ViewStub for a generic logo and an ImageView
 * for the team logo, added directly into a caller-supplied parent. inflate has no detached form;
 * it rejects a null parent, inflates into it and binds the parent, so the binding's root is the
 * container the caller already owns.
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

public final class ScoresFavoritesTopTeamLogoIncludeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ViewStub favoritesTopTeamGenericLogoStub;

  @NonNull
  public final ImageView favoritesTopTeamLogo;

  private ScoresFavoritesTopTeamLogoIncludeBinding(@NonNull View rootView,
      @NonNull ViewStub favoritesTopTeamGenericLogoStub, @NonNull ImageView favoritesTopTeamLogo) {
    this.rootView = rootView;
    this.favoritesTopTeamGenericLogoStub = favoritesTopTeamGenericLogoStub;
    this.favoritesTopTeamLogo = favoritesTopTeamLogo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ScoresFavoritesTopTeamLogoIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because this inflate call attaches to parent, bind is given the parent and finds both
    // children among its descendants.
    inflater.inflate(R.layout.scores_favorites_top_team_logo_include, parent);
    return bind(parent);
  }

  @NonNull
  public static ScoresFavoritesTopTeamLogoIncludeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The stub is looked up before the logo, so a parent lacking both reports
      // favorites_top_team_generic_logo_stub.
      id = R.id.favorites_top_team_generic_logo_stub;
      ViewStub favoritesTopTeamGenericLogoStub = ViewBindings.findChildViewById(rootView, id);
      if (favoritesTopTeamGenericLogoStub == null) {
        break missingId;
      }

      id = R.id.favorites_top_team_logo;
      ImageView favoritesTopTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (favoritesTopTeamLogo == null) {
        break missingId;
      }

      return new ScoresFavoritesTopTeamLogoIncludeBinding(rootView,
          favoritesTopTeamGenericLogoStub, favoritesTopTeamLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
