/*
 * Binds the views of the golf_leaderboard_three_golfers_include layout to typed final fields; the
 * root is a ConstraintLayout, and its children include three parallel sets of per-player views
 * numbered 1 to 3. Both inflate overloads inflate the layout and hand its root to bind. bind looks
 * up 38 children by id in a fixed order, casts the root to ConstraintLayout and passes everything
 * to the private constructor. The first child not found ends bind with a NullPointerException
 * naming that resource, so a returned binding has all 40 fields set. Because the fields are final,
 * they keep pointing at the same view tree.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

/**
 * A view binding class for the layout golf_leaderboard_three_golfers_include.xml
 */
public final class GolfLeaderboardThreeGolfersIncludeBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind also stores the same ConstraintLayout in threeGolferLeaderboardRoot,
   * so the two fields always refer to one object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This begins the numbered per-player sets. Dividers, flags, last columns, names, groups,
   * positions and scores each come in 1, 2 and 3. Each number is looked up from the id carrying
   * the same number, so views that share a number are reached by that index.
   */
  @NonNull
  public final View golfAfterPlayer1Divider;

  @NonNull
  public final View golfAfterPlayer2Divider;

  @NonNull
  public final View golfAfterPlayer3Divider;

  @NonNull
  public final TextView golfEventStatus;

  /**
   * Group is a ConstraintLayout helper. Setting its visibility applies to the views named in its
   * referenced ids, so one call can show or hide several views together.
   */
  @NonNull
  public final Group golfEventStatusGroup;

  @NonNull
  public final View golfEventStatusHeaderDivider;

  @NonNull
  public final ImageView golfFlagPlayer1;

  @NonNull
  public final ImageView golfFlagPlayer2;

  @NonNull
  public final ImageView golfFlagPlayer3;

  @NonNull
  public final View golfHeaderDivider;

  @NonNull
  public final TextView golfLastColumnPlayer1;

  @NonNull
  public final TextView golfLastColumnPlayer2;

  @NonNull
  public final TextView golfLastColumnPlayer3;

  @NonNull
  public final TextView golfNamePlayer1;

  @NonNull
  public final TextView golfNamePlayer2;

  @NonNull
  public final TextView golfNamePlayer3;

  /**
   * One Group per player number, bound the same way as golfEventStatusGroup. Which views each one
   * controls comes from its referenced ids, not from this class.
   */
  @NonNull
  public final Group golfPlayer1Group;

  @NonNull
  public final Group golfPlayer2Group;

  @NonNull
  public final Group golfPlayer3Group;

  /**
   * Guidelines are invisible anchors that other views in the ConstraintLayout constrain to. Moving
   * one at runtime, for example with setGuidelinePercent, shifts every view constrained to it.
   */
  @NonNull
  public final Guideline golfPlayerFlagGuideline;

  /**
   * Four header text views. Like the per-player views, they are only located here, and setting
   * their text is left to the code that uses the binding.
   */
  @NonNull
  public final TextView golfPlayerHeaderLastColumn;

  @NonNull
  public final TextView golfPlayerHeaderPlayer;

  @NonNull
  public final TextView golfPlayerHeaderPos;

  @NonNull
  public final TextView golfPlayerHeaderScore;

  @NonNull
  public final Guideline golfPlayerLastColumnGuideline;

  @NonNull
  public final Guideline golfPlayerPosGuideline;

  /**
   * Typed as plain View, so the binding exposes only View methods for it. The same holds for the
   * divider and background fields.
   */
  @NonNull
  public final View golfPlayerVerticalLine;

  @NonNull
  public final TextView golfPosPlayer1;

  @NonNull
  public final TextView golfPosPlayer2;

  @NonNull
  public final TextView golfPosPlayer3;

  @NonNull
  public final Guideline golfScoreEndGuideline;

  @NonNull
  public final TextView golfScorePlayer1;

  @NonNull
  public final TextView golfScorePlayer2;

  @NonNull
  public final TextView golfScorePlayer3;

  @NonNull
  public final Guideline golfScoreStartGuideline;

  @NonNull
  public final View golfTableHeaderBackground;

  @NonNull
  public final View golfTableStatusHeaderBackground;

  /**
   * A single ImageView rather than one per player, unlike the flag views.
   */
  @NonNull
  public final ImageView golferWinner;

  /**
   * The same object as rootView; bind assigns it from the cast root rather than from a lookup.
   */
  @NonNull
  public final ConstraintLayout threeGolferLeaderboardRoot;

  /**
   * Private so that a binding is made only by bind after every lookup has succeeded. Many
   * neighbouring parameters share a type, so an argument swapped in bind's call would still
   * compile. The call in bind must therefore keep this exact order.
   */
  private GolfLeaderboardThreeGolfersIncludeBinding(@NonNull ConstraintLayout rootView,
      @NonNull View golfAfterPlayer1Divider, @NonNull View golfAfterPlayer2Divider,
      @NonNull View golfAfterPlayer3Divider, @NonNull TextView golfEventStatus,
      @NonNull Group golfEventStatusGroup, @NonNull View golfEventStatusHeaderDivider,
      @NonNull ImageView golfFlagPlayer1, @NonNull ImageView golfFlagPlayer2,
      @NonNull ImageView golfFlagPlayer3, @NonNull View golfHeaderDivider,
      @NonNull TextView golfLastColumnPlayer1, @NonNull TextView golfLastColumnPlayer2,
      @NonNull TextView golfLastColumnPlayer3, @NonNull TextView golfNamePlayer1,
      @NonNull TextView golfNamePlayer2, @NonNull TextView golfNamePlayer3,
      @NonNull Group golfPlayer1Group, @NonNull Group golfPlayer2Group,
      @NonNull Group golfPlayer3Group, @NonNull Guideline golfPlayerFlagGuideline,
      @NonNull TextView golfPlayerHeaderLastColumn, @NonNull TextView golfPlayerHeaderPlayer,
      @NonNull TextView golfPlayerHeaderPos, @NonNull TextView golfPlayerHeaderScore,
      @NonNull Guideline golfPlayerLastColumnGuideline, @NonNull Guideline golfPlayerPosGuideline,
      @NonNull View golfPlayerVerticalLine, @NonNull TextView golfPosPlayer1,
      @NonNull TextView golfPosPlayer2, @NonNull TextView golfPosPlayer3,
      @NonNull Guideline golfScoreEndGuideline, @NonNull TextView golfScorePlayer1,
      @NonNull TextView golfScorePlayer2, @NonNull TextView golfScorePlayer3,
      @NonNull Guideline golfScoreStartGuideline, @NonNull View golfTableHeaderBackground,
      @NonNull View golfTableStatusHeaderBackground, @NonNull ImageView golferWinner,
      @NonNull ConstraintLayout threeGolferLeaderboardRoot) {
    // Plain assignments with no checks; the non-null guarantee comes entirely from bind's lookups.
    this.rootView = rootView;
    this.golfAfterPlayer1Divider = golfAfterPlayer1Divider;
    this.golfAfterPlayer2Divider = golfAfterPlayer2Divider;
    this.golfAfterPlayer3Divider = golfAfterPlayer3Divider;
    this.golfEventStatus = golfEventStatus;
    this.golfEventStatusGroup = golfEventStatusGroup;
    this.golfEventStatusHeaderDivider = golfEventStatusHeaderDivider;
    this.golfFlagPlayer1 = golfFlagPlayer1;
    this.golfFlagPlayer2 = golfFlagPlayer2;
    this.golfFlagPlayer3 = golfFlagPlayer3;
    this.golfHeaderDivider = golfHeaderDivider;
    this.golfLastColumnPlayer1 = golfLastColumnPlayer1;
    this.golfLastColumnPlayer2 = golfLastColumnPlayer2;
    this.golfLastColumnPlayer3 = golfLastColumnPlayer3;
    this.golfNamePlayer1 = golfNamePlayer1;
    this.golfNamePlayer2 = golfNamePlayer2;
    this.golfNamePlayer3 = golfNamePlayer3;
    this.golfPlayer1Group = golfPlayer1Group;
    this.golfPlayer2Group = golfPlayer2Group;
    this.golfPlayer3Group = golfPlayer3Group;
    this.golfPlayerFlagGuideline = golfPlayerFlagGuideline;
    this.golfPlayerHeaderLastColumn = golfPlayerHeaderLastColumn;
    this.golfPlayerHeaderPlayer = golfPlayerHeaderPlayer;
    this.golfPlayerHeaderPos = golfPlayerHeaderPos;
    this.golfPlayerHeaderScore = golfPlayerHeaderScore;
    this.golfPlayerLastColumnGuideline = golfPlayerLastColumnGuideline;
    this.golfPlayerPosGuideline = golfPlayerPosGuideline;
    this.golfPlayerVerticalLine = golfPlayerVerticalLine;
    this.golfPosPlayer1 = golfPosPlayer1;
    this.golfPosPlayer2 = golfPosPlayer2;
    this.golfPosPlayer3 = golfPosPlayer3;
    this.golfScoreEndGuideline = golfScoreEndGuideline;
    this.golfScorePlayer1 = golfScorePlayer1;
    this.golfScorePlayer2 = golfScorePlayer2;
    this.golfScorePlayer3 = golfScorePlayer3;
    this.golfScoreStartGuideline = golfScoreStartGuideline;
    this.golfTableHeaderBackground = golfTableHeaderBackground;
    this.golfTableStatusHeaderBackground = golfTableStatusHeaderBackground;
    this.golferWinner = golferWinner;
    this.threeGolferLeaderboardRoot = threeGolferLeaderboardRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Narrows ViewBinding's View return type to ConstraintLayout so callers get the layout type
    // without casting.
    return rootView;
  }

  @NonNull
  public static GolfLeaderboardThreeGolfersIncludeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shorthand for no parent and no attaching. The caller gets the unattached root, and its
    // layout_ attributes have no parent to turn them into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GolfLeaderboardThreeGolfersIncludeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so inflate returns this layout's ConstraintLayout rather than the
    // parent. Passing parent still lets the inflater create LayoutParams of the parent's type for
    // the root.
    View root = inflater.inflate(R.layout.golf_leaderboard_three_golfers_include, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, so that case requires a non-null parent.
      parent.addView(root);
    }
    return GolfLeaderboardThreeGolfersIncludeBinding.bind(root);
  }

  @NonNull
  public static GolfLeaderboardThreeGolfersIncludeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups follow the constructor's parameter order, and only the first missing view is
    // reported. Example: with both golf_pos_player1 and golf_flag_player2 absent, the eighth
    // lookup (golf_flag_player2) breaks out first, so the message names it.
    missingId: {
      id = R.id.golf_after_player1_divider;
      // findChildViewById returns null when no matching child is found, and that null is what each
      // check below tests.
      View golfAfterPlayer1Divider = ViewBindings.findChildViewById(rootView, id);
      if (golfAfterPlayer1Divider == null) {
        break missingId;
      }

      id = R.id.golf_after_player2_divider;
      View golfAfterPlayer2Divider = ViewBindings.findChildViewById(rootView, id);
      if (golfAfterPlayer2Divider == null) {
        break missingId;
      }

      id = R.id.golf_after_player3_divider;
      View golfAfterPlayer3Divider = ViewBindings.findChildViewById(rootView, id);
      if (golfAfterPlayer3Divider == null) {
        break missingId;
      }

      id = R.id.golf_event_status;
      // The generic result is cast to TextView at this assignment. A child with this id but of
      // another class therefore throws ClassCastException here instead of reaching the
      // missing-view message.
      TextView golfEventStatus = ViewBindings.findChildViewById(rootView, id);
      if (golfEventStatus == null) {
        break missingId;
      }

      id = R.id.golf_event_status_group;
      // Group and Guideline children are found through the same id search as drawn views and are
      // just as required.
      Group golfEventStatusGroup = ViewBindings.findChildViewById(rootView, id);
      if (golfEventStatusGroup == null) {
        break missingId;
      }

      id = R.id.golf_event_status_header_divider;
      View golfEventStatusHeaderDivider = ViewBindings.findChildViewById(rootView, id);
      if (golfEventStatusHeaderDivider == null) {
        break missingId;
      }

      id = R.id.golf_flag_player1;
      ImageView golfFlagPlayer1 = ViewBindings.findChildViewById(rootView, id);
      if (golfFlagPlayer1 == null) {
        break missingId;
      }

      id = R.id.golf_flag_player2;
      ImageView golfFlagPlayer2 = ViewBindings.findChildViewById(rootView, id);
      if (golfFlagPlayer2 == null) {
        break missingId;
      }

      id = R.id.golf_flag_player3;
      ImageView golfFlagPlayer3 = ViewBindings.findChildViewById(rootView, id);
      if (golfFlagPlayer3 == null) {
        break missingId;
      }

      id = R.id.golf_header_divider;
      View golfHeaderDivider = ViewBindings.findChildViewById(rootView, id);
      if (golfHeaderDivider == null) {
        break missingId;
      }

      id = R.id.golf_last_column_player1;
      TextView golfLastColumnPlayer1 = ViewBindings.findChildViewById(rootView, id);
      if (golfLastColumnPlayer1 == null) {
        break missingId;
      }

      id = R.id.golf_last_column_player2;
      TextView golfLastColumnPlayer2 = ViewBindings.findChildViewById(rootView, id);
      if (golfLastColumnPlayer2 == null) {
        break missingId;
      }

      id = R.id.golf_last_column_player3;
      TextView golfLastColumnPlayer3 = ViewBindings.findChildViewById(rootView, id);
      if (golfLastColumnPlayer3 == null) {
        break missingId;
      }

      id = R.id.golf_name_player1;
      TextView golfNamePlayer1 = ViewBindings.findChildViewById(rootView, id);
      if (golfNamePlayer1 == null) {
        break missingId;
      }

      id = R.id.golf_name_player2;
      TextView golfNamePlayer2 = ViewBindings.findChildViewById(rootView, id);
      if (golfNamePlayer2 == null) {
        break missingId;
      }

      id = R.id.golf_name_player3;
      TextView golfNamePlayer3 = ViewBindings.findChildViewById(rootView, id);
      if (golfNamePlayer3 == null) {
        break missingId;
      }

      id = R.id.golf_player1_group;
      Group golfPlayer1Group = ViewBindings.findChildViewById(rootView, id);
      if (golfPlayer1Group == null) {
        break missingId;
      }

      id = R.id.golf_player2_group;
      Group golfPlayer2Group = ViewBindings.findChildViewById(rootView, id);
      if (golfPlayer2Group == null) {
        break missingId;
      }

      id = R.id.golf_player3_group;
      Group golfPlayer3Group = ViewBindings.findChildViewById(rootView, id);
      if (golfPlayer3Group == null) {
        break missingId;
      }

      id = R.id.golf_player_flag_guideline;
      Guideline golfPlayerFlagGuideline = ViewBindings.findChildViewById(rootView, id);
      if (golfPlayerFlagGuideline == null) {
        break missingId;
      }

      id = R.id.golf_player_header_last_column;
      TextView golfPlayerHeaderLastColumn = ViewBindings.findChildViewById(rootView, id);
      if (golfPlayerHeaderLastColumn == null) {
        break missingId;
      }

      id = R.id.golf_player_header_player;
      TextView golfPlayerHeaderPlayer = ViewBindings.findChildViewById(rootView, id);
      if (golfPlayerHeaderPlayer == null) {
        break missingId;
      }

      id = R.id.golf_player_header_pos;
      TextView golfPlayerHeaderPos = ViewBindings.findChildViewById(rootView, id);
      if (golfPlayerHeaderPos == null) {
        break missingId;
      }

      id = R.id.golf_player_header_score;
      TextView golfPlayerHeaderScore = ViewBindings.findChildViewById(rootView, id);
      if (golfPlayerHeaderScore == null) {
        break missingId;
      }

      id = R.id.golf_player_last_column_guideline;
      Guideline golfPlayerLastColumnGuideline = ViewBindings.findChildViewById(rootView, id);
      if (golfPlayerLastColumnGuideline == null) {
        break missingId;
      }

      id = R.id.golf_player_pos_guideline;
      Guideline golfPlayerPosGuideline = ViewBindings.findChildViewById(rootView, id);
      if (golfPlayerPosGuideline == null) {
        break missingId;
      }

      id = R.id.golf_player_vertical_line;
      // Assigned to View, so any view class with this id is accepted; only absence fails.
      View golfPlayerVerticalLine = ViewBindings.findChildViewById(rootView, id);
      if (golfPlayerVerticalLine == null) {
        break missingId;
      }

      id = R.id.golf_pos_player1;
      TextView golfPosPlayer1 = ViewBindings.findChildViewById(rootView, id);
      if (golfPosPlayer1 == null) {
        break missingId;
      }

      id = R.id.golf_pos_player2;
      TextView golfPosPlayer2 = ViewBindings.findChildViewById(rootView, id);
      if (golfPosPlayer2 == null) {
        break missingId;
      }

      id = R.id.golf_pos_player3;
      TextView golfPosPlayer3 = ViewBindings.findChildViewById(rootView, id);
      if (golfPosPlayer3 == null) {
        break missingId;
      }

      id = R.id.golf_score_end_guideline;
      Guideline golfScoreEndGuideline = ViewBindings.findChildViewById(rootView, id);
      if (golfScoreEndGuideline == null) {
        break missingId;
      }

      id = R.id.golf_score_player1;
      TextView golfScorePlayer1 = ViewBindings.findChildViewById(rootView, id);
      if (golfScorePlayer1 == null) {
        break missingId;
      }

      id = R.id.golf_score_player2;
      TextView golfScorePlayer2 = ViewBindings.findChildViewById(rootView, id);
      if (golfScorePlayer2 == null) {
        break missingId;
      }

      id = R.id.golf_score_player3;
      TextView golfScorePlayer3 = ViewBindings.findChildViewById(rootView, id);
      if (golfScorePlayer3 == null) {
        break missingId;
      }

      id = R.id.golf_score_start_guideline;
      Guideline golfScoreStartGuideline = ViewBindings.findChildViewById(rootView, id);
      if (golfScoreStartGuideline == null) {
        break missingId;
      }

      id = R.id.golf_table_header_background;
      View golfTableHeaderBackground = ViewBindings.findChildViewById(rootView, id);
      if (golfTableHeaderBackground == null) {
        break missingId;
      }

      id = R.id.golf_table_status_header_background;
      View golfTableStatusHeaderBackground = ViewBindings.findChildViewById(rootView, id);
      if (golfTableStatusHeaderBackground == null) {
        break missingId;
      }

      id = R.id.golfer_winner;
      // This is the last lookup; reaching the line after it means all 38 children were found.
      ImageView golferWinner = ViewBindings.findChildViewById(rootView, id);
      if (golferWinner == null) {
        break missingId;
      }

      // The root itself is not looked up by id but cast directly. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout threeGolferLeaderboardRoot = (ConstraintLayout) rootView;

      // Passes rootView twice, once as the root and once as threeGolferLeaderboardRoot, matching
      // the first and last constructor parameters.
      return new GolfLeaderboardThreeGolfersIncludeBinding((ConstraintLayout) rootView,
          golfAfterPlayer1Divider, golfAfterPlayer2Divider, golfAfterPlayer3Divider,
          golfEventStatus, golfEventStatusGroup, golfEventStatusHeaderDivider, golfFlagPlayer1,
          golfFlagPlayer2, golfFlagPlayer3, golfHeaderDivider, golfLastColumnPlayer1,
          golfLastColumnPlayer2, golfLastColumnPlayer3, golfNamePlayer1, golfNamePlayer2,
          golfNamePlayer3, golfPlayer1Group, golfPlayer2Group, golfPlayer3Group,
          golfPlayerFlagGuideline, golfPlayerHeaderLastColumn, golfPlayerHeaderPlayer,
          golfPlayerHeaderPos, golfPlayerHeaderScore, golfPlayerLastColumnGuideline,
          golfPlayerPosGuideline, golfPlayerVerticalLine, golfPosPlayer1, golfPosPlayer2,
          golfPosPlayer3, golfScoreEndGuideline, golfScorePlayer1, golfScorePlayer2,
          golfScorePlayer3, golfScoreStartGuideline, golfTableHeaderBackground,
          golfTableStatusHeaderBackground, golferWinner, threeGolferLeaderboardRoot);
    }
    // Reached only through a break, with id holding the lookup that failed. getResourceName yields
    // package:type/entry, so a failure of the last lookup gives "<package>:id/golfer_winner".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
