/*
 * Holds typed references to the nine views of the football scoring item layout, rooted in a
 * ConstraintLayout: six text views, a team logo and two guidelines. inflate builds the layout,
 * optionally adds it to a parent and passes the root to bind. bind looks the views up by id in the
 * order the fields are declared, stops at the first one that is missing and throws with its
 * resource name; otherwise it builds the binding around the found views.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class FootballScoringItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView footballScoringDriveInfo;

  @NonNull
  public final TextView footballScoringPlayDescription;

  @NonNull
  public final TextView footballScoringScoreAway;

  @NonNull
  public final TextView footballScoringScoreDescription;

  @NonNull
  public final TextView footballScoringScoreHome;

  @NonNull
  public final TextView footballScoringScoreTime;

  @NonNull
  public final ImageView footballScoringTeamLogo;

  /**
   * Guidelines are layout helpers, yet bind still requires them, so removing either id from the
   * layout makes bind throw.
   */
  @NonNull
  public final Guideline scoreAwayColumnGuideline;

  @NonNull
  public final Guideline scoreHomeColumnGuideline;

  /**
   * Private, so the only instances are those bind returns after finding all nine views.
   */
  private FootballScoringItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView footballScoringDriveInfo,
      @NonNull TextView footballScoringPlayDescription,
      @NonNull TextView footballScoringScoreAway,
      @NonNull TextView footballScoringScoreDescription,
      @NonNull TextView footballScoringScoreHome, @NonNull TextView footballScoringScoreTime,
      @NonNull ImageView footballScoringTeamLogo, @NonNull Guideline scoreAwayColumnGuideline,
      @NonNull Guideline scoreHomeColumnGuideline) {
    this.rootView = rootView;
    this.footballScoringDriveInfo = footballScoringDriveInfo;
    this.footballScoringPlayDescription = footballScoringPlayDescription;
    this.footballScoringScoreAway = footballScoringScoreAway;
    this.footballScoringScoreDescription = footballScoringScoreDescription;
    this.footballScoringScoreHome = footballScoringScoreHome;
    this.footballScoringScoreTime = footballScoringScoreTime;
    this.footballScoringTeamLogo = footballScoringTeamLogo;
    this.scoreAwayColumnGuideline = scoreAwayColumnGuideline;
    this.scoreHomeColumnGuideline = scoreHomeColumnGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FootballScoringItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, giving a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FootballScoringItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root take layout params from parent without
    // being added to it yet.
    View root = inflater.inflate(R.layout.football_scoring_item, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it; bind
    // then runs on the attached root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FootballScoringItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    // id is reassigned before every lookup, so when a lookup returns null the break leaves id
    // naming that view and the error path below can report it.
    missingId: {
      id = R.id.football_scoring_drive_info;
      TextView footballScoringDriveInfo = ViewBindings.findChildViewById(rootView, id);
      if (footballScoringDriveInfo == null) {
        break missingId;
      }

      id = R.id.football_scoring_play_description;
      TextView footballScoringPlayDescription = ViewBindings.findChildViewById(rootView, id);
      if (footballScoringPlayDescription == null) {
        break missingId;
      }

      id = R.id.football_scoring_score_away;
      TextView footballScoringScoreAway = ViewBindings.findChildViewById(rootView, id);
      if (footballScoringScoreAway == null) {
        break missingId;
      }

      id = R.id.football_scoring_score_description;
      TextView footballScoringScoreDescription = ViewBindings.findChildViewById(rootView, id);
      if (footballScoringScoreDescription == null) {
        break missingId;
      }

      id = R.id.football_scoring_score_home;
      TextView footballScoringScoreHome = ViewBindings.findChildViewById(rootView, id);
      if (footballScoringScoreHome == null) {
        break missingId;
      }

      id = R.id.football_scoring_score_time;
      TextView footballScoringScoreTime = ViewBindings.findChildViewById(rootView, id);
      if (footballScoringScoreTime == null) {
        break missingId;
      }

      id = R.id.football_scoring_team_logo;
      ImageView footballScoringTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (footballScoringTeamLogo == null) {
        break missingId;
      }

      // The two guidelines are checked last, so a missing guideline is reported only when all
      // seven other views are present.
      id = R.id.score_away_column_guideline;
      Guideline scoreAwayColumnGuideline = ViewBindings.findChildViewById(rootView, id);
      if (scoreAwayColumnGuideline == null) {
        break missingId;
      }

      id = R.id.score_home_column_guideline;
      Guideline scoreHomeColumnGuideline = ViewBindings.findChildViewById(rootView, id);
      if (scoreHomeColumnGuideline == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout; another type throws ClassCastException here even
      // though all nine views were found.
      return new FootballScoringItemBinding((ConstraintLayout) rootView, footballScoringDriveInfo,
          footballScoringPlayDescription, footballScoringScoreAway, footballScoringScoreDescription,
          footballScoringScoreHome, footballScoringScoreTime, footballScoringTeamLogo,
          scoreAwayColumnGuideline, scoreHomeColumnGuideline);
    }
    // For example, if the away score view is missing, the lookup at its id breaks out and the
    // message ends in id/football_scoring_score_away.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
