/*
 * Binds the pick card layout, whose root must be a MaterialCardView, and exposes its left and
 * right team info containers. Both inflate overloads create the layout unattached, add it to the
 * parent only on request, then bind it. bind throws a NullPointerException naming the first
 * container id it cannot find.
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

public final class PicksMakePickCardBinding implements ViewBinding {
  private final MaterialCardView rootView;

  public final ConstraintLayout leftTeamInfoContainer;

  public final ConstraintLayout rightTeamInfoContainer;

  private PicksMakePickCardBinding(MaterialCardView rootView, ConstraintLayout leftTeamInfoContainer,
      ConstraintLayout rightTeamInfoContainer) {
    this.rootView = rootView;
    this.leftTeamInfoContainer = leftTeamInfoContainer;
    this.rightTeamInfoContainer = rightTeamInfoContainer;
  }

  @Override
  public MaterialCardView getRoot() {
    return rootView;
  }

  public static PicksMakePickCardBinding inflate(LayoutInflater inflater) {
    // Without a parent the root gets no layout params from one and is never attached.
    return inflate(inflater, null, false);
  }

  public static PicksMakePickCardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent can still supply layout params; attachToParent true
    // needs a non-null parent, because addView is then called on it.
    View root = inflater.inflate(R.layout.picks_make_pick_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PicksMakePickCardBinding bind(View rootView) {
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

      // A root that is not a MaterialCardView fails this cast with ClassCastException, even though
      // both containers were found.
      return new PicksMakePickCardBinding((MaterialCardView) rootView, leftTeamInfoContainer,
          rightTeamInfoContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
