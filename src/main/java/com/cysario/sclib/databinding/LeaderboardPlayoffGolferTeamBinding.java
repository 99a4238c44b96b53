/*
 * Binds the leaderboard_playoff_golfer_team layout to final fields. The layout holds a top row and
 * a bottom row, each with a flag ImageView and a name TextView, plus one winner ImageView. Both
 * inflate methods inflate the layout detached, optionally add it to the parent, and call bind.
 * bind resolves the five views by id in a fixed order and throws on the first one that is absent.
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

public final class LeaderboardPlayoffGolferTeamBinding implements ViewBinding {
  /**
   * The root must be a ConstraintLayout, since bind casts it without a check.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The top and bottom fields come in pairs, one flag and one name per row. bind requires all
   * four, so a layout with a single row fails to bind.
   */
  @NonNull
  public final ImageView playoffGolferFlagBottom;

  @NonNull
  public final ImageView playoffGolferFlagTop;

  @NonNull
  public final TextView playoffGolferNamePlayerBottom;

  @NonNull
  public final TextView playoffGolferNamePlayerTop;

  @NonNull
  public final ImageView playoffGolferWinner;

  private LeaderboardPlayoffGolferTeamBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView playoffGolferFlagBottom, @NonNull ImageView playoffGolferFlagTop,
      @NonNull TextView playoffGolferNamePlayerBottom,
      @NonNull TextView playoffGolferNamePlayerTop, @NonNull ImageView playoffGolferWinner) {
    this.rootView = rootView;
    this.playoffGolferFlagBottom = playoffGolferFlagBottom;
    this.playoffGolferFlagTop = playoffGolferFlagTop;
    this.playoffGolferNamePlayerBottom = playoffGolferNamePlayerBottom;
    this.playoffGolferNamePlayerTop = playoffGolferNamePlayerTop;
    this.playoffGolferWinner = playoffGolferWinner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeaderboardPlayoffGolferTeamBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the caller gets an unattached root without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeaderboardPlayoffGolferTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value so that bind can search it. The
    // parent, if any, only shapes layout params here.
    View root = inflater.inflate(R.layout.leaderboard_playoff_golfer_team, parent, false);
    if (attachToParent) {
      // A non-null parent is required when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeaderboardPlayoffGolferTeamBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookup order is flag bottom, flag top, name bottom, name top, winner. Because id is
    // written before each lookup, a layout lacking both top views is reported as missing
    // playoff_golfer_flag_top, the first of the two checked.
    missingId: {
      id = R.id.playoff_golfer_flag_bottom;
      ImageView playoffGolferFlagBottom = ViewBindings.findChildViewById(rootView, id);
      if (playoffGolferFlagBottom == null) {
        break missingId;
      }

      id = R.id.playoff_golfer_flag_top;
      ImageView playoffGolferFlagTop = ViewBindings.findChildViewById(rootView, id);
      if (playoffGolferFlagTop == null) {
        break missingId;
      }

      id = R.id.playoff_golfer_name_player_bottom;
      TextView playoffGolferNamePlayerBottom = ViewBindings.findChildViewById(rootView, id);
      if (playoffGolferNamePlayerBottom == null) {
        break missingId;
      }

      id = R.id.playoff_golfer_name_player_top;
      TextView playoffGolferNamePlayerTop = ViewBindings.findChildViewById(rootView, id);
      if (playoffGolferNamePlayerTop == null) {
        break missingId;
      }

      id = R.id.playoff_golfer_winner;
      ImageView playoffGolferWinner = ViewBindings.findChildViewById(rootView, id);
      if (playoffGolferWinner == null) {
        break missingId;
      }

      return new LeaderboardPlayoffGolferTeamBinding((ConstraintLayout) rootView,
          playoffGolferFlagBottom, playoffGolferFlagTop, playoffGolferNamePlayerBottom,
          playoffGolferNamePlayerTop, playoffGolferWinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
