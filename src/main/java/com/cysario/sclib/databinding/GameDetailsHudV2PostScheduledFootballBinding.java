/*
 * Binds the game_details_hud_v2_post_scheduled_football layout to typed fields. inflate builds the
 * tree and calls bind, or bind takes an existing tree. bind looks up eleven views in order: the
 * down-distance text, then the left and right possession images, each side's three timeout images,
 * and each side's group. It returns a binding with the root as a ConstraintLayout, or throws a
 * NullPointerException naming the first ID it could not find.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

/**
 * Instances come only from bind via the private constructor, and every field is final, so the view
 * set is fixed for the binding's lifetime.
 */
public final class GameDetailsHudV2PostScheduledFootballBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView downDistance;

  @NonNull
  public final ImageView leftTeamPossession;

  @NonNull
  public final ImageView leftTimeout1;

  @NonNull
  public final ImageView leftTimeout2;

  @NonNull
  public final ImageView leftTimeout3;

  /**
   * Unlike the same-named field in the basketball binding, leftTimeoutGroup and rightTimeoutGroup
   * here are ConstraintLayout Groups, which reference views rather than containing them.
   */
  @NonNull
  public final Group leftTimeoutGroup;

  @NonNull
  public final ImageView rightTeamPossession;

  @NonNull
  public final ImageView rightTimeout1;

  @NonNull
  public final ImageView rightTimeout2;

  @NonNull
  public final ImageView rightTimeout3;

  @NonNull
  public final Group rightTimeoutGroup;

  /**
   * bind is the sole caller, and only after all eleven lookups returned non-null.
   */
  private GameDetailsHudV2PostScheduledFootballBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView downDistance, @NonNull ImageView leftTeamPossession,
      @NonNull ImageView leftTimeout1, @NonNull ImageView leftTimeout2,
      @NonNull ImageView leftTimeout3, @NonNull Group leftTimeoutGroup,
      @NonNull ImageView rightTeamPossession, @NonNull ImageView rightTimeout1,
      @NonNull ImageView rightTimeout2, @NonNull ImageView rightTimeout3,
      @NonNull Group rightTimeoutGroup) {
    this.rootView = rootView;
    this.downDistance = downDistance;
    this.leftTeamPossession = leftTeamPossession;
    this.leftTimeout1 = leftTimeout1;
    this.leftTimeout2 = leftTimeout2;
    this.leftTimeout3 = leftTimeout3;
    this.leftTimeoutGroup = leftTimeoutGroup;
    this.rightTeamPossession = rightTeamPossession;
    this.rightTimeout1 = rightTimeout1;
    this.rightTimeout2 = rightTimeout2;
    this.rightTimeout3 = rightTimeout3;
    this.rightTimeoutGroup = rightTimeoutGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent means the root element's layout parameters are not applied, and nothing is
   * attached.
   */
  @NonNull
  public static GameDetailsHudV2PostScheduledFootballBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches by itself; addView runs only when attachToParent is true, and then
   * parent must not be null.
   */
  @NonNull
  public static GameDetailsHudV2PostScheduledFootballBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.game_details_hud_v2_post_scheduled_football, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout containing all eleven IDs beneath it.
   */
  @NonNull
  public static GameDetailsHudV2PostScheduledFootballBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // A failed lookup exits this labeled block with id still set. If only right_team_possession is
    // missing, six lookups pass, the seventh breaks, and that ID is the one named.
    missingId: {
      id = R.id.down_distance;
      // Yields null if no view under rootView carries the ID. A view of the wrong class there
      // throws ClassCastException on assignment.
      TextView downDistance = ViewBindings.findChildViewById(rootView, id);
      if (downDistance == null) {
        break missingId;
      }

      id = R.id.left_team_possession;
      ImageView leftTeamPossession = ViewBindings.findChildViewById(rootView, id);
      if (leftTeamPossession == null) {
        break missingId;
      }

      id = R.id.left_timeout_1;
      ImageView leftTimeout1 = ViewBindings.findChildViewById(rootView, id);
      if (leftTimeout1 == null) {
        break missingId;
      }

      id = R.id.left_timeout_2;
      ImageView leftTimeout2 = ViewBindings.findChildViewById(rootView, id);
      if (leftTimeout2 == null) {
        break missingId;
      }

      id = R.id.left_timeout_3;
      ImageView leftTimeout3 = ViewBindings.findChildViewById(rootView, id);
      if (leftTimeout3 == null) {
        break missingId;
      }

      id = R.id.left_timeout_group;
      Group leftTimeoutGroup = ViewBindings.findChildViewById(rootView, id);
      if (leftTimeoutGroup == null) {
        break missingId;
      }

      id = R.id.right_team_possession;
      ImageView rightTeamPossession = ViewBindings.findChildViewById(rootView, id);
      if (rightTeamPossession == null) {
        break missingId;
      }

      id = R.id.right_timeout_1;
      ImageView rightTimeout1 = ViewBindings.findChildViewById(rootView, id);
      if (rightTimeout1 == null) {
        break missingId;
      }

      id = R.id.right_timeout_2;
      ImageView rightTimeout2 = ViewBindings.findChildViewById(rootView, id);
      if (rightTimeout2 == null) {
        break missingId;
      }

      id = R.id.right_timeout_3;
      ImageView rightTimeout3 = ViewBindings.findChildViewById(rootView, id);
      if (rightTimeout3 == null) {
        break missingId;
      }

      id = R.id.right_timeout_group;
      Group rightTimeoutGroup = ViewBindings.findChildViewById(rootView, id);
      if (rightTimeoutGroup == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; the cast fails with ClassCastException for a
      // root that is not a ConstraintLayout.
      return new GameDetailsHudV2PostScheduledFootballBinding((ConstraintLayout) rootView,
          downDistance, leftTeamPossession, leftTimeout1, leftTimeout2, leftTimeout3,
          leftTimeoutGroup, rightTeamPossession, rightTimeout1, rightTimeout2, rightTimeout3,
          rightTimeoutGroup);
    }
    // The name is resolved only on failure, in package:type/entry form, so the message ends with
    // id/right_team_possession in the example above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
