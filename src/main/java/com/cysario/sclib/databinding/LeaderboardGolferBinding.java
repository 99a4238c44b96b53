/*
 * Binds the leaderboard_golfer layout to three typed views: a flag ImageView, a position TextView
 * and a winner ImageView. inflate builds the tree and bind finds those three children under the
 * root in that order. The first missing id ends the search and becomes a NullPointerException
 * naming it. The root must be a ConstraintLayout for the final cast to succeed.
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

public final class LeaderboardGolferBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView leaderboardGolfFlag;

  @NonNull
  public final TextView leaderboardGolfPos;

  @NonNull
  public final ImageView leaderboardGolferWinner;

  private LeaderboardGolferBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView leaderboardGolfFlag, @NonNull TextView leaderboardGolfPos,
      @NonNull ImageView leaderboardGolferWinner) {
    this.rootView = rootView;
    this.leaderboardGolfFlag = leaderboardGolfFlag;
    this.leaderboardGolfPos = leaderboardGolfPos;
    this.leaderboardGolferWinner = leaderboardGolferWinner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeaderboardGolferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeaderboardGolferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView so the returned root is the inflated view itself; parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.leaderboard_golfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeaderboardGolferBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.leaderboard_golf_flag;
      ImageView leaderboardGolfFlag = ViewBindings.findChildViewById(rootView, id);
      if (leaderboardGolfFlag == null) {
        break missingId;
      }

      id = R.id.leaderboard_golf_pos;
      TextView leaderboardGolfPos = ViewBindings.findChildViewById(rootView, id);
      if (leaderboardGolfPos == null) {
        break missingId;
      }

      // Example: if only the winner image is missing, the flag and position lookups succeed, id is
      // left at R.id.leaderboard_golfer_winner, and that name appears in the exception.
      id = R.id.leaderboard_golfer_winner;
      ImageView leaderboardGolferWinner = ViewBindings.findChildViewById(rootView, id);
      if (leaderboardGolferWinner == null) {
        break missingId;
      }

      return new LeaderboardGolferBinding((ConstraintLayout) rootView, leaderboardGolfFlag,
          leaderboardGolfPos, leaderboardGolferWinner);
    }
    // Reached only through a break, with id set to the first lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
