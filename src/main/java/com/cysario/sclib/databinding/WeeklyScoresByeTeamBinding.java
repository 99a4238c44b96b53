/*
 * Binds the weekly_scores_bye_team layout: a ConstraintLayout root holding a guideline, an arrow
 * image, two divider views, a logo and a name text. inflate creates the tree and hands it to bind.
 * bind finds the six children in a fixed order and throws a NullPointerException naming the first
 * id that is absent. The two divider fields are typed as plain View, so callers get no narrower
 * type for them.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class WeeklyScoresByeTeamBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageView rightArrow;

  @NonNull
  public final View weeklyScoresByeTeamDividerFull;

  @NonNull
  public final View weeklyScoresByeTeamDividerHalf;

  @NonNull
  public final ImageView weeklyScoresByeTeamLogo;

  @NonNull
  public final TextView weeklyScoresByeTeamName;

  /**
   * Private; only bind constructs it, after each argument has been checked non-null.
   */
  private WeeklyScoresByeTeamBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull AppCompatImageView rightArrow, @NonNull View weeklyScoresByeTeamDividerFull,
      @NonNull View weeklyScoresByeTeamDividerHalf, @NonNull ImageView weeklyScoresByeTeamLogo,
      @NonNull TextView weeklyScoresByeTeamName) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.rightArrow = rightArrow;
    this.weeklyScoresByeTeamDividerFull = weeklyScoresByeTeamDividerFull;
    this.weeklyScoresByeTeamDividerHalf = weeklyScoresByeTeamDividerHalf;
    this.weeklyScoresByeTeamLogo = weeklyScoresByeTeamLogo;
    this.weeklyScoresByeTeamName = weeklyScoresByeTeamName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root gets no layout params from a container and is not attached.
   */
  @NonNull
  public static WeeklyScoresByeTeamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent because addView is called on it; inflation itself
   * never attaches, and the parent only shapes the root's layout params.
   */
  @NonNull
  public static WeeklyScoresByeTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.weekly_scores_bye_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeeklyScoresByeTeamBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the failed view. The
    // root's own id is never searched, since findChildViewById looks only among descendants.
    // Example: with only the logo missing, the guideline, arrow and both dividers pass, and the
    // message names the logo's id.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.right_arrow;
      AppCompatImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.weekly_scores_bye_team_divider_full;
      View weeklyScoresByeTeamDividerFull = ViewBindings.findChildViewById(rootView, id);
      if (weeklyScoresByeTeamDividerFull == null) {
        break missingId;
      }

      id = R.id.weekly_scores_bye_team_divider_half;
      View weeklyScoresByeTeamDividerHalf = ViewBindings.findChildViewById(rootView, id);
      if (weeklyScoresByeTeamDividerHalf == null) {
        break missingId;
      }

      id = R.id.weekly_scores_bye_team_logo;
      ImageView weeklyScoresByeTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (weeklyScoresByeTeamLogo == null) {
        break missingId;
      }

      id = R.id.weekly_scores_bye_team_name;
      TextView weeklyScoresByeTeamName = ViewBindings.findChildViewById(rootView, id);
      if (weeklyScoresByeTeamName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind was given a root other than a ConstraintLayout.
      return new WeeklyScoresByeTeamBinding((ConstraintLayout) rootView, guideline, rightArrow,
          weeklyScoresByeTeamDividerFull, weeklyScoresByeTeamDividerHalf, weeklyScoresByeTeamLogo,
          weeklyScoresByeTeamName);
    }
    // getResourceName turns the failed int id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
