/*
 * Holds typed references to the five views of the all-plays drive layout, rooted in a
 * ConstraintLayout. The inflate overloads create the layout and forward its root to bind, which
 * resolves each view by id in order and either builds the binding or throws with the resource name
 * of the first id it could not find.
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

public final class FootballPlaysAllplaysDriveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView allplaysDriveExpanded;

  @NonNull
  public final TextView allplaysDriveInfo;

  @NonNull
  public final TextView allplaysDriveResult;

  @NonNull
  public final ImageView allplaysTeamLogo;

  @NonNull
  public final Guideline guideline;

  /**
   * Private, so bind alone creates instances, after all five views have been found.
   */
  private FootballPlaysAllplaysDriveBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView allplaysDriveExpanded, @NonNull TextView allplaysDriveInfo,
      @NonNull TextView allplaysDriveResult, @NonNull ImageView allplaysTeamLogo,
      @NonNull Guideline guideline) {
    this.rootView = rootView;
    this.allplaysDriveExpanded = allplaysDriveExpanded;
    this.allplaysDriveInfo = allplaysDriveInfo;
    this.allplaysDriveResult = allplaysDriveResult;
    this.allplaysTeamLogo = allplaysTeamLogo;
    this.guideline = guideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FootballPlaysAllplaysDriveBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FootballPlaysAllplaysDriveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the parent's layout params on the root without
    // adding it; addView below does the adding only when asked.
    View root = inflater.inflate(R.layout.football_plays_allplays_drive, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FootballPlaysAllplaysDriveBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    // A break at any null skips the return and falls through to the error path with id still set
    // to the failed lookup.
    missingId: {
      id = R.id.allplays_drive_expanded;
      ImageView allplaysDriveExpanded = ViewBindings.findChildViewById(rootView, id);
      if (allplaysDriveExpanded == null) {
        break missingId;
      }

      id = R.id.allplays_drive_info;
      TextView allplaysDriveInfo = ViewBindings.findChildViewById(rootView, id);
      if (allplaysDriveInfo == null) {
        break missingId;
      }

      id = R.id.allplays_drive_result;
      TextView allplaysDriveResult = ViewBindings.findChildViewById(rootView, id);
      if (allplaysDriveResult == null) {
        break missingId;
      }

      id = R.id.allplays_team_logo;
      ImageView allplaysTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (allplaysTeamLogo == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or the cast throws ClassCastException.
      return new FootballPlaysAllplaysDriveBinding((ConstraintLayout) rootView,
          allplaysDriveExpanded, allplaysDriveInfo, allplaysDriveResult, allplaysTeamLogo,
          guideline);
    }
    // If guideline were the only missing view, the message would end in id/guideline.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
