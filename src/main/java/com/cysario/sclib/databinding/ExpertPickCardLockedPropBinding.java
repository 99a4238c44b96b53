/*
 * Holds typed references to the views of the locked prop expert pick card, whose root is a
 * MaterialCardView. Both inflate overloads build the layout and pass it to bind, and bind can also
 * be called directly on a view tree that is already inflated. bind resolves each required child by
 * id in a fixed order and throws as soon as one is missing, so any binding it returns has every
 * field set. The selection_container child is not held as a plain view; it is wrapped in its own
 * ExpertPickLockedPropIncludeBinding.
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

public final class ExpertPickCardLockedPropBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ExpertInfoView expertInfo;

  @NonNull
  public final ConstraintLayout expertPickCardContainer;

  @NonNull
  public final ExpertPickLockedPropIncludeBinding selectionContainer;

  @NonNull
  public final TextView subscribeButtonText;

  @NonNull
  public final TextView writeup;

  private ExpertPickCardLockedPropBinding(@NonNull MaterialCardView rootView,
      @NonNull ExpertInfoView expertInfo, @NonNull ConstraintLayout expertPickCardContainer,
      @NonNull ExpertPickLockedPropIncludeBinding selectionContainer,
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
  public static ExpertPickCardLockedPropBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the card's root layout params from the XML are not resolved against any
    // container, and the card is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpertPickCardLockedPropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag passed to the inflater is always false and attaching is done on the next lines. The
    // parent is still used to build the root's layout params. Passing attachToParent as true
    // therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.expert_pick_card_locked_prop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the card root itself, because it is cast to MaterialCardView when the binding
   * is built. A root of another type fails that cast only after all five lookups have succeeded.
   */
  @NonNull
  public static ExpertPickCardLockedPropBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds the id that failed,
    // and the code after the block reports it. The block is left through the return only when all
    // five views were found. For example, if expert_info is present but expert_pick_card_container
    // is not, the exception names expert_pick_card_container.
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
      // This view is fetched as a plain View because it is the root of an included layout.
      // ExpertPickLockedPropIncludeBinding.bind resolves that layout's children, not this method.
      View selectionContainer = ViewBindings.findChildViewById(rootView, id);
      ExpertPickLockedPropIncludeBinding bindingSelectionContainer;
      if (selectionContainer != null) {
        bindingSelectionContainer = ExpertPickLockedPropIncludeBinding.bind(selectionContainer);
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

      return new ExpertPickCardLockedPropBinding((MaterialCardView) rootView, expertInfo,
          expertPickCardContainer, bindingSelectionContainer, subscribeButtonText, writeup);
    }
    // getResourceName turns the numeric id into its full resource name, for example one ending in
    // id/writeup when writeup was the first view missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
