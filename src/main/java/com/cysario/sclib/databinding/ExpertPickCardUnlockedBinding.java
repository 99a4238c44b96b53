/*
 * Binds the unlocked expert pick card, a MaterialCardView root with an expand or collapse image,
 * the expert info view, a constraint container, the selection area and a writeup text. Both
 * inflate overloads inflate expert_pick_card_unlocked and finish in bind. bind looks up each child
 * by id and throws naming the first one it cannot find. The selection area is bound with
 * ExpertPickInfoIncludeBinding, which is defined later in this package. Its eleven inner lookups
 * therefore run as part of this bind.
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

import com.cydevia.common.expertpicks.ui.view.ExpertInfoView;
import com.google.android.material.card.MaterialCardView;
import com.cysario.sclib.R;

public final class ExpertPickCardUnlockedBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView expandCollapse;

  @NonNull
  public final ExpertInfoView expertInfo;

  @NonNull
  public final ConstraintLayout expertPickCardContainer;

  @NonNull
  public final ExpertPickInfoIncludeBinding selectionContainer;

  @NonNull
  public final TextView writeup;

  private ExpertPickCardUnlockedBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView expandCollapse, @NonNull ExpertInfoView expertInfo,
      @NonNull ConstraintLayout expertPickCardContainer,
      @NonNull ExpertPickInfoIncludeBinding selectionContainer, @NonNull TextView writeup) {
    this.rootView = rootView;
    this.expandCollapse = expandCollapse;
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
  public static ExpertPickCardUnlockedBinding inflate(@NonNull LayoutInflater inflater) {
    // The card is inflated without a parent and left unattached, so the caller must add it and
    // supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpertPickCardUnlockedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's attach flag is fixed at false, and the parent only supplies layout params.
    // attachToParent decides the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.expert_pick_card_unlocked, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The whole tree under rootView is searched, and rootView itself must be the MaterialCardView
   * root for the final cast to succeed.
   */
  @NonNull
  public static ExpertPickCardUnlockedBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // A missing child breaks out with id still naming it. Lookups run in the order
    // expand_collapse, expert_info, container, selection_container, writeup, so if several are
    // absent the earliest in that order is reported.
    missingId: {
      id = R.id.expand_collapse;
      ImageView expandCollapse = ViewBindings.findChildViewById(rootView, id);
      if (expandCollapse == null) {
        break missingId;
      }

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
      // This is the root of the included selection layout. Passing it to
      // ExpertPickInfoIncludeBinding.bind resolves that layout's eleven children, and that call
      // throws its own missing-view exception naming an inner id if one of them is absent.
      View selectionContainer = ViewBindings.findChildViewById(rootView, id);
      ExpertPickInfoIncludeBinding bindingSelectionContainer;
      if (selectionContainer != null) {
        bindingSelectionContainer = ExpertPickInfoIncludeBinding.bind(selectionContainer);
      }
      else {
        break missingId;
      }

      id = R.id.writeup;
      TextView writeup = ViewBindings.findChildViewById(rootView, id);
      if (writeup == null) {
        break missingId;
      }

      return new ExpertPickCardUnlockedBinding((MaterialCardView) rootView, expandCollapse,
          expertInfo, expertPickCardContainer, bindingSelectionContainer, writeup);
    }
    // The numeric id is turned into its resource name so the exception identifies the layout
    // entry, for example the expand_collapse id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
