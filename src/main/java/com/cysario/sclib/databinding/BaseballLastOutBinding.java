/*
 * Binds the baseball_last_out layout, holding typed references to its batting order, hand,
 * headshot, name and position, play description and headshot container. Both inflate overloads end
 * in bind. bind requires all six children and throws with the resource name of the first one it
 * cannot find. getRoot returns the root as a ConstraintLayout.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.widget.CircleImageView;
import com.cysario.sclib.R;

public final class BaseballLastOutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView lastOutBattingOrder;

  @NonNull
  public final TextView lastOutHand;

  @NonNull
  public final CircleImageView lastOutHeadshot;

  @NonNull
  public final TextView lastOutNameAndPosition;

  @NonNull
  public final TextView lastOutPlayDescription;

  /**
   * Bound from pitcher_headshot_container, the same id that BaseballCurrentMatchupBinding resolves
   * under its own root.
   */
  @NonNull
  public final RelativeLayout pitcherHeadshotContainer;

  private BaseballLastOutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView lastOutBattingOrder, @NonNull TextView lastOutHand,
      @NonNull CircleImageView lastOutHeadshot, @NonNull TextView lastOutNameAndPosition,
      @NonNull TextView lastOutPlayDescription,
      @NonNull RelativeLayout pitcherHeadshotContainer) {
    this.rootView = rootView;
    this.lastOutBattingOrder = lastOutBattingOrder;
    this.lastOutHand = lastOutHand;
    this.lastOutHeadshot = lastOutHeadshot;
    this.lastOutNameAndPosition = lastOutNameAndPosition;
    this.lastOutPlayDescription = lastOutPlayDescription;
    this.pitcherHeadshotContainer = pitcherHeadshotContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseballLastOutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseballLastOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens below, before bind, so a bind
    // failure still leaves the root in parent, and a true attachToParent with a null parent
    // throws.
    View root = inflater.inflate(R.layout.baseball_last_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseballLastOutBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by its resource name.
    int id;
    // Each step writes id first, so the break carries the missing id to the throw. For example, if
    // last_out_play_description is absent, the message names that resource.
    missingId: {
      id = R.id.last_out_batting_order;
      // The generic lookup casts at this assignment, so a child of another class under this id
      // throws ClassCastException, not the missing-view error.
      TextView lastOutBattingOrder = ViewBindings.findChildViewById(rootView, id);
      if (lastOutBattingOrder == null) {
        break missingId;
      }

      id = R.id.last_out_hand;
      TextView lastOutHand = ViewBindings.findChildViewById(rootView, id);
      if (lastOutHand == null) {
        break missingId;
      }

      id = R.id.last_out_headshot;
      CircleImageView lastOutHeadshot = ViewBindings.findChildViewById(rootView, id);
      if (lastOutHeadshot == null) {
        break missingId;
      }

      id = R.id.last_out_name_and_position;
      TextView lastOutNameAndPosition = ViewBindings.findChildViewById(rootView, id);
      if (lastOutNameAndPosition == null) {
        break missingId;
      }

      id = R.id.last_out_play_description;
      TextView lastOutPlayDescription = ViewBindings.findChildViewById(rootView, id);
      if (lastOutPlayDescription == null) {
        break missingId;
      }

      // Checked last, so if several children are missing, one that comes earlier in this order is
      // the one reported.
      id = R.id.pitcher_headshot_container;
      RelativeLayout pitcherHeadshotContainer = ViewBindings.findChildViewById(rootView, id);
      if (pitcherHeadshotContainer == null) {
        break missingId;
      }

      // The ConstraintLayout cast is done only after every lookup passed.
      return new BaseballLastOutBinding((ConstraintLayout) rootView, lastOutBattingOrder,
          lastOutHand, lastOutHeadshot, lastOutNameAndPosition, lastOutPlayDescription,
          pitcherHeadshotContainer);
    }
    // getResourceName gives the full resource name, not the raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
