/*
 * Binds the redzone_baseball_cell layout: a ConstraintLayout root, a BasesView and an inner
 * scoring ConstraintLayout. inflate creates the views from the layout resource and passes the root
 * to bind. bind exposes the root twice, as rootView through getRoot and as the public field
 * redzoneBaseballCell, and looks up the two children by id. Both children are required, and bind
 * throws naming the first one missing.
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

import com.cydevia.leaguesections.scores.ui.views.BasesView;
import com.cysario.sclib.R;

public final class RedzoneBaseballCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same view object as rootView, since bind sets both from the one root.
   */
  @NonNull
  public final ConstraintLayout redzoneBaseballCell;

  @NonNull
  public final BasesView rzBaseballBaseOccupiedView;

  @NonNull
  public final ConstraintLayout rzBaseballScoringContainer;

  private RedzoneBaseballCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout redzoneBaseballCell,
      @NonNull BasesView rzBaseballBaseOccupiedView,
      @NonNull ConstraintLayout rzBaseballScoringContainer) {
    this.rootView = rootView;
    this.redzoneBaseballCell = redzoneBaseballCell;
    this.rzBaseballBaseOccupiedView = rzBaseballBaseOccupiedView;
    this.rzBaseballScoringContainer = rzBaseballScoringContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RedzoneBaseballCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RedzoneBaseballCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.redzone_baseball_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RedzoneBaseballCellBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its resource id in id.
    int id;
    missingId: {
      // The root cast happens before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException without the children being checked.
      ConstraintLayout redzoneBaseballCell = (ConstraintLayout) rootView;

      id = R.id.rz_baseball_base_occupied_view;
      // findChildViewById searches below the root rather than matching the root itself, so the
      // BasesView must sit inside the cell.
      BasesView rzBaseballBaseOccupiedView = ViewBindings.findChildViewById(rootView, id);
      if (rzBaseballBaseOccupiedView == null) {
        break missingId;
      }

      id = R.id.rz_baseball_scoring_container;
      ConstraintLayout rzBaseballScoringContainer = ViewBindings.findChildViewById(rootView, id);
      if (rzBaseballScoringContainer == null) {
        break missingId;
      }

      return new RedzoneBaseballCellBinding((ConstraintLayout) rootView, redzoneBaseballCell,
          rzBaseballBaseOccupiedView, rzBaseballScoringContainer);
    }
    // If only rz_baseball_scoring_container is missing, the first lookup passes and id holds the
    // scoring container's id here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
