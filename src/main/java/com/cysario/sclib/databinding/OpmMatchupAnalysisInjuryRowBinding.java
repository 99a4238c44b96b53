/*
 * Gives typed access to an injury row: a ConstraintLayout root with a player photo and text views
 * for name, position, status and injury. inflate builds the row unattached, optionally adds it to
 * a parent, and calls bind. bind finds the five children by ID in a fixed order and returns them
 * with the root, or throws NullPointerException naming the first ID that is missing.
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

public final class OpmMatchupAnalysisInjuryRowBinding implements ViewBinding {
  /**
   * This is the root getRoot returns; bind requires it to be a ConstraintLayout or the final cast
   * throws.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView playerInjury;

  @NonNull
  public final TextView playerName;

  /**
   * Typed as ImageView, so the view with player_photo must be an ImageView or subclass, or bind's
   * assignment throws ClassCastException.
   */
  @NonNull
  public final ImageView playerPhoto;

  @NonNull
  public final TextView playerPosition;

  @NonNull
  public final TextView playerStatus;

  private OpmMatchupAnalysisInjuryRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView playerInjury, @NonNull TextView playerName,
      @NonNull ImageView playerPhoto, @NonNull TextView playerPosition,
      @NonNull TextView playerStatus) {
    this.rootView = rootView;
    this.playerInjury = playerInjury;
    this.playerName = playerName;
    this.playerPhoto = playerPhoto;
    this.playerPosition = playerPosition;
    this.playerStatus = playerStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpmMatchupAnalysisInjuryRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the row is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpmMatchupAnalysisInjuryRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the row root is returned; the addView below requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.opm_matchup_analysis_injury_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpmMatchupAnalysisInjuryRowBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // player_injury is searched first. For example, if player_name and player_status are both
      // missing, the message names player_name and player_status is never looked up.
      id = R.id.player_injury;
      TextView playerInjury = ViewBindings.findChildViewById(rootView, id);
      if (playerInjury == null) {
        break missingId;
      }

      id = R.id.player_name;
      TextView playerName = ViewBindings.findChildViewById(rootView, id);
      if (playerName == null) {
        break missingId;
      }

      id = R.id.player_photo;
      ImageView playerPhoto = ViewBindings.findChildViewById(rootView, id);
      if (playerPhoto == null) {
        break missingId;
      }

      id = R.id.player_position;
      TextView playerPosition = ViewBindings.findChildViewById(rootView, id);
      if (playerPosition == null) {
        break missingId;
      }

      id = R.id.player_status;
      TextView playerStatus = ViewBindings.findChildViewById(rootView, id);
      if (playerStatus == null) {
        break missingId;
      }

      // Reached only when all five views were found.
      return new OpmMatchupAnalysisInjuryRowBinding((ConstraintLayout) rootView, playerInjury,
          playerName, playerPhoto, playerPosition, playerStatus);
    }
    // getResourceName yields the full package:type/entry name of the failing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
