/*
 * Binds the game_details_hud_v2_post_scheduled_baseball layout to typed fields. Either inflate
 * overload builds the view tree and always ends in bind, or a caller passes an existing tree
 * straight to bind. bind looks up sixteen views beneath the root by ID and hands them, with the
 * root cast to ConstraintLayout, to the private constructor, which stores them in final fields. An
 * instance exists only when every lookup succeeded. A tree lacking any of those views yields a
 * NullPointerException naming the first one missing instead of a binding.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.leaguesections.scores.ui.views.BasesView;
import com.cysario.sclib.R;

/**
 * Holds one reference per required view. All fields are final and set once in the private
 * constructor, so bind is the only route to an instance, and both inflate overloads reach it that
 * way.
 */
public final class GameDetailsHudV2PostScheduledBaseballBinding implements ViewBinding {
  /**
   * The root of the bound tree is kept private and exposed only through getRoot. It is the same
   * view object that was passed to bind, now typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BasesView gameDetailsBaseballHudV2Bases;

  /**
   * This is a ConstraintLayout Group, which applies visibility and similar changes to the views it
   * references rather than holding them as children.
   */
  @NonNull
  public final Group gameDetailsBaseballHudV2MidEventGroup;

  @NonNull
  public final LinearLayout gameDetailsBaseballHudV2OutsContainer;

  @NonNull
  public final LinearLayout gameDetailsBaseballHudV2PitchesContainer;

  @NonNull
  public final LinearLayout gameDetailsBaseballHudV2StrikesContainer;

  @NonNull
  public final TextView hudGameStatus;

