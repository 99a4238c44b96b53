/*
 * Binds the baseball_pitches_count_info layout to typed fields under a ConstraintLayout root: four
 * ball, three strike and three out ImageViews, their three LinearLayout containers, a BasesView
 * and four Guidelines. Callers can go through inflate, which builds the tree from the layout
 * resource and passes its root to bind, or they can call bind directly on a tree they already
 * hold. bind looks up each of the eighteen children by id in a fixed order and constructs the
 * object only after all of them are found, so a returned binding never holds a null field. If an
 * id is absent, the lookup stops there and a NullPointerException names that id.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.leaguesections.scores.ui.views.BasesView;
import com.cysario.sclib.R;

/**
 * Holds one final reference per child, so the instance does not change once bind returns it.
 */
public final class BaseballPitchesCountInfoBinding implements ViewBinding {
  /**
   * The tree's top view; it is private and reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guideline children are required like the visible views, so removing one from the layout makes
   * bind throw.
   */
  @NonNull
  public final Guideline centerHorizontalGuide;

  @NonNull
  public final Guideline halfGuide;

  /**
   * The four ball fields map one-to-one to ids pitches_count_ball_1 to pitches_count_ball_4, and
   * each is found from the root, not through pitchesCountBallsContainer.
   */
  @NonNull
  public final ImageView pitchesCountBall1;

  @NonNull
  public final ImageView pitchesCountBall2;

  @NonNull
  public final ImageView pitchesCountBall3;

  @NonNull
  public final ImageView pitchesCountBall4;

  @NonNull
  public final LinearLayout pitchesCountBallsContainer;

  /**
   * The lookup is generic, so a view with this id that is not a BasesView fails with
   * ClassCastException when it is assigned.
   */
  @NonNull
  public final BasesView pitchesCountBases;

  @NonNull
  public final ImageView pitchesCountOut1;

  @NonNull
  public final ImageView pitchesCountOut2;

  @NonNull
  public final ImageView pitchesCountOut3;

  @NonNull
  public final LinearLayout pitchesCountOutsContainer;

  @NonNull
  public final ImageView pitchesCountStrike1;

  @NonNull
  public final ImageView pitchesCountStrike2;

  @NonNull
  public final ImageView pitchesCountStrike3;

  @NonNull
  public final LinearLayout pitchesCountStrikesContainer;

  @NonNull
  public final Guideline quarterGuide;

  @NonNull
  public final Guideline threeQuarterGuide;

