/*
 * Binds R.layout.scoreboard_golf_cell: a LinearLayout root holding a winner FrameLayout, a table
 * FrameLayout and five player rows, 32 child views in all. Each row is a FrameLayout group plus a
 * position TextView, a flag ImageView, and name, score and last-column TextViews. inflate builds
 * the tree and hands the root to bind, which resolves every id in a fixed order and constructs the
 * binding only when all 32 are found. The order is not row by row: player 1's group and its five
 * views come first, then the groups of players 2 to 5, then the rows of players 2 to 5. The
 * constructor's parameters and the field declarations follow that same order.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

/**
 * Binding for R.layout.scoreboard_golf_cell, whose root must be a LinearLayout.
 */
public final class ScoreboardGolfCellBinding implements ViewBinding {
  /**
   * The LinearLayout returned by getRoot; every other field is a view found beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up first, so if it is absent the error names scoreboard_golfer_winner whatever else is
   * missing.
   */
  @NonNull
  public final FrameLayout scoreboardGolferWinner;

  /**
   * Second lookup. It is a FrameLayout like the winner view and the five player groups, seven
   * FrameLayouts in all.
   */
  @NonNull
  public final FrameLayout scoreboardGolfPlayerTableGroup;

  /**
   * Player 1's group is declared right before its own views, unlike players 2 to 5, whose groups
   * are all declared together first.
   */
  @NonNull
  public final FrameLayout scoreboardGolfPlayer1Group;

  @NonNull
  public final TextView scoreboardGolfPosPlayer1;

  /**
   * Player 1's flag, the first of five ImageViews; the rest of this row are TextViews.
   */
  @NonNull
  public final ImageView scoreboardGolfFlagPlayer1;

  @NonNull
  public final TextView scoreboardGolfNamePlayer1;

  @NonNull
  public final TextView scoreboardGolfScorePlayer1;

  /**
   * Closes player 1's five views: position, flag, name, score and last column, the order used for
   * every row.
   */
  @NonNull
  public final TextView scoreboardGolfLastColumnPlayer1;

  /**
   * Groups for players 2 to 5 are declared, looked up and passed to the constructor as one block,
   * before any of those rows' own views.
   */
  @NonNull
  public final FrameLayout scoreboardGolfPlayer2Group;

  @NonNull
  public final FrameLayout scoreboardGolfPlayer3Group;

  @NonNull
  public final FrameLayout scoreboardGolfPlayer4Group;

  @NonNull
  public final FrameLayout scoreboardGolfPlayer5Group;

  /**
   * From here the fields run row by row for players 2 to 5, five views each: 20 fields, 4
   * ImageViews and 16 TextViews.
   */
  @NonNull
  public final TextView scoreboardGolfPosPlayer2;

  @NonNull
  public final ImageView scoreboardGolfFlagPlayer2;

  @NonNull
  public final TextView scoreboardGolfNamePlayer2;

  @NonNull
  public final TextView scoreboardGolfScorePlayer2;

  @NonNull
  public final TextView scoreboardGolfLastColumnPlayer2;

  @NonNull
  public final TextView scoreboardGolfPosPlayer3;

  @NonNull
  public final ImageView scoreboardGolfFlagPlayer3;

  @NonNull
  public final TextView scoreboardGolfNamePlayer3;

  @NonNull
  public final TextView scoreboardGolfScorePlayer3;

  @NonNull
  public final TextView scoreboardGolfLastColumnPlayer3;

  @NonNull
  public final TextView scoreboardGolfPosPlayer4;

  @NonNull
  public final ImageView scoreboardGolfFlagPlayer4;

  @NonNull
  public final TextView scoreboardGolfNamePlayer4;

  @NonNull
  public final TextView scoreboardGolfScorePlayer4;

  @NonNull
  public final TextView scoreboardGolfLastColumnPlayer4;

  @NonNull
  public final TextView scoreboardGolfPosPlayer5;

