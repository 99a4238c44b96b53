/*
 * Wraps the expert_profile_pick_card layout: a MaterialCardView root with an expand/collapse icon,
 * a container, a writeup TextView and an included selection block. inflate builds the tree and
 * passes it to bind, which finds each view by id. The include's view is handed to
 * ExpertPickInfoIncludeBinding.bind, so its inner views are reachable through selectionContainer.
 * A missing id ends bind with a NullPointerException that names the id.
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

import com.google.android.material.card.MaterialCardView;
import com.cysario.sclib.R;

public final class ExpertProfilePickCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView expandCollapse;

  @NonNull
  public final ConstraintLayout expertPickCardContainer;

  /**
   * A nested binding, not a View; its root is the view found under selection_container.
   */
  @NonNull
  public final ExpertPickInfoIncludeBinding selectionContainer;

  @NonNull
  public final TextView writeup;

  private ExpertProfilePickCardBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView expandCollapse, @NonNull ConstraintLayout expertPickCardContainer,
      @NonNull ExpertPickInfoIncludeBinding selectionContainer, @NonNull TextView writeup) {
    this.rootView = rootView;
    this.expandCollapse = expandCollapse;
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
  public static ExpertProfilePickCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpertProfilePickCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.expert_profile_pick_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpertProfilePickCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.expand_collapse;
      ImageView expandCollapse = ViewBindings.findChildViewById(rootView, id);
      if (expandCollapse == null) {
        break missingId;
      }

      id = R.id.expert_pick_card_container;
      ConstraintLayout expertPickCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (expertPickCardContainer == null) {
        break missingId;
      }

      id = R.id.selection_container;
      // Kept as a plain View; it is only passed as is to the nested bind below.
      View selectionContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectionContainer == null) {
        break missingId;
      }
      // The nested bind runs before the writeup lookup, so if it throws, that error propagates
      // even when writeup is also missing; the order of these steps decides which failure is seen.
      ExpertPickInfoIncludeBinding binding_selectionContainer = ExpertPickInfoIncludeBinding.bind(selectionContainer);

      id = R.id.writeup;
      TextView writeup = ViewBindings.findChildViewById(rootView, id);
      if (writeup == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a card is detected only after every lookup
      // has succeeded, and then as a ClassCastException.
      return new ExpertProfilePickCardBinding((MaterialCardView) rootView, expandCollapse,
          expertPickCardContainer, binding_selectionContainer, writeup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