  /**
   * Only bind calls this, after every lookup has succeeded; it stores the references as given and
   * does no checks of its own.
   */
  private BaseballPitchesCountInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline centerHorizontalGuide, @NonNull Guideline halfGuide,
      @NonNull ImageView pitchesCountBall1, @NonNull ImageView pitchesCountBall2,
      @NonNull ImageView pitchesCountBall3, @NonNull ImageView pitchesCountBall4,
      @NonNull LinearLayout pitchesCountBallsContainer, @NonNull BasesView pitchesCountBases,
      @NonNull ImageView pitchesCountOut1, @NonNull ImageView pitchesCountOut2,
      @NonNull ImageView pitchesCountOut3, @NonNull LinearLayout pitchesCountOutsContainer,
      @NonNull ImageView pitchesCountStrike1, @NonNull ImageView pitchesCountStrike2,
      @NonNull ImageView pitchesCountStrike3, @NonNull LinearLayout pitchesCountStrikesContainer,
      @NonNull Guideline quarterGuide, @NonNull Guideline threeQuarterGuide) {
    this.rootView = rootView;
    this.centerHorizontalGuide = centerHorizontalGuide;
    this.halfGuide = halfGuide;
    this.pitchesCountBall1 = pitchesCountBall1;
    this.pitchesCountBall2 = pitchesCountBall2;
    this.pitchesCountBall3 = pitchesCountBall3;
    this.pitchesCountBall4 = pitchesCountBall4;
    this.pitchesCountBallsContainer = pitchesCountBallsContainer;
    this.pitchesCountBases = pitchesCountBases;
    this.pitchesCountOut1 = pitchesCountOut1;
    this.pitchesCountOut2 = pitchesCountOut2;
    this.pitchesCountOut3 = pitchesCountOut3;
    this.pitchesCountOutsContainer = pitchesCountOutsContainer;
    this.pitchesCountStrike1 = pitchesCountStrike1;
    this.pitchesCountStrike2 = pitchesCountStrike2;
    this.pitchesCountStrike3 = pitchesCountStrike3;
    this.pitchesCountStrikesContainer = pitchesCountStrikesContainer;
    this.quarterGuide = quarterGuide;
    this.threeQuarterGuide = threeQuarterGuide;
  }

  /**
   * Returns the same ConstraintLayout that bind received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached; the caller must add getRoot() to a view tree itself.
   */
  @NonNull
  public static BaseballPitchesCountInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseballPitchesCountInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params and any attaching
    // is done by the separate addView below.
    View root = inflater.inflate(R.layout.baseball_pitches_count_info, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Nothing is inflated here; rootView must already be a tree built from this layout.
   */
  @NonNull
  public static BaseballPitchesCountInfoBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id set for the error message.
    int id;
    // Each step sets id before its lookup, so after a break id holds exactly the first child not
    // found, and the ids after it are never checked.
    missingId: {
      id = R.id.center_horizontal_guide;
      // findChildViewById searches the views under rootView and returns null when none has this
      // id.
      Guideline centerHorizontalGuide = ViewBindings.findChildViewById(rootView, id);
      if (centerHorizontalGuide == null) {
        break missingId;
      }

      id = R.id.half_guide;
      Guideline halfGuide = ViewBindings.findChildViewById(rootView, id);
      if (halfGuide == null) {
        break missingId;
      }

      id = R.id.pitches_count_ball_1;
      ImageView pitchesCountBall1 = ViewBindings.findChildViewById(rootView, id);
      if (pitchesCountBall1 == null) {
        break missingId;
      }

      id = R.id.pitches_count_ball_2;
      ImageView pitchesCountBall2 = ViewBindings.findChildViewById(rootView, id);
      if (pitchesCountBall2 == null) {
        break missingId;
      }

      id = R.id.pitches_count_ball_3;
      ImageView pitchesCountBall3 = ViewBindings.findChildViewById(rootView, id);
      if (pitchesCountBall3 == null) {
        break missingId;
      }

      id = R.id.pitches_count_ball_4;
      ImageView pitchesCountBall4 = ViewBindings.findChildViewById(rootView, id);
      if (pitchesCountBall4 == null) {
        break missingId;
      }

      id = R.id.pitches_count_balls_container;
      LinearLayout pitchesCountBallsContainer = ViewBindings.findChildViewById(rootView, id);
      if (pitchesCountBallsContainer == null) {
        break missingId;
      }

      id = R.id.pitches_count_bases;
      BasesView pitchesCountBases = ViewBindings.findChildViewById(rootView, id);
      if (pitchesCountBases == null) {
        break missingId;
      }

      id = R.id.pitches_count_out_1;
      ImageView pitchesCountOut1 = ViewBindings.findChildViewById(rootView, id);
      if (pitchesCountOut1 == null) {
        break missingId;
      }

      id = R.id.pitches_count_out_2;
      ImageView pitchesCountOut2 = ViewBindings.findChildViewById(rootView, id);
      if (pitchesCountOut2 == null) {
        break missingId;
      }

      id = R.id.pitches_count_out_3;
      ImageView pitchesCountOut3 = ViewBindings.findChildViewById(rootView, id);
      if (pitchesCountOut3 == null) {
        break missingId;
      }

      id = R.id.pitches_count_outs_container;
      LinearLayout pitchesCountOutsContainer = ViewBindings.findChildViewById(rootView, id);
      if (pitchesCountOutsContainer == null) {
        break missingId;
      }

      id = R.id.pitches_count_strike_1;
      ImageView pitchesCountStrike1 = ViewBindings.findChildViewById(rootView, id);
      if (pitchesCountStrike1 == null) {
        break missingId;
      }

      id = R.id.pitches_count_strike_2;
      ImageView pitchesCountStrike2 = ViewBindings.findChildViewById(rootView, id);
      if (pitchesCountStrike2 == null) {
        break missingId;
      }

      id = R.id.pitches_count_strike_3;
      ImageView pitchesCountStrike3 = ViewBindings.findChildViewById(rootView, id);
      if (pitchesCountStrike3 == null) {
        break missingId;
      }

      id = R.id.pitches_count_strikes_container;
      LinearLayout pitchesCountStrikesContainer = ViewBindings.findChildViewById(rootView, id);
      if (pitchesCountStrikesContainer == null) {
        break missingId;
      }

      id = R.id.quarter_guide;
      Guideline quarterGuide = ViewBindings.findChildViewById(rootView, id);
      if (quarterGuide == null) {
        break missingId;
      }

      id = R.id.three_quarter_guide;
      Guideline threeQuarterGuide = ViewBindings.findChildViewById(rootView, id);
      if (threeQuarterGuide == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned non-null; the cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new BaseballPitchesCountInfoBinding((ConstraintLayout) rootView, centerHorizontalGuide,
          halfGuide, pitchesCountBall1, pitchesCountBall2, pitchesCountBall3, pitchesCountBall4,
          pitchesCountBallsContainer, pitchesCountBases, pitchesCountOut1, pitchesCountOut2,
          pitchesCountOut3, pitchesCountOutsContainer, pitchesCountStrike1, pitchesCountStrike2,
          pitchesCountStrike3, pitchesCountStrikesContainer, quarterGuide, threeQuarterGuide);
    }
    // The message holds the full resource name, e.g. "com.cysario.sclib:id/half_guide" when
    // half_guide is the first id not found.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type for a missing view is NullPointerException, so code that handles bind
    // failures must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
