/*
 * Binds a drafted player row: a ConstraintLayout root with three TextViews for name, pick and
 * round, and position and college, plus a team logo ImageView. Callers inflate through one of the
 * inflate overloads or wrap an existing view with bind. bind looks the four children up in a fixed
 * order and builds the binding only when all are present; otherwise it throws NullPointerException
 * with the resource name of the first missing ID.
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

public final class ScoresDraftPickedPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView playerName;

  @NonNull
  public final TextView playerPickAndRound;

  @NonNull
  public final TextView playerPositionAndCollege;

  @NonNull
  public final ImageView teamLogo;

  private ScoresDraftPickedPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView playerName, @NonNull TextView playerPickAndRound,
      @NonNull TextView playerPositionAndCollege, @NonNull ImageView teamLogo) {
    this.rootView = rootView;
    this.playerName = playerName;
    this.playerPickAndRound = playerPickAndRound;
    this.playerPositionAndCollege = playerPositionAndCollege;
    this.teamLogo = teamLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScoresDraftPickedPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScoresDraftPickedPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.scores_draft_picked_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScoresDraftPickedPlayerBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is name, pick and round, position and college, then logo; if the first two
    // exist but player_position_and_college is absent, the break skips the logo lookup and the
    // message names player_position_and_college.
    missingId: {
      id = R.id.player_name;
      TextView playerName = ViewBindings.findChildViewById(rootView, id);
      if (playerName == null) {
        break missingId;
      }

      id = R.id.player_pick_and_round;
      TextView playerPickAndRound = ViewBindings.findChildViewById(rootView, id);
      if (playerPickAndRound == null) {
        break missingId;
      }

      id = R.id.player_position_and_college;
      TextView playerPositionAndCollege = ViewBindings.findChildViewById(rootView, id);
      if (playerPositionAndCollege == null) {
        break missingId;
      }

      id = R.id.team_logo;
      ImageView teamLogo = ViewBindings.findChildViewById(rootView, id);
      if (teamLogo == null) {
        break missingId;
      }

      return new ScoresDraftPickedPlayerBinding((ConstraintLayout) rootView, playerName,
          playerPickAndRound, playerPositionAndCollege, teamLogo);
    }
    // getResourceName turns the numeric ID into its package:type/entry name so the message is
    // readable; it is called only on this failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
