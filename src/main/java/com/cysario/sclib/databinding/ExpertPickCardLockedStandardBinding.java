/*
 * Binds the locked standard expert pick card, a MaterialCardView root holding the expert info
 * view, a constraint container, a selection area, a subscribe label and a writeup text. The two
 * inflate overloads inflate expert_pick_card_locked_standard and hand the result to bind. bind can
 * also be used alone on an existing tree. bind checks every required child in a set order and
 * fails on the first missing one. The selection area is held as an
 * ExpertPickLockedStandardIncludeBinding, so its inner views are reached through that nested
 * binding.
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

import com.cydevia.common.expertpicks.ui.view.ExpertInfoView;
import com.google.android.material.card.MaterialCardView;
import com.cysario.sclib.R;

public final class ExpertPickCardLockedStandardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ExpertInfoView expertInfo;

  @NonNull
  public final ConstraintLayout expertPickCardContainer;

  @NonNull
  public final ExpertPickLockedStandardIncludeBinding selectionContainer;

  @NonNull
  public final TextView subscribeButtonText;

  @NonNull
  public final TextView writeup;

  private ExpertPickCardLockedStandardBinding(@NonNull MaterialCardView rootView,
      @NonNull ExpertInfoView expertInfo, @NonNull ConstraintLayout expertPickCardContainer,
      @NonNull ExpertPickLockedStandardIncludeBinding selectionContainer,
      @NonNull TextView subscribeButtonText, @NonNull TextView writeup) {
    this.rootView = rootView;
    this.expertInfo = expertInfo;
    this.expertPickCardContainer = expertPickCardContainer;
    this.selectionContainer = selectionContainer;
    this.subscribeButtonText = subscribeButtonText;
    this.writeup = writeup;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpertPickCardLockedStandardBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the card is neither attached nor given layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpertPickCardLockedStandardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching happens below under this method's
    // own flag. A true flag with a null parent cannot be satisfied, because addView is then called
    // on null.
    View root = inflater.inflate(R.layout.expert_pick_card_locked_standard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Because the root is cast to MaterialCardView in the return, this must receive the card root
   * and not one of its children. A wrong root type surfaces as a ClassCastException after the
   * lookups rather than as the missing-view message.
   */
  @NonNull
  public static ExpertPickCardLockedStandardBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Every null result leaves this block through break with id still set to the id being looked
    // up. That id is used after the block to name the missing view. Reaching the return means all
    // five children were found in the order expert_info, container, selection, subscribe text,
    // writeup.
    missingId: {
      id = R.id.expert_info;
      ExpertInfoView expertInfo = ViewBindings.findChildViewById(rootView, id);
      if (expertInfo == null) {
        break missingId;
      }

      id = R.id.expert_pick_card_container;
      ConstraintLayout expertPickCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (expertPickCardContainer == null) {
        break missingId;
      }

      id = R.id.selection_container;
      // This view is the root of the included selection layout. Only its presence is checked here,
      // and its own children are resolved by ExpertPickLockedStandardIncludeBinding.bind.
      View selectionContainer = ViewBindings.findChildViewById(rootView, id);
      ExpertPickLockedStandardIncludeBinding bindingSelectionContainer;
      if (selectionContainer != null) {
        bindingSelectionContainer = ExpertPickLockedStandardIncludeBinding.bind(selectionContainer);
      }
      else {
        break missingId;
      }

      id = R.id.subscribe_button_text;
      TextView subscribeButtonText = ViewBindings.findChildViewById(rootView, id);
      if (subscribeButtonText == null) {
        break missingId;
      }

      id = R.id.writeup;
      TextView writeup = ViewBindings.findChildViewById(rootView, id);
      if (writeup == null) {
        break missingId;
      }

      return new ExpertPickCardLockedStandardBinding((MaterialCardView) rootView, expertInfo,
          expertPickCardContainer, bindingSelectionContainer, subscribeButtonText, writeup);
    }
    // The message carries the full resource name of the first missing id, for example the
    // subscribe_button_text entry when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
