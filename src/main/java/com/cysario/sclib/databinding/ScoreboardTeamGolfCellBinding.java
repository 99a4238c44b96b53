/*
 * Binds the golf team cell layout: the two inflate methods build the tree and pass its root to
 * bind, which can also be called on an existing tree. bind looks up 42 required child views by ID
 * in a fixed order, stops at the first one missing and throws NullPointerException with its
 * resource name. The found views go positionally into the private constructor and become public
 * final fields: a table group, a winner frame, five team group frames, and seven text or image
 * views per team. Nothing is stored beyond these references, so each binding only reflects the
 * tree it was made from.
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
 * Binding for R.layout.scoreboard_team_golf_cell, whose root must be a LinearLayout.
 */
public final class ScoreboardTeamGolfCellBinding implements ViewBinding {
  /**
   * Held as the LinearLayout that bind cast; getRoot hands back this same instance, so callers
   * that add the cell to a parent use it rather than any child field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout scoreboardGolfTeamTableGroup;

  /**
   * Team 1 is the only group whose child views are looked up right after the group itself; groups
   * 2 to 5 are all looked up first and their children afterwards, as the constructor's parameter
   * order also shows.
   */
  @NonNull
  public final FrameLayout scoreboardGolfTeam1Group;

  /**
   * Each of the five teams has the same seven views: a pos text, a top name text and a bottom name
   * text each paired with a flag image, a score text and a last-column text. Fields are named
   * Team1 to Team5 by that pattern.
   */
  @NonNull
  public final TextView scoreboardGolfPosTeam1;

  @NonNull
  public final TextView scoreboardGolfNameTeam1Top;

  @NonNull
  public final ImageView scoreboardGolfFlagTeam1Top;

  @NonNull
  public final TextView scoreboardGolfNameTeam1Bottom;

  @NonNull
  public final ImageView scoreboardGolfFlagTeam1Bottom;

  @NonNull
  public final TextView scoreboardGolfScoreTeam1;

  @NonNull
  public final TextView scoreboardGolfLastColumnTeam1;

  /**
   * A single FrameLayout for the whole cell, looked up between team 1's last column and team 2's
   * group.
   */
  @NonNull
  public final FrameLayout scoreboardGolferWinner;

  /**
   * Groups 2 to 5 have the same FrameLayout type as team 1's group, so one code path typed as
   * FrameLayout can handle all five group fields.
   */
  @NonNull
  public final FrameLayout scoreboardGolfTeam2Group;

  @NonNull
  public final FrameLayout scoreboardGolfTeam3Group;

  @NonNull
  public final FrameLayout scoreboardGolfTeam4Group;

  @NonNull
  public final FrameLayout scoreboardGolfTeam5Group;

  /**
   * Team 2's seven views follow the same pattern and order as team 1's, starting with pos.
   */
  @NonNull
  public final TextView scoreboardGolfPosTeam2;

  @NonNull
  public final TextView scoreboardGolfNameTeam2Top;

  @NonNull
  public final ImageView scoreboardGolfFlagTeam2Top;

  @NonNull
  public final TextView scoreboardGolfNameTeam2Bottom;

  @NonNull
  public final ImageView scoreboardGolfFlagTeam2Bottom;

  @NonNull
  public final TextView scoreboardGolfScoreTeam2;

  @NonNull
  public final TextView scoreboardGolfLastColumnTeam2;

  @NonNull
  public final TextView scoreboardGolfPosTeam3;

  @NonNull
  public final TextView scoreboardGolfNameTeam3Top;

  @NonNull
  public final ImageView scoreboardGolfFlagTeam3Top;

  @NonNull
  public final TextView scoreboardGolfNameTeam3Bottom;

  @NonNull
  public final ImageView scoreboardGolfFlagTeam3Bottom;

  @NonNull
  public final TextView scoreboardGolfScoreTeam3;

  @NonNull
  public final TextView scoreboardGolfLastColumnTeam3;

  @NonNull
  public final TextView scoreboardGolfPosTeam4;

  @NonNull
  public final TextView scoreboardGolfNameTeam4Top;

  @NonNull
  public final ImageView scoreboardGolfFlagTeam4Top;

