/*
 * Binds the game_details_hud_v2_post_scheduled_basketball layout to typed fields. An inflate
 * overload creates the tree and passes it to bind, or a caller binds an existing tree directly.
 * bind finds twenty views by ID in a fixed order: the foul and bonus views, six left timeout
 * images and their container, then six right timeout images and theirs. The private constructor
 * stores them in final fields alongside the ConstraintLayout root. An instance exists only if
 * every one of the twenty views is found. Otherwise the first absent ID, in that order, is
 * reported through a NullPointerException.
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

import com.cysario.sclib.R;

/**
 * Every view reference is final and assigned once by the private constructor, which only bind
 * calls, so a binding never holds a null view.
 */
public final class GameDetailsHudV2PostScheduledBasketballBinding implements ViewBinding {
  /**
   * Private root, returned unchanged by getRoot; bind casts the incoming view to ConstraintLayout
   * before it lands here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView hudAwayBonusIndicator;

  @NonNull
  public final TextView hudAwayFouls;

  @NonNull
  public final LinearLayout hudBasketballBonusContainer;

  /**
   * Despite its name, this field is a ConstraintLayout Group, not a ViewGroup. It controls the
   * views it references but has no children of its own to search or add to.
   */
  @NonNull
  public final Group hudBasketballBottomRowContainer;

  @NonNull
  public final ImageView hudHomeBonusIndicator;

  @NonNull
  public final TextView hudHomeFouls;

  /**
   * Six left and six right timeout image views are bound individually, each with its own ID
   * lookup. The left and right timeout groups here are LinearLayouts.
   */
  @NonNull
  public final ImageView leftTimeout1;

  @NonNull
  public final ImageView leftTimeout2;

  @NonNull
  public final ImageView leftTimeout3;

  @NonNull
  public final ImageView leftTimeout4;

  @NonNull
  public final ImageView leftTimeout5;

  @NonNull
  public final ImageView leftTimeout6;

  @NonNull
  public final LinearLayout leftTimeoutGroup;

  @NonNull
  public final ImageView rightTimeout1;

  @NonNull
  public final ImageView rightTimeout2;

  @NonNull
  public final ImageView rightTimeout3;

  @NonNull
  public final ImageView rightTimeout4;

  @NonNull
  public final ImageView rightTimeout5;

  @NonNull
  public final ImageView rightTimeout6;

  @NonNull
  public final LinearLayout rightTimeoutGroup;

