/*
 * Maps the expert_pick_list_card_unlocked layout onto typed fields: an expert info header, a card
 * container, a selection area and a writeup text. Unlike the locked cards, it has no subscribe
 * button text field. Its selection area is bound through ExpertPickInfoIncludeBinding. inflate
 * creates the tree, and bind looks up four children by ID. If any is missing, bind throws with
 * that view's resource name; otherwise it passes them all to the private constructor.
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

public final class ExpertPickListCardUnlockedBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ExpertInfoView expertInfo;

  @NonNull
  public final ConstraintLayout expertPickCardContainer;

  /**
   * Nested binding for the subtree with ID selection_container. Its own bind runs during this
   * class's bind, so both layouts are checked together.
   */
  @NonNull
  public final ExpertPickInfoIncludeBinding selectionContainer;

  /**
   * The text view with ID writeup. This card has no subscribe text field, so bind does not require
   * that ID.
   */
  @NonNull
  public final TextView writeup;

  private ExpertPickListCardUnlockedBinding(@NonNull MaterialCardView rootView,
      @NonNull ExpertInfoView expertInfo, @NonNull ConstraintLayout expertPickCardContainer,
      @NonNull ExpertPickInfoIncludeBinding selectionContainer, @NonNull TextView writeup) {
    this.rootView = rootView;
    this.expertInfo = expertInfo;
    this.expertPickCardContainer = expertPickCardContainer;
    this.selectionContainer = selectionContainer;
    this.writeup = writeup;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpertPickListCardUnlockedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpertPickListCardUnlockedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; when attachToParent is true, the root is added to parent afterward, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.expert_pick_list_card_unlocked, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpertPickListCardUnlockedBinding bind(@NonNull View rootView) {
    int id;
    // The four lookups run in the order written, and the first null breaks to the throw below. id
    // always holds the ID of the view being looked for.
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
      View selectionContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectionContainer == null) {
        break missingId;
      }
      // Any missing child inside the include fails from ExpertPickInfoIncludeBinding.bind with
      // that include's ID, not one from this card.
      ExpertPickInfoIncludeBinding binding_selectionContainer = ExpertPickInfoIncludeBinding.bind(selectionContainer);

      id = R.id.writeup;
      TextView writeup = ViewBindings.findChildViewById(rootView, id);
      if (writeup == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast needs the root passed to bind to be a
      // MaterialCardView.
      return new ExpertPickListCardUnlockedBinding((MaterialCardView) rootView, expertInfo,
          expertPickCardContainer, binding_selectionContainer, writeup);
    }
    // For example, a layout without expert_pick_card_container leaves id at that value, and the
    // message ends with its package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
