/*
 * Binds the redzone_basketball_cell layout, whose root ConstraintLayout has no bound children, so
 * the binding exposes only that root, both through getRoot and as the field redzoneBasketballCell.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cysario.sclib.R;

public final class RedzoneBasketballCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout redzoneBasketballCell;

  private RedzoneBasketballCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout redzoneBasketballCell) {
    this.rootView = rootView;
    this.redzoneBasketballCell = redzoneBasketballCell;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RedzoneBasketballCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RedzoneBasketballCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.redzone_basketball_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RedzoneBasketballCellBinding bind(@NonNull View rootView) {
    // With no children to look up, bind cannot fail on a missing id; it fails only at this null
    // check, with the message rootView, or at the cast below when the root is not a
    // ConstraintLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ConstraintLayout redzoneBasketballCell = (ConstraintLayout) rootView;

    return new RedzoneBasketballCellBinding((ConstraintLayout) rootView, redzoneBasketballCell);
  }
}
