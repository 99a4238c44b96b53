/*
 * Binds the baseball_due_up layout: six children for the average, batting order, hand, headshot,
 * name and position, and a headshot container. Inflating ends in bind, which finds each child in
 * turn and builds the binding only when all six are present. A missing child makes it throw with
 * that child's resource name.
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

public final class BaseballDueUpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dueUpAverage;

  @NonNull
  public final TextView dueUpBattingOrder;

  @NonNull
  public final TextView dueUpHand;

  @NonNull
  public final CircleImageView dueUpHeadshot;

  @NonNull
  public final TextView dueUpNameAndPosition;

  @NonNull
  public final RelativeLayout playerHeadshotContainer;

  /**
   * Reached only from bind, with every view already looked up.
   */
  private BaseballDueUpBinding(@NonNull ConstraintLayout rootView, @NonNull TextView dueUpAverage,
      @NonNull TextView dueUpBattingOrder, @NonNull TextView dueUpHand,
      @NonNull CircleImageView dueUpHeadshot, @NonNull TextView dueUpNameAndPosition,
      @NonNull RelativeLayout playerHeadshotContainer) {
    this.rootView = rootView;
    this.dueUpAverage = dueUpAverage;
    this.dueUpBattingOrder = dueUpBattingOrder;
    this.dueUpHand = dueUpHand;
    this.dueUpHeadshot = dueUpHeadshot;
    this.dueUpNameAndPosition = dueUpNameAndPosition;
    this.playerHeadshotContainer = playerHeadshotContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseballDueUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because addView is called on it. The root is
   * added before bind runs, so a failing bind leaves it attached.
   */
  @NonNull
  public static BaseballDueUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.baseball_due_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseballDueUpBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by its resource name.
    int id;
    // id is set before each search, so a break leaves id naming the absent child. For example, if
    // only due_up_hand is missing, id holds R.id.due_up_hand.
    missingId: {
      id = R.id.due_up_average;
      // The generic lookup casts at this assignment, so a child of another class under this id
      // throws ClassCastException here.
      TextView dueUpAverage = ViewBindings.findChildViewById(rootView, id);
      if (dueUpAverage == null) {
        break missingId;
      }

      id = R.id.due_up_batting_order;
      TextView dueUpBattingOrder = ViewBindings.findChildViewById(rootView, id);
      if (dueUpBattingOrder == null) {
        break missingId;
      }

      id = R.id.due_up_hand;
      TextView dueUpHand = ViewBindings.findChildViewById(rootView, id);
      if (dueUpHand == null) {
        break missingId;
      }

      id = R.id.due_up_headshot;
      CircleImageView dueUpHeadshot = ViewBindings.findChildViewById(rootView, id);
      if (dueUpHeadshot == null) {
        break missingId;
      }

      id = R.id.due_up_name_and_position;
      TextView dueUpNameAndPosition = ViewBindings.findChildViewById(rootView, id);
      if (dueUpNameAndPosition == null) {
        break missingId;
      }

      id = R.id.player_headshot_container;
      RelativeLayout playerHeadshotContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerHeadshotContainer == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. The cast runs only after all six children were found.
      return new BaseballDueUpBinding((ConstraintLayout) rootView, dueUpAverage, dueUpBattingOrder,
          dueUpHand, dueUpHeadshot, dueUpNameAndPosition, playerHeadshotContainer);
    }
    // Reports the full resource name of the first missing child, in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