  /**
   * Player 5's flag, the fifth and last ImageView; each row has exactly one.
   */
  @NonNull
  public final ImageView scoreboardGolfFlagPlayer5;

  @NonNull
  public final TextView scoreboardGolfNamePlayer5;

  @NonNull
  public final TextView scoreboardGolfScorePlayer5;

  /**
   * Last field, matching the last lookup in bind and the last constructor parameter.
   */
  @NonNull
  public final TextView scoreboardGolfLastColumnPlayer5;

  /**
   * Takes 33 arguments, the root then the 32 views in bind's lookup order. With so many TextView
   * parameters in a row, a swapped pair still compiles, so the call in bind and this list must be
   * kept in step.
   */
  private ScoreboardGolfCellBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout scoreboardGolferWinner,
      @NonNull FrameLayout scoreboardGolfPlayerTableGroup,
      @NonNull FrameLayout scoreboardGolfPlayer1Group, @NonNull TextView scoreboardGolfPosPlayer1,
      @NonNull ImageView scoreboardGolfFlagPlayer1, @NonNull TextView scoreboardGolfNamePlayer1,
      @NonNull TextView scoreboardGolfScorePlayer1,
      @NonNull TextView scoreboardGolfLastColumnPlayer1,
      @NonNull FrameLayout scoreboardGolfPlayer2Group,
      @NonNull FrameLayout scoreboardGolfPlayer3Group,
      @NonNull FrameLayout scoreboardGolfPlayer4Group,
      @NonNull FrameLayout scoreboardGolfPlayer5Group, @NonNull TextView scoreboardGolfPosPlayer2,
      @NonNull ImageView scoreboardGolfFlagPlayer2, @NonNull TextView scoreboardGolfNamePlayer2,
      @NonNull TextView scoreboardGolfScorePlayer2,
      @NonNull TextView scoreboardGolfLastColumnPlayer2, @NonNull TextView scoreboardGolfPosPlayer3,
      @NonNull ImageView scoreboardGolfFlagPlayer3, @NonNull TextView scoreboardGolfNamePlayer3,
      @NonNull TextView scoreboardGolfScorePlayer3,
      @NonNull TextView scoreboardGolfLastColumnPlayer3, @NonNull TextView scoreboardGolfPosPlayer4,
      @NonNull ImageView scoreboardGolfFlagPlayer4, @NonNull TextView scoreboardGolfNamePlayer4,
      @NonNull TextView scoreboardGolfScorePlayer4,
      @NonNull TextView scoreboardGolfLastColumnPlayer4, @NonNull TextView scoreboardGolfPosPlayer5,
      @NonNull ImageView scoreboardGolfFlagPlayer5, @NonNull TextView scoreboardGolfNamePlayer5,
      @NonNull TextView scoreboardGolfScorePlayer5,
      @NonNull TextView scoreboardGolfLastColumnPlayer5) {
    // Assigns every field once; the fields are final, so the views cannot be replaced after
    // construction.
    this.rootView = rootView;
    this.scoreboardGolferWinner = scoreboardGolferWinner;
    this.scoreboardGolfPlayerTableGroup = scoreboardGolfPlayerTableGroup;
    this.scoreboardGolfPlayer1Group = scoreboardGolfPlayer1Group;
    this.scoreboardGolfPosPlayer1 = scoreboardGolfPosPlayer1;
    this.scoreboardGolfFlagPlayer1 = scoreboardGolfFlagPlayer1;
    this.scoreboardGolfNamePlayer1 = scoreboardGolfNamePlayer1;
    this.scoreboardGolfScorePlayer1 = scoreboardGolfScorePlayer1;
    this.scoreboardGolfLastColumnPlayer1 = scoreboardGolfLastColumnPlayer1;
    this.scoreboardGolfPlayer2Group = scoreboardGolfPlayer2Group;
    this.scoreboardGolfPlayer3Group = scoreboardGolfPlayer3Group;
    this.scoreboardGolfPlayer4Group = scoreboardGolfPlayer4Group;
    this.scoreboardGolfPlayer5Group = scoreboardGolfPlayer5Group;
    this.scoreboardGolfPosPlayer2 = scoreboardGolfPosPlayer2;
    this.scoreboardGolfFlagPlayer2 = scoreboardGolfFlagPlayer2;
    this.scoreboardGolfNamePlayer2 = scoreboardGolfNamePlayer2;
    this.scoreboardGolfScorePlayer2 = scoreboardGolfScorePlayer2;
    this.scoreboardGolfLastColumnPlayer2 = scoreboardGolfLastColumnPlayer2;
    this.scoreboardGolfPosPlayer3 = scoreboardGolfPosPlayer3;
    this.scoreboardGolfFlagPlayer3 = scoreboardGolfFlagPlayer3;
    this.scoreboardGolfNamePlayer3 = scoreboardGolfNamePlayer3;
    this.scoreboardGolfScorePlayer3 = scoreboardGolfScorePlayer3;
    this.scoreboardGolfLastColumnPlayer3 = scoreboardGolfLastColumnPlayer3;
    this.scoreboardGolfPosPlayer4 = scoreboardGolfPosPlayer4;
    this.scoreboardGolfFlagPlayer4 = scoreboardGolfFlagPlayer4;
    this.scoreboardGolfNamePlayer4 = scoreboardGolfNamePlayer4;
    this.scoreboardGolfScorePlayer4 = scoreboardGolfScorePlayer4;
    this.scoreboardGolfLastColumnPlayer4 = scoreboardGolfLastColumnPlayer4;
    this.scoreboardGolfPosPlayer5 = scoreboardGolfPosPlayer5;
    this.scoreboardGolfFlagPlayer5 = scoreboardGolfFlagPlayer5;
    this.scoreboardGolfNamePlayer5 = scoreboardGolfNamePlayer5;
    this.scoreboardGolfScorePlayer5 = scoreboardGolfScorePlayer5;
    this.scoreboardGolfLastColumnPlayer5 = scoreboardGolfLastColumnPlayer5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Typed as LinearLayout rather than View, so callers get LinearLayout methods without casting.
    return rootView;
  }

  @NonNull
  public static ScoreboardGolfCellBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is not attached and the inflater has no ViewGroup to build its
    // LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScoreboardGolfCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the cell's own LinearLayout, which bind requires.
    // The parent serves only for LayoutParams, and addView attaches afterwards, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.scoreboard_golf_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The same bind path is used here and for any root passed to bind directly, so both fail in
    // the same way.
    return bind(root);
  }

  @NonNull
  public static ScoreboardGolfCellBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      // Each of the 32 steps sets id and then checks for null; a missing view skips all later
      // lookups.
      id = R.id.scoreboard_golfer_winner;
      // The assignment casts to FrameLayout, so a view with this id of another class throws
      // ClassCastException here rather than reaching the missing-id message.
      FrameLayout scoreboardGolferWinner = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardGolferWinner == null) {
        break missingId;
      }

      id = R.id.scoreboard_golf_player_table_group;
      FrameLayout scoreboardGolfPlayerTableGroup = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardGolfPlayerTableGroup == null) {
        break missingId;
      }

      // Player 1's group is checked third, before any player 1 view; the other groups wait until
      // player 1's row is done.
      id = R.id.scoreboard_golf_player1_group;
      FrameLayout scoreboardGolfPlayer1Group = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardGolfPlayer1Group == null) {
        break missingId;
      }

      id = R.id.scoreboard_golf_pos_player1;
      TextView scoreboardGolfPosPlayer1 = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardGolfPosPlayer1 == null) {
        break missingId;
      }

      // The flag is the row's ImageView; a TextView under this id would fail the cast on
      // assignment.
      id = R.id.scoreboard_golf_flag_player1;
      ImageView scoreboardGolfFlagPlayer1 = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardGolfFlagPlayer1 == null) {
        break missingId;
      }

      id = R.id.scoreboard_golf_name_player1;
      TextView scoreboardGolfNamePlayer1 = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardGolfNamePlayer1 == null) {
        break missingId;
      }

      id = R.id.scoreboard_golf_score_player1;
      TextView scoreboardGolfScorePlayer1 = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardGolfScorePlayer1 == null) {
        break missingId;
      }

      id = R.id.scoreboard_golf_last_column_player1;
      TextView scoreboardGolfLastColumnPlayer1 = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardGolfLastColumnPlayer1 == null) {
        break missingId;
      }

      // Groups 2 to 5 are checked back to back. Example: if scoreboard_golf_player4_group and
      // scoreboard_golf_pos_player2 are both missing, the block breaks at the group, since it
      // comes earlier, and the message names scoreboard_golf_player4_group.
      id = R.id.scoreboard_golf_player2_group;
      FrameLayout scoreboardGolfPlayer2Group = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardGolfPlayer2Group == null) {
        break missingId;
      }

      id = R.id.scoreboard_golf_player3_group;
      FrameLayout scoreboardGolfPlayer3Group = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardGolfPlayer3Group == null) {
        break missingId;
      }

      id = R.id.scoreboard_golf_player4_group;
      FrameLayout scoreboardGolfPlayer4Group = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardGolfPlayer4Group == null) {
        break missingId;
      }

      id = R.id.scoreboard_golf_player5_group;
      FrameLayout scoreboardGolfPlayer5Group = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardGolfPlayer5Group == null) {
        break missingId;
      }

      // Row lookups for players 2 to 5 start here, each in the order position, flag, name, score,
      // last column.
      id = R.id.scoreboard_golf_pos_player2;
      TextView scoreboardGolfPosPlayer2 = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardGolfPosPlayer2 == null) {
        break missingId;
      }

      id = R.id.scoreboard_golf_flag_player2;
      ImageView scoreboardGolfFlagPlayer2 = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardGolfFlagPlayer2 == null) {
        break missingId;
      }

      id = R.id.scoreboard_golf_name_player2;
      TextView scoreboardGolfNamePlayer2 = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardGolfNamePlayer2 == null) {
        break missingId;
      }

      // Score is the fourth view of each row, the same position it holds for player 1.
      id = R.id.scoreboard_golf_score_player2;
      TextView scoreboardGolfScorePlayer2 = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardGolfScorePlayer2 == null) {
        break missingId;
      }

      id = R.id.scoreboard_golf_last_column_player2;
      TextView scoreboardGolfLastColumnPlayer2 = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardGolfLastColumnPlayer2 == null) {
        break missingId;
      }

      id = R.id.scoreboard_golf_pos_player3;
      TextView scoreboardGolfPosPlayer3 = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardGolfPosPlayer3 == null) {
        break missingId;
      }

      id = R.id.scoreboard_golf_flag_player3;
      ImageView scoreboardGolfFlagPlayer3 = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardGolfFlagPlayer3 == null) {
        break missingId;
      }

      // This is the twentieth check, so an absent scoreboard_golf_name_player3 is reported only if
      // the nineteen lookups before it succeeded; its failure leaves id set to
      // R.id.scoreboard_golf_name_player3.
      id = R.id.scoreboard_golf_name_player3;
      TextView scoreboardGolfNamePlayer3 = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardGolfNamePlayer3 == null) {
        break missingId;
      }

      id = R.id.scoreboard_golf_score_player3;
      TextView scoreboardGolfScorePlayer3 = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardGolfScorePlayer3 == null) {
        break missingId;
      }

      id = R.id.scoreboard_golf_last_column_player3;
      TextView scoreboardGolfLastColumnPlayer3 = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardGolfLastColumnPlayer3 == null) {
        break missingId;
      }

      // Player 4's row covers lookups 23 to 27 of 32.
      id = R.id.scoreboard_golf_pos_player4;
      TextView scoreboardGolfPosPlayer4 = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardGolfPosPlayer4 == null) {
        break missingId;
      }

      id = R.id.scoreboard_golf_flag_player4;
      ImageView scoreboardGolfFlagPlayer4 = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardGolfFlagPlayer4 == null) {
        break missingId;
      }

      id = R.id.scoreboard_golf_name_player4;
      TextView scoreboardGolfNamePlayer4 = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardGolfNamePlayer4 == null) {
        break missingId;
      }

      id = R.id.scoreboard_golf_score_player4;
      TextView scoreboardGolfScorePlayer4 = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardGolfScorePlayer4 == null) {
        break missingId;
      }

      id = R.id.scoreboard_golf_last_column_player4;
      TextView scoreboardGolfLastColumnPlayer4 = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardGolfLastColumnPlayer4 == null) {
        break missingId;
      }

      // Player 5's row is checked last, lookups 28 to 32, so a view from it is reported missing
      // only when every other view was found.
      id = R.id.scoreboard_golf_pos_player5;
      TextView scoreboardGolfPosPlayer5 = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardGolfPosPlayer5 == null) {
        break missingId;
      }

      id = R.id.scoreboard_golf_flag_player5;
      ImageView scoreboardGolfFlagPlayer5 = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardGolfFlagPlayer5 == null) {
        break missingId;
      }

      id = R.id.scoreboard_golf_name_player5;
      TextView scoreboardGolfNamePlayer5 = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardGolfNamePlayer5 == null) {
        break missingId;
      }

      id = R.id.scoreboard_golf_score_player5;
      TextView scoreboardGolfScorePlayer5 = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardGolfScorePlayer5 == null) {
        break missingId;
      }

      // Final lookup; getting past it means none of the 32 views is null, so the constructor below
      // can be called.
      id = R.id.scoreboard_golf_last_column_player5;
      TextView scoreboardGolfLastColumnPlayer5 = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardGolfLastColumnPlayer5 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ScoreboardGolfCellBinding((LinearLayout) rootView, scoreboardGolferWinner,
          scoreboardGolfPlayerTableGroup, scoreboardGolfPlayer1Group, scoreboardGolfPosPlayer1,
          scoreboardGolfFlagPlayer1, scoreboardGolfNamePlayer1, scoreboardGolfScorePlayer1,
          scoreboardGolfLastColumnPlayer1, scoreboardGolfPlayer2Group, scoreboardGolfPlayer3Group,
          scoreboardGolfPlayer4Group, scoreboardGolfPlayer5Group, scoreboardGolfPosPlayer2,
          scoreboardGolfFlagPlayer2, scoreboardGolfNamePlayer2, scoreboardGolfScorePlayer2,
          scoreboardGolfLastColumnPlayer2, scoreboardGolfPosPlayer3, scoreboardGolfFlagPlayer3,
          scoreboardGolfNamePlayer3, scoreboardGolfScorePlayer3, scoreboardGolfLastColumnPlayer3,
          scoreboardGolfPosPlayer4, scoreboardGolfFlagPlayer4, scoreboardGolfNamePlayer4,
          scoreboardGolfScorePlayer4, scoreboardGolfLastColumnPlayer4, scoreboardGolfPosPlayer5,
          scoreboardGolfFlagPlayer5, scoreboardGolfNamePlayer5, scoreboardGolfScorePlayer5,
          scoreboardGolfLastColumnPlayer5);
    }
    // Reached only by break. getResourceName turns the id of the failed lookup into its resource
    // name, so for the example above the message ends in id/scoreboard_golf_player4_group.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException, and it is raised before any binding exists, so a
    // caller never holds a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
