/*
 * Holds typed references to the views of the fight_stats_damage_taken layout, so callers read
 * fields instead of searching the view tree. Either inflate method builds the tree and hands it to
 * bind. bind can also be called directly on a tree inflated elsewhere. bind looks up twenty-two
 * child views in a fixed order and passes them, with the ConstraintLayout root, to the private
 * constructor. Every field is final and set once. A required view that is absent makes bind throw,
 * so it never returns a partly filled binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.eventdetails.v2.mma.fight.stats.ui.customview.DamageTakenInnerCircleView;
import com.cysario.sclib.R;

/**
 * Implementing ViewBinding lets code that knows only that interface reach the root through
 * getRoot.
 */
public final class FightStatsDamageTakenBinding implements ViewBinding {
  /**
   * The root of the tree, kept private and exposed through getRoot. bind casts the view it
   * receives to ConstraintLayout, so a root of another type fails with ClassCastException before
   * this field is ever set.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each view field is final and assigned only by the constructor from bind's lookups. Because
   * bind checks each lookup for null first, these fields never change after construction and are
   * never null.
   */
  @NonNull
  public final DamageTakenInnerCircleView leftFighterDamageInnerCircleBody;

  @NonNull
  public final DamageTakenInnerCircleView leftFighterDamageInnerCircleHead;

  @NonNull
  public final DamageTakenInnerCircleView leftFighterDamageInnerCircleLegs;

  /**
   * Typed as plain View, so bind only needs some view with this id to exist below the root,
   * whatever its subclass.
   */
  @NonNull
  public final View leftFighterDamageOuterCircleBody;

  @NonNull
  public final View leftFighterDamageOuterCircleHead;

  @NonNull
  public final View leftFighterDamageOuterCircleLegs;

  /**
   * ImageView-typed. If the view under left_fighter_image is some other class, the cast implied by
   * bind's generic lookup throws ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final ImageView leftFighterImage;

  @NonNull
  public final DamageTakenInnerCircleView rightFighterDamageInnerCircleBody;

  @NonNull
  public final DamageTakenInnerCircleView rightFighterDamageInnerCircleHead;

  @NonNull
  public final DamageTakenInnerCircleView rightFighterDamageInnerCircleLegs;

  @NonNull
  public final View rightFighterDamageOuterCircleBody;

  @NonNull
  public final View rightFighterDamageOuterCircleHead;

  @NonNull
  public final View rightFighterDamageOuterCircleLegs;

  @NonNull
  public final ImageView rightFighterImage;

  /**
   * The eight significant-strikes views are the last eight lookups in bind. If several ids are
   * missing, one of the fighter ids that come earlier is the one reported.
   */
  @NonNull
  public final TextView significantStrikesBody;

  @NonNull
  public final View significantStrikesDivider1;

  @NonNull
  public final View significantStrikesDivider2;

  @NonNull
  public final TextView significantStrikesHead;

  @NonNull
  public final TextView significantStrikesLabel1;

  @NonNull
  public final TextView significantStrikesLabel2;

  @NonNull
  public final TextView significantStrikesLabel3;

  @NonNull
  public final TextView significantStrikesLegs;

