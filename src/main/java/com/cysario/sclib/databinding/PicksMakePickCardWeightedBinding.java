/*
 * Binds the weighted pick card layout: a MaterialCardView root with left and right team info
 * containers, found under the same ids as the plain pick card binding. The inflate overloads build
 * the layout unattached, add it to the parent when asked, and bind it. bind throws a
 * NullPointerException naming the first container id it cannot find.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.cysario.sclib.R;

public final class PicksMakePickCardWeightedBinding implements ViewBinding {
  private final MaterialCardView rootView;

  public final ConstraintLayout leftTeamInfoContainer;

  public final ConstraintLayout rightTeamInfoContainer;

  private PicksMakePickCardWeightedBinding(MaterialCardView rootView, ConstraintLayout leftTeamInfoContainer,
      ConstraintLayout rightTeamInfoContainer) {
    this.rootView = rootView;
    this.leftTeamInfoContainer = leftTeamInfoContainer;
    this.rightTeamInfoContainer = rightTeamInfoContainer;
  }

  @Override
  public MaterialCardView getRoot() {
    return rootView;
  }

  public static PicksMakePickCardWeightedBinding inflate(LayoutInflater inflater) {
    // No parent means no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  public static PicksMakePickCardWeightedBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so parent only supplies layout params; attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.picks_make_pick_card_weighted, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PicksMakePickCardWeightedBinding bind(View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.left_team_info_container;
      ConstraintLayout leftTeamInfoContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (leftTeamInfoContainer == null) {
        break missingId;
      }

      id = R.id.right_team_info_container;
      ConstraintLayout rightTeamInfoContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (rightTeamInfoContainer == null) {
        break missingId;
      }

      // The root cast runs only after both containers are found, and throws ClassCastException if
      // the root is not a card.
      return new PicksMakePickCardWeightedBinding((MaterialCardView) rootView,
          leftTeamInfoContainer, rightTeamInfoContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
