/*
 * Wraps the row layout that the team-form binding uses ten times: a LinearLayout holding two team
 * abbreviations, two logos and a score. bind looks up five children by id and reuses the root
 * itself as the background. It throws, naming the first missing id, before a binding can be built.
 * Each inflate method inflates the row and then defers to bind.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class GameDetailsTeamFormIncludeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView awayTeamAbbrev;

  @NonNull
  public final ImageView awayTeamLogo;

  /**
   * The same LinearLayout object that getRoot returns, since bind never looks it up separately.
   */
  @NonNull
  public final LinearLayout background;

  @NonNull
  public final TextView homeTeamAbbrev;

  @NonNull
  public final ImageView homeTeamLogo;

  @NonNull
  public final TextView score;

  private GameDetailsTeamFormIncludeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView awayTeamAbbrev, @NonNull ImageView awayTeamLogo,
      @NonNull LinearLayout background, @NonNull TextView homeTeamAbbrev,
      @NonNull ImageView homeTeamLogo, @NonNull TextView score) {
    this.rootView = rootView;
    this.awayTeamAbbrev = awayTeamAbbrev;
    this.awayTeamLogo = awayTeamLogo;
    this.background = background;
    this.homeTeamAbbrev = homeTeamAbbrev;
    this.homeTeamLogo = homeTeamLogo;
    this.score = score;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameDetailsTeamFormIncludeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameDetailsTeamFormIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams. Attaching is done by hand so that bind gets the row
    // root and not the parent.
    View root = inflater.inflate(R.layout.game_details_team_form_include, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameDetailsTeamFormIncludeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.away_team_abbrev;
      TextView awayTeamAbbrev = ViewBindings.findChildViewById(rootView, id);
      if (awayTeamAbbrev == null) {
        break missingId;
      }

      id = R.id.away_team_logo;
      ImageView awayTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (awayTeamLogo == null) {
        break missingId;
      }

      // Not found by id, so this step cannot break out of the block. It needs the row root to be a
      // LinearLayout, otherwise the cast throws a ClassCastException.
      LinearLayout background = (LinearLayout) rootView;

      id = R.id.home_team_abbrev;
      TextView homeTeamAbbrev = ViewBindings.findChildViewById(rootView, id);
      if (homeTeamAbbrev == null) {
        break missingId;
      }

      id = R.id.home_team_logo;
      ImageView homeTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (homeTeamLogo == null) {
        break missingId;
      }

      id = R.id.score;
      TextView score = ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }

      // Cast again for the root field, so background and getRoot() refer to one and the same view.
      return new GameDetailsTeamFormIncludeBinding((LinearLayout) rootView, awayTeamAbbrev,
          awayTeamLogo, background, homeTeamAbbrev, homeTeamLogo, score);
    }
    // Reached only after a break. With away_team_abbrev present but away_team_logo missing, id
    // holds R.id.away_team_logo and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