  /**
   * Private, so an instance can only come from bind, directly or through inflate, which has
   * already null-checked every argument. The parameter order must match the argument order at
   * bind's return, or views land in the wrong fields; the types catch only some swaps, since many
   * parameters share a type.
   */
  private FightStatsDamageTakenBinding(@NonNull ConstraintLayout rootView,
      @NonNull DamageTakenInnerCircleView leftFighterDamageInnerCircleBody,
      @NonNull DamageTakenInnerCircleView leftFighterDamageInnerCircleHead,
      @NonNull DamageTakenInnerCircleView leftFighterDamageInnerCircleLegs,
      @NonNull View leftFighterDamageOuterCircleBody,
      @NonNull View leftFighterDamageOuterCircleHead,
      @NonNull View leftFighterDamageOuterCircleLegs, @NonNull ImageView leftFighterImage,
      @NonNull DamageTakenInnerCircleView rightFighterDamageInnerCircleBody,
      @NonNull DamageTakenInnerCircleView rightFighterDamageInnerCircleHead,
      @NonNull DamageTakenInnerCircleView rightFighterDamageInnerCircleLegs,
      @NonNull View rightFighterDamageOuterCircleBody,
      @NonNull View rightFighterDamageOuterCircleHead,
      @NonNull View rightFighterDamageOuterCircleLegs, @NonNull ImageView rightFighterImage,
      @NonNull TextView significantStrikesBody, @NonNull View significantStrikesDivider1,
      @NonNull View significantStrikesDivider2, @NonNull TextView significantStrikesHead,
      @NonNull TextView significantStrikesLabel1, @NonNull TextView significantStrikesLabel2,
      @NonNull TextView significantStrikesLabel3, @NonNull TextView significantStrikesLegs) {
    this.rootView = rootView;
    this.leftFighterDamageInnerCircleBody = leftFighterDamageInnerCircleBody;
    this.leftFighterDamageInnerCircleHead = leftFighterDamageInnerCircleHead;
    this.leftFighterDamageInnerCircleLegs = leftFighterDamageInnerCircleLegs;
    this.leftFighterDamageOuterCircleBody = leftFighterDamageOuterCircleBody;
    this.leftFighterDamageOuterCircleHead = leftFighterDamageOuterCircleHead;
    this.leftFighterDamageOuterCircleLegs = leftFighterDamageOuterCircleLegs;
    this.leftFighterImage = leftFighterImage;
    this.rightFighterDamageInnerCircleBody = rightFighterDamageInnerCircleBody;
    this.rightFighterDamageInnerCircleHead = rightFighterDamageInnerCircleHead;
    this.rightFighterDamageInnerCircleLegs = rightFighterDamageInnerCircleLegs;
    this.rightFighterDamageOuterCircleBody = rightFighterDamageOuterCircleBody;
    this.rightFighterDamageOuterCircleHead = rightFighterDamageOuterCircleHead;
    this.rightFighterDamageOuterCircleLegs = rightFighterDamageOuterCircleLegs;
    this.rightFighterImage = rightFighterImage;
    this.significantStrikesBody = significantStrikesBody;
    this.significantStrikesDivider1 = significantStrikesDivider1;
    this.significantStrikesDivider2 = significantStrikesDivider2;
    this.significantStrikesHead = significantStrikesHead;
    this.significantStrikesLabel1 = significantStrikesLabel1;
    this.significantStrikesLabel2 = significantStrikesLabel2;
    this.significantStrikesLabel3 = significantStrikesLabel3;
    this.significantStrikesLegs = significantStrikesLegs;
  }