  /**
   * Called from bind only after all twenty lookups succeeded; the argument order must stay in step
   * with the call at the end of bind.
   */
  private GameDetailsHudV2PostScheduledBasketballBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView hudAwayBonusIndicator, @NonNull TextView hudAwayFouls,
      @NonNull LinearLayout hudBasketballBonusContainer,
      @NonNull Group hudBasketballBottomRowContainer, @NonNull ImageView hudHomeBonusIndicator,
      @NonNull TextView hudHomeFouls, @NonNull ImageView leftTimeout1,
      @NonNull ImageView leftTimeout2, @NonNull ImageView leftTimeout3,
      @NonNull ImageView leftTimeout4, @NonNull ImageView leftTimeout5,
      @NonNull ImageView leftTimeout6, @NonNull LinearLayout leftTimeoutGroup,
      @NonNull ImageView rightTimeout1, @NonNull ImageView rightTimeout2,
      @NonNull ImageView rightTimeout3, @NonNull ImageView rightTimeout4,
      @NonNull ImageView rightTimeout5, @NonNull ImageView rightTimeout6,
      @NonNull LinearLayout rightTimeoutGroup) {
    this.rootView = rootView;
    this.hudAwayBonusIndicator = hudAwayBonusIndicator;
    this.hudAwayFouls = hudAwayFouls;
    this.hudBasketballBonusContainer = hudBasketballBonusContainer;
    this.hudBasketballBottomRowContainer = hudBasketballBottomRowContainer;
    this.hudHomeBonusIndicator = hudHomeBonusIndicator;
    this.hudHomeFouls = hudHomeFouls;
    this.leftTimeout1 = leftTimeout1;
    this.leftTimeout2 = leftTimeout2;
    this.leftTimeout3 = leftTimeout3;
    this.leftTimeout4 = leftTimeout4;
    this.leftTimeout5 = leftTimeout5;
    this.leftTimeout6 = leftTimeout6;
    this.leftTimeoutGroup = leftTimeoutGroup;
    this.rightTimeout1 = rightTimeout1;
    this.rightTimeout2 = rightTimeout2;
    this.rightTimeout3 = rightTimeout3;
    this.rightTimeout4 = rightTimeout4;
    this.rightTimeout5 = rightTimeout5;
    this.rightTimeout6 = rightTimeout6;
    this.rightTimeoutGroup = rightTimeoutGroup;
  }

  /**
   * ViewBinding's root accessor, returning the same object that was passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so layout parameters on the layout's root element are not applied, and
   * the result is left detached.
   */
  @NonNull
  public static GameDetailsHudV2PostScheduledBasketballBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so parent only shapes the root's layout parameters.
   * Attaching then happens via addView when requested. A true attachToParent with a null parent
   * fails at that addView call.
   */
  @NonNull
  public static GameDetailsHudV2PostScheduledBasketballBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated tree is built before any lookup. A tree missing a view is therefore still
    // created here, and only rejected in bind.
    View root = inflater.inflate(R.layout.game_details_hud_v2_post_scheduled_basketball, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be a ConstraintLayout with all twenty IDs somewhere beneath it. Lookup
   * order decides which ID is named when several are missing.
   */
  @NonNull
  public static GameDetailsHudV2PostScheduledBasketballBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Each null result breaks out of this labeled block to the error path, leaving id on the
    // failed lookup. If both hud_home_fouls and right_timeout_3 are missing, the lookup for
    // hud_home_fouls runs first and breaks, so right_timeout_3 is never searched and only
    // hud_home_fouls is reported.
    missingId: {
      id = R.id.hud_away_bonus_indicator;
      // Returns null when no view under rootView has this ID. A view that exists but has a
      // different class fails the assignment with ClassCastException instead.
      ImageView hudAwayBonusIndicator = ViewBindings.findChildViewById(rootView, id);
      if (hudAwayBonusIndicator == null) {
        break missingId;
      }

      id = R.id.hud_away_fouls;
      TextView hudAwayFouls = ViewBindings.findChildViewById(rootView, id);
      if (hudAwayFouls == null) {
        break missingId;
      }

      id = R.id.hud_basketball_bonus_container;
      LinearLayout hudBasketballBonusContainer = ViewBindings.findChildViewById(rootView, id);
      if (hudBasketballBonusContainer == null) {
        break missingId;
      }

      id = R.id.hud_basketball_bottom_row_container;
      Group hudBasketballBottomRowContainer = ViewBindings.findChildViewById(rootView, id);
      if (hudBasketballBottomRowContainer == null) {
        break missingId;
      }

      id = R.id.hud_home_bonus_indicator;
      ImageView hudHomeBonusIndicator = ViewBindings.findChildViewById(rootView, id);
      if (hudHomeBonusIndicator == null) {
        break missingId;
      }

      id = R.id.hud_home_fouls;
      TextView hudHomeFouls = ViewBindings.findChildViewById(rootView, id);
      if (hudHomeFouls == null) {
        break missingId;
      }

      id = R.id.left_timeout_1;
      ImageView leftTimeout1 = ViewBindings.findChildViewById(rootView, id);
      if (leftTimeout1 == null) {
        break missingId;
      }

      id = R.id.left_timeout_2;
      ImageView leftTimeout2 = ViewBindings.findChildViewById(rootView, id);
      if (leftTimeout2 == null) {
        break missingId;
      }

      id = R.id.left_timeout_3;
      ImageView leftTimeout3 = ViewBindings.findChildViewById(rootView, id);
      if (leftTimeout3 == null) {
        break missingId;
      }

      id = R.id.left_timeout_4;
      ImageView leftTimeout4 = ViewBindings.findChildViewById(rootView, id);
      if (leftTimeout4 == null) {
        break missingId;
      }

      id = R.id.left_timeout_5;
      ImageView leftTimeout5 = ViewBindings.findChildViewById(rootView, id);
      if (leftTimeout5 == null) {
        break missingId;
      }

      id = R.id.left_timeout_6;
      ImageView leftTimeout6 = ViewBindings.findChildViewById(rootView, id);
      if (leftTimeout6 == null) {
        break missingId;
      }

      id = R.id.left_timeout_group;
      LinearLayout leftTimeoutGroup = ViewBindings.findChildViewById(rootView, id);
      if (leftTimeoutGroup == null) {
        break missingId;
      }

      id = R.id.right_timeout_1;
      ImageView rightTimeout1 = ViewBindings.findChildViewById(rootView, id);
      if (rightTimeout1 == null) {
        break missingId;
      }

      id = R.id.right_timeout_2;
      ImageView rightTimeout2 = ViewBindings.findChildViewById(rootView, id);
      if (rightTimeout2 == null) {
        break missingId;
      }

      id = R.id.right_timeout_3;
      ImageView rightTimeout3 = ViewBindings.findChildViewById(rootView, id);
      if (rightTimeout3 == null) {
        break missingId;
      }

      id = R.id.right_timeout_4;
      ImageView rightTimeout4 = ViewBindings.findChildViewById(rootView, id);
      if (rightTimeout4 == null) {
        break missingId;
      }

      id = R.id.right_timeout_5;
      ImageView rightTimeout5 = ViewBindings.findChildViewById(rootView, id);
      if (rightTimeout5 == null) {
        break missingId;
      }

      id = R.id.right_timeout_6;
      ImageView rightTimeout6 = ViewBindings.findChildViewById(rootView, id);
      if (rightTimeout6 == null) {
        break missingId;
      }

      id = R.id.right_timeout_group;
      LinearLayout rightTimeoutGroup = ViewBindings.findChildViewById(rootView, id);
      if (rightTimeoutGroup == null) {
        break missingId;
      }

      // Only reached with all twenty lookups non-null. The root cast throws ClassCastException if
      // the bound view is some other layout type.
      return new GameDetailsHudV2PostScheduledBasketballBinding((ConstraintLayout) rootView,
          hudAwayBonusIndicator, hudAwayFouls, hudBasketballBonusContainer,
          hudBasketballBottomRowContainer, hudHomeBonusIndicator, hudHomeFouls, leftTimeout1,
          leftTimeout2, leftTimeout3, leftTimeout4, leftTimeout5, leftTimeout6, leftTimeoutGroup,
          rightTimeout1, rightTimeout2, rightTimeout3, rightTimeout4, rightTimeout5, rightTimeout6,
          rightTimeoutGroup);
    }
    // The resource name comes back in package:type/entry form, so the message reads like "Missing
    // required view with ID: " plus that package prefix and id/hud_home_fouls.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so inflate and bind carry no throws clause, and the failure surfaces wherever the
    // binding is first requested.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
