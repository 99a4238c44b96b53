/*
 * Holds direct references into an inflated following_single_team_quiet layout: its LinearLayout
 * root and the following_quiet_add_teams_cta FrameLayout. Both inflate methods build the view tree
 * and pass it to bind, which can also be called on a tree built elsewhere. Bind is the only place
 * the layout's shape is checked, so an instance never holds a null view.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

/**
 * Binding for R.layout.following_single_team_quiet, whose root must be a LinearLayout.
 */
public final class FollowingSingleTeamQuietBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout followingQuietAddTeamsCta;

  private FollowingSingleTeamQuietBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout followingQuietAddTeamsCta) {
    this.rootView = rootView;
    this.followingQuietAddTeamsCta = followingQuietAddTeamsCta;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FollowingSingleTeamQuietBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FollowingSingleTeamQuietBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give root layout params suited to parent, while false
    // defers attaching to the step below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.following_single_team_quiet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FollowingSingleTeamQuietBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before the lookup so the failure path after the block still knows which id
      // was missing.
      id = R.id.following_quiet_add_teams_cta;
      FrameLayout followingQuietAddTeamsCta = ViewBindings.findChildViewById(rootView, id);
      if (followingQuietAddTeamsCta == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout.
      return new FollowingSingleTeamQuietBinding((LinearLayout) rootView,
          followingQuietAddTeamsCta);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