  /**
   * Returns the same ConstraintLayout that bind received. It narrows ViewBinding's View return
   * type, so callers get the layout type without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attachment. The root therefore gets no layout parameters from a
   * parent, and the caller must add it to a container itself.
   */
  @NonNull
  public static FightStatsDamageTakenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because parent.addView is then called on it and a
   * null parent throws NullPointerException. When attachToParent is false, parent may be null and
   * only shapes layout parameters.
   */
  @NonNull
  public static FightStatsDamageTakenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, but still gets the parent so the root's layout
    // parameters are built for that parent type. Attaching separately below keeps this call
    // returning the layout root itself; with attach true, the inflater would return the parent
    // instead, and bind would receive the wrong view.
    View root = inflater.inflate(R.layout.fight_stats_damage_taken, parent, false);
    if (attachToParent) {
      // Adding the root before bind does not change bind's result, since bind only searches below
      // the root.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child by id below rootView, in field order, and builds the binding only
   * if all are found. The first missing one ends the search and is reported by its resource name.
   * Example: if left_fighter_image is absent, the six earlier lookups succeed, id holds
   * R.id.left_fighter_image at the break, and the exception message names that id.
   */
  @NonNull
  public static FightStatsDamageTakenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block: every break missingId jumps past the return to the error code below, so one
    // throw site serves all twenty-two lookups. The block can only be left normally through its
    // return statement.
    missingId: {
      // id is assigned before each lookup, so whichever check breaks out, id still holds the id
      // that failed. Without this, the error message would name the wrong view.
      id = R.id.left_fighter_damage_inner_circle_body;
      // findChildViewById returns null when no view with this id exists below rootView. If a view
      // exists but is not a DamageTakenInnerCircleView, the assignment's implied cast throws
      // ClassCastException instead.
      DamageTakenInnerCircleView leftFighterDamageInnerCircleBody = ViewBindings.findChildViewById(rootView, id);
      if (leftFighterDamageInnerCircleBody == null) {
        break missingId;
      }

      id = R.id.left_fighter_damage_inner_circle_head;
      DamageTakenInnerCircleView leftFighterDamageInnerCircleHead = ViewBindings.findChildViewById(rootView, id);
      if (leftFighterDamageInnerCircleHead == null) {
        break missingId;
      }

      id = R.id.left_fighter_damage_inner_circle_legs;
      DamageTakenInnerCircleView leftFighterDamageInnerCircleLegs = ViewBindings.findChildViewById(rootView, id);
      if (leftFighterDamageInnerCircleLegs == null) {
        break missingId;
      }

      id = R.id.left_fighter_damage_outer_circle_body;
      View leftFighterDamageOuterCircleBody = ViewBindings.findChildViewById(rootView, id);
      if (leftFighterDamageOuterCircleBody == null) {
        break missingId;
      }

      id = R.id.left_fighter_damage_outer_circle_head;
      View leftFighterDamageOuterCircleHead = ViewBindings.findChildViewById(rootView, id);
      if (leftFighterDamageOuterCircleHead == null) {
        break missingId;
      }

      id = R.id.left_fighter_damage_outer_circle_legs;
      View leftFighterDamageOuterCircleLegs = ViewBindings.findChildViewById(rootView, id);
      if (leftFighterDamageOuterCircleLegs == null) {
        break missingId;
      }

      id = R.id.left_fighter_image;
      ImageView leftFighterImage = ViewBindings.findChildViewById(rootView, id);
      if (leftFighterImage == null) {
        break missingId;
      }

      id = R.id.right_fighter_damage_inner_circle_body;
      DamageTakenInnerCircleView rightFighterDamageInnerCircleBody = ViewBindings.findChildViewById(rootView, id);
      if (rightFighterDamageInnerCircleBody == null) {
        break missingId;
      }

      id = R.id.right_fighter_damage_inner_circle_head;
      DamageTakenInnerCircleView rightFighterDamageInnerCircleHead = ViewBindings.findChildViewById(rootView, id);
      if (rightFighterDamageInnerCircleHead == null) {
        break missingId;
      }

      id = R.id.right_fighter_damage_inner_circle_legs;
      DamageTakenInnerCircleView rightFighterDamageInnerCircleLegs = ViewBindings.findChildViewById(rootView, id);
      if (rightFighterDamageInnerCircleLegs == null) {
        break missingId;
      }

      id = R.id.right_fighter_damage_outer_circle_body;
      View rightFighterDamageOuterCircleBody = ViewBindings.findChildViewById(rootView, id);
      if (rightFighterDamageOuterCircleBody == null) {
        break missingId;
      }

      id = R.id.right_fighter_damage_outer_circle_head;
      View rightFighterDamageOuterCircleHead = ViewBindings.findChildViewById(rootView, id);
      if (rightFighterDamageOuterCircleHead == null) {
        break missingId;
      }

      id = R.id.right_fighter_damage_outer_circle_legs;
      View rightFighterDamageOuterCircleLegs = ViewBindings.findChildViewById(rootView, id);
      if (rightFighterDamageOuterCircleLegs == null) {
        break missingId;
      }

      id = R.id.right_fighter_image;
      ImageView rightFighterImage = ViewBindings.findChildViewById(rootView, id);
      if (rightFighterImage == null) {
        break missingId;
      }

      id = R.id.significant_strikes_body;
      TextView significantStrikesBody = ViewBindings.findChildViewById(rootView, id);
      if (significantStrikesBody == null) {
        break missingId;
      }

      id = R.id.significant_strikes_divider_1;
      View significantStrikesDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (significantStrikesDivider1 == null) {
        break missingId;
      }

      id = R.id.significant_strikes_divider_2;
      View significantStrikesDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (significantStrikesDivider2 == null) {
        break missingId;
      }

      id = R.id.significant_strikes_head;
      TextView significantStrikesHead = ViewBindings.findChildViewById(rootView, id);
      if (significantStrikesHead == null) {
        break missingId;
      }

      id = R.id.significant_strikes_label_1;
      TextView significantStrikesLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (significantStrikesLabel1 == null) {
        break missingId;
      }

      id = R.id.significant_strikes_label_2;
      TextView significantStrikesLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (significantStrikesLabel2 == null) {
        break missingId;
      }

      id = R.id.significant_strikes_label_3;
      TextView significantStrikesLabel3 = ViewBindings.findChildViewById(rootView, id);
      if (significantStrikesLabel3 == null) {
        break missingId;
      }

      id = R.id.significant_strikes_legs;
      TextView significantStrikesLegs = ViewBindings.findChildViewById(rootView, id);
      if (significantStrikesLegs == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups succeeded. The cast assumes the layout's root
      // element is a ConstraintLayout and throws ClassCastException otherwise.
      return new FightStatsDamageTakenBinding((ConstraintLayout) rootView,
          leftFighterDamageInnerCircleBody, leftFighterDamageInnerCircleHead,
          leftFighterDamageInnerCircleLegs, leftFighterDamageOuterCircleBody,
          leftFighterDamageOuterCircleHead, leftFighterDamageOuterCircleLegs, leftFighterImage,
          rightFighterDamageInnerCircleBody, rightFighterDamageInnerCircleHead,
          rightFighterDamageInnerCircleLegs, rightFighterDamageOuterCircleBody,
          rightFighterDamageOuterCircleHead, rightFighterDamageOuterCircleLegs, rightFighterImage,
          significantStrikesBody, significantStrikesDivider1, significantStrikesDivider2,
          significantStrikesHead, significantStrikesLabel1, significantStrikesLabel2,
          significantStrikesLabel3, significantStrikesLegs);
    }
    // Only reached through a break, so id is the first id that had no view. getResourceName turns
    // that integer into its full resource name so the message is readable. The local String can
    // share the label's name because labels and variables live in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException signals a required view that is absent; the caller gets no binding at
    // all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
