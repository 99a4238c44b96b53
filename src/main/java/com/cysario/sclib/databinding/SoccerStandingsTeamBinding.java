/*
 * Exposes one team row of a standings table: a background, rank, logo, team name, the TextViews
 * gd, gf, gp and points, and a legend view, under a ConstraintLayout root. inflate creates the
 * layout and passes its root to bind. bind checks nine child ids in alphabetical order and builds
 * the binding only when every one is found. It shares several ids with the group label binding,
 * but each lookup searches only under its own root.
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

public final class SoccerStandingsTeamBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View background;

  @NonNull
  public final TextView gd;

  @NonNull
  public final TextView gf;

  @NonNull
  public final TextView gp;

  /**
   * Typed as a plain View, so the lookup accepts any view class under this id.
   */
  @NonNull
  public final View legend;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView points;

  @NonNull
  public final TextView rank;

  @NonNull
  public final TextView teamName;

  /**
   * Private, so bind is the only source of instances, and all nine child views have passed a null
   * check before they arrive here.
   */
  private SoccerStandingsTeamBinding(@NonNull ConstraintLayout rootView,
      @NonNull View background, @NonNull TextView gd, @NonNull TextView gf, @NonNull TextView gp,
      @NonNull View legend, @NonNull ImageView logo, @NonNull TextView points,
      @NonNull TextView rank, @NonNull TextView teamName) {
    this.rootView = rootView;
    this.background = background;
    this.gd = gd;
    this.gf = gf;
    this.gp = gp;
    this.legend = legend;
    this.logo = logo;
    this.points = points;
    this.rank = rank;
    this.teamName = teamName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SoccerStandingsTeamBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach false, so the root is detached and gets no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoccerStandingsTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params only; attaching is done by the addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.soccer_standings_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoccerStandingsTeamBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still set.
    int id;
    missingId: {
      // The first failing lookup wins: if both legend and team_name are missing, the error names
      // legend, because it is checked earlier.
      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.gd;
      TextView gd = ViewBindings.findChildViewById(rootView, id);
      if (gd == null) {
        break missingId;
      }

      id = R.id.gf;
      TextView gf = ViewBindings.findChildViewById(rootView, id);
      if (gf == null) {
        break missingId;
      }

      id = R.id.gp;
      TextView gp = ViewBindings.findChildViewById(rootView, id);
      if (gp == null) {
        break missingId;
      }

      id = R.id.legend;
      View legend = ViewBindings.findChildViewById(rootView, id);
      if (legend == null) {
        break missingId;
      }

      id = R.id.logo;
      // Typed lookup: a view under the logo id that is not an ImageView throws ClassCastException
      // rather than being reported as missing.
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.points;
      TextView points = ViewBindings.findChildViewById(rootView, id);
      if (points == null) {
        break missingId;
      }

      id = R.id.rank;
      TextView rank = ViewBindings.findChildViewById(rootView, id);
      if (rank == null) {
        break missingId;
      }

      id = R.id.team_name;
      TextView teamName = ViewBindings.findChildViewById(rootView, id);
      if (teamName == null) {
        break missingId;
      }

      // The root's type is checked by no lookup; a root that is not a ConstraintLayout throws
      // ClassCastException on this cast.
      return new SoccerStandingsTeamBinding((ConstraintLayout) rootView, background, gd, gf, gp,
          legend, logo, points, rank, teamName);
    }
    // Reached only through a break, so id holds the failing constant; for rank, the message would
    // end with a name of the form package:id/rank.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
