package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.cysario.sclib.R;

/**
 * Binding whose only named view is the root LinearLayout itself.
 */
public final class GolfPlayoffHoleInfoCellBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout holeInfoLayout;

  private GolfPlayoffHoleInfoCellBinding(final LinearLayout rootView,
      final LinearLayout holeInfoLayout) {
    this.rootView = rootView;
    this.holeInfoLayout = holeInfoLayout;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new view hierarchy from the specified xml resource without attaching it to a parent.
   */
  public static GolfPlayoffHoleInfoCellBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new view hierarchy from the specified xml resource. Throws {@link NullPointerException} if {@code attachToParent} is true and {@code parent} is null.
   */
  public static GolfPlayoffHoleInfoCellBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // With attach false, a non-null parent still supplies the layout params for root. A null
    // parent leaves root without them. Attaching with addView below keeps root as the inflated
    // view rather than the parent.
    final View root = inflater.inflate(R.layout.golf_playoff_hole_info_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given {@code View} to a new instance of {@link GolfPlayoffHoleInfoCellBinding}. Throws {@link NullPointerException} if {@code rootView} is
   * null.
   */
  public static GolfPlayoffHoleInfoCellBinding bind(final View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // holeInfoLayout and the root are the same object. A root that is not a LinearLayout throws
    // ClassCastException here.
    final LinearLayout holeInfoLayout = (LinearLayout) rootView;
    return new GolfPlayoffHoleInfoCellBinding((LinearLayout) rootView, holeInfoLayout);
  }
}
