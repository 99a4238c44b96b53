/*
 * Binds the expert_pick_locked_standard_include layout, a ConstraintLayout with a color bar,
 * dashed line, team logos, left and right odds labels and values, an odds divider, a guideline and
 * a sub label. It is used as the selection binding inside the locked standard card, and it can
 * also be inflated alone. bind checks ten child IDs in order and takes the root itself as
 * selectionContainer. It then builds the binding, or throws naming the first ID not found.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class ExpertPickLockedStandardIncludeBinding implements ViewBinding {
  /**
   * The include's root, returned by getRoot. selectionContainer holds this same object after bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView colorBar;

  @NonNull
  public final ImageView dashedLine;

  @NonNull
  public final ImageView leftTeamLogo;

  /**
   * The left and right sides each have a label and a value text view, found by separate IDs. A
   * maintainer renaming one side must keep both pairs in the layout, or bind throws.
   */
  @NonNull
  public final TextView leftTeamOddsLabel;

  @NonNull
  public final TextView leftTeamOddsValue;

  @NonNull
  public final ImageView oddsDivider;

  /**
   * A Guideline, which is a ConstraintLayout helper, still has an ID in the tree, so bind requires
   * it like any other child.
   */
  @NonNull
  public final Guideline oddsGuide;

  @NonNull
  public final ImageView rightTeamLogo;

  @NonNull
  public final TextView rightTeamOddsLabel;

  @NonNull
  public final TextView rightTeamOddsValue;

  /**
   * Not looked up: bind sets it from the root, so the root view is expected to carry the ID
   * selection_container.
   */
  @NonNull
  public final ConstraintLayout selectionContainer;

  @NonNull
  public final TextView subLabel;

  private ExpertPickLockedStandardIncludeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView colorBar, @NonNull ImageView dashedLine, @NonNull ImageView leftTeamLogo,
      @NonNull TextView leftTeamOddsLabel, @NonNull TextView leftTeamOddsValue,
      @NonNull ImageView oddsDivider, @NonNull Guideline oddsGuide, @NonNull ImageView rightTeamLogo,
      @NonNull TextView rightTeamOddsLabel, @NonNull TextView rightTeamOddsValue,
      @NonNull ConstraintLayout selectionContainer, @NonNull TextView subLabel) {
    this.rootView = rootView;
    this.colorBar = colorBar;
    this.dashedLine = dashedLine;
    this.leftTeamLogo = leftTeamLogo;
    this.leftTeamOddsLabel = leftTeamOddsLabel;
    this.leftTeamOddsValue = leftTeamOddsValue;
    this.oddsDivider = oddsDivider;
    this.oddsGuide = oddsGuide;
    this.rightTeamLogo = rightTeamLogo;
    this.rightTeamOddsLabel = rightTeamOddsLabel;
    this.rightTeamOddsValue = rightTeamOddsValue;
    this.selectionContainer = selectionContainer;
    this.subLabel = subLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpertPickLockedStandardIncludeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container until it
    // is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpertPickLockedStandardIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here. The optional attach happens after inflation, so bind
    // gets the inflated root in both cases.
    View root = inflater.inflate(R.layout.expert_pick_locked_standard_include, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpertPickLockedStandardIncludeBinding bind(@NonNull View rootView) {
    int id;
    // Ten lookups run in the order written, each setting id first. The first null breaks out,
    // leaving id naming the missing view.
    missingId: {
      id = R.id.color_bar;
      ImageView colorBar = ViewBindings.findChildViewById(rootView, id);
      if (colorBar == null) {
        break missingId;
      }

      id = R.id.dashed_line;
      ImageView dashedLine = ViewBindings.findChildViewById(rootView, id);
      if (dashedLine == null) {
        break missingId;
      }

      id = R.id.left_team_logo;
      ImageView leftTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (leftTeamLogo == null) {
        break missingId;
      }

      id = R.id.left_team_odds_label;
      TextView leftTeamOddsLabel = ViewBindings.findChildViewById(rootView, id);
      if (leftTeamOddsLabel == null) {
        break missingId;
      }

      id = R.id.left_team_odds_value;
      TextView leftTeamOddsValue = ViewBindings.findChildViewById(rootView, id);
      if (leftTeamOddsValue == null) {
        break missingId;
      }

      id = R.id.odds_divider;
      ImageView oddsDivider = ViewBindings.findChildViewById(rootView, id);
      if (oddsDivider == null) {
        break missingId;
      }

      id = R.id.odds_guide;
      // The result is assigned to Guideline, so a view with ID odds_guide of a different class
      // fails with ClassCastException instead of the missing-ID message.
      Guideline oddsGuide = ViewBindings.findChildViewById(rootView, id);
      if (oddsGuide == null) {
        break missingId;
      }

      id = R.id.right_team_logo;
      ImageView rightTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (rightTeamLogo == null) {
        break missingId;
      }

      id = R.id.right_team_odds_label;
      TextView rightTeamOddsLabel = ViewBindings.findChildViewById(rootView, id);
      if (rightTeamOddsLabel == null) {
        break missingId;
      }

      id = R.id.right_team_odds_value;
      TextView rightTeamOddsValue = ViewBindings.findChildViewById(rootView, id);
      if (rightTeamOddsValue == null) {
        break missingId;
      }

      // Cast of the passed root, done after the ten child lookups. A root that is not a
      // ConstraintLayout throws ClassCastException here.
      ConstraintLayout selectionContainer = (ConstraintLayout) rootView;

      id = R.id.sub_label;
      TextView subLabel = ViewBindings.findChildViewById(rootView, id);
      if (subLabel == null) {
        break missingId;
      }

      // Reached only when all ten children exist. The argument order must match the constructor's
      // parameter order, since several parameters share a type.
      return new ExpertPickLockedStandardIncludeBinding((ConstraintLayout) rootView, colorBar,
          dashedLine, leftTeamLogo, leftTeamOddsLabel, leftTeamOddsValue, oddsDivider, oddsGuide,
          rightTeamLogo, rightTeamOddsLabel, rightTeamOddsValue, selectionContainer, subLabel);
    }
    // For example, a missing right_team_odds_value leaves id at that ID, and getResourceName
    // yields its package:id/right_team_odds_value name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
