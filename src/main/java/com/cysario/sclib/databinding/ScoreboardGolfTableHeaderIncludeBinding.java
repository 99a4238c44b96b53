/*
 * Binds the views of a golf table header layout that is inflated into a caller's parent, using
 * that parent as the binding root. inflate attaches the layout to the parent and delegates to
 * bind. bind looks up eleven required views by id in a fixed order and stops at the first one
 * missing. On success the views are kept in public final fields; on failure a NullPointerException
 * names the missing id, so a binding is either complete or not created.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class ScoreboardGolfTableHeaderIncludeBinding implements ViewBinding {
  /**
   * The view given to bind; after inflate this is the caller's parent rather than a separate
   * header root.
   */
  @NonNull
  private final View rootView;

  /**
   * Five of the fields are ConstraintLayout Guidelines: flag, last column, pos, score end and
   * score start. All five are required even though they draw nothing.
   */
  @NonNull
  public final Guideline scoreboardGolfPlayerFlagGuideline;

  @NonNull
  public final TextView scoreboardGolfPlayerHeaderLastColumn;

  @NonNull
  public final TextView scoreboardGolfPlayerHeaderPlayer;

  @NonNull
  public final TextView scoreboardGolfPlayerHeaderPos;

  @NonNull
  public final TextView scoreboardGolfPlayerHeaderScore;

  @NonNull
  public final Guideline scoreboardGolfPlayerLastColumnGuideline;

  @NonNull
  public final Guideline scoreboardGolfPlayerPosGuideline;

  @NonNull
  public final Guideline scoreboardGolfScoreEndGuideline;

  @NonNull
  public final Guideline scoreboardGolfScoreStartGuideline;

  /**
   * Declared as plain View, so bind checks only that something exists under this id, not its
   * widget class.
   */
  @NonNull
  public final View scoreboardGolfTableHeaderBackground;

  @NonNull
  public final View scoreboardGolfTournamentDetailsSpacer;

  /**
   * Private; reached only from bind after all eleven lookups have succeeded.
   */
  private ScoreboardGolfTableHeaderIncludeBinding(@NonNull View rootView,
      @NonNull Guideline scoreboardGolfPlayerFlagGuideline,
      @NonNull TextView scoreboardGolfPlayerHeaderLastColumn,
      @NonNull TextView scoreboardGolfPlayerHeaderPlayer,
      @NonNull TextView scoreboardGolfPlayerHeaderPos,
      @NonNull TextView scoreboardGolfPlayerHeaderScore,
      @NonNull Guideline scoreboardGolfPlayerLastColumnGuideline,
      @NonNull Guideline scoreboardGolfPlayerPosGuideline,
      @NonNull Guideline scoreboardGolfScoreEndGuideline,
      @NonNull Guideline scoreboardGolfScoreStartGuideline,
      @NonNull View scoreboardGolfTableHeaderBackground,
      @NonNull View scoreboardGolfTournamentDetailsSpacer) {
    this.rootView = rootView;
    this.scoreboardGolfPlayerFlagGuideline = scoreboardGolfPlayerFlagGuideline;
    this.scoreboardGolfPlayerHeaderLastColumn = scoreboardGolfPlayerHeaderLastColumn;
    this.scoreboardGolfPlayerHeaderPlayer = scoreboardGolfPlayerHeaderPlayer;
    this.scoreboardGolfPlayerHeaderPos = scoreboardGolfPlayerHeaderPos;
    this.scoreboardGolfPlayerHeaderScore = scoreboardGolfPlayerHeaderScore;
    this.scoreboardGolfPlayerLastColumnGuideline = scoreboardGolfPlayerLastColumnGuideline;
    this.scoreboardGolfPlayerPosGuideline = scoreboardGolfPlayerPosGuideline;
    this.scoreboardGolfScoreEndGuideline = scoreboardGolfScoreEndGuideline;
    this.scoreboardGolfScoreStartGuideline = scoreboardGolfScoreStartGuideline;
    this.scoreboardGolfTableHeaderBackground = scoreboardGolfTableHeaderBackground;
    this.scoreboardGolfTournamentDetailsSpacer = scoreboardGolfTournamentDetailsSpacer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Needs a non-null parent because the layout is attached straight into it; this class has no
   * detached variant.
   */
  @NonNull
  public static ScoreboardGolfTableHeaderIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Run-time check, since Java does not enforce @NonNull; a null parent fails here with the
    // message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.scoreboard_golf_table_header_include, parent);
    // Binds the parent, so the lookups search the parent's whole subtree, including the views just
    // added.
    return bind(parent);
  }

  @NonNull
  public static ScoreboardGolfTableHeaderIncludeBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the throw after the block can name the one that failed.
    int id;
    // Any break skips the return and goes to the throw; the block returns only when all eleven
    // lookups succeed.
    missingId: {
      id = R.id.scoreboard_golf_player_flag_guideline;
      Guideline scoreboardGolfPlayerFlagGuideline = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardGolfPlayerFlagGuideline == null) {
        break missingId;
      }

      id = R.id.scoreboard_golf_player_header_last_column;
      TextView scoreboardGolfPlayerHeaderLastColumn = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardGolfPlayerHeaderLastColumn == null) {
        break missingId;
      }

      id = R.id.scoreboard_golf_player_header_player;
      TextView scoreboardGolfPlayerHeaderPlayer = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardGolfPlayerHeaderPlayer == null) {
        break missingId;
      }

      id = R.id.scoreboard_golf_player_header_pos;
      TextView scoreboardGolfPlayerHeaderPos = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardGolfPlayerHeaderPos == null) {
        break missingId;
      }

      id = R.id.scoreboard_golf_player_header_score;
      TextView scoreboardGolfPlayerHeaderScore = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardGolfPlayerHeaderScore == null) {
        break missingId;
      }

      // Example: if every view is present except the last column guideline, the first five lookups
      // succeed, this one breaks out, and the message names
      // scoreboard_golf_player_last_column_guideline; the lookups after it never run.
      id = R.id.scoreboard_golf_player_last_column_guideline;
      Guideline scoreboardGolfPlayerLastColumnGuideline = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardGolfPlayerLastColumnGuideline == null) {
        break missingId;
      }

      id = R.id.scoreboard_golf_player_pos_guideline;
      Guideline scoreboardGolfPlayerPosGuideline = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardGolfPlayerPosGuideline == null) {
        break missingId;
      }

      id = R.id.scoreboard_golf_score_end_guideline;
      Guideline scoreboardGolfScoreEndGuideline = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardGolfScoreEndGuideline == null) {
        break missingId;
      }

      id = R.id.scoreboard_golf_score_start_guideline;
      Guideline scoreboardGolfScoreStartGuideline = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardGolfScoreStartGuideline == null) {
        break missingId;
      }

      // Typed as View, so findChildViewById's generic result is taken without a narrower type.
      id = R.id.scoreboard_golf_table_header_background;
      View scoreboardGolfTableHeaderBackground = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardGolfTableHeaderBackground == null) {
        break missingId;
      }

      id = R.id.scoreboard_golf_tournament_details_spacer;
      View scoreboardGolfTournamentDetailsSpacer = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardGolfTournamentDetailsSpacer == null) {
        break missingId;
      }

      // Arguments must follow the constructor order; several Guidelines and TextViews share a
      // type, so a swap would compile yet bind the wrong view.
      return new ScoreboardGolfTableHeaderIncludeBinding(rootView, scoreboardGolfPlayerFlagGuideline,
          scoreboardGolfPlayerHeaderLastColumn, scoreboardGolfPlayerHeaderPlayer,
          scoreboardGolfPlayerHeaderPos, scoreboardGolfPlayerHeaderScore,
          scoreboardGolfPlayerLastColumnGuideline, scoreboardGolfPlayerPosGuideline,
          scoreboardGolfScoreEndGuideline, scoreboardGolfScoreStartGuideline,
          scoreboardGolfTableHeaderBackground, scoreboardGolfTournamentDetailsSpacer);
    }
    // getResourceName converts the failing id into its full name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
