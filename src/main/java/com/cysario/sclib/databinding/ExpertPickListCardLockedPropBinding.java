/*
 * Holds typed references to the views of the expert_pick_list_card_locked_prop layout, whose root
 * is a MaterialCardView. Both inflate overloads lead to bind. bind finds each required child by ID
 * and wraps the selection_container subtree in its own ExpertPickLockedPropIncludeBinding. Only
 * then does it call the private constructor, so a returned instance has every field set. If the
 * layout lacks any of these IDs, bind throws instead of returning a partial binding.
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

public final class ExpertPickListCardLockedPropBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the passed view to MaterialCardView, so a root of another type
   * fails with ClassCastException before construction.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ExpertInfoView expertInfo;

  @NonNull
  public final ConstraintLayout expertPickCardContainer;

  /**
   * Not a view itself but the nested binding built from the view with ID selection_container,
   * which gives access to that subtree's own children.
   */
  @NonNull
  public final ExpertPickLockedPropIncludeBinding selectionContainer;

  @NonNull
  public final TextView subscribeButtonText;

  @NonNull
  public final TextView writeup;

  private ExpertPickListCardLockedPropBinding(@NonNull MaterialCardView rootView,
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
  public static ExpertPickListCardLockedPropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpertPickListCardLockedPropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so parent only supplies layout parameters, and
    // the root is added by hand below. Passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.expert_pick_list_card_locked_prop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpertPickListCardLockedPropBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first, so when a view is missing, the break leaves id naming that
    // view. The checks stop at the first missing view, in the order written.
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
      // The nested bind checks the include's own children and may throw with one of their IDs
      // rather than one from this layout.
      ExpertPickLockedPropIncludeBinding binding_selectionContainer = ExpertPickLockedPropIncludeBinding.bind(selectionContainer);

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

      return new ExpertPickListCardLockedPropBinding((MaterialCardView) rootView, expertInfo,
          expertPickCardContainer, binding_selectionContainer, subscribeButtonText, writeup);
    }
    // Reached only through a break. getResourceName turns the int ID into package:id/name form, so
    // a missing writeup gives "Missing required view with ID: <package>:id/writeup".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
