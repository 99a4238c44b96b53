/*
 * Binds the post-game HUD layout: a ConstraintLayout root with five required TextViews for game
 * status, left, right and total odds, and soccer aggregate. inflate builds the tree from the
 * layout resource and hands the root to bind. bind looks the five children up by id and throws a
 * NullPointerException naming the first one it cannot find. It uses the same odds and aggregate
 * ids as the pre-event binding and the same status id as the post-state binding, but has no start
 * time or icon view.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class GameDetailsHudV2PostGameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by id R.id.hud_game_status, the same id the post-state binding looks up.
   */
  @NonNull
  public final TextView hudGameStatus;

  @NonNull
  public final TextView hudOddsLeft;

  @NonNull
  public final TextView hudOddsRight;

  @NonNull
  public final TextView hudOddsTotal;

  @NonNull
  public final TextView soccerAggregate;

  private GameDetailsHudV2PostGameBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView hudGameStatus, @NonNull TextView hudOddsLeft,
      @NonNull TextView hudOddsRight, @NonNull TextView hudOddsTotal,
      @NonNull TextView soccerAggregate) {
    this.rootView = rootView;
    this.hudGameStatus = hudGameStatus;
    this.hudOddsLeft = hudOddsLeft;
    this.hudOddsRight = hudOddsRight;
    this.hudOddsTotal = hudOddsTotal;
    this.soccerAggregate = soccerAggregate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameDetailsHudV2PostGameBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-specific layout params, and the caller must attach
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameDetailsHudV2PostGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params for parent's type;
    // attachToParent true then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.game_details_hud_v2_post_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameDetailsHudV2PostGameBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so after a break it holds the id of the first missing
    // view; lookups after a miss never run.
    int id;
    missingId: {
      id = R.id.hud_game_status;
      TextView hudGameStatus = ViewBindings.findChildViewById(rootView, id);
      if (hudGameStatus == null) {
        break missingId;
      }

      id = R.id.hud_odds_left;
      TextView hudOddsLeft = ViewBindings.findChildViewById(rootView, id);
      if (hudOddsLeft == null) {
        break missingId;
      }

      id = R.id.hud_odds_right;
      TextView hudOddsRight = ViewBindings.findChildViewById(rootView, id);
      if (hudOddsRight == null) {
        break missingId;
      }

      id = R.id.hud_odds_total;
      TextView hudOddsTotal = ViewBindings.findChildViewById(rootView, id);
      if (hudOddsTotal == null) {
        break missingId;
      }

      // Last of the five lookups; passing it means every required child was found.
      id = R.id.soccer_aggregate;
      TextView soccerAggregate = ViewBindings.findChildViewById(rootView, id);
      if (soccerAggregate == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new GameDetailsHudV2PostGameBinding((ConstraintLayout) rootView, hudGameStatus,
          hudOddsLeft, hudOddsRight, hudOddsTotal, soccerAggregate);
    }
    // Example: if status and left odds are found but right odds are not, id is
    // R.id.hud_odds_right, and getResourceName turns it into the name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
