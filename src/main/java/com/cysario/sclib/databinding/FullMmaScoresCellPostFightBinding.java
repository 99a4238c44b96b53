/*
 * Wraps the post-fight cell layout, whose root is a ConstraintLayout, and exposes typed references
 * to its views so that callers need no id lookups. Either inflate method inflates the layout
 * resource and then passes the new root to bind. bind finds each required view by id and checks it
 * for null, in the order the fields are declared. It builds the binding only when all of them are
 * present. Otherwise it throws as soon as the first view is missing.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class FullMmaScoresCellPostFightBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot. bind also stores this same object in
   * fullMmaScoresCellPreEventLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView endTimeText;

  @NonNull
  public final TextView finalStatusText;

  @NonNull
  public final Barrier flagsBottomBarrier;

  /**
   * Holds the same object as rootView, because bind casts the root instead of looking up a child
   * view. Any change made through either field affects both.
   */
  @NonNull
  public final ConstraintLayout fullMmaScoresCellPreEventLayout;

  @NonNull
  public final View leftFighterDrawBackground;

  @NonNull
  public final TextView leftFighterMatchEndMethod;

  @NonNull
  public final View leftFighterWinByBackground;

  @NonNull
  public final TextView leftFighterWinByText;

  @NonNull
  public final Barrier leftResultBackgroundEndBarrier;

  @NonNull
  public final Barrier leftResultBackgroundStartBarrier;

  @NonNull
  public final Barrier resultBackgroundTopBarrier;

  @NonNull
  public final View rightFighterDrawBackground;

  @NonNull
  public final TextView rightFighterMatchEndMethod;

  @NonNull
  public final View rightFighterWinByBackground;

  @NonNull
  public final TextView rightFighterWinByText;

  @NonNull
  public final Barrier rightResultBackgroundEndBarrier;

  @NonNull
  public final Barrier rightResultBackgroundStartBarrier;

  @NonNull
  public final TextView scoreboardHighlights;

  private FullMmaScoresCellPostFightBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView endTimeText, @NonNull TextView finalStatusText,
      @NonNull Barrier flagsBottomBarrier, @NonNull ConstraintLayout fullMmaScoresCellPreEventLayout,
      @NonNull View leftFighterDrawBackground, @NonNull TextView leftFighterMatchEndMethod,
      @NonNull View leftFighterWinByBackground, @NonNull TextView leftFighterWinByText,
      @NonNull Barrier leftResultBackgroundEndBarrier,
      @NonNull Barrier leftResultBackgroundStartBarrier,
      @NonNull Barrier resultBackgroundTopBarrier, @NonNull View rightFighterDrawBackground,
      @NonNull TextView rightFighterMatchEndMethod, @NonNull View rightFighterWinByBackground,
      @NonNull TextView rightFighterWinByText, @NonNull Barrier rightResultBackgroundEndBarrier,
      @NonNull Barrier rightResultBackgroundStartBarrier,
      @NonNull TextView scoreboardHighlights) {
    this.rootView = rootView;
    this.endTimeText = endTimeText;
    this.finalStatusText = finalStatusText;
    this.flagsBottomBarrier = flagsBottomBarrier;
    this.fullMmaScoresCellPreEventLayout = fullMmaScoresCellPreEventLayout;
    this.leftFighterDrawBackground = leftFighterDrawBackground;
    this.leftFighterMatchEndMethod = leftFighterMatchEndMethod;
    this.leftFighterWinByBackground = leftFighterWinByBackground;
    this.leftFighterWinByText = leftFighterWinByText;
    this.leftResultBackgroundEndBarrier = leftResultBackgroundEndBarrier;
    this.leftResultBackgroundStartBarrier = leftResultBackgroundStartBarrier;
    this.resultBackgroundTopBarrier = resultBackgroundTopBarrier;
    this.rightFighterDrawBackground = rightFighterDrawBackground;
    this.rightFighterMatchEndMethod = rightFighterMatchEndMethod;
    this.rightFighterWinByBackground = rightFighterWinByBackground;
    this.rightFighterWinByText = rightFighterWinByText;
    this.rightResultBackgroundEndBarrier = rightResultBackgroundEndBarrier;
    this.rightResultBackgroundStartBarrier = rightResultBackgroundStartBarrier;
    this.scoreboardHighlights = scoreboardHighlights;
  }

  /**
   * Returns the cell's root. When the binding was made with attachToParent true, this is the view
   * that was added to the parent, not the parent itself.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout params from the XML are not resolved against
   * any container. The caller must attach the result itself.
   */
  @NonNull
  public static FullMmaScoresCellPostFightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullMmaScoresCellPostFightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from it. Passing false keeps
    // the returned value as the inflated root rather than the parent, which bind needs. Attaching
    // is done by hand below.
    View root = inflater.inflate(R.layout.full_mma_scores_cell_post_fight, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves every child view by id beneath rootView. The first id that cannot be found ends the
   * lookup and causes an exception naming that id. A partly filled binding is never returned.
   */
  @NonNull
  public static FullMmaScoresCellPostFightBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labelled block while id still holds that view's id.
    // The block always ends in either a break or the return, so the code after it runs only for a
    // missing view.
    missingId: {
      id = R.id.end_time_text;
      TextView endTimeText = ViewBindings.findChildViewById(rootView, id);
      if (endTimeText == null) {
        break missingId;
      }

      id = R.id.final_status_text;
      TextView finalStatusText = ViewBindings.findChildViewById(rootView, id);
      if (finalStatusText == null) {
        break missingId;
      }

      id = R.id.flags_bottom_barrier;
      Barrier flagsBottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (flagsBottomBarrier == null) {
        break missingId;
      }

      // A cast, not a lookup, so it cannot break to missingId. If the root is not a
      // ConstraintLayout, a ClassCastException is thrown. That happens only after the first three
      // lookups succeed, so a missing earlier view is reported first.
      ConstraintLayout fullMmaScoresCellPreEventLayout = (ConstraintLayout) rootView;

      id = R.id.left_fighter_draw_background;
      View leftFighterDrawBackground = ViewBindings.findChildViewById(rootView, id);
      if (leftFighterDrawBackground == null) {
        break missingId;
      }

      id = R.id.left_fighter_match_end_method;
      TextView leftFighterMatchEndMethod = ViewBindings.findChildViewById(rootView, id);
      if (leftFighterMatchEndMethod == null) {
        break missingId;
      }

      id = R.id.left_fighter_win_by_background;
      View leftFighterWinByBackground = ViewBindings.findChildViewById(rootView, id);
      if (leftFighterWinByBackground == null) {
        break missingId;
      }

      id = R.id.left_fighter_win_by_text;
      TextView leftFighterWinByText = ViewBindings.findChildViewById(rootView, id);
      if (leftFighterWinByText == null) {
        break missingId;
      }

      id = R.id.left_result_background_end_barrier;
      Barrier leftResultBackgroundEndBarrier = ViewBindings.findChildViewById(rootView, id);
      if (leftResultBackgroundEndBarrier == null) {
        break missingId;
      }

      id = R.id.left_result_background_start_barrier;
      Barrier leftResultBackgroundStartBarrier = ViewBindings.findChildViewById(rootView, id);
      if (leftResultBackgroundStartBarrier == null) {
        break missingId;
      }

      id = R.id.result_background_top_barrier;
      Barrier resultBackgroundTopBarrier = ViewBindings.findChildViewById(rootView, id);
      if (resultBackgroundTopBarrier == null) {
        break missingId;
      }

      id = R.id.right_fighter_draw_background;
      View rightFighterDrawBackground = ViewBindings.findChildViewById(rootView, id);
      if (rightFighterDrawBackground == null) {
        break missingId;
      }

      id = R.id.right_fighter_match_end_method;
      TextView rightFighterMatchEndMethod = ViewBindings.findChildViewById(rootView, id);
      if (rightFighterMatchEndMethod == null) {
        break missingId;
      }

      id = R.id.right_fighter_win_by_background;
      View rightFighterWinByBackground = ViewBindings.findChildViewById(rootView, id);
      if (rightFighterWinByBackground == null) {
        break missingId;
      }

      id = R.id.right_fighter_win_by_text;
      TextView rightFighterWinByText = ViewBindings.findChildViewById(rootView, id);
      if (rightFighterWinByText == null) {
        break missingId;
      }

      id = R.id.right_result_background_end_barrier;
      Barrier rightResultBackgroundEndBarrier = ViewBindings.findChildViewById(rootView, id);
      if (rightResultBackgroundEndBarrier == null) {
        break missingId;
      }

      id = R.id.right_result_background_start_barrier;
      Barrier rightResultBackgroundStartBarrier = ViewBindings.findChildViewById(rootView, id);
      if (rightResultBackgroundStartBarrier == null) {
        break missingId;
      }

      id = R.id.scoreboard_highlights;
      TextView scoreboardHighlights = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardHighlights == null) {
        break missingId;
      }

      // The root is cast again here. This is the same object already held in
      // fullMmaScoresCellPreEventLayout.
      return new FullMmaScoresCellPostFightBinding((ConstraintLayout) rootView, endTimeText,
          finalStatusText, flagsBottomBarrier, fullMmaScoresCellPreEventLayout,
          leftFighterDrawBackground, leftFighterMatchEndMethod, leftFighterWinByBackground,
          leftFighterWinByText, leftResultBackgroundEndBarrier, leftResultBackgroundStartBarrier,
          resultBackgroundTopBarrier, rightFighterDrawBackground, rightFighterMatchEndMethod,
          rightFighterWinByBackground, rightFighterWinByText, rightResultBackgroundEndBarrier,
          rightResultBackgroundStartBarrier, scoreboardHighlights);
    }
    // Turns the numeric id of the first missing view into its full resource name, ending in a form
    // such as "id/end_time_text", so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException, so callers that want to handle a
    // mismatched layout must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
