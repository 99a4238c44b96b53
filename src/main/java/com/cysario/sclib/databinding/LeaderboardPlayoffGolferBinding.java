/*
 * Binds the leaderboard_playoff_golfer layout, which has two ImageViews (flag and winner) and one
 * TextView for the player name. Either inflate method ends in bind, which resolves all three views
 * by id before the private constructor runs. As a result, no field of a built object is null.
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

public final class LeaderboardPlayoffGolferBinding implements ViewBinding {
  /**
   * bind casts its argument to this type, so the layout root must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView playoffGolferFlag;

  @NonNull
  public final TextView playoffGolferNamePlayer;

  @NonNull
  public final ImageView playoffGolferWinner;

  private LeaderboardPlayoffGolferBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView playoffGolferFlag, @NonNull TextView playoffGolferNamePlayer,
      @NonNull ImageView playoffGolferWinner) {
    this.rootView = rootView;
    this.playoffGolferFlag = playoffGolferFlag;
    this.playoffGolferNamePlayer = playoffGolferNamePlayer;
    this.playoffGolferWinner = playoffGolferWinner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeaderboardPlayoffGolferBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is created without parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeaderboardPlayoffGolferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects. Adding
    // it to the parent is done separately, and the parent must then be non-null.
    View root = inflater.inflate(R.layout.leaderboard_playoff_golfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeaderboardPlayoffGolferBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order flag, name, winner, and id is updated before each one. If only the
    // winner view is absent, the break leaves id at playoff_golfer_winner and the exception names
    // it.
    missingId: {
      id = R.id.playoff_golfer_flag;
      ImageView playoffGolferFlag = ViewBindings.findChildViewById(rootView, id);
      if (playoffGolferFlag == null) {
        break missingId;
      }

      id = R.id.playoff_golfer_name_player;
      TextView playoffGolferNamePlayer = ViewBindings.findChildViewById(rootView, id);
      if (playoffGolferNamePlayer == null) {
        break missingId;
      }

      id = R.id.playoff_golfer_winner;
      ImageView playoffGolferWinner = ViewBindings.findChildViewById(rootView, id);
      if (playoffGolferWinner == null) {
        break missingId;
      }

      return new LeaderboardPlayoffGolferBinding((ConstraintLayout) rootView, playoffGolferFlag,
          playoffGolferNamePlayer, playoffGolferWinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
