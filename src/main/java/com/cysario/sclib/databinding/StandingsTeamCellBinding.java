/*
 * Binds a team row built on a ConstraintLayout: a logo ImageView, name, playoff indicator and
 * position TextViews, and a color key typed as a plain View. bind resolves all five children by id
 * and throws on the first missing one, and both inflate overloads route through it, so every field
 * of a built instance is set. The row's state is only these view references.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class StandingsTeamCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView teamLogo;

  @NonNull
  public final TextView teamName;

  @NonNull
  public final TextView teamPlayoffIndicator;

  /**
   * Declared as View, so the layout may use any view type for this key without a cast failing.
   */
  @NonNull
  public final View teamStandingColorKey;

  @NonNull
  public final TextView teamStandingPosition;

  private StandingsTeamCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView teamLogo, @NonNull TextView teamName,
      @NonNull TextView teamPlayoffIndicator, @NonNull View teamStandingColorKey,
      @NonNull TextView teamStandingPosition) {
    this.rootView = rootView;
    this.teamLogo = teamLogo;
    this.teamName = teamName;
    this.teamPlayoffIndicator = teamPlayoffIndicator;
    this.teamStandingColorKey = teamStandingColorKey;
    this.teamStandingPosition = teamStandingPosition;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StandingsTeamCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StandingsTeamCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is returned unattached so bind gets the ConstraintLayout; a true attachToParent
    // then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.standings_team_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StandingsTeamCellBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id left in `id`.
    int id;
    // Five lookups in the order logo, name, playoff indicator, color key, position; a layout
    // lacking only team_standing_color_key fails after three successful lookups, with that id
    // named.
    missingId: {
      id = R.id.team_logo;
      // findChildViewById is generic, so the assignment to ImageView inserts a cast; a child with
      // this id of another type throws ClassCastException rather than breaking out.
      ImageView teamLogo = ViewBindings.findChildViewById(rootView, id);
      if (teamLogo == null) {
        break missingId;
      }

      id = R.id.team_name;
      TextView teamName = ViewBindings.findChildViewById(rootView, id);
      if (teamName == null) {
        break missingId;
      }

      id = R.id.team_playoff_indicator;
      TextView teamPlayoffIndicator = ViewBindings.findChildViewById(rootView, id);
      if (teamPlayoffIndicator == null) {
        break missingId;
      }

      id = R.id.team_standing_color_key;
      View teamStandingColorKey = ViewBindings.findChildViewById(rootView, id);
      if (teamStandingColorKey == null) {
        break missingId;
      }

      id = R.id.team_standing_position;
      TextView teamStandingPosition = ViewBindings.findChildViewById(rootView, id);
      if (teamStandingPosition == null) {
        break missingId;
      }

      return new StandingsTeamCellBinding((ConstraintLayout) rootView, teamLogo, teamName,
          teamPlayoffIndicator, teamStandingColorKey, teamStandingPosition);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