  @NonNull
  public final TextView scoreboardGolfNameTeam4Bottom;

  @NonNull
  public final ImageView scoreboardGolfFlagTeam4Bottom;

  @NonNull
  public final TextView scoreboardGolfScoreTeam4;

  @NonNull
  public final TextView scoreboardGolfLastColumnTeam4;

  @NonNull
  public final TextView scoreboardGolfPosTeam5;

  @NonNull
  public final TextView scoreboardGolfNameTeam5Top;

  @NonNull
  public final ImageView scoreboardGolfFlagTeam5Top;

  @NonNull
  public final TextView scoreboardGolfNameTeam5Bottom;

  @NonNull
  public final ImageView scoreboardGolfFlagTeam5Bottom;

  @NonNull
  public final TextView scoreboardGolfScoreTeam5;

  @NonNull
  public final TextView scoreboardGolfLastColumnTeam5;

  /**
   * Parameters are positional and many share a type, so swapping two TextView or ImageView
   * arguments in bind's call would still compile and silently mislabel fields. This order must
   * match bind's return statement, and since the constructor is private, bind is the only way to
   * get an instance.
   */
  private ScoreboardTeamGolfCellBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout scoreboardGolfTeamTableGroup,
      @NonNull FrameLayout scoreboardGolfTeam1Group, @NonNull TextView scoreboardGolfPosTeam1,
      @NonNull TextView scoreboardGolfNameTeam1Top, @NonNull ImageView scoreboardGolfFlagTeam1Top,
      @NonNull TextView scoreboardGolfNameTeam1Bottom,
      @NonNull ImageView scoreboardGolfFlagTeam1Bottom, @NonNull TextView scoreboardGolfScoreTeam1,
      @NonNull TextView scoreboardGolfLastColumnTeam1, @NonNull FrameLayout scoreboardGolferWinner,
      @NonNull FrameLayout scoreboardGolfTeam2Group, @NonNull FrameLayout scoreboardGolfTeam3Group,
      @NonNull FrameLayout scoreboardGolfTeam4Group, @NonNull FrameLayout scoreboardGolfTeam5Group,
      @NonNull TextView scoreboardGolfPosTeam2, @NonNull TextView scoreboardGolfNameTeam2Top,
      @NonNull ImageView scoreboardGolfFlagTeam2Top,
      @NonNull TextView scoreboardGolfNameTeam2Bottom,
      @NonNull ImageView scoreboardGolfFlagTeam2Bottom, @NonNull TextView scoreboardGolfScoreTeam2,
      @NonNull TextView scoreboardGolfLastColumnTeam2, @NonNull TextView scoreboardGolfPosTeam3,
      @NonNull TextView scoreboardGolfNameTeam3Top, @NonNull ImageView scoreboardGolfFlagTeam3Top,
      @NonNull TextView scoreboardGolfNameTeam3Bottom,
      @NonNull ImageView scoreboardGolfFlagTeam3Bottom, @NonNull TextView scoreboardGolfScoreTeam3,
      @NonNull TextView scoreboardGolfLastColumnTeam3, @NonNull TextView scoreboardGolfPosTeam4,
      @NonNull TextView scoreboardGolfNameTeam4Top, @NonNull ImageView scoreboardGolfFlagTeam4Top,
      @NonNull TextView scoreboardGolfNameTeam4Bottom,
      @NonNull ImageView scoreboardGolfFlagTeam4Bottom, @NonNull TextView scoreboardGolfScoreTeam4,
      @NonNull TextView scoreboardGolfLastColumnTeam4, @NonNull TextView scoreboardGolfPosTeam5,
      @NonNull TextView scoreboardGolfNameTeam5Top, @NonNull ImageView scoreboardGolfFlagTeam5Top,
      @NonNull TextView scoreboardGolfNameTeam5Bottom,
      @NonNull ImageView scoreboardGolfFlagTeam5Bottom, @NonNull TextView scoreboardGolfScoreTeam5,
      @NonNull TextView scoreboardGolfLastColumnTeam5) {
    // Stores each argument unchanged; nothing is checked again here, because bind has already
    // rejected null for every view.
    this.rootView = rootView;
    this.scoreboardGolfTeamTableGroup = scoreboardGolfTeamTableGroup;
    this.scoreboardGolfTeam1Group = scoreboardGolfTeam1Group;
    this.scoreboardGolfPosTeam1 = scoreboardGolfPosTeam1;
    this.scoreboardGolfNameTeam1Top = scoreboardGolfNameTeam1Top;
    this.scoreboardGolfFlagTeam1Top = scoreboardGolfFlagTeam1Top;
    this.scoreboardGolfNameTeam1Bottom = scoreboardGolfNameTeam1Bottom;
    this.scoreboardGolfFlagTeam1Bottom = scoreboardGolfFlagTeam1Bottom;
    this.scoreboardGolfScoreTeam1 = scoreboardGolfScoreTeam1;
    this.scoreboardGolfLastColumnTeam1 = scoreboardGolfLastColumnTeam1;
    this.scoreboardGolferWinner = scoreboardGolferWinner;
    this.scoreboardGolfTeam2Group = scoreboardGolfTeam2Group;
    this.scoreboardGolfTeam3Group = scoreboardGolfTeam3Group;
    this.scoreboardGolfTeam4Group = scoreboardGolfTeam4Group;
    this.scoreboardGolfTeam5Group = scoreboardGolfTeam5Group;
    this.scoreboardGolfPosTeam2 = scoreboardGolfPosTeam2;
    this.scoreboardGolfNameTeam2Top = scoreboardGolfNameTeam2Top;
    this.scoreboardGolfFlagTeam2Top = scoreboardGolfFlagTeam2Top;
    this.scoreboardGolfNameTeam2Bottom = scoreboardGolfNameTeam2Bottom;
    this.scoreboardGolfFlagTeam2Bottom = scoreboardGolfFlagTeam2Bottom;
    this.scoreboardGolfScoreTeam2 = scoreboardGolfScoreTeam2;
    this.scoreboardGolfLastColumnTeam2 = scoreboardGolfLastColumnTeam2;
    this.scoreboardGolfPosTeam3 = scoreboardGolfPosTeam3;
    this.scoreboardGolfNameTeam3Top = scoreboardGolfNameTeam3Top;
    this.scoreboardGolfFlagTeam3Top = scoreboardGolfFlagTeam3Top;
    this.scoreboardGolfNameTeam3Bottom = scoreboardGolfNameTeam3Bottom;
    this.scoreboardGolfFlagTeam3Bottom = scoreboardGolfFlagTeam3Bottom;
    this.scoreboardGolfScoreTeam3 = scoreboardGolfScoreTeam3;
    this.scoreboardGolfLastColumnTeam3 = scoreboardGolfLastColumnTeam3;
    this.scoreboardGolfPosTeam4 = scoreboardGolfPosTeam4;
    this.scoreboardGolfNameTeam4Top = scoreboardGolfNameTeam4Top;
    this.scoreboardGolfFlagTeam4Top = scoreboardGolfFlagTeam4Top;
    this.scoreboardGolfNameTeam4Bottom = scoreboardGolfNameTeam4Bottom;
    this.scoreboardGolfFlagTeam4Bottom = scoreboardGolfFlagTeam4Bottom;
    this.scoreboardGolfScoreTeam4 = scoreboardGolfScoreTeam4;
    this.scoreboardGolfLastColumnTeam4 = scoreboardGolfLastColumnTeam4;
    this.scoreboardGolfPosTeam5 = scoreboardGolfPosTeam5;
    this.scoreboardGolfNameTeam5Top = scoreboardGolfNameTeam5Top;
    this.scoreboardGolfFlagTeam5Top = scoreboardGolfFlagTeam5Top;
    this.scoreboardGolfNameTeam5Bottom = scoreboardGolfNameTeam5Bottom;
    this.scoreboardGolfFlagTeam5Bottom = scoreboardGolfFlagTeam5Bottom;
    this.scoreboardGolfScoreTeam5 = scoreboardGolfScoreTeam5;
    this.scoreboardGolfLastColumnTeam5 = scoreboardGolfLastColumnTeam5;
  }

  /**
   * Returns the narrower LinearLayout type instead of View, which ViewBinding allows through a
   * covariant return.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root's layout attributes from the XML are not turned into
   * parent-specific layout params, and the result is detached.
   */
  @NonNull
  public static ScoreboardTeamGolfCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent, addView is
   * called on null and throws NullPointerException.
   */
  @NonNull
  public static ScoreboardTeamGolfCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params for the root
    // from the parent without adding it, so attaching happens only once, below.
    View root = inflater.inflate(R.layout.scoreboard_team_golf_cell, parent, false);
    if (attachToParent) {
      // Adds the root at the end of parent's children; this happens before bind, so if bind then
      // throws, the view stays attached to parent.
      parent.addView(root);
    }
    // bind reads only the freshly inflated tree, so a layout edit that drops or retypes any of the
    // 42 looked-up views surfaces here as an exception.
    return bind(root);
  }

  /**
   * Works on any view whose descendants hold all 42 IDs; findChildViewById searches only below
   * rootView and never matches rootView itself.
   */
  @NonNull
  public static ScoreboardTeamGolfCellBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the code after the block can still read the ID of the
    // lookup that failed.
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      // If rootView is not a ViewGroup, findChildViewById finds nothing, so the error reports this
      // first ID rather than a cast failure.
      id = R.id.scoreboard_golf_team_table_group;
      // findChildViewById is generic, so its result is cast to FrameLayout on assignment; a view
      // with this ID but another class throws ClassCastException here instead of reaching the null
      // check.
      FrameLayout scoreboardGolfTeamTableGroup = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardGolfTeamTableGroup == null) {
        break missingId;
      }

      id = R.id.scoreboard_golf_team1_group;
      FrameLayout scoreboardGolfTeam1Group = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardGolfTeam1Group == null) {
        break missingId;
      }

      id = R.id.scoreboard_golf_pos_team1;
      // If the layout reuses an ID, the lookup returns the first match found while searching
      // rootView's children in order, so each field gets one view even when duplicates exist.
      TextView scoreboardGolfPosTeam1 = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardGolfPosTeam1 == null) {
        break missingId;
      }

      id = R.id.scoreboard_golf_name_team1_top;
      TextView scoreboardGolfNameTeam1Top = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardGolfNameTeam1Top == null) {
        break missingId;
      }

      id = R.id.scoreboard_golf_flag_team1_top;
      ImageView scoreboardGolfFlagTeam1Top = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardGolfFlagTeam1Top == null) {
        break missingId;
      }

      id = R.id.scoreboard_golf_name_team1_bottom;
      TextView scoreboardGolfNameTeam1Bottom = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardGolfNameTeam1Bottom == null) {
        break missingId;
      }

      id = R.id.scoreboard_golf_flag_team1_bottom;
      ImageView scoreboardGolfFlagTeam1Bottom = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardGolfFlagTeam1Bottom == null) {
        break missingId;
      }

      // Example: if only scoreboard_golf_score_team1 is absent, the six team 1 lookups before it
      // succeed and id holds this ID when the break happens. The message then names
      // scoreboard_golf_score_team1, even if later views are absent too.
      id = R.id.scoreboard_golf_score_team1;
      TextView scoreboardGolfScoreTeam1 = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardGolfScoreTeam1 == null) {
        break missingId;
      }

      id = R.id.scoreboard_golf_last_column_team1;
      TextView scoreboardGolfLastColumnTeam1 = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardGolfLastColumnTeam1 == null) {
        break missingId;
      }

      // Checked after all of team 1 and before any other group, so a layout missing both the
      // winner frame and team 2's group reports the winner ID.
      id = R.id.scoreboard_golfer_winner;
      FrameLayout scoreboardGolferWinner = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardGolferWinner == null) {
        break missingId;
      }

      // Groups 2 to 5 are all required up front; team 2's children are checked only once all four
      // groups exist.
      id = R.id.scoreboard_golf_team2_group;
      FrameLayout scoreboardGolfTeam2Group = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardGolfTeam2Group == null) {
        break missingId;
      }

      id = R.id.scoreboard_golf_team3_group;
      FrameLayout scoreboardGolfTeam3Group = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardGolfTeam3Group == null) {
        break missingId;
      }

      id = R.id.scoreboard_golf_team4_group;
      FrameLayout scoreboardGolfTeam4Group = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardGolfTeam4Group == null) {
        break missingId;
      }

      id = R.id.scoreboard_golf_team5_group;
      FrameLayout scoreboardGolfTeam5Group = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardGolfTeam5Group == null) {
        break missingId;
      }

      // From here each team's seven views are checked in the same sequence as team 1's: pos, top
      // name, top flag, bottom name, bottom flag, score, last column.
      id = R.id.scoreboard_golf_pos_team2;
      TextView scoreboardGolfPosTeam2 = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardGolfPosTeam2 == null) {
        break missingId;
      }

      id = R.id.scoreboard_golf_name_team2_top;
      TextView scoreboardGolfNameTeam2Top = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardGolfNameTeam2Top == null) {
        break missingId;
      }

      id = R.id.scoreboard_golf_flag_team2_top;
      ImageView scoreboardGolfFlagTeam2Top = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardGolfFlagTeam2Top == null) {
        break missingId;
      }

      id = R.id.scoreboard_golf_name_team2_bottom;
      TextView scoreboardGolfNameTeam2Bottom = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardGolfNameTeam2Bottom == null) {
        break missingId;
      }

      id = R.id.scoreboard_golf_flag_team2_bottom;
      ImageView scoreboardGolfFlagTeam2Bottom = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardGolfFlagTeam2Bottom == null) {
        break missingId;
      }

      id = R.id.scoreboard_golf_score_team2;
      TextView scoreboardGolfScoreTeam2 = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardGolfScoreTeam2 == null) {
        break missingId;
      }

      id = R.id.scoreboard_golf_last_column_team2;
      TextView scoreboardGolfLastColumnTeam2 = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardGolfLastColumnTeam2 == null) {
        break missingId;
      }

      // Team 3's views are required just like team 2's; removing any of them from the layout, even
      // for an unused team, makes bind throw.
      id = R.id.scoreboard_golf_pos_team3;
      TextView scoreboardGolfPosTeam3 = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardGolfPosTeam3 == null) {
        break missingId;
      }

      id = R.id.scoreboard_golf_name_team3_top;
      TextView scoreboardGolfNameTeam3Top = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardGolfNameTeam3Top == null) {
        break missingId;
      }

      id = R.id.scoreboard_golf_flag_team3_top;
      ImageView scoreboardGolfFlagTeam3Top = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardGolfFlagTeam3Top == null) {
        break missingId;
      }

      id = R.id.scoreboard_golf_name_team3_bottom;
      TextView scoreboardGolfNameTeam3Bottom = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardGolfNameTeam3Bottom == null) {
        break missingId;
      }

      id = R.id.scoreboard_golf_flag_team3_bottom;
      ImageView scoreboardGolfFlagTeam3Bottom = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardGolfFlagTeam3Bottom == null) {
        break missingId;
      }

      id = R.id.scoreboard_golf_score_team3;
      TextView scoreboardGolfScoreTeam3 = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardGolfScoreTeam3 == null) {
        break missingId;
      }

      id = R.id.scoreboard_golf_last_column_team3;
      TextView scoreboardGolfLastColumnTeam3 = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardGolfLastColumnTeam3 == null) {
        break missingId;
      }

      // Team 4 follows the same seven-step sequence, so a fault here is reported only when every
      // table, group and team 1 to 3 view was found.
      id = R.id.scoreboard_golf_pos_team4;
      TextView scoreboardGolfPosTeam4 = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardGolfPosTeam4 == null) {
        break missingId;
      }

      id = R.id.scoreboard_golf_name_team4_top;
      TextView scoreboardGolfNameTeam4Top = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardGolfNameTeam4Top == null) {
        break missingId;
      }

      id = R.id.scoreboard_golf_flag_team4_top;
      ImageView scoreboardGolfFlagTeam4Top = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardGolfFlagTeam4Top == null) {
        break missingId;
      }

      id = R.id.scoreboard_golf_name_team4_bottom;
      TextView scoreboardGolfNameTeam4Bottom = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardGolfNameTeam4Bottom == null) {
        break missingId;
      }

      id = R.id.scoreboard_golf_flag_team4_bottom;
      ImageView scoreboardGolfFlagTeam4Bottom = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardGolfFlagTeam4Bottom == null) {
        break missingId;
      }

      id = R.id.scoreboard_golf_score_team4;
      TextView scoreboardGolfScoreTeam4 = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardGolfScoreTeam4 == null) {
        break missingId;
      }

      id = R.id.scoreboard_golf_last_column_team4;
      TextView scoreboardGolfLastColumnTeam4 = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardGolfLastColumnTeam4 == null) {
        break missingId;
      }

      // Team 5's views are checked last, so they are reported missing only when every earlier
      // lookup has passed.
      id = R.id.scoreboard_golf_pos_team5;
      TextView scoreboardGolfPosTeam5 = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardGolfPosTeam5 == null) {
        break missingId;
      }

      id = R.id.scoreboard_golf_name_team5_top;
      TextView scoreboardGolfNameTeam5Top = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardGolfNameTeam5Top == null) {
        break missingId;
      }

      id = R.id.scoreboard_golf_flag_team5_top;
      ImageView scoreboardGolfFlagTeam5Top = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardGolfFlagTeam5Top == null) {
        break missingId;
      }

      id = R.id.scoreboard_golf_name_team5_bottom;
      TextView scoreboardGolfNameTeam5Bottom = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardGolfNameTeam5Bottom == null) {
        break missingId;
      }

      id = R.id.scoreboard_golf_flag_team5_bottom;
      ImageView scoreboardGolfFlagTeam5Bottom = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardGolfFlagTeam5Bottom == null) {
        break missingId;
      }

      id = R.id.scoreboard_golf_score_team5;
      TextView scoreboardGolfScoreTeam5 = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardGolfScoreTeam5 == null) {
        break missingId;
      }

      // Last lookup; once it passes, all 42 views are non-null and the constructor call below
      // cannot receive a null argument.
      id = R.id.scoreboard_golf_last_column_team5;
      TextView scoreboardGolfLastColumnTeam5 = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardGolfLastColumnTeam5 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ScoreboardTeamGolfCellBinding((LinearLayout) rootView,
          scoreboardGolfTeamTableGroup, scoreboardGolfTeam1Group, scoreboardGolfPosTeam1,
          scoreboardGolfNameTeam1Top, scoreboardGolfFlagTeam1Top, scoreboardGolfNameTeam1Bottom,
          scoreboardGolfFlagTeam1Bottom, scoreboardGolfScoreTeam1, scoreboardGolfLastColumnTeam1,
          scoreboardGolferWinner, scoreboardGolfTeam2Group, scoreboardGolfTeam3Group,
          scoreboardGolfTeam4Group, scoreboardGolfTeam5Group, scoreboardGolfPosTeam2,
          scoreboardGolfNameTeam2Top, scoreboardGolfFlagTeam2Top, scoreboardGolfNameTeam2Bottom,
          scoreboardGolfFlagTeam2Bottom, scoreboardGolfScoreTeam2, scoreboardGolfLastColumnTeam2,
          scoreboardGolfPosTeam3, scoreboardGolfNameTeam3Top, scoreboardGolfFlagTeam3Top,
          scoreboardGolfNameTeam3Bottom, scoreboardGolfFlagTeam3Bottom, scoreboardGolfScoreTeam3,
          scoreboardGolfLastColumnTeam3, scoreboardGolfPosTeam4, scoreboardGolfNameTeam4Top,
          scoreboardGolfFlagTeam4Top, scoreboardGolfNameTeam4Bottom, scoreboardGolfFlagTeam4Bottom,
          scoreboardGolfScoreTeam4, scoreboardGolfLastColumnTeam4, scoreboardGolfPosTeam5,
          scoreboardGolfNameTeam5Top, scoreboardGolfFlagTeam5Top, scoreboardGolfNameTeam5Bottom,
          scoreboardGolfFlagTeam5Bottom, scoreboardGolfScoreTeam5, scoreboardGolfLastColumnTeam5);
    }
    // Reached only through a break; getResourceName gives the full package:type/entry form, and
    // throws Resources.NotFoundException if id is not a known resource of rootView.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is the failure type, so callers handling a layout mismatch must catch
    // it rather than an inflation exception; no partial binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
