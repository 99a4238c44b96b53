/*
 * Binds the expert_pick_list_card_locked_standard layout, a MaterialCardView card, to typed
 * fields. It has the same shape as the prop card, but its selection area is read through
 * ExpertPickLockedStandardIncludeBinding. The inflate overloads create the view tree and pass it
 * to bind. bind resolves five child views in a fixed order and either builds the binding or throws
 * naming the first ID it could not find. Callers get the card view from getRoot for placing in a
 * hierarchy.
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

public final class ExpertPickListCardLockedStandardBinding implements ViewBinding {
  /**
   * The card view itself. It is kept private and exposed only through getRoot, whose return type
   * is narrowed to MaterialCardView.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ExpertInfoView expertInfo;

  @NonNull
  public final ConstraintLayout expertPickCardContainer;

  /**
   * Wraps the view found under selection_container. Its children, such as odds labels and team
   * logos, are reached through this object, not through fields here.
   */
  @NonNull
  public final ExpertPickLockedStandardIncludeBinding selectionContainer;

  @NonNull
  public final TextView subscribeButtonText;

  @NonNull
  public final TextView writeup;

  private ExpertPickListCardLockedStandardBinding(@NonNull MaterialCardView rootView,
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
  public static ExpertPickListCardLockedStandardBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpertPickListCardLockedStandardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters. Attaching is done separately so that bind
    // always receives the inflated root, not the parent.
    View root = inflater.inflate(R.layout.expert_pick_list_card_locked_standard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpertPickListCardLockedStandardBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: each failed lookup breaks out with id still holding the missing view's ID.
    // Reaching the return means all five were found.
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
      // Builds the nested binding right after the null check. A failure inside it throws from that
      // class's bind with its own ID.
      ExpertPickLockedStandardIncludeBinding binding_selectionContainer = ExpertPickLockedStandardIncludeBinding.bind(selectionContainer);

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

      // The cast assumes the given root is the layout's MaterialCardView. A view of another type
      // causes a ClassCastException here.
      return new ExpertPickListCardLockedStandardBinding((MaterialCardView) rootView, expertInfo,
          expertPickCardContainer, binding_selectionContainer, subscribeButtonText, writeup);
    }
    // Converts the remembered int ID to its resource name for the exception text, so a missing
    // expert_info reports ".../id/expert_info" rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