  /**
   * The four ball, three out and three strike image views each get their own ID lookup in bind, so
   * adding or removing one means changing the field, the constructor and bind together.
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
  public final ImageView pitchesCountOut1;

  @NonNull
  public final ImageView pitchesCountOut2;

  @NonNull
  public final ImageView pitchesCountOut3;

  @NonNull
  public final ImageView pitchesCountStrike1;

  @NonNull
  public final ImageView pitchesCountStrike2;

  @NonNull
  public final ImageView pitchesCountStrike3;

  private GameDetailsHudV2PostScheduledBaseballBinding(@NonNull ConstraintLayout rootView,
      @NonNull BasesView gameDetailsBaseballHudV2Bases,
      @NonNull Group gameDetailsBaseballHudV2MidEventGroup,
      @NonNull LinearLayout gameDetailsBaseballHudV2OutsContainer,
      @NonNull LinearLayout gameDetailsBaseballHudV2PitchesContainer,
      @NonNull LinearLayout gameDetailsBaseballHudV2StrikesContainer,
      @NonNull TextView hudGameStatus, @NonNull ImageView pitchesCountBall1,
      @NonNull ImageView pitchesCountBall2, @NonNull ImageView pitchesCountBall3,
      @NonNull ImageView pitchesCountBall4, @NonNull ImageView pitchesCountOut1,
      @NonNull ImageView pitchesCountOut2, @NonNull ImageView pitchesCountOut3,
      @NonNull ImageView pitchesCountStrike1, @NonNull ImageView pitchesCountStrike2,
      @NonNull ImageView pitchesCountStrike3) {
    this.rootView = rootView;
    this.gameDetailsBaseballHudV2Bases = gameDetailsBaseballHudV2Bases;
    this.gameDetailsBaseballHudV2MidEventGroup = gameDetailsBaseballHudV2MidEventGroup;
    this.gameDetailsBaseballHudV2OutsContainer = gameDetailsBaseballHudV2OutsContainer;
    this.gameDetailsBaseballHudV2PitchesContainer = gameDetailsBaseballHudV2PitchesContainer;
    this.gameDetailsBaseballHudV2StrikesContainer = gameDetailsBaseballHudV2StrikesContainer;
    this.hudGameStatus = hudGameStatus;
    this.pitchesCountBall1 = pitchesCountBall1;
    this.pitchesCountBall2 = pitchesCountBall2;
    this.pitchesCountBall3 = pitchesCountBall3;
    this.pitchesCountBall4 = pitchesCountBall4;
    this.pitchesCountOut1 = pitchesCountOut1;
    this.pitchesCountOut2 = pitchesCountOut2;
    this.pitchesCountOut3 = pitchesCountOut3;
    this.pitchesCountStrike1 = pitchesCountStrike1;
    this.pitchesCountStrike2 = pitchesCountStrike2;
    this.pitchesCountStrike3 = pitchesCountStrike3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout parameters declared on the layout's root element are not applied
   * and the view is attached nowhere.
   */
  @NonNull
  public static GameDetailsHudV2PostScheduledBaseballBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always passed to the inflater as false, so the parent only supplies layout
   * parameters for the root; attaching is then done by hand. parent must be non-null whenever
   * attachToParent is true, because it is dereferenced directly.
   */
  @NonNull
  public static GameDetailsHudV2PostScheduledBaseballBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.game_details_hud_v2_post_scheduled_baseball, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree already built from this layout. Lookups run in the order the fields are
   * declared, and success needs all sixteen views plus a ConstraintLayout root.
   */
  @NonNull
  public static GameDetailsHudV2PostScheduledBaseballBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Any failed lookup breaks out of the labeled block, skipping the constructor call, and lands
    // on the error code below with id still holding the ID that failed. If only
    // pitches_count_ball_2 is absent, the first seven lookups succeed, id is left at
    // R.id.pitches_count_ball_2, and the block exits there.
    missingId: {
      id = R.id.game_details_baseball_hud_v2_bases;
      // findChildViewById searches the views under rootView and returns null when none has the ID.
      // Because the result is assigned to a declared type, a view of another class there fails
      // with ClassCastException, not the missing-view error.
      BasesView gameDetailsBaseballHudV2Bases = ViewBindings.findChildViewById(rootView, id);
      if (gameDetailsBaseballHudV2Bases == null) {
        break missingId;
      }

      id = R.id.game_details_baseball_hud_v2_mid_event_group;
      Group gameDetailsBaseballHudV2MidEventGroup = ViewBindings.findChildViewById(rootView, id);
      if (gameDetailsBaseballHudV2MidEventGroup == null) {
        break missingId;
      }

      id = R.id.game_details_baseball_hud_v2_outs_container;
      LinearLayout gameDetailsBaseballHudV2OutsContainer = ViewBindings.findChildViewById(rootView, id);
      if (gameDetailsBaseballHudV2OutsContainer == null) {
        break missingId;
      }

      id = R.id.game_details_baseball_hud_v2_pitches_container;
      LinearLayout gameDetailsBaseballHudV2PitchesContainer = ViewBindings.findChildViewById(rootView, id);
      if (gameDetailsBaseballHudV2PitchesContainer == null) {
        break missingId;
      }

      id = R.id.game_details_baseball_hud_v2_strikes_container;
      LinearLayout gameDetailsBaseballHudV2StrikesContainer = ViewBindings.findChildViewById(rootView, id);
      if (gameDetailsBaseballHudV2StrikesContainer == null) {
        break missingId;
      }

      id = R.id.hud_game_status;
      TextView hudGameStatus = ViewBindings.findChildViewById(rootView, id);
      if (hudGameStatus == null) {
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

      // This line is reached only when no lookup came back null. The cast throws
      // ClassCastException if the view given to bind is not a ConstraintLayout.
      return new GameDetailsHudV2PostScheduledBaseballBinding((ConstraintLayout) rootView,
          gameDetailsBaseballHudV2Bases, gameDetailsBaseballHudV2MidEventGroup,
          gameDetailsBaseballHudV2OutsContainer, gameDetailsBaseballHudV2PitchesContainer,
          gameDetailsBaseballHudV2StrikesContainer, hudGameStatus, pitchesCountBall1,
          pitchesCountBall2, pitchesCountBall3, pitchesCountBall4, pitchesCountOut1,
          pitchesCountOut2, pitchesCountOut3, pitchesCountStrike1, pitchesCountStrike2,
          pitchesCountStrike3);
    }
    // getResourceName returns the full package:type/entry form, so in the example above the
    // message ends with id/pitches_count_ball_2.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so bind and both inflate overloads declare nothing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
