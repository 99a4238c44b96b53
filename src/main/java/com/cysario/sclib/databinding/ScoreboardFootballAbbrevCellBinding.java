/*
 * Binds the football abbreviation cell layout: two possession image views and a scoring container,
 * all found under a ConstraintLayout root. inflate builds it unattached and passes it to bind.
 * bind resolves the three ids in a fixed order and throws on the first one absent, so any returned
 * binding has all three fields set.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class ScoreboardFootballAbbrevCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bottomTeamPossession;

  /**
   * A child container looked up by id, distinct from the root even though both are
   * ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout scoreboardFootballScoringContainer;

  @NonNull
  public final ImageView topTeamPossession;

  private ScoreboardFootballAbbrevCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bottomTeamPossession,
      @NonNull ConstraintLayout scoreboardFootballScoringContainer,
      @NonNull ImageView topTeamPossession) {
    this.rootView = rootView;
    this.bottomTeamPossession = bottomTeamPossession;
    this.scoreboardFootballScoringContainer = scoreboardFootballScoringContainer;
    this.topTeamPossession = topTeamPossession;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScoreboardFootballAbbrevCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScoreboardFootballAbbrevCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.scoreboard_football_abbrev_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScoreboardFootballAbbrevCellBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Order decides the reported id: if only the two possession images are absent,
    // bottom_team_possession is named because it is checked before top_team_possession.
    missingId: {
      id = R.id.bottom_team_possession;
      ImageView bottomTeamPossession = ViewBindings.findChildViewById(rootView, id);
      if (bottomTeamPossession == null) {
        break missingId;
      }

      id = R.id.scoreboard_football_scoring_container;
      ConstraintLayout scoreboardFootballScoringContainer = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardFootballScoringContainer == null) {
        break missingId;
      }

      id = R.id.top_team_possession;
      ImageView topTeamPossession = ViewBindings.findChildViewById(rootView, id);
      if (topTeamPossession == null) {
        break missingId;
      }

      // The root cast happens last, after all three lookups, so a root that is not a
      // ConstraintLayout throws ClassCastException only when every id was found.
      return new ScoreboardFootballAbbrevCellBinding((ConstraintLayout) rootView,
          bottomTeamPossession, scoreboardFootballScoringContainer, topTeamPossession);
    }
    // getResourceName turns the int left in id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
