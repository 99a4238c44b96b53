/*
 * Gives typed access to the views of the expert_pick_card_locked layout, so callers work with
 * fields instead of repeated id lookups. The inflate overloads build the layout, optionally add it
 * to a parent, and pass the new root to bind. bind can also be called alone on an already inflated
 * root. It looks up twelve child views by id in a fixed order and builds the binding only when
 * every one is found; otherwise it throws, naming the first missing id. All fields are final and
 * are set once by the private constructor, which only bind calls.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.eventdetails.v2.game.expertpicks.ui.view.ExpertStreaksContainerView;
import com.google.android.material.card.MaterialCardView;
import com.cysario.sclib.R;

public final class ExpertPickCardLockedBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the value getRoot returns; bind casts the supplied root to
   * MaterialCardView before storing it here.
   */
  private final MaterialCardView rootView;

  public final ConstraintLayout expertPickCardContainer;

  public final ExpertStreaksContainerView expertStreaksContainer;

  public final TextView label;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  public final View labelClickArea;

  public final TextView marketTypeLabel;

  public final TextView pickMadeOn;

  public final TextView pickUnit;

  public final ConstraintLayout selectionContainer;

  public final ImageView sportslineLogo;

  public final TextView subscribeButton;

  public final TextView subscriptionNotAllowed;

  public final TextView writeup;

  /**
   * Only reached from bind after each argument has been checked against null, so every public
   * field of a built binding is non-null.
   */
  private ExpertPickCardLockedBinding(MaterialCardView rootView, ConstraintLayout expertPickCardContainer,
      ExpertStreaksContainerView expertStreaksContainer, TextView label, View labelClickArea,
      TextView marketTypeLabel, TextView pickMadeOn, TextView pickUnit, ConstraintLayout selectionContainer,
      ImageView sportslineLogo, TextView subscribeButton, TextView subscriptionNotAllowed, TextView writeup) {
    this.rootView = rootView;
    this.expertPickCardContainer = expertPickCardContainer;
    this.expertStreaksContainer = expertStreaksContainer;
    this.label = label;
    this.labelClickArea = labelClickArea;
    this.marketTypeLabel = marketTypeLabel;
    this.pickMadeOn = pickMadeOn;
    this.pickUnit = pickUnit;
    this.selectionContainer = selectionContainer;
    this.sportslineLogo = sportslineLogo;
    this.subscribeButton = subscribeButton;
    this.subscriptionNotAllowed = subscriptionNotAllowed;
    this.writeup = writeup;
  }

  @Override
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params derived from a parent and stays detached until
   * the caller adds it somewhere.
   */
  public static ExpertPickCardLockedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ExpertPickCardLockedBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the root, while parent, if given, still
    // supplies layout params for it; attaching happens only through the explicit addView below.
    View root = inflater.inflate(R.layout.expert_pick_card_locked, parent, false);
    if (attachToParent) {
      // If attachToParent is true but parent is null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches the root's descendants, and the nested ifs stop at the first lookup that
   * returns null. That means later views are never looked up once an earlier one is missing.
   */
  public static ExpertPickCardLockedBinding bind(View rootView) {
    // id tracks the view being looked up so a missing one can be reported
    int id = R.id.expert_pick_card_container;
    ConstraintLayout expertPickCardContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView,
        R.id.expert_pick_card_container);
    if (expertPickCardContainer != null) {
      id = R.id.expert_streaks_container;
      ExpertStreaksContainerView expertStreaksContainer = (ExpertStreaksContainerView) ViewBindings.findChildViewById(
          rootView, R.id.expert_streaks_container);
      if (expertStreaksContainer != null) {
        id = R.id.label;
        TextView label = (TextView) ViewBindings.findChildViewById(rootView, R.id.label);
        if (label != null) {
          id = R.id.label_click_area;
          View labelClickArea = ViewBindings.findChildViewById(rootView, R.id.label_click_area);
          if (labelClickArea != null) {
            id = R.id.market_type_label;
            TextView marketTypeLabel = (TextView) ViewBindings.findChildViewById(rootView, R.id.market_type_label);
            if (marketTypeLabel != null) {
              id = R.id.pick_made_on;
              TextView pickMadeOn = (TextView) ViewBindings.findChildViewById(rootView, R.id.pick_made_on);
              if (pickMadeOn != null) {
                id = R.id.pick_unit;
                TextView pickUnit = (TextView) ViewBindings.findChildViewById(rootView, R.id.pick_unit);
                if (pickUnit != null) {
                  id = R.id.selection_container;
                  ConstraintLayout selectionContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView,
                      R.id.selection_container);
                  if (selectionContainer != null) {
                    id = R.id.sportsline_logo;
                    ImageView sportslineLogo = (ImageView) ViewBindings.findChildViewById(rootView,
                        R.id.sportsline_logo);
                    if (sportslineLogo != null) {
                      id = R.id.subscribe_button;
                      TextView subscribeButton = (TextView) ViewBindings.findChildViewById(rootView,
                          R.id.subscribe_button);
                      if (subscribeButton != null) {
                        id = R.id.subscription_not_allowed;
                        TextView subscriptionNotAllowed = (TextView) ViewBindings.findChildViewById(rootView,
                            R.id.subscription_not_allowed);
                        if (subscriptionNotAllowed != null) {
                          id = R.id.writeup;
                          TextView writeup = (TextView) ViewBindings.findChildViewById(rootView, R.id.writeup);
                          if (writeup != null) {
                            // The cast throws ClassCastException if the root is not a
                            // MaterialCardView, even when all twelve children were found.
                            return new ExpertPickCardLockedBinding((MaterialCardView) rootView,
                                expertPickCardContainer, expertStreaksContainer, label, labelClickArea,
                                marketTypeLabel, pickMadeOn, pickUnit, selectionContainer, sportslineLogo,
                                subscribeButton, subscriptionNotAllowed, writeup);
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached only after some lookup returned null, and id still holds that lookup's id. For
    // example, if both containers are found but label is absent, id is R.id.label and the message
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a binding with some of its
    // views unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
