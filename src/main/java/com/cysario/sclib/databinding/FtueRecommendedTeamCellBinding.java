/*
 * Binds one recommended-team cell: a ConstraintLayout root with two TextViews and two ImageViews
 * that are found by id and kept as final fields. inflate turns the layout into a view, optionally
 * adds it to a parent, and hands it to bind. bind resolves every child before constructing the
 * binding, so a returned binding never holds a null view; a layout lacking any of them throws
 * instead.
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

public final class FtueRecommendedTeamCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView collegeLabel;

  @NonNull
  public final ImageView onboardingTeamStar;

  @NonNull
  public final ImageView teamLogo;

  @NonNull
  public final TextView teamNickname;

  private FtueRecommendedTeamCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView collegeLabel, @NonNull ImageView onboardingTeamStar,
      @NonNull ImageView teamLogo, @NonNull TextView teamNickname) {
    this.rootView = rootView;
    this.collegeLabel = collegeLabel;
    this.onboardingTeamStar = onboardingTeamStar;
    this.teamLogo = teamLogo;
    this.teamNickname = teamNickname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FtueRecommendedTeamCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FtueRecommendedTeamCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can create matching layout params; whether the cell
    // joins the parent is decided by the flag below.
    View root = inflater.inflate(R.layout.ftue_recommended_team_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FtueRecommendedTeamCellBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each lookup sets id before searching, so the id that triggers the break is the one
      // reported. For example, if only team_nickname is absent, the first three lookups pass and
      // the fourth exits with id set to R.id.team_nickname.
      id = R.id.college_label;
      TextView collegeLabel = ViewBindings.findChildViewById(rootView, id);
      if (collegeLabel == null) {
        break missingId;
      }

      id = R.id.onboarding_team_star;
      ImageView onboardingTeamStar = ViewBindings.findChildViewById(rootView, id);
      if (onboardingTeamStar == null) {
        break missingId;
      }

      id = R.id.team_logo;
      ImageView teamLogo = ViewBindings.findChildViewById(rootView, id);
      if (teamLogo == null) {
        break missingId;
      }

      id = R.id.team_nickname;
      TextView teamNickname = ViewBindings.findChildViewById(rootView, id);
      if (teamNickname == null) {
        break missingId;
      }

      // Only reached after all four lookups found a view; the root must be a ConstraintLayout or
      // this cast throws ClassCastException.
      return new FtueRecommendedTeamCellBinding((ConstraintLayout) rootView, collegeLabel,
          onboardingTeamStar, teamLogo, teamNickname);
    }
    // Converts the numeric id into its resource name so the NullPointerException message says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
