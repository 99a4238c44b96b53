/*
 * Holds typed references to the views of the home_pre_event_hud_card layout: a card with a left
 * and a right team side, odds, a start time and an action button. inflate builds the tree from
 * R.layout.home_pre_event_hud_card and passes its root to bind; bind can also take a tree inflated
 * elsewhere. bind resolves sixteen child IDs in a fixed order and throws on the first one that is
 * missing. Two of those views are each wrapped in their own GenericTeamLogoContainerBinding, and
 * the constructor only stores what bind found.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.widget.PrimeButton;
import com.cysario.sclib.R;

public final class HomePreEventHudCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrierLeftContentEnd;

  @NonNull
  public final Barrier barrierRightContentStart;

  @NonNull
  public final ImageView horizontalGradient;

  @NonNull
  public final PrimeButton hudActionButton;

  @NonNull
  public final TextView hudOddsLeft;

  @NonNull
  public final TextView hudOddsRight;

  @NonNull
  public final TextView hudOddsTotal;

  @NonNull
  public final TextView hudStartTime;

  /**
   * A nested binding rather than a view, made by GenericTeamLogoContainerBinding.bind from the
   * view with ID left_side_team_generic_logo_container.
   */
  @NonNull
  public final GenericTeamLogoContainerBinding leftSideTeamGenericLogoContainer;

  @NonNull
  public final ImageView leftSideTeamLogo;

  @NonNull
  public final TextView leftSideTeamName;

  @NonNull
  public final ImageView leftTeamFavoriteIcon;

  /**
   * Built the same way as the left container binding but from
   * right_side_team_generic_logo_container, and it is a separate object.
   */
  @NonNull
  public final GenericTeamLogoContainerBinding rightSideTeamGenericLogoContainer;

  @NonNull
  public final ImageView rightSideTeamLogo;

  @NonNull
  public final TextView rightSideTeamName;

  @NonNull
  public final ImageView rightTeamFavoriteIcon;

  /**
   * The same ConstraintLayout object as rootView; bind takes it from the root and does not look it
   * up among the children.
   */
  @NonNull
  public final ConstraintLayout topCard;

  /**
   * Private so that only bind constructs it, after each view and nested binding has been resolved.
   */
  private HomePreEventHudCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierLeftContentEnd, @NonNull Barrier barrierRightContentStart,
      @NonNull ImageView horizontalGradient, @NonNull PrimeButton hudActionButton,
      @NonNull TextView hudOddsLeft, @NonNull TextView hudOddsRight, @NonNull TextView hudOddsTotal,
      @NonNull TextView hudStartTime,
      @NonNull GenericTeamLogoContainerBinding leftSideTeamGenericLogoContainer,
      @NonNull ImageView leftSideTeamLogo, @NonNull TextView leftSideTeamName,
      @NonNull ImageView leftTeamFavoriteIcon,
      @NonNull GenericTeamLogoContainerBinding rightSideTeamGenericLogoContainer,
      @NonNull ImageView rightSideTeamLogo, @NonNull TextView rightSideTeamName,
      @NonNull ImageView rightTeamFavoriteIcon, @NonNull ConstraintLayout topCard) {
    this.rootView = rootView;
    this.barrierLeftContentEnd = barrierLeftContentEnd;
    this.barrierRightContentStart = barrierRightContentStart;
    this.horizontalGradient = horizontalGradient;
    this.hudActionButton = hudActionButton;
    this.hudOddsLeft = hudOddsLeft;
    this.hudOddsRight = hudOddsRight;
    this.hudOddsTotal = hudOddsTotal;
    this.hudStartTime = hudStartTime;
    this.leftSideTeamGenericLogoContainer = leftSideTeamGenericLogoContainer;
    this.leftSideTeamLogo = leftSideTeamLogo;
    this.leftSideTeamName = leftSideTeamName;
    this.leftTeamFavoriteIcon = leftTeamFavoriteIcon;
    this.rightSideTeamGenericLogoContainer = rightSideTeamGenericLogoContainer;
    this.rightSideTeamLogo = rightSideTeamLogo;
    this.rightSideTeamName = rightSideTeamName;
    this.rightTeamFavoriteIcon = rightTeamFavoriteIcon;
    this.topCard = topCard;
  }

  /**
   * Returns the root ConstraintLayout, which is also the object held in topCard.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching.
   */
  @NonNull
  public static HomePreEventHudCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomePreEventHudCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, so root stays the card's own top view and
    // the parent only shapes its layout parameters; attaching with a null parent throws
    // NullPointerException at addView below.
    View root = inflater.inflate(R.layout.home_pre_event_hud_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are found with ViewBindings.findChildViewById below rootView, and each result is cast
   * to its declared type on assignment, so an ID carried by a view of another class throws
   * ClassCastException instead of being reported as missing.
   */
  @NonNull
  public static HomePreEventHudCardBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // A break leaves this block with id set to the lookup that failed, skipping the return and
    // reaching the throw; for example, with both barriers present and horizontal_gradient absent,
    // the exception names horizontal_gradient and no later IDs are tried.
    missingId: {
      id = R.id.barrier_left_content_end;
      Barrier barrierLeftContentEnd = ViewBindings.findChildViewById(rootView, id);
      if (barrierLeftContentEnd == null) {
        break missingId;
      }

      id = R.id.barrier_right_content_start;
      Barrier barrierRightContentStart = ViewBindings.findChildViewById(rootView, id);
      if (barrierRightContentStart == null) {
        break missingId;
      }

      id = R.id.horizontal_gradient;
      ImageView horizontalGradient = ViewBindings.findChildViewById(rootView, id);
      if (horizontalGradient == null) {
        break missingId;
      }

      id = R.id.hud_action_button;
      PrimeButton hudActionButton = ViewBindings.findChildViewById(rootView, id);
      if (hudActionButton == null) {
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

      id = R.id.hud_start_time;
      TextView hudStartTime = ViewBindings.findChildViewById(rootView, id);
      if (hudStartTime == null) {
        break missingId;
      }

      id = R.id.left_side_team_generic_logo_container;
      // Found as a plain View because the binding that wraps it, not the view itself, is what gets
      // stored.
      View leftSideTeamGenericLogoContainer = ViewBindings.findChildViewById(rootView, id);
      if (leftSideTeamGenericLogoContainer == null) {
        break missingId;
      }
      // Wrapping happens right after the null check and before the next lookup; anything this call
      // throws is not caught by the label and leaves bind directly.
      GenericTeamLogoContainerBinding binding_leftSideTeamGenericLogoContainer = GenericTeamLogoContainerBinding.bind(leftSideTeamGenericLogoContainer);

      id = R.id.left_side_team_logo;
      ImageView leftSideTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (leftSideTeamLogo == null) {
        break missingId;
      }

      id = R.id.left_side_team_name;
      TextView leftSideTeamName = ViewBindings.findChildViewById(rootView, id);
      if (leftSideTeamName == null) {
        break missingId;
      }

      id = R.id.left_team_favorite_icon;
      ImageView leftTeamFavoriteIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftTeamFavoriteIcon == null) {
        break missingId;
      }

      id = R.id.right_side_team_generic_logo_container;
      View rightSideTeamGenericLogoContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightSideTeamGenericLogoContainer == null) {
        break missingId;
      }
      // The right container is wrapped separately from the left, so each side's binding covers
      // only its own container view.
      GenericTeamLogoContainerBinding binding_rightSideTeamGenericLogoContainer = GenericTeamLogoContainerBinding.bind(rightSideTeamGenericLogoContainer);

      id = R.id.right_side_team_logo;
      ImageView rightSideTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (rightSideTeamLogo == null) {
        break missingId;
      }

      id = R.id.right_side_team_name;
      TextView rightSideTeamName = ViewBindings.findChildViewById(rootView, id);
      if (rightSideTeamName == null) {
        break missingId;
      }

      id = R.id.right_team_favorite_icon;
      ImageView rightTeamFavoriteIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightTeamFavoriteIcon == null) {
        break missingId;
      }

      // The root itself serves as topCard; the cast throws ClassCastException if the inflated top
      // view is not a ConstraintLayout.
      ConstraintLayout topCard = (ConstraintLayout) rootView;

      return new HomePreEventHudCardBinding((ConstraintLayout) rootView, barrierLeftContentEnd,
          barrierRightContentStart, horizontalGradient, hudActionButton, hudOddsLeft, hudOddsRight,
          hudOddsTotal, hudStartTime, binding_leftSideTeamGenericLogoContainer, leftSideTeamLogo,
          leftSideTeamName, leftTeamFavoriteIcon, binding_rightSideTeamGenericLogoContainer,
          rightSideTeamLogo, rightSideTeamName, rightTeamFavoriteIcon, topCard);
    }
    // Turns the failing id into its package:id/entry resource name so that the exception message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
