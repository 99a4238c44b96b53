/*
 * Gives typed access to the children of the baseball_current_matchup layout: the batter side, the
 * pitcher side, a center divider and several guidelines. Either inflate overload inflates the
 * layout and passes the new root to bind. bind resolves all eighteen children by id before it
 * calls the private constructor, so a binding exists only when every child was found. The root is
 * kept private and exposed as a ConstraintLayout through getRoot.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.widget.CircleImageView;
import com.cysario.sclib.R;

public final class BaseballCurrentMatchupBinding implements ViewBinding {
  /**
   * The view given to bind, already cast to ConstraintLayout; callers reach it only through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View batterClick;

  @NonNull
  public final Guideline batterGuideline;

  @NonNull
  public final TextView batterHand;

  @NonNull
  public final CircleImageView batterHeadshot;

  @NonNull
  public final TextView batterLabel;

  @NonNull
  public final TextView batterName;

  @NonNull
  public final TextView batterStats;

  @NonNull
  public final View centerDivider;

  @NonNull
  public final Guideline centerGuideline;

  @NonNull
  public final Guideline horizontalGuide;

  @NonNull
  public final View pitcherClick;

  @NonNull
  public final Guideline pitcherGuideline;

  @NonNull
  public final TextView pitcherHand;

  @NonNull
  public final CircleImageView pitcherHeadshot;

  @NonNull
  public final RelativeLayout pitcherHeadshotContainer;

  @NonNull
  public final TextView pitcherLabel;

  @NonNull
  public final TextView pitcherName;

  @NonNull
  public final TextView pitcherStats;

  /**
   * Private, so bind is the only way to build an instance, and it passes every argument only after
   * that view was found.
   */
  private BaseballCurrentMatchupBinding(@NonNull ConstraintLayout rootView,
      @NonNull View batterClick, @NonNull Guideline batterGuideline, @NonNull TextView batterHand,
      @NonNull CircleImageView batterHeadshot, @NonNull TextView batterLabel,
      @NonNull TextView batterName, @NonNull TextView batterStats, @NonNull View centerDivider,
      @NonNull Guideline centerGuideline, @NonNull Guideline horizontalGuide,
      @NonNull View pitcherClick, @NonNull Guideline pitcherGuideline, @NonNull TextView pitcherHand,
      @NonNull CircleImageView pitcherHeadshot,
      @NonNull RelativeLayout pitcherHeadshotContainer, @NonNull TextView pitcherLabel,
      @NonNull TextView pitcherName, @NonNull TextView pitcherStats) {
    this.rootView = rootView;
    this.batterClick = batterClick;
    this.batterGuideline = batterGuideline;
    this.batterHand = batterHand;
    this.batterHeadshot = batterHeadshot;
    this.batterLabel = batterLabel;
    this.batterName = batterName;
    this.batterStats = batterStats;
    this.centerDivider = centerDivider;
    this.centerGuideline = centerGuideline;
    this.horizontalGuide = horizontalGuide;
    this.pitcherClick = pitcherClick;
    this.pitcherGuideline = pitcherGuideline;
    this.pitcherHand = pitcherHand;
    this.pitcherHeadshot = pitcherHeadshot;
    this.pitcherHeadshotContainer = pitcherHeadshotContainer;
    this.pitcherLabel = pitcherLabel;
    this.pitcherName = pitcherName;
    this.pitcherStats = pitcherStats;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is left detached.
   */
  @NonNull
  public static BaseballCurrentMatchupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static BaseballCurrentMatchupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed here but attaching is false, so the inflater can take layout params
    // from parent while the add happens below. The add happens before bind runs, so if bind
    // throws, the root stays in parent.
    View root = inflater.inflate(R.layout.baseball_current_matchup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout with all eighteen ids below it. The cast runs only after
   * every lookup succeeds, so a missing child is reported before a wrong root class is.
   */
  @NonNull
  public static BaseballCurrentMatchupBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by its resource name.
    int id;
    // Each step stores its id before searching, so a break leaves id on the child that was not
    // found. For example, if batter_click is present but batter_guideline is not, id is
    // R.id.batter_guideline when control reaches the throw.
    missingId: {
      id = R.id.batter_click;
      // findChildViewById is generic, so the cast to the declared type happens at this assignment.
      // A child with the right id but another view class fails with ClassCastException, not with
      // the missing-view error.
      View batterClick = ViewBindings.findChildViewById(rootView, id);
      if (batterClick == null) {
        break missingId;
      }

      id = R.id.batter_guideline;
      Guideline batterGuideline = ViewBindings.findChildViewById(rootView, id);
      if (batterGuideline == null) {
        break missingId;
      }

      id = R.id.batter_hand;
      TextView batterHand = ViewBindings.findChildViewById(rootView, id);
      if (batterHand == null) {
        break missingId;
      }

      id = R.id.batter_headshot;
      CircleImageView batterHeadshot = ViewBindings.findChildViewById(rootView, id);
      if (batterHeadshot == null) {
        break missingId;
      }

      id = R.id.batter_label;
      TextView batterLabel = ViewBindings.findChildViewById(rootView, id);
      if (batterLabel == null) {
        break missingId;
      }

      id = R.id.batter_name;
      TextView batterName = ViewBindings.findChildViewById(rootView, id);
      if (batterName == null) {
        break missingId;
      }

      id = R.id.batter_stats;
      TextView batterStats = ViewBindings.findChildViewById(rootView, id);
      if (batterStats == null) {
        break missingId;
      }

      id = R.id.center_divider;
      View centerDivider = ViewBindings.findChildViewById(rootView, id);
      if (centerDivider == null) {
        break missingId;
      }

      id = R.id.center_guideline;
      Guideline centerGuideline = ViewBindings.findChildViewById(rootView, id);
      if (centerGuideline == null) {
        break missingId;
      }

      // BaseballNextBatterBinding also looks up horizontal_guide. Each lookup runs under its own
      // rootView, so the two bindings do not share a view.
      id = R.id.horizontal_guide;
      Guideline horizontalGuide = ViewBindings.findChildViewById(rootView, id);
      if (horizontalGuide == null) {
        break missingId;
      }

      id = R.id.pitcher_click;
      View pitcherClick = ViewBindings.findChildViewById(rootView, id);
      if (pitcherClick == null) {
        break missingId;
      }

      id = R.id.pitcher_guideline;
      Guideline pitcherGuideline = ViewBindings.findChildViewById(rootView, id);
      if (pitcherGuideline == null) {
        break missingId;
      }

      id = R.id.pitcher_hand;
      TextView pitcherHand = ViewBindings.findChildViewById(rootView, id);
      if (pitcherHand == null) {
        break missingId;
      }

      id = R.id.pitcher_headshot;
      CircleImageView pitcherHeadshot = ViewBindings.findChildViewById(rootView, id);
      if (pitcherHeadshot == null) {
        break missingId;
      }

      // BaseballLastOutBinding uses the same id, resolved under its own root.
      id = R.id.pitcher_headshot_container;
      RelativeLayout pitcherHeadshotContainer = ViewBindings.findChildViewById(rootView, id);
      if (pitcherHeadshotContainer == null) {
        break missingId;
      }

      id = R.id.pitcher_label;
      TextView pitcherLabel = ViewBindings.findChildViewById(rootView, id);
      if (pitcherLabel == null) {
        break missingId;
      }

      id = R.id.pitcher_name;
      TextView pitcherName = ViewBindings.findChildViewById(rootView, id);
      if (pitcherName == null) {
        break missingId;
      }

      id = R.id.pitcher_stats;
      TextView pitcherStats = ViewBindings.findChildViewById(rootView, id);
      if (pitcherStats == null) {
        break missingId;
      }

      // This is reached only when all eighteen lookups returned non-null. A root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new BaseballCurrentMatchupBinding((ConstraintLayout) rootView, batterClick,
          batterGuideline, batterHand, batterHeadshot, batterLabel, batterName, batterStats,
          centerDivider, centerGuideline, horizontalGuide, pitcherClick, pitcherGuideline,
          pitcherHand, pitcherHeadshot, pitcherHeadshotContainer, pitcherLabel, pitcherName,
          pitcherStats);
    }
    // Turns the int id into its full resource name, so the message names the view rather than a
    // bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException carrying that name, not a checked exception, so
    // callers are not forced to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
