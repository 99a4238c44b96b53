/*
 * Holds typed references to every view in the bet slip fragment layout, so callers can reach them
 * without repeated lookups. Callers get an instance from inflate, which builds the layout and then
 * delegates to bind, or by passing an already inflated root to bind directly. bind looks up each
 * child by id in a fixed order. It stops at the first one not found and reports that id's resource
 * name; otherwise it hands every view to the private constructor. The root view is also exposed as
 * the header field.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class FragmentBetSlipBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind stores this same object in
   * betSlipHeader, so both fields refer to one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView betAmount;

  @NonNull
  public final TextView betAmountLabel;

  @NonNull
  public final RelativeLayout betAmountOptions;

  @NonNull
  public final ImageView betAmountSpinner;

  @NonNull
  public final Guideline betAmountWinningsGuideline;

  @NonNull
  public final TextView betDetails;

  @NonNull
  public final TextView betLegalDisclaimer;

  @NonNull
  public final TextView betPotentialWinnings;

  /**
   * Not a child lookup: bind fills it with the root itself, so changes made through it act on the
   * whole layout.
   */
  @NonNull
  public final ConstraintLayout betSlipHeader;

  @NonNull
  public final TextView betSlipLabel;

  @NonNull
  public final FrameLayout betSlipPlaceBet;

  @NonNull
  public final ImageView betSlipWhLogo;

  @NonNull
  public final Guideline betTypeGuideline;

  @NonNull
  public final TextView betTypeNameWithColorBar;

  @NonNull
  public final LinearLayout betWinningsContainer;

  @NonNull
  public final View divider;

  @NonNull
  public final Guideline leftMarginGuideline;

  @NonNull
  public final Guideline rightMarginGuideline;

  /**
   * Private, so instances come only from bind, which has already checked that every view argument
   * was found.
   */
  private FragmentBetSlipBinding(@NonNull ConstraintLayout rootView, @NonNull TextView betAmount,
      @NonNull TextView betAmountLabel, @NonNull RelativeLayout betAmountOptions,
      @NonNull ImageView betAmountSpinner, @NonNull Guideline betAmountWinningsGuideline,
      @NonNull TextView betDetails, @NonNull TextView betLegalDisclaimer,
      @NonNull TextView betPotentialWinnings, @NonNull ConstraintLayout betSlipHeader,
      @NonNull TextView betSlipLabel, @NonNull FrameLayout betSlipPlaceBet,
      @NonNull ImageView betSlipWhLogo, @NonNull Guideline betTypeGuideline,
      @NonNull TextView betTypeNameWithColorBar, @NonNull LinearLayout betWinningsContainer,
      @NonNull View divider, @NonNull Guideline leftMarginGuideline,
      @NonNull Guideline rightMarginGuideline) {
    this.rootView = rootView;
    this.betAmount = betAmount;
    this.betAmountLabel = betAmountLabel;
    this.betAmountOptions = betAmountOptions;
    this.betAmountSpinner = betAmountSpinner;
    this.betAmountWinningsGuideline = betAmountWinningsGuideline;
    this.betDetails = betDetails;
    this.betLegalDisclaimer = betLegalDisclaimer;
    this.betPotentialWinnings = betPotentialWinnings;
    this.betSlipHeader = betSlipHeader;
    this.betSlipLabel = betSlipLabel;
    this.betSlipPlaceBet = betSlipPlaceBet;
    this.betSlipWhLogo = betSlipWhLogo;
    this.betTypeGuideline = betTypeGuideline;
    this.betTypeNameWithColorBar = betTypeNameWithColorBar;
    this.betWinningsContainer = betWinningsContainer;
    this.divider = divider;
    this.leftMarginGuideline = leftMarginGuideline;
    this.rightMarginGuideline = rightMarginGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBetSlipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBetSlipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent is still passed so the inflater can build
    // layout params for it, and attaching is done below by addView when asked.
    View root = inflater.inflate(R.layout.fragment_bet_slip, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    // bind runs the same way whether or not the root was attached, because its lookups search only
    // the root's own subtree.
    return bind(root);
  }

  @NonNull
  public static FragmentBetSlipBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so after a break it still names the view that was not
    // found.
    int id;
    // Labeled block: any break skips the return and falls through to the error path below, and the
    // block never ends normally because it returns.
    missingId: {
      // Some ids here come from a different R class than the layout itself. They must still match
      // the ids used in the layout file, or the lookup returns null and bind throws.
      id = com.handmark.sportcaster.R.id.bet_amount;
      TextView betAmount = ViewBindings.findChildViewById(rootView, id);
      // The first missing view wins. If betAmount is present but betAmountLabel is absent, id is
      // left as bet_amount_label and that name goes into the exception.
      if (betAmount == null) {
        break missingId;
      }

      id = R.id.bet_amount_label;
      TextView betAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (betAmountLabel == null) {
        break missingId;
      }

      id = com.handmark.sportcaster.R.id.bet_amount_options;
      RelativeLayout betAmountOptions = ViewBindings.findChildViewById(rootView, id);
      if (betAmountOptions == null) {
        break missingId;
      }

      id = R.id.bet_amount_spinner;
      ImageView betAmountSpinner = ViewBindings.findChildViewById(rootView, id);
      if (betAmountSpinner == null) {
        break missingId;
      }

      id = R.id.bet_amount_winnings_guideline;
      Guideline betAmountWinningsGuideline = ViewBindings.findChildViewById(rootView, id);
      if (betAmountWinningsGuideline == null) {
        break missingId;
      }

      id = com.handmark.sportcaster.R.id.bet_details;
      TextView betDetails = ViewBindings.findChildViewById(rootView, id);
      if (betDetails == null) {
        break missingId;
      }

      id = com.handmark.sportcaster.R.id.bet_legal_disclaimer;
      TextView betLegalDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (betLegalDisclaimer == null) {
        break missingId;
      }

      id = com.handmark.sportcaster.R.id.bet_potential_winnings;
      TextView betPotentialWinnings = ViewBindings.findChildViewById(rootView, id);
      if (betPotentialWinnings == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root that is not a ConstraintLayout throws
      // ClassCastException here instead of the missing-view error.
      ConstraintLayout betSlipHeader = (ConstraintLayout) rootView;

      id = R.id.bet_slip_label;
      TextView betSlipLabel = ViewBindings.findChildViewById(rootView, id);
      if (betSlipLabel == null) {
        break missingId;
      }

      id = com.handmark.sportcaster.R.id.bet_slip_place_bet;
      FrameLayout betSlipPlaceBet = ViewBindings.findChildViewById(rootView, id);
      if (betSlipPlaceBet == null) {
        break missingId;
      }

      id = R.id.bet_slip_wh_logo;
      ImageView betSlipWhLogo = ViewBindings.findChildViewById(rootView, id);
      if (betSlipWhLogo == null) {
        break missingId;
      }

      id = R.id.bet_type_guideline;
      Guideline betTypeGuideline = ViewBindings.findChildViewById(rootView, id);
      if (betTypeGuideline == null) {
        break missingId;
      }

      id = com.handmark.sportcaster.R.id.bet_type_name_with_color_bar;
      TextView betTypeNameWithColorBar = ViewBindings.findChildViewById(rootView, id);
      if (betTypeNameWithColorBar == null) {
        break missingId;
      }

      id = R.id.bet_winnings_container;
      LinearLayout betWinningsContainer = ViewBindings.findChildViewById(rootView, id);
      if (betWinningsContainer == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.left_margin_guideline;
      Guideline leftMarginGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftMarginGuideline == null) {
        break missingId;
      }

      id = R.id.right_margin_guideline;
      Guideline rightMarginGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightMarginGuideline == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded. The root is passed twice, once as
      // rootView and once as betSlipHeader.
      return new FragmentBetSlipBinding((ConstraintLayout) rootView, betAmount, betAmountLabel,
          betAmountOptions, betAmountSpinner, betAmountWinningsGuideline, betDetails,
          betLegalDisclaimer, betPotentialWinnings, betSlipHeader, betSlipLabel, betSlipPlaceBet,
          betSlipWhLogo, betTypeGuideline, betTypeNameWithColorBar, betWinningsContainer, divider,
          leftMarginGuideline, rightMarginGuideline);
    }
    // getResourceName turns the saved numeric id into its package:type/name form, so the message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at bind time rather than leaving a null in a field marked NonNull.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
