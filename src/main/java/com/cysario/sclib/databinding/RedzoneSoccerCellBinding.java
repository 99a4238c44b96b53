/*
 * Binds the redzone_soccer_cell layout: inflate creates it and hands the root to bind, which
 * requires one scoring container child. The root ConstraintLayout is exposed both through getRoot
 * and as redzoneSoccerCell.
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

import com.cysario.sclib.R;

public final class RedzoneSoccerCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the root itself, cast in bind, not a looked-up child.
   */
  @NonNull
  public final ConstraintLayout redzoneSoccerCell;

  @NonNull
  public final ConstraintLayout rzSoccerScoringContainer;

  private RedzoneSoccerCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout redzoneSoccerCell,
      @NonNull ConstraintLayout rzSoccerScoringContainer) {
    this.rootView = rootView;
    this.redzoneSoccerCell = redzoneSoccerCell;
    this.rzSoccerScoringContainer = rzSoccerScoringContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RedzoneSoccerCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RedzoneSoccerCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind receives the new root rather than parent; attachToParent
    // true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.redzone_soccer_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RedzoneSoccerCellBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets a failed lookup break out with id still set to the id that was
    // sought, sharing the one throw path below.
    missingId: {
      // This cast precedes the lookup, so a root of another type throws ClassCastException rather
      // than the missing-view message.
      ConstraintLayout redzoneSoccerCell = (ConstraintLayout) rootView;

      id = R.id.rz_soccer_scoring_container;
      ConstraintLayout rzSoccerScoringContainer = ViewBindings.findChildViewById(rootView, id);
      if (rzSoccerScoringContainer == null) {
        break missingId;
      }

      return new RedzoneSoccerCellBinding((ConstraintLayout) rootView, redzoneSoccerCell,
          rzSoccerScoringContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
