/*
 * Wraps the expert_picks_unauthorized layout, whose root is a MaterialCardView holding one
 * ConstraintLayout of card contents. inflate creates the tree, and bind checks for that single
 * child before building the holder. If the child is absent, bind throws NullPointerException with
 * the id's resource name.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.cysario.sclib.R;

public final class ExpertPicksUnauthorizedBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Looked up by unauthorized_card_contents under the card; its own children are not bound by this
   * class.
   */
  @NonNull
  public final ConstraintLayout unauthorizedCardContents;

  private ExpertPicksUnauthorizedBinding(@NonNull MaterialCardView rootView,
      @NonNull ConstraintLayout unauthorizedCardContents) {
    this.rootView = rootView;
    this.unauthorizedCardContents = unauthorizedCardContents;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpertPicksUnauthorizedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpertPicksUnauthorizedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only; attachment happens just below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.expert_picks_unauthorized, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpertPicksUnauthorizedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.unauthorized_card_contents;
      ConstraintLayout unauthorizedCardContents = ViewBindings.findChildViewById(rootView, id);
      if (unauthorizedCardContents == null) {
        break missingId;
      }

      // The cast to MaterialCardView fails with ClassCastException if the layout root is another
      // type.
      return new ExpertPicksUnauthorizedBinding((MaterialCardView) rootView, unauthorizedCardContents);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
